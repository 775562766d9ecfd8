/*
 * Fetches the projects for a leader ID and hands the reply to ProjectSelectActivity.success, and
 * any failure message to failed.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.ProjectSelectActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class ProjectPresenter extends BasePresenter {
    ProjectSelectActivity activity;
    /**
     * flag starts at -1, so parserData forwards nothing until getProjectListById has set it to 0.
     */
    public int flag = -1;

    public ProjectPresenter(ProjectSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        if (flag == 0) {
            activity.success(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }

    /**
     * 根据用户ID获取项目
     *
     * @param leaderId
     */
    public void getProjectListById(String leaderId) {
        flag = 0;
        responseInfoAPI.getProjectListById(leaderId).enqueue(new RetrofitCallback());
    }
}
