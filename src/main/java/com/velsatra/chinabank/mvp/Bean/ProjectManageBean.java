/*
 * Response whose data is directly a list of items, each with a string id, a name and a responsible
 * user's name; there is no paging wrapper, so the list is the whole result.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 项目或小队列表（getProject、getProjectTeam）：id、名称、负责人
 */
public class ProjectManageBean extends BaseBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String id;
        private String name;
        /**
         * Only a name, with no user id alongside it to link back to the person.
         */
        private String userName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }
    }
}
