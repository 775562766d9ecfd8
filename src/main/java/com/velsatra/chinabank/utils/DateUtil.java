/*
 * Converts between date strings, Date objects and epoch milliseconds, and derives shifted days and
 * times. Every formatter that takes a long, except dateToAllTimeForSignTime, pins its output to
 * Asia/Shanghai through timeZoneId; everything else, including each string parser, uses the
 * device's default zone. workLimit and theActualDate chain these pieces: format a timestamp to a
 * day, parse a day-plus-time string back, then shift by whole days through
 * addAndSubtractDaysByGetTime. Each call creates its own SimpleDateFormat, and most failures come
 * back as null, "", 0 or false instead of an exception.
 */
package com.velsatra.chinabank.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * DATE和STRING之间的转换
 */
public class DateUtil {

    /**
     * Used only by getMonthDay; MM and dd are zero-padded, so single-digit months and days print
     * with a leading zero.
     */
    private static final String MONTH_DAY = "MM月dd日";
    /**
     * Read by the millisecond formatters through TimeZone.getTimeZone; it is a non-final static,
     * so reassigning it changes every later call.
     */
    private static String timeZoneId = "Asia/Shanghai";
    /**
     * 得到 月日
     */
    public static String getMonthDay(){

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat(MONTH_DAY);

        return formatter.format(calendar.getTime());
    }

    /**
     * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK where SUNDAY is 1 and SATURDAY is 7.
     */
    private static final String[] dayNames = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

    public static String getDayOfWeek(){
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());

        int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        // Shifts the 1-based Calendar value to a 0-based index, e.g. Wednesday is 4, giving index
        // 3 and 星期三; the guard below only keeps the index from going negative.
        int i = dayOfWeek - 1;
        if (i < 0){
            i = 0;
        }

