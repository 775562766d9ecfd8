package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class RongyunInfoPresenter extends BasePresenter {
    IView activity;
    public int flag = 0;
    public RongyunInfoPresenter(IView activity) {
        this.activity = activity;
    }

    /**
     * Both requests set flag, but every reply goes to activity.success regardless.
     */
    @Override
    protected void parserData(BaseBean baseBean) {
        activity.success(baseBean);
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }

    public void getUserSignRecord(String id,String time){
        flag = 0;
        // time goes in the second position, which PersonnelInfoPresenter fills with projectId. The
        // call sends "" third and "1", "1" for the last two.
        responseInfoAPI.getUserSignRecord(id,time,"","1","1").enqueue(new RetrofitCallback());
    }
    public void getUserInfo(String rid) {
        flag = 1;
        responseInfoAPI.getUserInfo(rid).enqueue(new RetrofitCallback());
    }
}
