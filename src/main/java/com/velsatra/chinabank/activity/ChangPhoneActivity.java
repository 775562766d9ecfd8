/*
 * Changes the phone number in two steps. Send code validates the new number and posts JSON with a
 * fixed area code through the presenter, whose success2 starts a 60-second countdown that locks
 * the button. Confirm validates number, code and password and calls changePhone; success saves the
 * number captured at confirm time, asks a still-open InfoActivity to reload, and closes the page.
 * The presenter reports back through success, success2 and failed, and the timer is cancelled in
 * onDestroy.
 */
package com.velsatra.chinabank.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.presenter.ChangPhonePresenter;
import com.velsatra.chinabank.utils.Manager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号：验证码发到新手机号，再用验证码和登录密码确认（从个人信息打开，extra "phone" 为当前手机号）
 */
public class ChangPhoneActivity extends BaseActivity implements IView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    /**
     * Created at field initialisation with this page as its view, before onCreate has bound any
     * views.
     */
    ChangPhonePresenter mPresenter = new ChangPhonePresenter(this);
    /**
     * Created in onCreate and started only once a code has been sent.
     */
    private TimeCount time;
    /**
     * Assigned only in the confirm branch, and success stores this value.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_chang_phone);
        setTvTitle("修改手机号");
        tvPhone.setText(getIntent().getStringExtra("phone"));
        // 60 000 ms total with a tick every 1 000 ms.
        time = new TimeCount(60000, 1000);
    }

    /**
     * 手机号修改成功
     */
    @Override
    public void success(Object o) {
        showToast(((BaseBean) o).getMsg());
        // Uses the number captured when confirm was pressed, so edits made while the request is in
        // flight do not change what is saved.
        Manager.setPhone(phone);
        // 个人信息页重新加载，显示新手机号
        if (InfoActivity.infoActivity != null && !InfoActivity.infoActivity.isFinishing()) {
            InfoActivity.infoActivity.mPresenter.getUserInfo(null);
        }
        finish();
    }

    /**
     * 验证码已发送
     */
    public void success2(Object o) {
        time.start();
        showToast("验证码发送成功...");
    }

    @Override
    public void failed(String msg) {
        showToast(msg);
    }

    @Override
    @OnClick({R.id.tv_send_code, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Only emptiness is checked here; the number's format is left to the server.
                if (edPhone.getText().toString().trim().isEmpty()) {
                    showToast("请输入新手机号");
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    // The area code is always sent as "0086"; this page never uses the country
                    // picker.
                    object.put("areaCode", "0086");
                    object.put("phone", edPhone.getText().toString().trim());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                    mPresenter.sendSmsChangPhone(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_confirm:
                phone = edPhone.getText().toString().trim();
                if (phone.isEmpty()) {
                    showToast("请输入新手机号");
                    return;
                }
                if (edCode.getText().toString().trim().isEmpty()) {
                    showToast("请输入验证码...");
                    return;
                }
                if (edPwd.getText().toString().trim().isEmpty()) {
                    showToast("请输入密码...");
                    return;
                }
                // Arguments go in the order new phone, verification code, password, all trimmed.
                mPresenter.changePhone(phone, edCode.getText().toString().trim(), edPwd.getText().toString().trim());
                break;
            default:
                // Ids not listed in @OnClick never reach here in practice; the base implementation
                // does nothing.
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching tvSendCode after the page is gone.
        time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label, click handling and white background once the countdown ends.
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
            tvSendCode.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Background and click lock are reapplied on each tick, so the button stays disabled
            // for the whole countdown.
            tvSendCode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            tvSendCode.setClickable(false);
            // Integer division truncates; for example, 59 999 ms left shows "(59)" and 1 500 ms
            // shows "(1)".
            tvSendCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }
}
