/*
 * Two success callbacks share IView's single failed method.
 */
package com.velsatra.chinabank.mvp.views;

import com.velsatra.chinabank.mvp.IView;

/**
 * 员工管理：success 列表，success1 查询
 */
public interface EmployeesManageView extends IView {
    void success1(Object object);
}
