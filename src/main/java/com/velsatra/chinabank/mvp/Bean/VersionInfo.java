/*
 * Version check response: data carries the newest and force flags, a version string, a description
 * and a url.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 版本检查（newest 为 true 表示有新版本）
 */
public class VersionInfo extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Both flags are primitive booleans, so values never filled read as false, and an
         * incomplete response looks like no new version and no forced update.
         */
        private boolean newest;
        private boolean force;
        /**
         * A string, so versions cannot be ordered by text comparison: "1.10" sorts before "1.9" as
         * text.
         */
        private String version;
        private String desc;
        private String url;

        public boolean isNewest() {
            return newest;
        }

        public boolean isForce() {
            return force;
        }

        public String getVersion() {
            return version;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
