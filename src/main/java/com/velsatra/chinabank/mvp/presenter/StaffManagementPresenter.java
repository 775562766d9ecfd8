/*
 * Loads the info list for a team ID and passes every reply to IView.success, and every failure
 * message to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class StaffManagementPresenter extends BasePresenter{
    IView activity;
    public int flag = 0;
    public StaffManagementPresenter(IView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        activity.success(baseBean);
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void getProjectInfoList(String teamId){
        // Unlike the other loaders, this method leaves flag unchanged. parserData ignores flag
        // anyway.
        responseInfoAPI.getProjectInfo(teamId).enqueue(new RetrofitCallback());
    }
}
