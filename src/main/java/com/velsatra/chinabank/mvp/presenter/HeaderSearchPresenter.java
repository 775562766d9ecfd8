package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.SecurityHeaderSearchActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class HeaderSearchPresenter extends BasePresenter {
    /**
     * Starts at -1, which matches no branch, so no result is forwarded until searchTeamLeader sets
     * 0. Failures reach the view regardless of flag.
     */
    public int flag = -1;
    SecurityHeaderSearchActivity activity;

    public HeaderSearchPresenter(SecurityHeaderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        if (flag == 0) {
            activity.success(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);

    }

    /**
     * 搜索团队负责人（安全部）
     */
    public void searchTeamLeader(String name) {
        flag = 0;
        responseInfoAPI.searchTeamLeader(name).enqueue(new RetrofitCallback<>());
    }
}
