package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.IView;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

/**
 * Every successful reply goes to activity.success and every failure to activity.failed, whatever
 * request produced it.
 */
public class PersonnelInfoPresenter extends BasePresenter{
    IView activity;
    public int flag = 0;
    public PersonnelInfoPresenter(IView activity) {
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

    /**
     * 查询用户签到记录
     * @param id
     * @param projectId
     */
    public void getUserSignRecords(String id, String projectId,String time,String str){
        flag = 0;
        // An empty string is passed as the third argument, and time and str go fourth and fifth.
        responseInfoAPI.getUserSignRecord(id,projectId,"",time,str).enqueue(new RetrofitCallback());
    }
}
