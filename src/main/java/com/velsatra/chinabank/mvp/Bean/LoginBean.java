/*
 * Carries the login response: data holds the account status, type, id and name, an access token
 * wrapped in Token, two further token strings and a value about the ID card image. Nothing in the
 * class assigns these fields, so each getter returns null when a value was never written.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 登录
 */
public class LoginBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String status;
        /**
         * The access token sits one level deeper, so reading it needs a non-null getToken() before
         * calling getAccess_token().
         */
        private Token token;
        private String type;
        private String ryToken;
        private String rtcToken;
        private String hasIdCardUrl;
        private String id;
        private String name;

        public String getStatus() {
            return status;
        }

        public Token getToken() {
            return token;
        }

        public String getType() {
            return type;
        }

        public String getRyToken() {
            return ryToken;
        }

        public String getRtcToken() {
            return rtcToken;
        }

        public String getHasIdCardUrl() {
            return hasIdCardUrl;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Token {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
