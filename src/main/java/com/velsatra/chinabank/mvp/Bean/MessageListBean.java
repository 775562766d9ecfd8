/*
 * One page of messages for an administrator: data gives the total page count and this page's
 * items, each with an id, title, time string and detail link. Unset fields read as null, and pages
 * reads as 0.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 管理员的消息列表（manageListInformation）
 */
public class MessageListBean extends BaseBean {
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

    public static class Item {
        /**
         * The id is the only field that tells apart two items with the same title and time.
         */
        private String id;
        private String title;
        private String time;
        private String detailUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
