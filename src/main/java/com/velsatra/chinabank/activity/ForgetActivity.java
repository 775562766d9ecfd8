/*
 * Password reset by SMS code. "Send code" posts a JSON body with a fixed area code of 0086 and the
 * typed phone to ForgetPwdPresenter.sendSms. Only a successful reply starts a 60-second countdown
 * that disables the button. "Confirm" checks the inputs and calls forgetPwd. success2 stores the
 * phone through Manager and closes the page.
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
import com.velsatra.chinabank.mvp.presenter.ForgetPwdPresenter;
import com.velsatra.chinabank.utils.Manager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面
 */
public class ForgetActivity extends BaseActivity implements IView {

    @BindView(R.id.ed_phone)
    EditText edPhone;

    @BindView(R.id.ed_code)
    EditText edCode;

    @BindView(R.id.ed_pwd1)
    EditText edPwd1;

    @BindView(R.id.ed_pwd2)
    EditText edPwd2;

    @BindView(R.id.tv_send_code)
    TextView tvSendCode;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * success answers the SMS request; success2 handles the password change.
     */
    ForgetPwdPresenter mPresenter = new ForgetPwdPresenter(this);
    /**
     * Created once in onCreate and restarted by each successful SMS reply.
     */
    private TimeCount            time;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetContentLayout(R.layout.activity_forget_pwd);
        setTvTitle("忘记密码");
        // 60000 ms total with a 1000 ms tick, so the button counts down about 60 times before
        // onFinish re-enables it.
        time = new TimeCount(60000, 1000);

    }


    @Override
    public void success(Object data) {
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // the button clickable.
        time.start();
        showToast("验证码发送成功...");
    }

    public void success2(Object data) {
        showToast("密码修改成功...");
        Manager.setPhone(edPhone.getText().toString().trim());
        finish();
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
                if (edPhone.getText().toString().trim().isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                try {
                    JSONObject object = new JSONObject();
                    // The area code is always 0086 here, whatever the phone number is.
                    object.put("areaCode", "0086");
                    object.put("phone", edPhone.getText().toString().trim());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
                    mPresenter.sendSms(body);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case R.id.tv_confirm:
                // Checks run in order (code, phone, first password, second password, then match),
                // and only the first failure is shown.
                if (edCode.getText().toString().trim().isEmpty()) {
                    showToast("请输入验证码...");
                    return;
                }
                if (edPhone.getText().toString().trim().isEmpty()) {
                    showToast("请输入手机号...");
                    return;
                }
                if (edPwd1.getText().toString().trim().isEmpty()) {
                    showToast("请输入密码...");
                    return;
                }
                if (edPwd2.getText().toString().trim().isEmpty()) {
                    showToast("请输入密码...");
                    return;
                }

                // Both entries are compared after trimming, so leading or trailing spaces cannot
                // cause a mismatch.
                if (!edPwd1.getText().toString().trim().equals(edPwd2.getText().toString().trim())) {
                    showToast("两次输入的密码不一致...");
                    return;
                }

                // Both passwords are sent, even though they have already been checked as equal.
                mPresenter.forgetPwd("0086", edCode.getText().toString().trim(),
                        edPhone.getText().toString().trim(),
                        edPwd1.getText().toString().trim(), edPwd2.getText().toString().trim());
                break;
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button's text, click state and white background once the 60 seconds are
            // over.
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
            tvSendCode.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tvSendCode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            tvSendCode.setClickable(false);
            // Integer division shows whole seconds; for example, 59400 ms left displays 59.
            tvSendCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }
}
