package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

import okhttp3.RequestBody;

public class UpdatePwdPresenter extends BasePresenter {
    IView activity;
    public int flag = 0;

    public UpdatePwdPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
            activity.success(baseBean);

    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }

    /**
     * 修改密码
     */
    public void userPwd(RequestBody requestBody) {
        // flag is not set here. Every reply goes to activity.success, and the request body is
        // passed through unchanged.
        responseInfoAPI.updateUser(requestBody).enqueue(new RetrofitCallback());
    }
}
