/*
 * Thin wrappers over android.util.Log for each level. The one-argument forms use the shared TAG,
 * and the two-argument forms take the caller's tag. Every wrapper replaces a null message with an
 * empty string before logging.
 */
package com.velsatra.chinabank.utils;

import android.util.Log;

/**
 * 作用：Log统一管理类
 */
public class LogUtil {

    /**
     * Tag used by all single-argument methods.
     */
    public static final String TAG = "xrhtest";

    public static void i(String msg) {

        Log.i(TAG, msg == null ? "" : msg);
    }

    public static void i(String tag, String msg) {

        Log.i(tag, msg == null ? "" : msg);

    }

    public static void d(String msg) {

        Log.d(TAG, msg == null ? "" : msg);

    }

    public static void d(String tag, String msg) {

        Log.d(tag, msg == null ? "" : msg);
    }

    public static void e(String msg) {

        Log.e(TAG, msg == null ? "" : msg);

    }

    public static void e(String tag, String msg) {

        Log.e(tag, msg == null ? "" : msg);


    }

    public static void w(String msg) {
        Log.w(TAG, msg == null ? "" : msg);
    }

    public static void w(String tag, String msg) {

        Log.w(tag, msg == null ? "" : msg);
    }

    public static void v(String msg) {

        Log.v(TAG, msg == null ? "" : msg);
    }

    public static void v(String tag, String msg) {

        Log.v(tag, msg == null ? "" : msg);
    }
}
