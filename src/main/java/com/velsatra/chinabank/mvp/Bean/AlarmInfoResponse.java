package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 最近一次报警
 */
public class AlarmInfoResponse extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
