/*
 * Searches users by name and passes the reply to SeachProjectNameActivity.success, and any failure
 * message to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.SeachProjectNameActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class SeachProjectNamePresenter extends BasePresenter{
    SeachProjectNameActivity activity;
    public int flag = 0;
    public SeachProjectNamePresenter(SeachProjectNameActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        // Within this class only searchUser writes flag, and always 0, so this check passes unless
        // flag is changed from outside.
        if(flag == 0){
            activity.success(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void searchUser(String name){
        flag = 0;
        responseInfoAPI.searchUser(name).enqueue(new RetrofitCallback());
    }
}
