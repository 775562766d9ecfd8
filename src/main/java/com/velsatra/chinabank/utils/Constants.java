/*
 * Holds shared identifier strings plus a cache directory suffix and two image base names used by
 * the file helpers.
 */
package com.velsatra.chinabank.utils;

public class Constants {
    public static String APP_NAME = "chinabank";
    public static String EMPLOYEES = "com.velsatra.chinabank.employee";
    public static String USERINFO = "com.velsatra.chinabank.userinfo";
    public static String  LAST_ALARM_TIME = "com.velsatra.chinabank.lasttime";
    public static String LAT_LNG = "latlng";
    public static String IS_LOCATION = "islocation";
    public static String IS_GOOGLE_MAP = "isgooglemap";

    /**
     * FileUtil.getCacheFolder appends this to the external storage root, so it keeps both its
     * leading and trailing slash.
     */
    public static final String CACHE_FILE_PATH = "/smile/cache/";
    public static final String FRONT_IMG = "front_identity";
    public static final String OPPO_IMG = "oppo_identity";
}
