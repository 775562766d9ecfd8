/*
 * Validates an 18-character identity string in three stages: a regular expression checks the
 * shape, then the year, month and day digits are range-checked, and finally a weighted checksum of
 * the first 17 digits is compared with the last character, ignoring case.
 */
package com.velsatra.chinabank.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IdentityCodeUtil {

    /**
     * Requires 17 digits plus a digit or x/X, a year from 1900 to the current year, a month 1–12
     * and a day 1–31. After that the final check character is compared. A null identity throws
     * NullPointerException.
     */
    public static boolean checkIdentityCode(String identity) {
        // matches() tests the whole string, so the input must be exactly 17 digits followed by one
        // digit, x or X.
        String pattern = "\\d{17}(\\d|x|X)$";
        if(!identity.matches(pattern))
            return false;
        Date date = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        // Integer division by 10000 drops the month and day digits of the yyyyMMdd value, leaving
        // the current year as the upper bound.
        int today = Integer.parseInt(f.format(date));
        //检查日期
        if(Integer.parseInt(identity.substring(6, 10)) < 1900 || Integer.parseInt(identity.substring(6, 10)) > today / 10000)
            return false;
        if(Integer.parseInt(identity.substring(10, 12)) < 1 || Integer.parseInt(identity.substring(10, 12)) > 12)
            return false;
        if(Integer.parseInt(identity.substring(12, 14)) < 1 || Integer.parseInt(identity.substring(12, 14)) > 31)
            return false;
        //开始计算最后一位检验位的合法性
        String numberIdentity[] = identity.split("|");
        int number[] = new int[18];
        // The last element is skipped, so the check character, which may be x, is never passed to
        // parseInt; number[17] stays 0.
        for(int i = 0; i < numberIdentity.length - 1;i++){
            number[i] = Integer.parseInt(numberIdentity[i]);
        }

        int weight[] = new int[17];
        weight[0] = 7;
        weight[1] = 9;
        weight[2] = 10;
        weight[3] = 5;
        weight[4] = 8;
        weight[5] = 4;
        weight[6] = 2;
        weight[7] = 1;
        weight[8] = 6;
        weight[9] = 3;
        weight[10] = 7;
        weight[11] = 9;
        weight[12] = 10;
        weight[13] = 5;
        weight[14] = 8;
        weight[15] = 4;
        weight[16] = 2;
        int sum = 0;
        for(int i = 0; i < weight.length; i++){
            sum = sum + number[i] * weight[i];
        }
        // Each of the first 17 digits is multiplied by its weight and summed; the remainder mod
        // 11, from 0 to 10, indexes checkValidity.
        int subscript = sum % 11;
        String checkValidity[] = new String[11];
        checkValidity[0] = "1";
        checkValidity[1] = "0";
        checkValidity[2] = "x";
        checkValidity[3] = "9";
        checkValidity[4] = "8";
        checkValidity[5] = "7";
        checkValidity[6] = "6";
        checkValidity[7] = "5";
        checkValidity[8] = "4";
        checkValidity[9] = "3";
        checkValidity[10] = "2";
        // Worked trace: a sum of 23 gives 23 % 11 = 1, so the last character must be 0; a
        // remainder of 2 requires x, matched case-insensitively.
        if(checkValidity[subscript].equalsIgnoreCase(identity.substring(17)))
            return true;
        else
            return false;
    }

}
