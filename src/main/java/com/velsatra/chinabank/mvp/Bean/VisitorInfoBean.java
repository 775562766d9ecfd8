/*
 * Describes a visitor invitation: data carries an int flag, a status string, the owner's name and
 * phone, a house and address, a number, the visit and end times, an access number and a list of
 * friends, each with an id, name, phone and ID card number. Every field is read-only, and all
 * values except flag are strings.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 访客邀请
 */
public class VisitorInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The one int field here; when unset it reads as 0.
         */
        private int flag;
        private String status;
        private String ownerName;
        private String ownerPhone;
        private String house;
        private String address;
        /**
         * num and accessNum are strings, so using them as counts needs parsing and a guard for
         * null or non-numeric text.
         */
        private String num;
        /**
         * visitTime and endTime are separate strings; nothing here checks that the end comes after
         * the visit.
         */
        private String visitTime;
        private String endTime;
        private String accessNum;
        /**
         * Can be null as well as empty, so iterate only after a null check.
         */
        private List<FriendsBean> friends;

        public int getFlag() {
            return flag;
        }

        public String getStatus() {
            return status;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public String getHouse() {
            return house;
        }

        public String getAddress() {
            return address;
        }

        public String getNum() {
            return num;
        }

        public String getVisitTime() {
            return visitTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAccessNum() {
            return accessNum;
        }

        public List<FriendsBean> getFriends() {
            return friends;
        }

        /**
         * Nested in Data, so code reaches it as VisitorInfoBean.Data.FriendsBean.
         */
        public static class FriendsBean {
            private String id;
            private String name;
            private String phone;
            private String idcard;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getIdcard() {
                return idcard;
            }
        }
    }
}
