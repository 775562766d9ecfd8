/*
 * Sorts SortModel entries for an index list, putting "#" after every letter and comparing names by
 * pinyin within the same letter.
 */
package com.velsatra.chinabank.sortlistview;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后；同一字母内按拼音排序
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            // Exactly one of the two is "#" and it sorts last; for example, "#" against "B"
            // returns 1.
            return other1 ? 1 : -1;
        }
        int c = o1.getLetters().compareTo(o2.getLetters());
        if (c != 0) {
            return c;
        }
        return PinyinUtils.getPingYin(o1.getName()).compareTo(PinyinUtils.getPingYin(o2.getName()));
    }
}
