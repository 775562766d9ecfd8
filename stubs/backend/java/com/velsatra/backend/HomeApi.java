package com.velsatra.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Home screen and security information (api-contract.md §2.6, #34, #27, #46 data sources). To add:
 * getHomeInformationList(type, pageNum, pageSize), informationList(), destinationQuery(country, x,
 * pageNum, pageSize), reportLocationNew(longitude, latitude, time, address), getAlarmInfo(),
 * modifyCountry(token, countryId, op).
 */
public class HomeApi {
    public static void register(Backend b) {
        // getCountries(token) of the subscription pages (its own path in ResponseInfoAPI).
        b.on("getCountriesByToken", new Handler() {
            @Override
            public Object handle(Req r) {
                return countriesOfUser(r);
            }
        });
    }

    /** CountryBean data for getCountriesByToken: {receivedCountries[], allCountries[]} of {countryId, name}. */
    static Object countriesOfUser(Req r) {
        Store s = r.store();
        List<Map<String, Object>> received = new ArrayList<>();
        for (String id : r.me().countries) {
            Store.Country c = s.country(id);
            if (c != null) {
                received.add(country(c));
            }
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Country c : s.countries) {
            all.add(country(c));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("receivedCountries", received);
        d.put("allCountries", all);
        return d;
    }

    private static Map<String, Object> country(Store.Country c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("countryId", c.countryId);
        m.put("name", c.name);
        return m;
    }
}
