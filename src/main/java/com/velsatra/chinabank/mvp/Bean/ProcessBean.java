/*
 * Describes one alarm and how far its handling has got: data holds who raised it, where and when,
 * two contact numbers, who received it and when it was confirmed, when and where it was relieved,
 * a numeric status and a list of related people. Everything is read-only; an unfilled field reads
 * as null, and status as 0. The times are plain strings, so any ordering of the steps relies on
 * their text.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 报警处置进度
 */
public class ProcessBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String userName;
        private String longitude;
        private String latitude;
        private String address;
        private String time;
        private String userPhone;
        private String userPhoneUrgent;
        /**
         * confirmTime, the receiver's name and phone, and the relieve time and address can each be
         * null independently, so display code must allow a later step to be missing while an
         * earlier one is present.
         */
        private String confirmTime;
        private String receiveName;
        private String receivePhone;
        private String relieveTime;
        private String relieveAddress;
        /**
         * The only non-string scalar here; an absent value reads as 0, which cannot be told apart
         * from a real 0.
         */
        private int status;
        /**
         * Can be null as well as empty, so iterate only after a null check.
         */
        private List<ParentsBean> parents;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getAddress() {
            return address;
        }

        public String getTime() {
            return time;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserPhoneUrgent() {
            return userPhoneUrgent;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceivePhone() {
            return receivePhone;
        }

        public String getRelieveTime() {
            return relieveTime;
        }

        public String getRelieveAddress() {
            return relieveAddress;
        }

        public int getStatus() {
            return status;
        }

        public List<ParentsBean> getParents() {
            return parents;
        }

        /**
         * Nested inside Data, so code refers to it as ProcessBean.Data.ParentsBean; each entry
         * gives a user id, name, head image reference and phone.
         */
        public static class ParentsBean {
            private String userId;
            private String name;
            private String head;
            private String phone;

            public String getUserId() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getHead() {
                return head;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
