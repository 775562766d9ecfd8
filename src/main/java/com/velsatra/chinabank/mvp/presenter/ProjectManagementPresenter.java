/*
 * Loads three levels of data for ProjectManagementActivity: the project list, the teams of one
 * project and the info list of one team. Each loader sets flag before enqueuing, and parserData
 * reads flag to pick success, success1 or success2.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.activity.ProjectManagementActivity;
import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;

public class ProjectManagementPresenter extends BasePresenter {
    ProjectManagementActivity activity;
    public int flag = 0;

    public ProjectManagementPresenter(ProjectManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean baseBean) {
        // flag holds only the most recent request kind. If two loaders are called before the first
        // reply arrives, both replies go to the callback of the loader called last.
        if(flag==0){
            activity.success(baseBean);
        }else if(flag==1){
            activity.success1(baseBean);
        }else if(flag==2){
            activity.success2(baseBean);
        }
    }

    @Override
    protected void failed(String msg) {
        activity.failed(msg);
    }
    public void getProject(){
        flag = 0;
        responseInfoAPI.getProject().enqueue(new RetrofitCallback());
    }
    public void getProjectTeamList(String projectId){
        flag = 1;
        responseInfoAPI.getProjectTeam(projectId).enqueue(new RetrofitCallback());
    }
    public void getProjectInfoList(String teamId){
        flag = 2;
        responseInfoAPI.getProjectInfo(teamId).enqueue(new RetrofitCallback());
    }
}
