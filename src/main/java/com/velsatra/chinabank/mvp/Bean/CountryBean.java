package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 已订阅的国家和全部国家
 */
public class CountryBean extends BaseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Country> receivedCountries;
        private List<Country> allCountries;

        public List<Country> getReceivedCountries() {
            return receivedCountries;
        }

        public List<Country> getAllCountries() {
            return allCountries;
        }
    }
}
