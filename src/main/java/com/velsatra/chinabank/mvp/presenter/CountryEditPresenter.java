/*
 * Works with a token-scoped country list. getCountries queries it, and addCountry and subCountry
 * both send modifyCountry. Each method first sets flag so that parserData picks success, success2
 * or success3, and failures go to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.CountryEditView;

public class CountryEditPresenter extends BasePresenter {

    /**
     * Starts at 0, which no branch handles.
     */
    public int flag = 0;
    CountryEditView activity;

    public CountryEditPresenter(CountryEditView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 1){
            activity.success(bean);
        }else if (flag == 2){
            activity.success2(bean);
        }else if (flag == 3){
            activity.success3(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 国家查询
     */
    public void getCountries(String token) {
        flag = 1;
        responseInfoAPI.getCountries(token).enqueue(new RetrofitCallback<>());
    }

    /**
     * 新增国家
     */
    public void addCountry(String token,String countryId,String op) {
        flag = 2;
        responseInfoAPI.modifyCountry(token,countryId,op).enqueue(new RetrofitCallback<>());
    }

    /**
     * 修改国家
     */
    public void subCountry(String token,String countryId,String op) {
        // Uses the same endpoint and arguments as addCountry, so the two calls differ only in the
        // op and countryId the caller passes and in which callback receives the result.
        flag = 3;
        responseInfoAPI.modifyCountry(token,countryId,op).enqueue(new RetrofitCallback<>());
    }
}
