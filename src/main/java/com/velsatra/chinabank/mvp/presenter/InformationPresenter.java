/*
 * Loads personal information for a date range and page, forwarding each parsed result to the
 * view's success and each failure to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class InformationPresenter extends BasePresenter {

    IView activity;

    public InformationPresenter(IView activity) {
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
     * 个人信息
     * @param startDate
     * @param endDate
     * @param page
     */
    public void information(String startDate, String endDate, String page) {
        // All three arguments pass to the endpoint as unchanged strings, so the caller fixes the
        // date format and page numbering.
        responseInfoAPI.information(startDate, endDate, page).enqueue(new RetrofitCallback<>());
    }
}