        return dayNames[i];
    }

    private Date date;

    /**
     * 将时间字符串转化为date
     */
    public static Date string2date(String source) {
        // Any exception during parsing is printed and turned into null, so callers must check the
        // result.
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            return format.parse(source);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
    /** 
     * @description 返回时间是否为下午
     */
    public static int getCurrentApm() {
        long currentTimeMillis = System.currentTimeMillis();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);

        // Returns Calendar.AM (0) or Calendar.PM (1) as an int rather than a boolean, read in the
        // device's default zone.
        return calendar.get(Calendar.AM_PM);
    }

    /**
     * 将yyyyMMdd格式的日期字符串转换为yyyy-MM-dd格式
     */
    public static String strDate2strDate(String source) {

        // Null or empty input short-circuits to an empty string, the same value returned when
        // parsing fails.
        if (TextUtils.isEmpty(source)){

            return "";
        }


        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields such as month 13 roll
            // into the next year instead of failing.
            SimpleDateFormat  format1 = new SimpleDateFormat("yyyyMMdd");
            Date parse = format1.parse(source);

            SimpleDateFormat format2 = new SimpleDateFormat(
                    "yyyy-MM-dd");
            return format2.format(parse);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    public static String addDay(int daycount){
        Calendar instance = Calendar.getInstance();

        // The lenient Calendar normalises a DAY_OF_MONTH past the month's end, e.g. day 30 plus 5
        // in a 30-day month becomes day 5 of the next month; a negative daycount rolls back the
        // same way, and the current time of day is kept.
        int day = instance.get(Calendar.DAY_OF_MONTH);
        instance.set(Calendar.DAY_OF_MONTH,day+daycount);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(instance.getTime());
    }

    public static String addSelectDay(String currentTime,int dayCount) throws ParseException {
        // A malformed currentTime is not caught here: the ParseException reaches the caller.
        // Calendar.add carries the shift across month and year ends.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date parse = format.parse(currentTime);

        Calendar instance = Calendar.getInstance();
        instance.setTime(parse);
        instance.add(Calendar.DAY_OF_MONTH,dayCount);

        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format2.format(instance.getTime());
    }

    public static boolean compareStringDate(String checked_day, String out_time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        long time1;
        long time2;
        try {
            Date parse = format.parse(checked_day);
            Date parse1 = format.parse(out_time);

            time1 = parse.getTime();
            time2 = parse1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // A non-positive difference means checked_day is on or before out_time, so equal days give
        // true; a parse failure also gives false, which callers cannot tell apart from a later
        // checked_day.
        long i = time1-time2;
        if (i <= 0) {
            return true;
        }
        return false;
    }
    public static boolean compareStringTime(String checked_day, String out_time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long time1;
        long time2;
        try {
            Date parse = format.parse(checked_day);
            Date parse1 = format.parse(out_time);

            time1 = parse.getTime();
            time2 = parse1.getTime();

        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // Strictly earlier only: equal timestamps return false, unlike the day comparison above.
        long i = time1-time2;
        if (i < 0) {
            return true;
        }
        return false;
    }

    public static String getCurrentDateTime(){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return format.format(new Date());
    }
    public static String getBirthDay(String source) {
        // Same conversion as strDate2strDate but with no empty check, and only ParseException is
        // caught, so other exceptions reach the caller.
        try {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
            Date parse = format1.parse(source);

            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            return format.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }
    /**
     *  毫秒数转换成 YYYY-MM-dd
     * @param milliseconds
     */
    public static String dateToYYYYMMDD(long milliseconds) {
        try {
            // Gives the same string as dateToyyyyMMDD; every millisecond value, including 0, is
            // formatted.
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     *  毫秒数转换成 MM-dd
     * @param milliseconds
     */
    public static String dateToMMDD(long milliseconds) {
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }


    public static String dateToAllTime(long milliseconds) {

        // 0 is treated as no time and yields an empty string, which pairs with the 0 that
        // YYYYMMDDHHmmToDate and YYYYMMDDToDate return on failure.
        if (0 == milliseconds){
            return  "";
        }

        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }
    /**
     *  毫秒数转换成 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     * @param milliseconds
     */
    public static String dateToAllTimeForSignTime(long milliseconds) {

        if (0 == milliseconds){
            return  "";
        }

        try {
            Date date = new Date(milliseconds);
            // Z appends a numeric offset such as +0800; no zone is set, so both the time and the
            // offset follow the device's default zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String dateToMMDDHHSS(long milliseconds) {
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }
    public static String dateToyyyyMMDDHHSS(long milliseconds) {
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String dateToyyyyMMDD(long milliseconds) {
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String dateToHHmm(long milliseconds) {
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String dateToHHmmSS(long milliseconds) {
        try {
            Date date = new Date(milliseconds);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone(timeZoneId));  //设定时区
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static long YYYYMMDDHHmmToDate(String source) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            // Parsed in the device's default zone; any failure returns 0.
            Date date = format.parse(source);
            return  date.getTime();
        } catch (Exception e) {
            return  0;
        }
    }

    public static long YYYYMMDDToDate(String source) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date date = format.parse(source);
            return  date.getTime();
        } catch (Exception e) {
            return  0;
        }
    }

    /**
     * 获取指定日期的某一时刻的时间戳，nextday 为 -1、0、1 时分别为前一天、当天、后一天
     */
    public static long workLimit(long time,String longWork,String nextday){
        // Takes the Shanghai calendar day of time and appends longWork, which must be HH:mm such
        // as "09:00"; the combined string is parsed back in the device zone, and a parse failure
        // leaves time1 at 0.
        String s =dateToYYYYMMDD(time);
        Date date = null;
       long time1 =  YYYYMMDDHHmmToDate(s + " " + longWork);


       // nextday must be "-1", "0" or "1"; any other value falls through to the last line with
       // date still null and throws NullPointerException. "1" with longWork "09:00" gives 09:00 on
       // the day after time.
       if ("0".equals(nextday)){
           return time1;
       }else if ("-1".equals(nextday)){
           date = addAndSubtractDaysByGetTime(new Date(time1), -1);//减少一天
           return date.getTime();
       }else if ("1".equals(nextday)){
           date = addAndSubtractDaysByGetTime(new Date(time1), 1);//增加加一天
           return date.getTime();
       }
        return date.getTime();
    }
    /**
     * 获取实际日期，nextday 为 -1、0、1 时分别为前一天、当天、后一天
     */
    public static String theActualDate(String s,String nextday){

        // With "0", s is returned as given, neither parsed nor reformatted; other values reach the
        // parse below, where an unparseable s becomes 0.
        if ("0".equals(nextday)){
            return s;
        }

        Date date1 =  new Date(YYYYMMDDToDate(s));
        Date date = null;
        // Only "-1" and "1" set date; any other nextday leaves it null and the final line throws
        // NullPointerException.
        if ("-1".equals(nextday)){
            date = addAndSubtractDaysByGetTime(date1, -1);//减少一天
        }else if ("1".equals(nextday)){
            date = addAndSubtractDaysByGetTime(date1, 1);//增加一天
        }

        return dateToyyyyMMDD(date.getTime());
    }
    /**
     * 通过 Java 的内置函数进行时间的加减法
     */
    private static Date addAndSubtractDaysByGetTime(Date beginDate, int days) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Each day is a fixed 86,400,000 ms: days * 24 * 60 * 60 stays an int and the 1000l
        // literal widens the product to long, so 1 adds 86,400,000 and -1 subtracts it. The
        // println only echoes the result to standard output.
        System.out.println(format.format(new Date(beginDate.getTime() + days * 24 * 60 * 60 * 1000l)));
        //加 减一天  
        return new Date(beginDate.getTime() + days * 24 * 60 * 60 * 1000l);
    }

}
