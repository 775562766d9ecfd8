/*
 * Fetches the country list with no arguments. A result is forwarded to the view's success only
 * while flag is 0, which getCountries sets; failures go straight to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class CountryCodePresenter extends BasePresenter {
    public int flag = 0;
    IView activity;

    public CountryCodePresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // Any other value on the public flag stops results from being forwarded.
        if (flag == 0){
            activity.success(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 国家查询
     */
    public void getCountries() {
        flag = 0;
        responseInfoAPI.getCountries().enqueue(new RetrofitCallback<>());
    }
}
