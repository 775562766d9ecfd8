package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 地图上的安全事件
 */
public class HomeInformationBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private boolean valid;
            private String latitude;
            private String longitude;
            private String title;
            private int level;
            private String h5Url;

            public boolean isValid() {
                return valid;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getTitle() {
                return title;
            }

            public int getLevel() {
                return level;
            }

            public String getH5Url() {
                return h5Url;
            }
        }
    }
}
