/*
 * Reply listing attendance groups: data maps a country id string to the groups filed under it, and
 * each group has an int id, a name and a country id.
 */
package com.velsatra.chinabank.mvp.Bean.sign;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * 考勤组，按国家 id 分组
 */
public class WorkgroupBean extends BaseBean {
    private Map<String, List<Data>> data;

    public Map<String, List<Data>> getData() {
        return data;
    }

    public static class Data {
        private int id;
        private String name;
        private String countryId;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCountryId() {
            return countryId;
        }
    }
}
