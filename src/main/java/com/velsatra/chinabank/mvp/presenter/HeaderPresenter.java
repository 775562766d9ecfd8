/*
 * Searches team leaders by name for a header selection activity. A result is forwarded to success
 * only when flag is 0, which searchTeamLeader sets before enqueueing.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.HeaderSelectActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class HeaderPresenter extends BasePresenter {
    /**
     * -1 matches no branch, so a result that arrives before any search has started is not
     * forwarded.
     */
    public int flag = -1;
    HeaderSelectActivity activity;

    public HeaderPresenter(HeaderSelectActivity activity) {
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
