package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 报警接收人：外部接收人和可选的内部接收人列表
 */
public class AlarmReceptionBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private OutSideUserModel outSideUserModel;
        private Page page;

        public OutSideUserModel getOutSideUserModel() {
            return outSideUserModel;
        }

        public Page getPage() {
            return page;
        }
    }

    public static class Page {
        private int pages;
        private List<ListUser> list;

        public int getPages() {
            return pages;
        }

        public List<ListUser> getList() {
            return list;
        }
    }

    public static class OutSideUserModel implements Serializable {
        private String outSideId;
        private String name;
        private String phone;
        private String desc;

        public OutSideUserModel() {
        }

        public String getOutSideId() {
            return outSideId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class ListUser {
        private String userId;
        private String name;
        private String phone;
        private String employeeNo;
        private String country;
        private String head;
        private boolean setUp;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmployeeNo() {
            return employeeNo;
        }

        public String getCountry() {
            return country;
        }

        public String getHead() {
            return head;
        }

        public boolean isSetUp() {
            return setUp;
        }

        public void setSetUp(boolean setUp) {
            this.setUp = setUp;
        }
    }
}
