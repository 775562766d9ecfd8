/*
 * Renders one row per user in a sign-in list, showing the name, phone, avatar, sign time with a
 * day suffix, a late or early status, a field label and the sign place. The constructor fixes the
 * mode flags and the scheduled time onTime, while dateUpdate swaps the user list and redraws.
 * isSignManager hides each row's bottom detail block, and goSignMain lets a row tap open
 * SignMainActivity for that user. Tapping the move label opens ImageViewActivity with the user's
 * photos and videos.
 */
package com.velsatra.chinabank.adapter.sign;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.av.ImageViewActivity;
import com.velsatra.chinabank.activity.sign.SignMainActivity;
import com.velsatra.chinabank.mvp.Bean.sign.SignManageModel;
import com.velsatra.chinabank.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignManagerActivityListViewIItemAdapter extends BaseAdapter{

    private Context mContext;
    private List<SignManageModel.SignUserModel> mList;
    private RequestOptions options;

    private boolean isSignManager;//true是考勤管理 false是按照人员查看签到状态

    private boolean goSignMain;
    private String onTime;

    public SignManagerActivityListViewIItemAdapter(Context context, String onTime, List<SignManageModel.SignUserModel> signList, boolean isSignManager, boolean goSignMain) {
        this.mContext = context;
        this.mList = signList;
        this.isSignManager = isSignManager;
        this.goSignMain = goSignMain;
        this.onTime = onTime;
        // Avatars show a placeholder while loading, are center-cropped, and are not written to
        // Glide's disk cache.
        options = new RequestOptions()
                .placeholder(R.drawable.no_data2)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * Holds the caller's list directly and asks the list view to redraw; a null list shows as no
     * rows.
     */
    public void dateUpdate(List<SignManageModel.SignUserModel> signList) {
        mList = signList;
        notifyDataSetChanged();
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered, and its holder is stored as the
        // tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_manager_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SignManageModel.SignUserModel bean = mList.get(i);
        updateItemUi(holder, bean);
        return convertView;
    }

    private void updateItemUi(ViewHolder holder,final SignManageModel.SignUserModel bean) {
        if(holder == null){
            return;
        }
        holder.tv_isi_userName.setText(bean.getUserName());
        holder.tv_isi_phoneNumber.setText(bean.getUserPhone());

        // Reset to visible before the mode check because a reused row may carry the previous
        // visibility.
        holder.ll_ism_buttom.setVisibility(View.VISIBLE);

        if(isSignManager){
            holder.ll_ism_buttom.setVisibility(View.GONE);
        }

        // Shows the sign time as HH:mm followed by checkDay's suffix, after onTime and the sign
        // time both pass through DateUtil day conversions. Any exception in this chain is
        // swallowed and setText is skipped, so a recycled row keeps its old text.
        try {
            holder.tv_ism_signTime.setText("打卡时间："+DateUtil.dateToHHmm(bean.getSignTime())
                    +checkDay(new Date(DateUtil.YYYYMMDDToDate(DateUtil.dateToYYYYMMDD(DateUtil.YYYYMMDDHHmmToDate(onTime)))),
                    new Date(DateUtil.YYYYMMDDToDate(DateUtil.dateToYYYYMMDD(bean.getSignTime())))));
        } catch (Exception e) {

        }

        // Hidden unless the sign state is "1", shown as "迟到", or "2", shown as "早退".
        holder.tv_ism_status.setVisibility(View.GONE);

        if("1".equals(bean.getSignState())||"2".equals(bean.getSignState())){
            holder.tv_ism_status.setVisibility(View.VISIBLE);
            if("1".equals(bean.getSignState())){
                holder.tv_ism_status.setText("迟到");
            }else{
                holder.tv_ism_status.setText("早退");
            }
        }

        // The field label shows only when the limit flag is false.
        if(bean.isLimitFlag()){
            holder.tv_ism_field.setVisibility(View.GONE);
        }else{
            holder.tv_ism_field.setVisibility(View.VISIBLE);
        }

        holder.tv_ism_address.setText(bean.getSignPlace());
        Glide.with(mContext).load(bean.getUserHeadUrl()).apply(options).into(holder.iv_isi_head);

        holder.tv_ism_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ImageViewActivity.class);
                intent.putParcelableArrayListExtra("SignPhotoVideoModels", (ArrayList<? extends Parcelable>) bean.getPhotoVideoModels());
                mContext.startActivity(intent);
            }
        });

        // Always attached but acts only when goSignMain is set; the user id becomes a String by
        // concatenation for the UserId extra.
        holder.ll_ismi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(goSignMain){
                    Intent intent = new Intent(mContext, SignMainActivity.class);
                    intent.putExtra("UserId",bean.getUserId()+"");
                    mContext.startActivity(intent);
                }

            }
        });
    }

    private String checkDay(Date date1,Date date2){
        // day is date2 (the sign day) minus date1 (the scheduled day) in whole days; date2 later
        // gives "(次日)", earlier gives "(昨日)", same day gives empty.
        int day = differentDaysByMillisecond(date1,date2);
        if(day > 0){
            return "(次日)";
        }
        if(day < 0){
            return "(昨日)";
        }
        return "";
    }
    /**
     * @param date1 较早时间
     * @param date2 较晚时间
     * @return 正数为相差的天数，负数为负几天
     */
    public static int differentDaysByMillisecond(Date date1, Date date2)
    {
        // 86,400,000 ms per day fits in an int, and the long quotient truncates toward zero, so
        // partial days drop: 36 hours gives 1, minus 36 hours gives -1, 23 hours gives 0.
        return (int) ((date2.getTime() - date1.getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Caches the row's subviews, looked up once at inflation and kept as the view's tag.
     */
    class ViewHolder {
        public LinearLayout ll_ismi;
        public ImageView iv_isi_head;
        public TextView tv_isi_userName;
        public TextView tv_isi_phoneNumber;

        public LinearLayout ll_ism_buttom;
        private TextView tv_ism_signTime;
        private TextView tv_ism_status;
        private TextView tv_ism_field;
        private TextView tv_ism_move;
        private TextView tv_ism_address;



        public ViewHolder(View convertView) {
            ll_ismi = convertView.findViewById(R.id.ll_ismi);

            iv_isi_head = convertView.findViewById(R.id.iv_isi_head);
            tv_isi_userName = convertView.findViewById(R.id.tv_isi_userName);
            tv_isi_phoneNumber = convertView.findViewById(R.id.tv_isi_phoneNumber);

            ll_ism_buttom = convertView.findViewById(R.id.ll_ism_buttom);
            tv_ism_signTime = convertView.findViewById(R.id.tv_ism_signTime);
            tv_ism_status = convertView.findViewById(R.id.tv_ism_status);
            tv_ism_field = convertView.findViewById(R.id.tv_ism_field);
            tv_ism_move = convertView.findViewById(R.id.tv_ism_move);
            tv_ism_address = convertView.findViewById(R.id.tv_ism_address);


        }
    }
}
