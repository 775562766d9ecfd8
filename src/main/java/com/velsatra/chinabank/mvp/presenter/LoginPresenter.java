/*
 * Logs a user in by password or by code and requests an SMS login from a request body. The results
 * reach the login activity through flag.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.LoginActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter {
    public int flag = 0;
    LoginActivity activity;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // Both login routes use flag 0 and go to success. Any other value, including 1 from
        // smsCode, goes to success2.
        if (flag == 0) {
            activity.success(bean);
        } else {
            activity.success2(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 登录
     */
    public void login(String username, String password, String loginType) {
        flag = 0;
        // Only "1" picks login; any other non-null value, for example "2", sends the same two
        // strings to codeLogin. loginType must not be null, because equals is called on it.
        if (loginType.equals("1")) {
            responseInfoAPI.login(username, password).enqueue(new RetrofitCallback<>());
        } else {
            responseInfoAPI.codeLogin(username, password).enqueue(new RetrofitCallback<>());
        }
    }

    /**
     * 验证码登录
     */
    public void smsCode(RequestBody params) {
        flag = 1;
        responseInfoAPI.Smslogin(params).enqueue(new RetrofitCallback<>());
    }
}
