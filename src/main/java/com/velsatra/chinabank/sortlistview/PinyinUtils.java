/*
 * Converts a string to lowercase pinyin without tones, one char at a time, with pinyin4j;
 * PinyinComparator uses it to order names.
 */
package com.velsatra.chinabank.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinyinUtils {

    /**
     * 汉字转成小写无声调的拼音，其他字符原样保留，例如 "中国a" -> "zhongguoa"
     */
    public static String getPingYin(String inputString) {
        // Null input returns an empty string instead of throwing.
        if (inputString == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder output = new StringBuilder();
        // Leading and trailing whitespace is trimmed first; inner spaces pass through as they are.
        for (char c : inputString.trim().toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns null for chars without pinyin, such as Latin letters, and several
                // readings for some chars; only the first reading is kept.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // On a format error the stack trace is printed, pinyin stays null, and the char
                // itself is appended.
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                output.append(pinyin[0]);
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }
}
