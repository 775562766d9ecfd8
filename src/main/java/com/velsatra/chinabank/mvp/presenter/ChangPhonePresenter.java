/*
 * Backs a phone-number change screen with two requests: a verification SMS built from a request
 * body, and the change itself with phone, code and password. flag picks the activity callback when
 * a result arrives: 0 for the change, 1 for the SMS.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.ChangPhoneActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.RequestBody;

public class ChangPhonePresenter extends BasePresenter {
    public int flag = 0;
    ChangPhoneActivity activity;

    public ChangPhonePresenter(ChangPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0){
            activity.success(bean);
        }else {
            // Reached for the SMS request's 1 and for any other non-zero value set on the public
            // flag.
            activity.success2(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 修改手机号
     */
    public void changePhone(String phone,String code,String password) {
        flag = 0;
        responseInfoAPI.changePhone(phone, code, password).enqueue(new RetrofitCallback<>());
    }

    /**
     * 修改手机号验证码
     */
    public void sendSmsChangPhone(RequestBody requestBody) {
        flag = 1;
        responseInfoAPI.sendSmsChangPhone(requestBody).enqueue(new RetrofitCallback<>());
    }
}
