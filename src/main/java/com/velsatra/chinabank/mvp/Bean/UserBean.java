/*
 * Carries a user's profile response: data holds identity, contact, location, time, head image,
 * role, team, project and document image fields, all as strings. Data implements Serializable
 * itself, so it can be written with Java serialization apart from the wrapper.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.io.Serializable;

/**
 * 用户资料
 */
public class UserBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Only userId through headUrl, nine fields, have setters; the other fourteen are read-only, so
     * local edits can change contact, position, time and head image but not role, team or document
     * data.
     */
    public static class Data implements Serializable {
        private String userId;
        private String reportId;
        private String name;
        private String phone;
        private String address;
        /**
         * Both coordinates are settable strings; nothing keeps them in step, so a position update
         * should set both together.
         */
        private String latitude;
        private String longitude;
        private String time;
        private String headUrl;
        /**
         * A count held as text, so it must be parsed, with a null or non-numeric guard, before any
         * arithmetic.
         */
        private String tlProjectNum;
        private String idcard;
        private String roleStr;
        private String tlName;
        private String teamProjectName;
        /**
         * role is a String, while JobType.getId() returns an int, so matching the two needs
         * Integer.parseInt or String.valueOf.
         */
        private String role;
        /**
         * The three image references are independent strings, so any of them may be null while the
         * others are set.
         */
        private String idcardFontUrl;
        private String idcardBackUrl;
        private String bankCardUrl;
        private String projectId;
        private String tlId;
        private String refuseMsg;
        private String employeeNo;
        private String country;

        /**
         * The public no-argument constructor lets callers create an empty Data and fill it through
         * the setters.
         */
        public Data() {
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReportId() {
            return reportId;
        }

        public void setReportId(String reportId) {
            this.reportId = reportId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getTlProjectNum() {
            return tlProjectNum;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getRoleStr() {
            return roleStr;
        }

        public String getTlName() {
            return tlName;
        }

        public String getTeamProjectName() {
            return teamProjectName;
        }

        public String getRole() {
            return role;
        }

        public String getIdcardFontUrl() {
            return idcardFontUrl;
        }

        public String getIdcardBackUrl() {
            return idcardBackUrl;
        }

        public String getBankCardUrl() {
            return bankCardUrl;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getTlId() {
            return tlId;
        }

        public String getRefuseMsg() {
            return refuseMsg;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getCountry() {
            return country;
        }
    }
}
