/*
 * Settings screen that hides the alarm-recipient row for user type "1", holds a location switch
 * and opens the password, alarm and agreement screens. The switch state is kept in a shared
 * preference as "1" or "0", and an empty value counts as on. Each time the view is built, and on
 * every toggle, the state is posted on EventBus as MessageEvent(1, "open") or MessageEvent(0,
 * "close") so subscribers elsewhere stay in step.
 */
package com.velsatra.chinabank.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.AgreementActivity;
import com.velsatra.chinabank.activity.AlarmReceptionActivity;
import com.velsatra.chinabank.activity.SecurityCountryActivity;
import com.velsatra.chinabank.activity.UpdatePwdActivity;
import com.velsatra.chinabank.mvp.Bean.MessageEvent;
import com.velsatra.chinabank.utils.Constants;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.utils.SPUtils;
import com.velsatra.chinabank.view.SlideButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置
 */
public class FragmentSetting extends BaseFragment {

    @BindView(R.id.ll_alarm_recipient)
    LinearLayout llAlarmRecipient;
    Unbinder unbinder;


    private SlideButton sv_but;
    String userType;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // userType is compared with equals, so Manager.getUserType must return a non-null value
        // here.
        userType = Manager.getUserType();
        if (userType.equals("1")){
            llAlarmRecipient.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // This private one-argument initView is a separate overload from the inherited
        // initView(View, Bundle). It runs after binding, so the switch is set up again each time
        // the view is created.
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Looked up by hand instead of through @BindView, so unbind does not clear it.
        sv_but = view.findViewById(R.id.sv_but);

        String isLocation = SPUtils.getStringPreference(MyApplication.getContext(), Constants.APP_NAME,
                Constants.IS_LOCATION, "");

        // No stored value or "1" opens the switch, and "0" or any other string closes it.
        if (TextUtils.isEmpty(isLocation) || isLocation.equals("1")) {

            sv_but.setOpen(true);
            // Posted while the view is being built, so only subscribers registered by then receive
            // it.
            EventBus.getDefault().post(new MessageEvent(1, "open"));

        } else {
            sv_but.setOpen(false);
            EventBus.getDefault().post(new MessageEvent(0, "close"));

        }

        // Stores the new state before posting, so code that reads the preference on the event sees
        // the same value.
        sv_but.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton compoundButton, boolean isOpen) {
                if (isOpen) {


                    SPUtils.setStringPreferences(MyApplication.getContext(), Constants.APP_NAME,
                            Constants.IS_LOCATION, "1");
                    EventBus.getDefault().post(new MessageEvent(1, "open"));
                } else {

                    SPUtils.setStringPreferences(MyApplication.getContext(), Constants.APP_NAME,
                            Constants.IS_LOCATION, "0");
                    EventBus.getDefault().post(new MessageEvent(0, "close"));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Receives the clicked row. Each case launches one screen, and any other id does nothing.
     */
    @OnClick({R.id.ll_update_password, R.id.ll_alarm_recipient, R.id.ll_alarm_receiver, R.id.ll_fm_mode_service, R.id.ll_fm_mode_locksmith})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alarm_receiver:
                startActivity(getActivity(), SecurityCountryActivity.class, false);
                break;
            case R.id.ll_alarm_recipient:
                startActivity(getActivity(), AlarmReceptionActivity.class, false);
                break;
            case R.id.ll_fm_mode_locksmith:
                // AgreementActivity is told which agreement to show by the int agreementType: 1
                // for this row, 0 for ll_fm_mode_service.
                Bundle bundle = new Bundle();
                bundle.putInt("agreementType", 1);
                startActivity(mContext, AgreementActivity.class, bundle, false);
                break;
            case R.id.ll_fm_mode_service:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("agreementType", 0);
                startActivity(mContext, AgreementActivity.class, bundle1, false);
                break;
            case R.id.ll_update_password:
                startActivity(getActivity(), UpdatePwdActivity.class, false);
                break;
        }
    }
}
