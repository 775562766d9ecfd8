/*
 * Describes a paged response about destination risk: data wraps a Page of entries plus a separate
 * list of Country records. Page gives the total page count and the current page's entries, each
 * with a title, time, level and detail text, all kept as strings.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 出行目的地风险
 */
public class InformationResponseBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private Page page;
        /**
         * This list sits beside page rather than inside it, so the page count does not cover it.
         */
        private List<Country> countryModels;

        public Page getPage() {
            return page;
        }

        public List<Country> getCountryModels() {
            return countryModels;
        }
    }

    public static class Page {
        private int pages;
        private List<Lists> list;

        public int getPages() {
            return pages;
        }

        public List<Lists> getList() {
            return list;
        }
    }

    public static class Lists {
        private String title;
        private String time;
        /**
         * The level is a string, so any comparison or ordering by level must parse it first and
         * guard against null.
         */
        private String level;
        private String detail;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getLevel() {
            return level;
        }

        public String getDetail() {
            return detail;
        }
    }
}
