/*
 * Team member listing: data carries an active count, a total count and the member items, each with
 * an id, a name and an isActive value.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 小队成员
 */
public class ProjectTeamInfoBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Both counts come with the list rather than being computed from it, so they need not
         * equal list.size() or the number of active items.
         */
        private int activelyCount;
        private int count;
        private List<Item> list;

        public int getActivelyCount() {
            return activelyCount;
        }

        public int getCount() {
            return count;
        }

        public List<Item> getList() {
            return list;
        }
    }

    public static class Item {
        private String id;
        private String userName;
        /**
         * isActive is a string, not a boolean, so checks must compare text and handle null.
         */
        private String isActive;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getIsActive() {
            return isActive;
        }
    }
}
