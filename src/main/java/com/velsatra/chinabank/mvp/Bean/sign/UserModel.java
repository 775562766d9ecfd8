/*
 * Reply to the colleague search: data is a list of people, each with avatar URL, name, user id,
 * and a phone split into area code and number. Gson fills the private fields, and getData returns
 * null when the JSON has no data field.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 搜索同事
 */
public class UserModel extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String headUrl;
        private String name;
        private String userId;
        private String areaCode;
        private String phone;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public String getUserId() {
            return userId;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getPhone() {
            return phone;
        }
    }
}
