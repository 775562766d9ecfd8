/*
 * Holds one page of a paged news listing: data carries the total page count and this page's items,
 * each with a title, publish time, creator name and a detail link. No member assigns any field, so
 * each getter returns null, or 0 for pages, until values are written in from outside.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 安全资讯列表
 */
public class InformationListBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int pages;
        private List<Informations> list;

        public int getPages() {
            return pages;
        }

        public List<Informations> getList() {
            return list;
        }
    }

    public static class Informations {
        private String title;
        private String publishTime;
        private String creatorName;
        private String detailUrl;

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public String getDetailUrl() {
            return detailUrl;
        }
    }
}
