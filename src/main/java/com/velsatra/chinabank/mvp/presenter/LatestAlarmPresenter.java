/*
 * Fetches the most recent uploaded alarm information for a home view. The result is forwarded to
 * success while flag is 0, the value getAlarmInfo sets, and failures go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.HomeView;

public class LatestAlarmPresenter extends BasePresenter {

    public int flag = 0;
    HomeView activity;

    public LatestAlarmPresenter(HomeView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // Any other value on the public flag suppresses forwarding.
        if (flag == 0) {
            activity.success(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);

    }

    /**
     * 最近一次上传信息
     */
    public void getAlarmInfo() {
        flag = 0;
        responseInfoAPI.getAlarmInfo().enqueue(new RetrofitCallback<>());
    }
}
