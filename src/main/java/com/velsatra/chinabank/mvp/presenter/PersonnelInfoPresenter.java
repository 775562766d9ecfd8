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
     * @param type
     * @param userId
     */
    public void getUserSignRecords(String type, String userId,String pageNum,String pageSize){
        flag = 0;
        // An empty string is passed as the date, and pageNum and pageSize go fourth and fifth.
        responseInfoAPI.getUserSignRecord(type,userId,"",pageNum,pageSize).enqueue(new RetrofitCallback());
    }
}
