/*
 * Sends a report made of pid, eid, longitude, latitude, address and description, then passes the
 * reply to an AlarmView. report sets flag to 1 before enqueuing. parserData forwards a reply only
 * while flag is 1, and every failure message goes to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.AlarmView;

public class PoliceActivityPresenter extends BasePresenter {
    AlarmView activity;
    public int flag = 0;
    public PoliceActivityPresenter(AlarmView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        // flag starts at 0, so a reply handled before report has ever run is dropped without
        // reaching the view.
        if(flag == 1){
            activity.success(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void report(String pid,String eid,String lon,String lat,String address,String desc){
        flag = 1;
        responseInfoAPI.reportSign(pid,eid,lon,lat,address,desc).enqueue(new RetrofitCallback());
    }
}
