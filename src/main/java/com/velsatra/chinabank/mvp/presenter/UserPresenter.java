/*
 * Fetches the current user's info or the work group list for any IView, passing every response to
 * success and every error to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class UserPresenter extends BasePresenter {
    IView activity;
    public int flag = 0;

    public UserPresenter(IView activity) {
        this.activity = activity;
    }

    /**
     * Every response goes to success whatever flag holds, so userInfo and workgroups results share
     * one callback.
     */
    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }


    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 用户信息
     */
    public void userInfo() {
        flag = 0;
        responseInfoAPI.userInfo().enqueue(new RetrofitCallback<BaseBean>());
    }

    /**
     * Sets flag to 1. Because parserData does not branch on flag, a view that must tell the two
     * results apart can read the public flag instead.
     */
    public void workgroups() {
        flag = 1;
        responseInfoAPI.workgroups().enqueue(new RetrofitCallback<BaseBean>());
    }
}
