/*
 * Builds one row per sign-in period in a sign management list, taking the rows, the current date
 * and two location fields in bulk from updateDate and then redrawing. getView reuses rows through
 * a ViewHolder and calls updateItemUi. updateItemUi picks the status icon, the period title with
 * its day suffix, and the signed and unsigned counts. When users have not signed in, it fills a
 * nested SignManagerActivityListViewIItemAdapter with them and shows an arrow that toggles that
 * list. Tapping the signed count or the sign label opens SignListActivity with the signed users
 * and the values stored by the last updateDate call.
 */
package com.velsatra.chinabank.adapter.sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.sign.SignListActivity;
import com.velsatra.chinabank.mvp.Bean.sign.SignManageModel;
import com.velsatra.chinabank.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

public class SignManagerActivityListViewAdapter extends BaseAdapter{

    private Context mContext;
    private List<SignManageModel.SignManageDetailModel> mList;
    private int mCount;
    /**
     * Set only by updateDate and null until then; the click handlers join it with a row's work
     * time to build the OnTime extra.
     */
    private String currentDate;
    /**
     * countryId and addressName are passed unchanged to SignListActivity as extras.
     */
    private String countryId;
    private String addressName;

    /**
     * Starts with an empty list, so getCount returns 0 before the first updateDate.
     */
    public SignManagerActivityListViewAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mCount = 0;
    }

    /**
     * Keeps the caller's list reference rather than a copy; notifyDataSetChanged makes the
     * attached list view ask for its rows again, and a null list shows as zero rows.
     */
    public void updateDate(List<SignManageModel.SignManageDetailModel> itemList, int mCount, String currentDate, String countryId, String addressName) {
        mList = itemList;
        this.mCount = mCount;
        this.countryId = countryId;
        this.addressName = addressName;
        this.currentDate = currentDate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Row data is read from mList inside getView, not through getItem or getItemId, which return
     * fixed values.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder is kept as the
        // view's tag so later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_manager, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SignManageModel.SignManageDetailModel bean = mList.get(i);
        updateItemUi(holder, bean);

        // Set again on every bind, so a recycled row's arrow toggles its own nested list;
        // updateItemUi has already reset whether that list starts open from the unsigned count.
        holder.iv_ism_an.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.ll_ism_mainList.getVisibility()==View.VISIBLE){
                    holder.ll_ism_mainList.setVisibility(View.GONE);
                }else{
                    holder.ll_ism_mainList.setVisibility(View.VISIBLE);
                }
            }
        });

        return convertView;
    }

    private void updateItemUi(ViewHolder holder, SignManageModel.SignManageDetailModel bean) {
        if(holder == null){
            return;
        }


        // Reset first because rows are recycled; otherwise a row could keep the not-started label
        // from an earlier item.
        holder.ll_ism_signCount.setVisibility(View.VISIBLE);
        holder.tv_ism_noStart.setVisibility(View.GONE);

        // In state "1" the icon is the error mark when any user is unsigned and the ok mark
        // otherwise; other states set no image, so the view keeps its last one.
        switch (bean.getConductState()) {
            case "1"://已开始
                if((bean.getWorkNoSignUsers() != null) && (bean.getWorkNoSignUsers().size() != 0)){
                    holder.iv_ism_start_icon.setImageResource(R.drawable.sign_icon_r_error);
                }else{
                    holder.iv_ism_start_icon.setImageResource(R.drawable.sign_icon_r_ok);
                }
                break;
            case "2"://未开始
                holder.iv_ism_start_icon.setImageResource(R.drawable.sign_icon_r_no);
                holder.tv_ism_noStart.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        holder.v_ism_line.setVisibility(View.VISIBLE);

        // Type 1 gives "上班", type 2 gives "下班" and hides the divider, anything else keeps "执勤";
        // e.g. type 1, work time "08:30", today "-1" renders "上班打卡：08:30(昨日)".
        String title = "执勤";

        if(1 == bean.getType()){
            title = "上班";
        }

        if(2 == bean.getType()){
            title = "下班";
            holder.v_ism_line.setVisibility(View.GONE);
        }

        String toDayStr = "";

        if("-1".equals(bean.getToday())){
            toDayStr = "(昨日)";
        }else if("1".equals(bean.getToday())){
            toDayStr = "(次日)";
        }

        holder.tv_ism_time.setText(title+"打卡：" + bean.getWorkTime()+toDayStr);

        int noSignCount = 0;

        // A null unsigned list counts as zero, which collapses the nested list, hides the arrow
        // while keeping its space, and greys the count.
        if(bean.getWorkNoSignUsers() == null){
            noSignCount = 0;
        }else{
            noSignCount = bean.getWorkNoSignUsers().size();
        }

        if(noSignCount == 0){
            holder.ll_ism_mainList.setVisibility(View.GONE);
            holder.iv_ism_an.setVisibility(View.INVISIBLE);
            holder.tv_ism_nosignCode.setTextColor(Color.parseColor("#333333"));
        }else{
            holder.ll_ism_mainList.setVisibility(View.VISIBLE);
            holder.iv_ism_an.setVisibility(View.VISIBLE);
            holder.tv_ism_nosignCode.setTextColor(Color.parseColor("#1890FF"));

            // A new nested adapter is built on each bind, with no onTime, isSignManager true so
            // each user's bottom detail block is hidden, and goSignMain false so row taps do
            // nothing.
            SignManagerActivityListViewIItemAdapter itemAdapter = new SignManagerActivityListViewIItemAdapter(mContext, null, bean.getWorkNoSignUsers(),true, false);
            holder.lv_ism.setAdapter(itemAdapter);
        }

        holder.tv_ism_signCode.setText((bean.getWorkSignUsers() == null ? 0 : bean.getWorkSignUsers().size()) + "人");
        holder.tv_ism_nosignCode.setText(noSignCount+"人");

        // The signed count and the sign label start the same activity, and only when the signed
        // list is non-empty; OnTime is currentDate, a space, then the work time.
        holder.tv_ism_signCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.getWorkSignUsers() != null && bean.getWorkSignUsers().size()>0){
                    Intent intent = new Intent(mContext, SignListActivity.class);
                    intent.putParcelableArrayListExtra("SignList", (ArrayList<? extends Parcelable>) bean.getWorkSignUsers());
                    intent.putExtra("OnTime",currentDate + " " + bean.getWorkTime());
                    intent.putExtra("countryId",countryId);
                    intent.putExtra("addressName",addressName);
                    mContext.startActivity(intent);
                }
            }
        });

        holder.tv_ism_signMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean.getWorkSignUsers() != null && bean.getWorkSignUsers().size()>0){
                    Intent intent = new Intent(mContext, SignListActivity.class);
                    intent.putParcelableArrayListExtra("SignList", (ArrayList<? extends Parcelable>) bean.getWorkSignUsers());
                    intent.putExtra("OnTime",currentDate + " " + bean.getWorkTime());
                    intent.putExtra("countryId",countryId);
                    intent.putExtra("addressName",addressName);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Caches the row's subviews, looked up once when the row is inflated.
     */
    class ViewHolder {
        private LinearLayout ll_ism;
        public ImageView iv_ism_start_icon;
        public View v_ism_line;
        public TextView tv_ism_signMan;
        public TextView tv_ism_noStart;

        public LinearLayout ll_ism_signCount;
        public TextView tv_ism_time;
        public TextView tv_ism_signCode;
        public TextView tv_ism_nosignCode;
        public ImageView iv_ism_an;

        public LinearLayout ll_ism_mainList;
        public NoScrollListview lv_ism;
        public ViewHolder(View convertView) {
            ll_ism = convertView.findViewById(R.id.ll_ism);
            iv_ism_start_icon = convertView.findViewById(R.id.iv_ism_start_icon);
            v_ism_line = convertView.findViewById(R.id.v_ism_line);
            tv_ism_signMan = convertView.findViewById(R.id.tv_ism_signMan);
            tv_ism_noStart = convertView.findViewById(R.id.tv_ism_noStart);



            ll_ism_signCount = convertView.findViewById(R.id.ll_ism_signCount);
            tv_ism_time = convertView.findViewById(R.id.tv_ism_time);
            tv_ism_signCode = convertView.findViewById(R.id.tv_ism_signCode);
            tv_ism_nosignCode = convertView.findViewById(R.id.tv_ism_nosignCode);

            iv_ism_an = convertView.findViewById(R.id.iv_ism_an);

            ll_ism_mainList = convertView.findViewById(R.id.ll_ism_mainList);
            lv_ism = convertView.findViewById(R.id.lv_ism);
        }
    }
}
