/*
 * Reports longitude, latitude, time and address through reportLocationNew, and passes the reply to
 * HomeView.successLocation.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.HomeView;

public class UploaLocationPresenter extends BasePresenter {
    HomeView activity;
    public int flag = 0;
    public UploaLocationPresenter(HomeView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        // Only flag 4 forwards a reply. The field starts at 0, so a reply handled before
        // reportLocation has run is dropped.
        if (flag == 4){
            activity.successLocation(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void reportLocation(String longitude, String latitude, String time, String address){
        flag = 4;
        responseInfoAPI.reportLocationNew(longitude,latitude,time,address).enqueue(new RetrofitCallback());
    }
}
