/*
 * Requests a page of the home information list by type, page and page size, and hands the reply to
 * SecurityInfoView1.successSiv1.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.SecurityInfoView1;

public class SecurityPresenter1 extends BasePresenter{
    SecurityInfoView1 activity;
    public int flag = 0;
    public SecurityPresenter1(SecurityInfoView1 activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        if(flag == 0){
            // The reply goes to successSiv1, not success. SecurityPresenter2 makes the same
            // request but calls success on its own view.
            activity.successSiv1(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void information(String type,String page,String pageSize){
        flag = 0;
        responseInfoAPI.getHomeInformationList(type,page,pageSize).enqueue(new RetrofitCallback());
    }
}
