/*
 * Read-only employee card: data holds two phone numbers, a user id, a name, an address,
 * coordinates as strings, a head image reference, an employee number and a country name. Every
 * field is a String with no setter, so an absent value reads as null and display code must handle
 * each field separately.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

/**
 * 员工名片
 */
public class UserInfoBean_rongyun extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String phone;
        private String phoneUrgent;
        private String userId;
        private String name;
        /**
         * Named newAddress here but address in UserBean.Data, so code moving values between the
         * two beans must map the name.
         */
        private String newAddress;
        private String latitude;
        private String longitude;
        private String headUrl;
        private String employeeNo;
        /**
         * Named countryName here but country in UserBean.Data.
         */
        private String countryName;

        public String getPhone() {
            return phone;
        }

        public String getPhoneUrgent() {
            return phoneUrgent;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getNewAddress() {
            return newAddress;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getCountryName() {
            return countryName;
        }
    }
}
