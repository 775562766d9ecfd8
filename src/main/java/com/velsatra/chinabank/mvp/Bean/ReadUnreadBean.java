/*
 * One page of people for a message's read or unread view: data gives the total page count and this
 * page's people, each with a user id, name, phone, head image reference and time string.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 消息的已读/未读人员（unreadRead、unreadReadSearch）
 */
public class ReadUnreadBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pages;
        private List<Item> list;

        public int getPages() {
            return pages;
        }

        public List<Item> getList() {
            return list;
        }
    }

    /**
     * Items carry no read flag of their own, so whether a page lists readers or non-readers is not
     * recorded in this class.
     */
    public static class Item {
        private String userId;
        private String name;
        private String phone;
        private String headUrl;
        private String time;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getTime() {
            return time;
        }
    }
}
