/*
 * Reply to the next-sign query: Data carries the sign type as text and its time as a raw long, and
 * getData is null when no data field arrives.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 下次打卡
 */
public class SignNextModel extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String type;
        private long time;

        public String getType() {
            return type;
        }

        public long getTime() {
            return time;
        }
    }
}
