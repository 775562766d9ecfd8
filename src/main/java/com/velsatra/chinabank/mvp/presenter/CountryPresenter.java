/*
 * Requests the country list with a token and forwards every parsed result to the view's success
 * and every failure to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.CountryView;

public class CountryPresenter extends BasePresenter {

    /**
     * Neither set nor read in this class; parserData forwards without checking it.
     */
    public int flag = 0;
    CountryView activity;

    public CountryPresenter(CountryView activity) {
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
     * 国家查询
     */
    public void getCountries(String token) {
        responseInfoAPI.getCountries(token).enqueue(new RetrofitCallback<>());
    }

}
