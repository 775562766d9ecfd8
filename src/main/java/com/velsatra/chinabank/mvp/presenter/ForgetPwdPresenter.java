/*
 * Backs a password reset screen with two requests: a verification SMS from a request body, and the
 * reset with area code, code, phone and the new password given twice. flag, set by each method,
 * sends the SMS result to success and the reset result to success2.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.ForgetActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.RequestBody;

public class ForgetPwdPresenter extends BasePresenter {
    public int flag = 0;
    ForgetActivity activity;

    public ForgetPwdPresenter(ForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0){
            activity.success(bean);
        }else if (flag == 1){
            activity.success2(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 忘记密码验证码
     */
    public void sendSms(RequestBody params) {
        flag = 0;
        responseInfoAPI.sendSms(params).enqueue(new RetrofitCallback<>());
    }

    /**
     * 忘记密码
     */
    public void forgetPwd(String areaCode, String code, String phone, String password, String passwordConfirmation) {
        flag = 1;
        responseInfoAPI.forgetPwd(areaCode, code, phone, password, passwordConfirmation).enqueue(new RetrofitCallback<>());
    }
}
