package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 报警列表
 */
public class AlarmHistoryBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pages;
        private List<UserList> list;

        public int getPages() {
            return pages;
        }

        public List<UserList> getList() {
            return list;
        }
    }

    public static class UserList {
        private String userId;
        private String reportId;
        private String name;
        private String phone;
        private String phoneUrgent;
        private String time;
        private String address;
        private String status;
        private String latitude;
        private String longitude;

        public String getUserId() {
            return userId;
        }

        public String getReportId() {
            return reportId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhoneUrgent() {
            return phoneUrgent;
        }

        public String getTime() {
            return time;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
