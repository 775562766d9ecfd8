/*
 * Response holding a track as a list of points, each a latitude and longitude kept as strings.
 * Nothing here sorts the points or attaches a time, so drawing a path uses the list order as
 * given.
 */
package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 轨迹
 */
public class TrailBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Locations> locations;

        public List<Locations> getLocations() {
            return locations;
        }
    }

    public static class Locations {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
