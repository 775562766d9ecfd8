/*
 * Formats an epoch-millisecond time as a "yyyy-MM-dd HH:mm:ss" string in the device's default time
 * zone.
 */
package com.velsatra.chinabank.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * 毫秒 -> "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatTime(long time) {
        // A fresh formatter is made on each call, so no formatter state is shared between threads.
        // Time 0 prints 1970-01-01 08:00:00 on a UTC+8 device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(new Date(time));
    }
}
