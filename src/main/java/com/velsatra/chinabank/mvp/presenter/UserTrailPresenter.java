/*
 * Requests a user's trail for a report and returns the outcome to EmployeeTrajectoryActivity.
 * Responses and errors both pass straight through, with no flag routing.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.EmployeeTrajectoryActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class UserTrailPresenter extends BasePresenter {

    EmployeeTrajectoryActivity activity;

    public UserTrailPresenter(EmployeeTrajectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The bean is handed over unchanged, so the activity must read the trail out of it itself.
     */
    @Override
    protected void parserData(BaseBean bean) {
        activity.success(bean);
    }

    @Override
    protected void failed(String error) {
        activity.failed(error);
    }

    /**
     * 获取轨迹
     */
    public void getUserTrail(String userId, String reportId) {
        // Fetches one user's trail for the given alarm; the result arrives through
        // activity.success, errors through activity.failed.
        responseInfoAPI.reportTrail(userId,reportId)
                .enqueue(new RetrofitCallback<BaseBean>());
    }
}
