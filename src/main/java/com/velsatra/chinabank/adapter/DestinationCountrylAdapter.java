/*
 * Lists Country names, and the adapter itself acts as the click listener for every name view.
 * onBindViewHolder stores the row's position in the name view's tag, and onClick reads it back and
 * passes the view and position to the OnItemClickListener set through setOnItemClickListener. The
 * list is held by reference, and setmList swaps it without refreshing the view.
 */
package com.velsatra.chinabank.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.Country;

import java.util.List;

public class DestinationCountrylAdapter extends RecyclerView.Adapter<DestinationCountrylAdapter.BodyViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Country> mList;

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
    private OnItemClickListener mOnItemClickListener;
    public List<Country> getmList() {
        return mList;
    }
    public DestinationCountrylAdapter(Context context, List<Country> list) {
        this.mContext = context;
        this.mList = list;

    }
    public void setmList(List<Country> mList) {
        this.mList = mList;
    }


    @Override
    public DestinationCountrylAdapter.BodyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the root is null, the layout_ attributes on the item's root element are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_country, null);
        return new BodyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final BodyViewHolder holder, final int position) {
        // The tag is rewritten on each bind, so a recycled name view reports the position it was
        // last bound to.
        holder.tv_name.setTag(position);
        holder.tv_name.setOnClickListener(this);
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so no bind or tag is ever made for a missing list.
        if (mList != null && mList.size() > 0) {
            return mList.size();
        }
        return 0;
    }



    @Override
    public void onClick(View v) {
        // Only clicks on tv_name are handled, and with no listener set a click does nothing. The
        // cast to int works because onBindViewHolder stores the boxed position in the tag.
        switch (v.getId()) {
            case R.id.tv_name:
                if (mOnItemClickListener != null) {
                    //注意这里使用getTag方法获取数据
                    mOnItemClickListener.onItemClick(v,(int)v.getTag());
                }
                break;
            default:
                break;
        }
    }


    public class BodyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public BodyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);

        }

        public void setData(Country mBean) {
            tv_name.setText(mBean.getName());

        }
    }
    /**
     * 使用接口回调的方法给RecyclerView的每个子项绑定点击事件
     */

    public interface OnItemClickListener {
        /**
         * item被点击的时候调用此方法
         */
        void onItemClick(View itemView, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
