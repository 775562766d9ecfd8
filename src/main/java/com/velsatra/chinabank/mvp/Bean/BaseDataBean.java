package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 当前用户的基本状态
 */
public class BaseDataBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String hasIdcardUrl;
        private String status;

        public String getHasIdcardUrl() {
            return hasIdcardUrl;
        }

        public String getStatus() {
            return status;
        }
    }
}
