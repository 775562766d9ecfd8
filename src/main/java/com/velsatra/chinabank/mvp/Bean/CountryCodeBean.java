package com.velsatra.chinabank.mvp.Bean;

import com.velsatra.chinabank.mvp.base.BaseBean;

import java.util.List;

/**
 * 国家和区号（getCountries()）
 */
public class CountryCodeBean extends BaseBean {
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private String countryId;
        private String name;
        private String countryNumber;

        public String getCountryId() {
            return countryId;
        }

        public String getName() {
            return name;
        }

        public String getCountryNumber() {
            return countryNumber;
        }
    }
}
