/*
 * Sends a paged destinationQuery by country and type. Each parsed result goes to the view's
 * success and each failure message to failed. With one request and no flag, there is no routing to
 * keep in step.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.DestinationView;

public class DestinationRiskPresenter extends BasePresenter {
    DestinationView activity;

    public DestinationRiskPresenter(DestinationView activity) {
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
     * 出行目的地风险评估
     *
     * @param country
     * @param type
     * @param pageNum
     * @param pageSize
     */
    public void destinationQuery(String country, String type, String pageNum, String pageSize) {
        // Paging values travel as strings unchanged, so the caller fixes their numbering.
        responseInfoAPI.destinationQuery(country, type, pageNum, pageSize).enqueue(new RetrofitCallback<>());
    }
}
