/*
 * Shows a staff member's profile, starting from the UserBean.Data passed in the intent extra
 * "userBean". Data comes from two chained presenter requests. onCreate asks for the sign record.
 * When that reply reaches success, the profile request is sent from there. success tells the
 * replies apart by mPresenter.flag and stores the profile in userBean. Click handlers then use
 * that state: they dial phone numbers after a permission check, open the sign-record and
 * latest-position screens, and start a private chat or an audio or video call. Chat and calls use
 * the intent's user id, so they work before either reply arrives.
 */
package com.velsatra.chinabank.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.PersonnelInfoBean;
import com.velsatra.chinabank.mvp.Bean.UserBean;
import com.velsatra.chinabank.mvp.Bean.UserInfoBean_rongyun;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.RongyunInfoPresenter;
import com.velsatra.chinabank.view.GlideCircleTransform;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class UsersInfoActivity extends BaseActivity implements IView {

    @BindView(R.id.ll_head)
    ImageView llHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone1)
    TextView tvPhone1;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.tv_jobNo)
    TextView tvJobNo;
    @BindView(R.id.tv_jobAddress)
    TextView tvJobAddress;
    @BindView(R.id.tv_latest_location)
    TextView tv_latest_location;
    @BindView(R.id.iv_icon_address)
    ImageView ivIconAddress;
    @BindView(R.id.tv_signRecord)
    TextView tvSignRecord;
    /**
     * The presenter receives this activity as its IView and reports back through success and
     * failed.
     */
    RongyunInfoPresenter mPresenter = new RongyunInfoPresenter(this);
    /**
     * Only mPositionBean is created here. mBean comes from the intent, and mPositionBean is reused
     * as the payload for the position screen.
     */
    UserBean.Data mBean, mPositionBean = new UserBean.Data();
    UserInfoBean_rongyun userBean;
    /**
     * An empty string means no sign record was found. The sign-record click refuses to open the
     * history screen in that case.
     */
    String time = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_user_info);
        setTvTitle("员工信息");
        // The intent must carry extras with a serializable "userBean"; mBean.getUserId() is used
        // right after.
        mBean = (UserBean.Data) getIntent().getExtras().getSerializable("userBean");
        // The loader shown here is closed by whichever of success or failed answers first.
        showLonding();
        mPresenter.getUserSignRecord("2", mBean.getUserId());
    }

    @Override
    @OnClick({R.id.tv_phone1, R.id.tv_phone2, R.id.tv_jobAddress, R.id.tv_signRecord, R.id.ll_message, R.id.ll_video, R.id.ll_audio, R.id.ll_latest_address,})
    public void onViewClicked(View view) {
        // The phone, sign-record and latest-address branches read userBean, which is assigned only
        // when the profile reply arrives; until then they do nothing.
        switch (view.getId()) {
            case R.id.tv_phone1:
                if (userBean == null) return;
                call(userBean.getData().getPhone());
                break;
            case R.id.tv_phone2:
                if (userBean == null) return;
                call(userBean.getData().getPhoneUrgent());
                break;
            case R.id.tv_signRecord:
                if (userBean == null) return;
                // time is only empty when the sign-record reply had an empty list, or before that
                // reply has arrived.
                if (time.equals("")) {
                    showToast("暂无打卡签到记录！");
                    return;
                }
                Bundle bundle = new Bundle();
                // Concatenating with "" turns the id into a String whatever its type in the
                // profile bean.
                bundle.putString("userId", userBean.getData().getUserId() + "");
                bundle.putString("userName", userBean.getData().getName());
                startActivity(this, SingeRecordActivity.class, bundle, false);
                break;
            case R.id.ll_message://聊天
                // Uses mBean from the intent rather than userBean, so a chat can start even if the
                // profile request failed.
                RongIM.getInstance().startPrivateChat(this, mBean.getUserId(), mBean.getName());
                break;
            case R.id.ll_video://视频
                startVideo();
                break;
            case R.id.ll_audio://语音
                startVoice();
                break;
            case R.id.ll_latest_address://最新位置
                if (userBean == null) return;
                if (userBean.getData().getNewAddress() != null && !userBean.getData().getNewAddress().equals("")) {//有最新位置，否则提示,正常跳转，传参数
                    // A usable position needs both coordinates to be non-empty, and neither may be
                    // the literal text "undefined". Otherwise the user gets a toast and no screen
                    // opens.
                    if (!TextUtils.isEmpty(userBean.getData().getLatitude()) && !TextUtils.isEmpty(userBean.getData().getLongitude())) {
                        if (userBean.getData().getLatitude().equals("undefined") || userBean.getData().getLongitude().equals("undefined")) {
                            showToast("没有位置信息");
                            return;
                        }
                        // The same mPositionBean is overwritten on each click, so it always
                        // carries the latest profile values.
                        mPositionBean.setName(userBean.getData().getName());
                        mPositionBean.setUserId(userBean.getData().getUserId() + "");
                        mPositionBean.setLatitude(userBean.getData().getLatitude());
                        mPositionBean.setLongitude(userBean.getData().getLongitude());
                        mPositionBean.setAddress(userBean.getData().getNewAddress());
                        Intent intent = new Intent(UsersInfoActivity.this, EmployeePositionActivity.class);
                        intent.putExtra("userBean", mPositionBean);
                        intent.putExtra("from",3); //3是员工最新位置
                        startActivity(intent);
                    } else {
                        showToast("没有位置信息");
                    }
                } else {//没有就要提示
                    showToast("暂无位置同步！");
                }

                break;

        }
    }

    @Override
    public void success(Object obj) {
        closeLonding();
        // A flag of 0 is taken as the sign-record reply and any other value as the profile reply.
        // The cast in each branch depends on that pairing.
        if (mPresenter.flag == 0) {
            // The profile request is sent right after the loader is closed above, so it runs
            // without a loading indicator.
            mPresenter.getUserInfo(mBean.getUserId());
            PersonnelInfoBean signRecords = (PersonnelInfoBean) obj;
            if (signRecords.getData().getList().size() != 0) {
                time = signRecords.getData().getList().get(0).getTime();//取数组第一条
                tvSignRecord.setText(time);
            } else {
                time = "";
                tvSignRecord.setText("暂无打卡签到记录！");
            }
        } else {
            userBean = (UserInfoBean_rongyun) obj;
            // Disk caching is turned off, so the head image is fetched again on every load. The
            // icon_head placeholder shows until it arrives.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_head)  // 等待图片加载出来之前默认占位图
                    .transform(new GlideCircleTransform(this, 2, getResources().getColor(R.color.white)))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(userBean.getData().getHeadUrl()).apply(options).into(llHead);
            tvName.setText(userBean.getData().getName());
            tvPhone1.setText(userBean.getData().getPhone());
            // getPhoneUrgent must not be null here. An empty value hides the second phone view, so
            // it can no longer be clicked to dial an empty number.
            if (!userBean.getData().getPhoneUrgent().equals("")) {
                tvPhone2.setText(userBean.getData().getPhoneUrgent());
            } else {
                tvPhone2.setVisibility(View.GONE);
            }

            tvJobNo.setText(userBean.getData().getEmployeeNo());
            tvJobAddress.setText(userBean.getData().getCountryName());

            // When no address is present, a placeholder text is shown and the location icon is
            // hidden.
            if (userBean.getData().getNewAddress() != null && !userBean.getData().getNewAddress().equals("")) {
                tv_latest_location.setText(userBean.getData().getNewAddress());//地址
                ivIconAddress.setVisibility(View.VISIBLE);

            } else {

                tv_latest_location.setText("暂无位置同步！");
                ivIconAddress.setVisibility(View.GONE);


            }
        }
    }

    @Override
    public void failed(String message) {
        closeLonding();

        showToast(message);

    }


    /**
     * ACTION_CALL dials directly without showing the dialer, so it is sent only from the
     * permission callback's success branch. A refused CALL_PHONE permission ends silently.
     */
    private void call(final String phone) {

        BaseActivity.MyPermissionsCallBack callBack = new BaseActivity.MyPermissionsCallBack() {
            @Override
            public void success() {
                //权限申请成功，发起手机拨打
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                UsersInfoActivity.this.startActivity(intent);

            }

            @Override
            public void fail() {
                //权限申请失败
            }
        };

        checkoutPermissions(new String[]{
                Manifest.permission.CALL_PHONE
        }, callBack);

    }


    /**
     * 开始语音通话
     */
    public void startVoice() {
        // If a call session is already active (active time above zero), no new call starts. The
        // toast wording depends on whether that call is audio or video.
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getActiveTime() > 0L) {
            Toast.makeText(this, profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? this.getString(R.string.rc_voip_call_audio_start_fail) : this.getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
        } else {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            // The call screen is opened only with a connected, available active network; otherwise
            // a network-error toast is shown.
            if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.isAvailable()) {
                String targetId = mBean.getUserId();
                Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
                // Lower-casing with Locale.US keeps the conversation type string the same whatever
                // the device language.
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
                intent.putExtra("targetId", targetId);
                intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                // NEW_TASK is required because the activity is started from the application
                // context rather than from this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // setPackage limits the intent to this app's own package, so only a handler inside
                // the app can receive the call action.
                intent.setPackage(this.getPackageName());
                this.getApplicationContext().startActivity(intent);
            } else {
                Toast.makeText(this, this.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 开始视频通话
     */
    public void startVideo() {
        // Same checks and intent extras as startVoice, but it sends the single-video action
        // instead of single-audio.
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getActiveTime() > 0L) {
            Toast.makeText(this, profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? this.getString(R.string.rc_voip_call_audio_start_fail) : this.getString(R.string.rc_voip_call_video_start_fail), Toast.LENGTH_SHORT).show();
        } else {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.isAvailable()) {
                String targetId = mBean.getUserId();
                Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
                intent.putExtra("targetId", targetId);
                intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(this.getPackageName());
                this.getApplicationContext().startActivity(intent);
            } else {
                Toast.makeText(this, this.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
