/*
 * Fetches a search-filtered, paged employee list for an employee management view.
 * employeeManagement and queryEmployee call the same endpoint with the same arguments and differ
 * only in the flag they set, so the view receives the result in success or success1 depending on
 * which method was called.
 */
package com.velsatra.chinabank.mvp.presenter;

import com.velsatra.chinabank.mvp.base.BaseBean;
import com.velsatra.chinabank.mvp.base.BasePresenter;
import com.velsatra.chinabank.mvp.views.EmployeesManageView;

public class EmployeeManagementPresenter extends BasePresenter {

    public int flag = 0;
    EmployeesManageView activity;

    public EmployeeManagementPresenter(EmployeesManageView activity) {
        this.activity = activity;
    }

    @Override
    protected void parserData(BaseBean bean) {
        // A flag other than 0 or 1 forwards nothing; failures reach failed either way.
        if (flag == 0){
            activity.success(bean);
        }else if (flag ==1){
            activity.success1(bean);
        }
    }

    @Override
    protected void failed(String message) {
        activity.failed(message);
    }

    /**
     * 员工信息
     * @param search
     * @param pageNum
     * @param pageSize
     */
    public void employeeManagement(String search, String pageNum, String pageSize) {
        flag = 0;
        responseInfoAPI.employeeManagerment(search,pageNum,pageSize).enqueue(new RetrofitCallback<>());
    }

    /**
     *查询员工
     * @param search
     * @param pageNum
     * @param pageSize
     */
    public void queryEmployee(String search, String pageNum, String pageSize) {
        flag = 1;
        responseInfoAPI.employeeManagerment(search,pageNum,pageSize).enqueue(new RetrofitCallback<>());
    }
}
