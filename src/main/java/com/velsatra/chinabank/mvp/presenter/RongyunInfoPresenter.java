/*
 * Requests either a user's sign records or a user's profile, and passes every reply to the same
 * IView.success whatever flag holds.
 */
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

    @Override
    protected void parserData(BaseBean baseBean) {
        activity.success(baseBean);
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }

    public void getUserSignRecord(String type,String userId){
        flag = 0;
        // The call sends "" as the date and "1", "1" for the page number and page size.
        responseInfoAPI.getUserSignRecord(type,userId,"","1","1").enqueue(new RetrofitCallback());
    }
    public void getUserInfo(String userId) {
        // flag becomes 1 here and 0 in getUserSignRecord, but parserData never reads it, so both
        // kinds of reply arrive at success alike.
        flag = 1;
        responseInfoAPI.getUserInfo(userId).enqueue(new RetrofitCallback());
    }
}
