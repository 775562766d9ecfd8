/*
 * Loads one user's profile for InfoActivity, passing the response to activity.success and errors
 * to activity.failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.InfoActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class UserInfoPresenter extends BasePresenter {
    InfoActivity activity;
    /**
     * Starts at -1, so parserData forwards nothing until getUserInfo has set it to 0.
     */
    public int flag = -1;

    public UserInfoPresenter(InfoActivity activity) {
        this.activity = activity;
    }


    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0) {
            activity.success(bean);
        }
    }

    @Override
    protected void failed(String error) {
        activity.failed(error);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo(String userId) {
        flag = 0;
        responseInfoAPI.getUserInfoNew(userId)
                .enqueue(new RetrofitCallback<BaseBean>());
    }
}
