package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 管理的员工列表（pages 是字符串）
 */
public class EmployeeManagementBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String pages;
        private List<UserBean.Data> list;

        public String getPages() {
            return pages;
        }

        public List<UserBean.Data> getList() {
            return list;
        }
    }
}
