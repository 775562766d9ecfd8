package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 注册审核详情
 */
public class ExamineBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Country jobCountry;
        private String name;
        private String phone;
        private String role;

        public Country getJobCountry() {
            return jobCountry;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRole() {
            return role;
        }
    }
}
