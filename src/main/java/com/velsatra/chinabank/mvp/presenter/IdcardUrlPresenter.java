/*
 * Offers two parameterless user-info requests. Both results land in the same success callback, and
 * the flag field is never set or read.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class IdcardUrlPresenter extends BasePresenter {
    public int flag = 0;
    IView activity;

    public IdcardUrlPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);

    }

    /**
     * 获取用户信息
     */
    public void judgeHasIdcardUrl() {
        responseInfoAPI.judgeHasIdcardUrl().enqueue(new RetrofitCallback<>());
    }

    /**
     * 获取用户基本信息
     */
    public void getBaseInfoData() {
        // Shares the result path of judgeHasIdcardUrl, so running both sends two results to
        // success.
        responseInfoAPI.getBaseInfoData().enqueue(new RetrofitCallback<>());
    }
}
