/*
 * Binds a list of attendance sign slots to ListView rows, showing each slot's required time and
 * state (missed, signed, pending or unavailable) and the buttons that fit that state. The host
 * feeds data through updateDate, the current clock through updateTime and the located position
 * through updateAddress, and each of these ends with notifyDataSetChanged so visible rows are
 * rebound through getView and updateItemUi. For a pending slot, the bind compares the current time
 * with the slot's allowed window to pick a sign style. updateSignButtonUi stores that style in a
 * shared field, and the row's click handler captures it. Clicks go back to the host through
 * ClickListener, which is also asked to refresh the page once a window has passed.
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
import android.widget.ListView;
import android.widget.TextView;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.sign.PhotoVideoModel;
import com.velsatra.chinabank.mvp.Bean.sign.SignModel;
import com.velsatra.chinabank.utils.DateUtil;
import com.velsatra.chinabank.utils.LogUtil;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.MapUtil;

import java.util.List;

public class SignMainActivityListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<SignModel.SignDetailModel> mList;
    /**
     * Row index of the last pending slot bound. It starts at 0, and updateTime uses it to update
     * that row's clock text in place.
     */
    private int pendingPosition;
    /**
     * Current time in milliseconds. Pending rows show it as their clock and build their allowed
     * sign window from it.
     */
    private long onTime;
    /**
     * Address text shown on pending rows. It stays null until updateAddress runs.
     */
    private String address;

    /**
     * Style of the most recently bound pending row: 1 normal, 2 late or early, 3 cannot sign, the
     * same values as signClick's signStyle.
     */
    private int signStyle = 1;
    /**
     * Selected day. DateUtil parses it when a signed off-work row checks whether it belongs to the
     * current date.
     */
    private String selectTime;
    /**
     * Owner of the shown records. It is compared with the logged-in user to decide whether pending
     * slots can be signed and signed ones edited.
     */
    private String userId;
    private String countryId;
    private ClickListener mListener;
    /**
     * Whether the last located position fell inside a sign place. It starts true, so rows bound
     * before updateAddress show the normal button.
     */
    private boolean isRange = true;

    /**
     * Callbacks through which rows report user actions and ask the host to reload. refreshPage is
     * also called while a pending row is being bound, not only after a click.
     */
    public interface ClickListener {
        /**
         * 刷新当前页面
         */
        void refreshPage();

        /**
         * 打卡
         *
         * @param onTime     当前打卡时间
         * @param signStyle  1正常打卡  2迟到或早退打卡  3无法打卡
         * @param type       1上班打卡  2下班打卡  3执勤打卡
         * @param signTime   规定打卡时间
         * @param today      -1昨日  1次日
         */
        void signClick(long onTime, int signStyle, String type, String signTime, String today);

        /**
         * 修改打卡
         *
         * @param signId    当前判断Id
         * @param onTime    当前打卡时间
         * @param signStyle 1正常打卡  2迟到或早退打卡  3无法打卡
         * @param type      1上班打卡  2下班打卡  3执勤打卡
         * @param signTime  规定打卡时间
         * @param rang      是否在指定范围
         */
        void updateSign(int signId, long onTime, int signStyle, String type, String signTime, boolean rang);

        /**
         * 重新定位
         */
        void reposition();

        /**
         * 右边按钮点击
         *
         * @param imageState 1 有收集影像 默认为查看影像    2 缺少影像 补充影像    3 不需要收集影像 无影像
         * @param signId     判断影响使用
         * @param type       1 上班  2 下班  3 执勤
         */
        void rightButton(int imageState, int signId, String type, List<PhotoVideoModel> photoVideoModels);
    }

    /**
     * Replaces the rows and their context, then rebinds them. userId must be set here before any
     * pending row is bound, since updateItemUi calls equals on it for those rows.
     */
    public void updateDate(List<SignModel.SignDetailModel> mList, long onTime, String userId, String selectTime, String countryId) {
        this.mList = mList;
        this.onTime = onTime;
        this.selectTime = selectTime;
        this.userId = userId;
        this.countryId = countryId;
        notifyDataSetChanged();
    }

    /**
     * userId, selectTime and address stay null until updateDate and updateAddress are called.
     */
    public SignMainActivityListViewAdapter(Context mContext, List<SignModel.SignDetailModel> mList, long onTime, ClickListener mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.onTime = onTime;
        this.mListener = mListener;
    }

    /**
     * 更新当前打卡时间
     */
    public void updateTime(long onTime, ListView listView) {
        // When the pending row is on screen, its clock text is set directly. The full rebind that
        // follows recomputes its window and sign style for the new time.
        this.onTime = onTime;
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        // pendingPosition is an adapter position, so the first visible position is subtracted to
        // get a child index. For example, pending 5 with first visible 3 is child 2.
        if (pendingPosition >= start && pendingPosition <= end) {
            View mView = listView.getChildAt(pendingPosition - start);
            ViewHolder mHolder = (ViewHolder) mView.getTag();
            mHolder.tv_ism_sign_time.setText(DateUtil.dateToHHmmSS(this.onTime));
        }
        notifyDataSetChanged();
    }

    public void updateAddress(String locatedAddress, String latitude, String longitude, List<SignModel.SignPlaceModel> list) {
        // The first place that contains the position supplies the address; see inTheRange.
        SignModel.SignPlaceModel placeModel = inTheRange(latitude, longitude, list);
        // No place within range gives the located address and turns the sign button into the
        // field variant.
        if (placeModel == null) {
            address = locatedAddress;
            isRange = false;
        } else {
            address = placeModel.getPlace();
            isRange = true;
        }
        LogUtil.i("SignMainActivityListViewAdapter 是否在范围内" + isRange);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so the adapter can be built before data arrives.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem or getItemId; getView reads each model straight
        // from mList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its ViewHolder in the tag, so child lookups happen only once per
        // inflated row.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_main, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SignModel.SignDetailModel bean = mList.get(position);
        boolean isEdge;
        // The first and last rows use the end-cap icon set. With a single row, position 0 is both.
        if (position == 0 || position == mList.size() - 1) {
            isEdge = true;
        } else {
            isEdge = false;
        }

        updateItemUi(holder, isEdge, bean, position);
        // The style this bind computed for this row; the shared field is overwritten by the next
        // pending row bound.
        final int rowStyle = signStyle;
        holder.ll_ism_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The style is the one computed when this row was bound, so each pending row signs
                // with its own style.
                if (3 == rowStyle) {
                    return;//不能打卡
                }
                // onTime is read at click time, so the sign reports the latest clock passed to
                // updateTime. The style is the one fixed at bind time.
                mListener.signClick(onTime, rowStyle, bean.getType(), bean.getWorkTime(), bean.getToday());
            }
        });
        holder.tv_ism_updateSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing a signed record always reports style 1, plus the range flag from the
                // last updateAddress call.
                mListener.updateSign(bean.getSignId(), onTime, 1, bean.getType(), bean.getWorkTime(), isRange);
            }
        });
        holder.tv_ism_reposition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.reposition();
            }
        });
        holder.tv_ism_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageState is parsed with Integer.valueOf, so it must hold a number string such
                // as 1, 2 or 3. Anything else throws NumberFormatException.
                mListener.rightButton(Integer.valueOf(bean.getImageState()), bean.getSignId(), bean.getType(), bean.getSignPhotoVideoModels());
            }
        });
        return convertView;
    }

    /**
     * conductState 0 缺卡
     * 1 已打卡  signState 1 迟到  2 早退  3 正常
     * 2 待打卡
     * 3 休息 或 不能打卡
     *
     * @param holder
     * @param isEdge 是否为第一条或最后一条
     * @param dto    数据
     * @param position position
     */
    private void updateItemUi(ViewHolder holder, boolean isEdge, SignModel.SignDetailModel dto, int position) {
        if (holder == null) {
            return;
        }
        // Every optional child is hidden first, because a recycled row keeps the visibility it had
        // for the slot it showed before. Each state below turns on only what it needs.
        holder.iv_ism_start_icon.setVisibility(View.GONE);
        holder.iv_ism_start_r.setVisibility(View.GONE);
        holder.tv_ism_nosign.setVisibility(View.GONE);
        holder.tv_sign_on_time.setVisibility(View.GONE);
        holder.tv_ism_sign_status.setVisibility(View.GONE);
        holder.tv_ism_right_button.setVisibility(View.GONE);
        holder.ll_ism_sign.setVisibility(View.GONE);
        holder.tv_ism_sign_notime.setVisibility(View.GONE);
        holder.ll_ism_address.setVisibility(View.GONE);
        holder.tv_ism_reposition.setVisibility(View.GONE);
        holder.tv_ism_sign_address_message.setVisibility(View.GONE);
        holder.tv_ism_updateSign.setVisibility(View.GONE);
        holder.tv_ism_sign_field.setVisibility(View.GONE);
        //不是当前登录人的待打卡记录 按不能打卡显示
        if ("2".equals(dto.getConductState()) && !userId.equals(Manager.getUser_Id())) {
            // This changes the model inside mList, so the row also stays in state 3 on later
            // binds.
            dto.setConductState("3");
        }

        // The connector line shows for on-work and duty rows and is hidden for off-work rows.
        holder.v_ism_line.setVisibility(View.VISIBLE);
        String on_off_text = "上班";
        if ("3".equals(dto.getType())) {
            on_off_text = "执勤";
        } else if ("2".equals(dto.getType())) {
            on_off_text = "下班";
            holder.v_ism_line.setVisibility(View.GONE);
        }
        String today_text = "";
        if ("-1".equals(dto.getToday())) {
            today_text = "(昨日)";
        } else if ("1".equals(dto.getToday())) {
            today_text = "(次日)";
        }
        // For example, an off-work slot at 18:00 with day offset 1 reads 下班时间：18:00(次日).
        holder.tv_ism_time.setText(on_off_text + "时间：" + dto.getWorkTime() + today_text);

        switch (dto.getConductState()) {
            case "0":
                //上班 以及下班 未上班 左边状态为 缺卡
                updateIconUi(holder, isEdge, 2);
                holder.tv_ism_nosign.setVisibility(View.VISIBLE);
                break;
            case "1":
                if (dto.isSignLimitFlag()) {
                    //限制打卡地点时不显示外勤
                    holder.tv_ism_sign_field.setVisibility(View.GONE);
                } else {
                    holder.tv_ism_sign_field.setVisibility(View.VISIBLE);
                }

                // Late or early marks the icon as abnormal and state 3 marks it as normal. Any
                // other value leaves both icons hidden.
                if ("1".equals(dto.getSignState()) || "2".equals(dto.getSignState())) {
                    //迟到 或者是早退
                    holder.tv_ism_sign_status.setVisibility(View.VISIBLE);
                    if ("1".equals(dto.getSignState())) {
                        holder.tv_ism_sign_status.setText("迟到");
                    } else {
                        holder.tv_ism_sign_status.setText("早退");
                    }
                    updateIconUi(holder, isEdge, 2);
                } else if ("3".equals(dto.getSignState())) {
                    //正常
                    updateIconUi(holder, isEdge, 1);
                }

                //左边状态为 正常 以及 异常状态下 都会显示打卡时间
                holder.tv_sign_on_time.setVisibility(View.VISIBLE);
                holder.tv_sign_on_time.setText("打卡时间：" + DateUtil.dateToHHmm(dto.getWorkSignTime()));

                holder.ll_ism_address.setVisibility(View.VISIBLE);
                holder.tv_ism_address.setText(dto.getSignPlace());

                //右边状态
                holder.tv_ism_right_button.setVisibility(View.VISIBLE);
                holder.tv_ism_right_button.setTextColor(Color.parseColor("#1890FF"));
                // Image state 1 offers viewing, 2 offers supplying missing images, and 3 shows 无影像
                // in red. The same value is passed to rightButton on click.
                if ("1".equals(dto.getImageState())) {
                    holder.tv_ism_right_button.setText("影像");
                } else if ("3".equals(dto.getImageState())) {
                    holder.tv_ism_right_button.setText("无影像");
                    holder.tv_ism_right_button.setTextColor(Color.parseColor("#F93C36"));
                } else if ("2".equals(dto.getImageState())) {
                    holder.tv_ism_right_button.setText("补充影像");
                }

                // Only an off-work record for the current date can be edited. The clock must also
                // be strictly inside its allowed window, and the record must belong to the
                // logged-in user.
                if ("2".equals(dto.getType())) {
                    // The slot's date is derived from selectTime and its day offset, then compared
                    // with the current date formatted by dateToYYYYMMDD.
                    String todayTime = DateUtil.theActualDate(selectTime, dto.getToday());
                    if (todayTime.equals(DateUtil.dateToYYYYMMDD(onTime))) {
                        //今天
                        long limitBeginTime = DateUtil.workLimit(DateUtil.YYYYMMDDToDate(selectTime), dto.getWorkLimitBegin(), dto.getToday());
                        // 59 seconds are added so the last minute stays inside the window. With an
                        // end of 19:00:00, times up to 19:00:58 pass the strict check below.
                        long limitEndTime = DateUtil.workLimit(DateUtil.YYYYMMDDToDate(selectTime), dto.getWorkLimitEnd(), dto.getToday()) + 59000L;
                        //下班卡 自己卡 可以修改打卡情况
                        if (onTime > limitBeginTime && onTime < limitEndTime && userId.equals(Manager.getUser_Id())) {
                            holder.tv_ism_updateSign.setVisibility(View.VISIBLE);
                        }
                        holder.tv_ism_sign_address_message.setVisibility(View.GONE);
                    }
                } else {
                    if ("1".equals(dto.getSignState()) || "2".equals(dto.getSignState())) {
                        //迟到 或者是早退
                        holder.tv_ism_sign_status.setVisibility(View.VISIBLE);
                        if ("1".equals(dto.getSignState())) {
                            holder.tv_ism_sign_status.setText("迟到");
                        } else {
                            holder.tv_ism_sign_status.setText("早退");
                        }
                    }
                }

                break;
            case "2":
                //待打卡
                updateIconUi(holder, isEdge, 1);

                holder.ll_ism_sign.setVisibility(View.VISIBLE);
                holder.ll_ism_address.setVisibility(View.VISIBLE);
                // The address comes from the last updateAddress call and is shared by every
                // pending row.
                holder.tv_ism_address.setText(address);
                holder.tv_ism_reposition.setVisibility(View.VISIBLE);
                //当前时间
                String on_off_text1 = "上班打卡";
                if ("3".equals(dto.getType())) {
                    on_off_text1 = "执勤打卡";
                } else if ("2".equals(dto.getType())) {
                    on_off_text1 = "下班打卡";
                    holder.v_ism_line.setVisibility(View.GONE);
                }
                holder.tv_ism_sign_name.setText(on_off_text1);
                holder.tv_ism_sign_time.setText(DateUtil.dateToHHmmSS(onTime));

                // Recorded for updateTime. When several rows are pending, the last one bound wins.
                pendingPosition = position;
                //允许打卡开始时间
                long limitBeginTime = DateUtil.workLimit(onTime, dto.getWorkLimitBegin(), dto.getToday());
                //允许打卡结束时间
                long limitEndTime = DateUtil.workLimit(onTime, dto.getWorkLimitEnd(), dto.getToday()) + 59000L;
                //规定工作时间
                long workTime = DateUtil.workLimit(onTime, dto.getWorkTime(), dto.getToday());
                //非下班 工作时间延后59秒
                if (!"2".equals(dto.getType())) {
                    workTime = workTime + 59000L;
                }
                // Worked example for on-work with begin 08:00, work time 09:00 and end 10:00:
                // 08:30 is style 1, and 09:00:30 is still 1 thanks to the 59-second grace. 09:01
                // is 2 (late), and 10:01 is 3 with a refresh. Off-work gets no grace on work time,
                // so with 17:00, 18:00 and 19:00, 17:59 is 2 (early), 18:00 is 1 and 19:01 is 3.
                // Duty has no work-time split, and its end bound is inclusive.
                if ("2".equals(dto.getType())) {
                    //默认下班
                    if (onTime < limitBeginTime) {
                        //无法打卡
                        signStyle = 3;
                    } else if (onTime < workTime) {
                        //早退
                        signStyle = 2;
                    } else {
                        //判断是不是大于下班下限
                        if (onTime < limitEndTime) {
                            //打卡
                            signStyle = 1;
                        } else {
                            //当前时间大于打卡下线
                            signStyle = 3;
                            //刷新当前页面
                            mListener.refreshPage();
                        }
                    }
                } else if ("3".equals(dto.getType())) {
                    //执勤
                    if (onTime < limitBeginTime) {
                        //无法打卡
                        signStyle = 3;
                    } else {
                        //判断是不是大于下班下限
                        if (onTime <= limitEndTime) {
                            //打卡
                            signStyle = 1;
                        } else {
                            //当前时间大于打卡下线
                            signStyle = 3;
                            //刷新当前页面
                            mListener.refreshPage();
                        }
                    }
                } else {
                    //上班
                    if (onTime < limitBeginTime) {//早于允许打卡开始时间
                        //无法打卡
                        signStyle = 3;
                    } else if (onTime < workTime) {//在允许打卡开始时间和工作时间范围内
                        //正常
                        signStyle = 1;
                    } else {
                        //大于上班时间 判断是不是大于下班下限
                        if (onTime < limitEndTime) {
                            //迟到
                            signStyle = 2;
                        } else {
                            //当前时间大于打卡下线
                            signStyle = 3;
                            //刷新当前页面
                            mListener.refreshPage();
                        }
                    }
                }

                // The style chosen above is stored in signStyle here, and the button is relabelled
                // and recoloured. If refreshPage fired above, it was called from inside this bind.
                updateSignButtonUi(holder, signStyle, dto.getType(), isRange);
                // This text gives the window's start. It is visible only when the button reads
                // 无法打卡, because updateSignButtonUi reveals it for style 3.
                holder.tv_ism_sign_notime.setText("打卡时间：" + DateUtil.dateToHHmm(limitBeginTime));

                //如果在规定范围内不显示异地打卡提示信息
                if (isRange) {
                    holder.tv_ism_sign_address_message.setVisibility(View.GONE);
                } else {
                    holder.tv_ism_sign_address_message.setVisibility(View.VISIBLE);
                }
                break;
            // Rest or unavailable slots show only the neutral icon. Another user's pending slot
            // also lands here through the conversion at the top.
            case "3":
                //该时间段未打卡并且不能打卡 或者 休息
                updateIconUi(holder, isEdge, 0);
                break;
        }
    }

    /**
     * @param holder
     * @param isEdge    是否为第一条或最后一条
     * @param iconStyle 0 无图标 1 正常 2 异常
     */
    private void updateIconUi(ViewHolder holder, boolean isEdge, int iconStyle) {
        // End rows use the se icon set and inner rows the r set. Each starts from the no image,
        // which style 0 keeps.
        if (isEdge) {
            holder.iv_ism_start_icon.setVisibility(View.VISIBLE);
            holder.iv_ism_start_icon.setImageResource(R.drawable.sign_icon_se_no);
            if (1 == iconStyle) {
                holder.iv_ism_start_icon.setImageResource(R.drawable.sign_icon_se_ok);
            } else if (2 == iconStyle) {
                holder.iv_ism_start_icon.setImageResource(R.drawable.sign_icon_se_error);
            }
        } else {
            holder.iv_ism_start_r.setVisibility(View.VISIBLE);
            holder.iv_ism_start_r.setImageResource(R.drawable.sign_icon_r_no);
            if (1 == iconStyle) {
                holder.iv_ism_start_r.setImageResource(R.drawable.sign_icon_r_ok);
            } else if (2 == iconStyle) {
                holder.iv_ism_start_r.setImageResource(R.drawable.sign_icon_r_error);
            }
        }
    }

    private void updateSignButtonUi(ViewHolder holder, int signStyle, String type, boolean isRange) {
        // Storing the style here is what getView hands to this row's sign button click handler. A
        // style of 3 makes that click do nothing.
        this.signStyle = signStyle;
        // An out-of-range position replaces the normal background and label with the field
        // variant. Styles 2 and 3 look the same in or out of range.
        if (1 == this.signStyle) {
            holder.ll_ism_sign.setBackgroundResource(R.drawable.sign_button_ok);
            if (!isRange) {
                holder.ll_ism_sign.setBackgroundResource(R.drawable.iv_sign_on_field);
                holder.tv_ism_sign_name.setText("外勤打卡");
            }
        } else if (2 == this.signStyle) {
            // The label reads late by default and switches to early for off-work slots, matching
            // the style-2 rules in updateItemUi.
            holder.tv_ism_sign_name.setText("迟到打卡");
            if ("2".equals(type)) {
                holder.tv_ism_sign_name.setText("早退打卡");
            }
            holder.ll_ism_sign.setBackgroundResource(R.drawable.sign_button_error);
        } else if (3 == this.signStyle) {
            holder.tv_ism_sign_name.setText("无法打卡");
            holder.ll_ism_sign.setBackgroundResource(R.drawable.sign_button_no);
            holder.tv_ism_sign_notime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the first place, in list order, whose offset distance contains the point, or null if
     * none does.
     */
    public SignModel.SignPlaceModel inTheRange(String latitude, String longitude, List<SignModel.SignPlaceModel> list) {
        // With no places, the caller treats the position as out of range and shows the located
        // address.
        if (list == null || list.size() == 0) {
            return null;
        }
        SignModel.SignPlaceModel placeModel = null;
        double distance = 0;//距离
        for (SignModel.SignPlaceModel signPlaceModel : list) {
            LogUtil.i("SignMainActivityListViewAdapter " + latitude + longitude);
            // Coordinates are parsed with Double.valueOf, so a null or non-numeric string throws.
            // For both points, longitude is passed before latitude.
            distance = MapUtil.DistanceOfTwoPoints(Double.valueOf(longitude), Double.valueOf(latitude), Double.valueOf(signPlaceModel.getLongitude()), Double.valueOf(signPlaceModel.getLatitude()));
            // The distance is truncated before a strict comparison. For example, 99.9 becomes 99
            // and passes an offset of 100, while 100.2 becomes 100 and fails.
            if ((int) distance < signPlaceModel.getOffsetDistance()) {
                //在范围内
                placeModel = signPlaceModel;
                break;
            }
        }
        return placeModel;
    }

    /**
     * Holds the row's child views. They are looked up once when the layout is inflated and reused
     * while the view is recycled.
     */
    class ViewHolder {
        public ImageView iv_ism_start_icon;//最左边图标
        public ImageView iv_ism_start_r;//上下班签名信息左边的圈圈
        public TextView tv_ism_nosign;//缺卡
        public TextView tv_ism_time;//内容 上18:00
        public TextView tv_sign_on_time;//打卡时间
        public TextView tv_ism_sign_status;  //签名信息左边的状态 正常  迟到
        public TextView tv_ism_right_button;//右边状态  影像  无影像
        public TextView tv_ism_sign_field;//外勤
        public TextView tv_ism_sign_name;//签名信息按钮内容  上班打卡  迟到打卡
        public LinearLayout ll_ism_sign; //签名 按钮 椭圆
        public TextView tv_ism_sign_time;//时间 00：00   和地址内容  取消两个一起显示
        public TextView tv_ism_sign_notime;//当签名按钮改变的时候 这个默认不显示 变成无法打卡之类的 显示
        public LinearLayout ll_ism_address;
        public TextView tv_ism_address;
        public TextView tv_ism_reposition;//重新定位
        public TextView tv_ism_sign_address_message;  //异地打卡信息
        /**
         * Shown only for the logged-in user's signed off-work record inside its window. Tapping it
         * calls updateSign.
         */
        public TextView tv_ism_updateSign;
        /**
         * Connector line, hidden on off-work rows.
         */
        public View v_ism_line;

        public ViewHolder(View convertView) {
            iv_ism_start_icon = convertView.findViewById(R.id.iv_ism_start_icon);
            iv_ism_start_r = convertView.findViewById(R.id.iv_ism_start_r);
            v_ism_line = convertView.findViewById(R.id.v_ism_line);
            tv_ism_time = convertView.findViewById(R.id.tv_ism_time);
            tv_ism_nosign = convertView.findViewById(R.id.tv_ism_nosign);
            tv_sign_on_time = convertView.findViewById(R.id.tv_sign_on_time);
            tv_ism_sign_status = convertView.findViewById(R.id.tv_ism_sign_status);
            tv_ism_right_button = convertView.findViewById(R.id.tv_ism_right_button);
            tv_ism_sign_field = convertView.findViewById(R.id.tv_ism_sign_field);
            ll_ism_sign = convertView.findViewById(R.id.ll_ism_sign);
            tv_ism_sign_name = convertView.findViewById(R.id.tv_ism_sign_name);
            tv_ism_sign_time = convertView.findViewById(R.id.tv_ism_sign_time);
            tv_ism_sign_notime = convertView.findViewById(R.id.tv_ism_sign_notime);
            ll_ism_address = convertView.findViewById(R.id.ll_ism_address);
            tv_ism_address = convertView.findViewById(R.id.tv_ism_address);
            tv_ism_reposition = convertView.findViewById(R.id.tv_ism_reposition);
            tv_ism_sign_address_message = convertView.findViewById(R.id.tv_ism_sign_address_message);
            tv_ism_updateSign = convertView.findViewById(R.id.tv_ism_updateSign);
        }
    }
}
