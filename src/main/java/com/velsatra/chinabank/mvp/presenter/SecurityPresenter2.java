/*
 * Fetches a page of the home information list by type, page and page size for a SecurityInfoView2.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.SecurityInfoView2;

public class SecurityPresenter2 extends BasePresenter{
    SecurityInfoView2 activity;
    public int flag = 0;
    public SecurityPresenter2(SecurityInfoView2 activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        // information only ever writes 0, so each reply reaches success unless flag is set to
        // another value from outside.
        if(flag == 0){
            activity.success(baseBean);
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
