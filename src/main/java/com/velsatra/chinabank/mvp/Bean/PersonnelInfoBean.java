/*
 * One page of a user's check-in records: data gives the total page count and this page's records,
 * each with a time, the user's name, an address and coordinates.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 用户打卡记录
 */
public class PersonnelInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pages;
        private List<Info> list;

        public int getPages() {
            return pages;
        }

        public List<Info> getList() {
            return list;
        }
    }

    public static class Info {
        private String time;
        private String userName;
        private String address;
        /**
         * Latitude and longitude are strings, so map or distance code must parse them and handle
         * null or non-numeric text.
         */
        private String latitude;
        private String longitude;

        public String getTime() {
            return time;
        }

        public String getUserName() {
            return userName;
        }

        public String getAddress() {
            return address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
