/*
 * Lists work groups as selectable rows and tracks one selected group id. Each bind resets a row to
 * the unselected look, then highlights it if workgroup_id matches the item's id as a string.
 * Tapping a row stores that id, passes it to ClickListener with true, and rebinds so the highlight
 * moves.
 */
package com.velsatra.chinabank.adapter.sign;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.sign.WorkgroupBean;

import java.util.List;

/**
 * 人员选择分类适配器
 */

public class CkeckWorkListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkgroupBean.Data> mList;
    private String workgroup_id;
    private ClickListener mListener;

    public CkeckWorkListViewAdapter(Context mContext, List<WorkgroupBean.Data> mList, String workgroup_id, ClickListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.workgroup_id = workgroup_id;
        this.mListener = mListener;
    }

    /**
     * Replaces the list and the selection together; a null list shows no rows, and an empty id
     * highlights none.
     */
    public void updateDate(List<WorkgroupBean.Data> mList, String workgroup_id) {
        this.mList = mList;
        this.workgroup_id = workgroup_id;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_work_lv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Read once per bind and captured as final, so the click handler acts on this row's item.
        final WorkgroupBean.Data data = mList.get(position);
        holder.tv_icwl.setText(data.getName());

        // Defaults are applied on every bind before the match check, so a recycled row that was
        // highlighted loses the icon, highlight background and text color.
        holder.iv_icwl.setVisibility(View.GONE);
        holder.ll_icwl.setBackground(mContext.getResources().getDrawable(R.drawable.line_gray1));
        holder.tv_icwl.setTextColor(Color.parseColor("#E2E2E2"));
        // data.getId() + "" turns the id into a string so it can be compared with workgroup_id by
        // equals.
        if (!StringUtil.isEmpty(workgroup_id) && workgroup_id.equals(data.getId() + "")) {
            holder.iv_icwl.setVisibility(View.VISIBLE);
            holder.ll_icwl.setBackground(mContext.getResources().getDrawable(R.drawable.line_read1));
            holder.tv_icwl.setTextColor(Color.parseColor("#F93C36"));
        }
        holder.ll_icwl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener learns the new id before notifyDataSetChanged, so rows are redrawn
                // only after the callback returns.
                workgroup_id = (data.getId() + "");
                mListener.click(data.getId() + "", true);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        public LinearLayout ll_icwl;
        public TextView tv_icwl;
        public ImageView iv_icwl;

        public ViewHolder(View view) {
            this.ll_icwl = view.findViewById(R.id.ll_icwl);
            this.tv_icwl = view.findViewById(R.id.tv_icwl);
            this.iv_icwl = view.findViewById(R.id.iv_icwl);
        }
    }

    public interface ClickListener {
        void click(String workgroupId, boolean finish);
    }
}
