/*
 * Requests the user's sign statistics with no arguments, and passes the reply to IView.success and
 * any failure message to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class SignStatisticsPresenter extends BasePresenter{
    IView activity;
    public int flag = 0;
    public SignStatisticsPresenter(IView activity) {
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
    public void getUserSignStatistics(){
        // flag is written here, but parserData never reads it.
        flag = 0;
        responseInfoAPI.getUserSignStatistics().enqueue(new RetrofitCallback());
    }
}
