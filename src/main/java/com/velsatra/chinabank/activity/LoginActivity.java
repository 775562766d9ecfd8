/*
 * Signs in with a picked area code plus phone number, using either a password or an SMS code;
 * tapping tv_switch toggles between the two. Taps go through onViewClicked, which checks the input
 * and then calls LoginPresenter. The presenter replies with success for a login result, success2
 * after a code has been sent, or failed with an error text. The chosen country comes back through
 * onActivityResult with request code 12. After a code is sent, a 60-second TimeCount keeps the
 * send button disabled, and the status of the login result decides which screen opens next.
 */
package com.velsatra.chinabank.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsatra.chinabank.MyApplication;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.mvp.Bean.LoginBean;
import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.presenter.LoginPresenter;
import com.velsatra.chinabank.utils.Manager;
import com.velsatra.chinabank.view.dialog.SecurityProtocolsDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen offering password login or SMS-code login, with isPasswordLogin choosing the mode.
 * LoginPresenter reports back through success(), success2() and failed().
 */
public class LoginActivity extends BaseActivity implements IView {
    @BindView(R.id.ed_Account)
    EditText ed_Account;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_AreaName)
    TextView edAreaName;
    @BindView(R.id.ed_AreaCode)
    TextView edAreaCode;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    @BindView(R.id.ll_Area_code_name)
    LinearLayout llAreaCodeName;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    private ImageView mImg_Background;
    String strAccount;
    String strPassword;
    /**
     * Starts empty; onResume reloads it from Manager and uses it to prefill the account field.
     */
    String savedPhone="";
    private TimeCount time;
    /**
     * Built when the activity object is constructed, with this activity as the view that receives
     * the results.
     */
    LoginPresenter mPresenter = new LoginPresenter(this);
    String code;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        SetContentLayout(R.layout.activity_login);
        llTitle.setVisibility(View.GONE);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.INVISIBLE);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down the remaining
        // seconds for about a minute.
        time = new TimeCount(60000, 1000);
        // On first launch, accepting the protocol dialog clears the first-run flag, while refusing
        // ends the process; the flag then stays set, so the dialog appears again on the next
        // launch.
        if(Manager.isFirst()){
            SecurityProtocolsDialog dialog = new SecurityProtocolsDialog(this, new SecurityProtocolsDialog.ClickListenerCallBack() {
                @Override
                public void clickListener(boolean ok) {
                    if(ok){
                        Manager.setFirst(false);
                    }else{
                        System.exit(0);
                    }
                }
            });
            dialog.show();
        }
    }

    @OnClick({R.id.tv_forget_pwd,R.id.tv_register,R.id.tv_login,R.id.ll_Area_code_name,R.id.tv_send_code,R.id.tv_switch})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(LoginActivity.this,RegisterActivity.class,false);
                break;
            case R.id.tv_forget_pwd:
                startActivity(LoginActivity.this,ForgetActivity.class,false);
                break;
            case R.id.tv_login:
                // All spaces are removed, not just the ends, so "138 0013 8000" becomes
                // "13800138000"; the password and code are only trimmed.
                strAccount = ed_Account.getText().toString().trim().replace(" ","");
                strPassword = edPassword.getText().toString().trim();
                code = edCode.getText().toString().trim();
                // The account is checked before the mode branch, so both login types reject an
                // empty account.
                if (strAccount.isEmpty()) {
                    showToast("请输入账号");
                    return;
                }
                // isPasswordLogin starts false, so the code path is used until tv_switch has been tapped
                // once.
                if(isPasswordLogin){
                    if (strPassword.isEmpty()) {
                        showToast("请输入密码");
                        return;
                    }
                    // The account is prefixed with the picked area code, e.g. "0086,". The last
                    // argument selects the login type: "1" for password, "2" for SMS code.
                    mPresenter.login(edAreaCode.getText().toString().trim()+","+strAccount, strPassword,"1");
                }else{
                    if (code.isEmpty()) {
                        showToast("请输入验证码");
                        return;
                    }
                    mPresenter.login(edAreaCode.getText().toString().trim()+","+strAccount, code,"2");
                }
                break;
            case R.id.tv_send_code:
                // The phone is first checked to be non-empty, then to be exactly 11 characters
                // once spaces are removed, whatever the area code; for example "138 0013 800"
                // gives 10 and is rejected.
                if (ed_Account.getText().toString().trim().isEmpty()) {
                    showToast("手机号不能为空");
                    return;
                }
                if (ed_Account.getText().toString().trim().replace(" ","").length() != 11) {
                    showToast("手机号不合法");
                    return;
                }
                try {
                    // The code request sends JSON with "areaCode" and "phone", where the phone has
                    // its spaces removed in the same way as at login.
                    JSONObject mObject = new JSONObject();
                    mObject.put("areaCode",edAreaCode.getText().toString().trim());
                    mObject.put("phone",ed_Account.getText().toString().trim().replace(" ",""));
                    RequestBody body = RequestBody.create(MediaType.parse("application/json"), mObject.toString());
                    mPresenter.smsCode(body);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case R.id.ll_Area_code_name:
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this,CountryActivity.class);

                // Request code 12 is the one onActivityResult checks before it reads the picked
                // country.
                startActivityForResult(intent, 12);
                break;
            case R.id.tv_switch:
                // After each toggle the button text names the other mode, the one a further tap
                // would switch to.
                isPasswordLogin=!isPasswordLogin;
                if(isPasswordLogin){
                    llPwd.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                    tvSwitch .setText("验证码登录");
                }else{
                    llPwd.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    tvSwitch .setText("密码登录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts false, so the SMS-code mode is in effect when the screen opens.
     */
    boolean isPasswordLogin = false;
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        // Only an OK result with code 12 is read; the extras must carry countryName and
        // countryNumber. The number goes into edAreaCode, which prefixes the account at login and
        // is sent as areaCode.
        if (requestCode == 12 && resultcode == RESULT_OK) {
            String countryName = data.getExtras().getString("countryName");
            String countryNumber = data.getExtras().getString("countryNumber");
            edAreaName.setText(countryName);
            edAreaCode.setText(countryNumber);
        }
        super.onActivityResult(requestCode, resultcode, data);
    }

    /**
     * Starting the timer makes each onTick disable tvSendCode until onFinish enables it again.
     */
    public void success2(Object object) {
        time.start();
        showToast("发送验证码成功");
    }

    @Override
    public void success(Object object) {
        // The cast expects the presenter to pass a LoginBean here.
        LoginBean bean = (LoginBean) object;
        // Status "0" and "2" both store the token and open RegisterFailActivity, passing the
        // status so that screen can tell them apart. "1" stores the full session and opens
        // MainActivity, "3" shows the server message and clears the token, and any other status
        // does nothing.
        if (bean.getData().getStatus().equals("0")) {
            Manager.setUserToken(bean.getData().getToken().getAccess_token());
            Bundle bundle = new Bundle();
            bundle.putString("status",bean.getData().getStatus());
            startActivity(LoginActivity.this, RegisterFailActivity.class, bundle,false);
        } else if (bean.getData().getStatus().equals("1")) {
            Manager.setUserToken(bean.getData().getToken().getAccess_token());
            // strAccount is the spaceless phone without the area-code prefix; onResume later puts
            // it back into the account field.
            Manager.setPhone(strAccount);
            Manager.setLogin(true);
            Manager.setUserType(bean.getData().getType());
            Manager.setRYToken(bean.getData().getRyToken());
            Manager.setRYRceToken(bean.getData().getRtcToken());
            Manager.setHasIdCardUrl(bean.getData().getHasIdCardUrl());
            Manager.setUser_Id(bean.getData().getId());
            Manager.setUserName(bean.getData().getName());
            startActivity(LoginActivity.this, MainActivity.class, true);
        } else if (bean.getData().getStatus().equals("2")) {
            Manager.setUserToken(bean.getData().getToken().getAccess_token());
            Bundle bundle = new Bundle();
            bundle.putString("status",bean.getData().getStatus());
            startActivity(LoginActivity.this, RegisterFailActivity.class, bundle,false);
        } else if (bean.getData().getStatus().equals("3")) {
            // An empty server message turns into an empty toast rather than a null one.
            showToast(TextUtils.isEmpty(bean.getMsg()) ? "" : bean.getMsg());
            Manager.setUserToken("");
        }
    }

    @Override
    public void failed(String error) {
        showToast(error);
        // Only this exact error text opens ExamineActivity, passing the area name, the trimmed
        // phone (with any inner spaces) and the area code.
        if(error.equals("注册失败!")){
            Bundle bundle = new Bundle();
            bundle.putString("areaName",edAreaName.getText().toString().trim());
            bundle.putString("phone",ed_Account.getText().toString().trim());
            bundle.putString("areaCode",edAreaCode.getText().toString().trim());
            startActivity(LoginActivity.this, ExamineActivity.class, bundle,false);
        }

    }

    private void connect(String token) {

        // The connection is made only when the current process name equals the package name, i.e.
        // in the app's main process. Of its callbacks, only onSuccess does anything, and it just
        // logs the id.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String id) {
                    Log.d("LoginActivity", "--onSuccess" + id);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a non-empty saved phone overwrites whatever is in the
        // account field.
        savedPhone = Manager.getPhone();
        if (!savedPhone.equals("")) {
            ed_Account.setText(savedPhone);
        }
       
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after the activity
        // has been destroyed.
        time.cancel();
    }

    /**
     * Being an inner class lets the timer reach tvSendCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button gets its white background back and can be
            // clicked again.
            tvSendCode.setText("重新获取");
            tvSendCode.setClickable(true);
            tvSendCode.setBackgroundColor(Color.parseColor("#ffffffff"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // Every tick disables the button again and shows the whole seconds left; for example,
            // 42500 ms shows 42.
            tvSendCode.setBackgroundColor(Color.parseColor("#B6B6D8"));
            tvSendCode.setClickable(false);

            tvSendCode.setText("获取验证码(" + millisUntilFinished / 1000 + ")");
        }
    }
}
