package com.velsatra.chinabank.mvp.Bean;

/**
 * 国家
 */
public class Country {
    private String countryId;
    private String name;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }
}
