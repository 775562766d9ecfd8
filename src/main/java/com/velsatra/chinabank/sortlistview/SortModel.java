/*
 * Plain holder for one sorted-list row: display name, country id and group letter.
 * TitleItemDecoration compares the letters of neighbouring rows to decide where each group header
 * goes.
 */
package com.velsatra.chinabank.sortlistview;

/**
 * 排序列表的一行：国家名、国家 id 和拼音首字母（A-Z 或 "#"）
 */
public class SortModel {
    private String name;
    private String countryId;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
