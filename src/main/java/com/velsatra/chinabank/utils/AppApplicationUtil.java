/*
 * Reads this app's own version name and display label from the PackageManager.
 */
package com.velsatra.chinabank.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息(版本名、应用名)
 */
public class AppApplicationUtil {

    /**
     * 当前版本名，取不到时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the manifest sets none, so null is mapped to "" just as
            // the lookup failure below is.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence; String.valueOf turns it into a String.
        return String.valueOf(pm.getApplicationLabel(info));
    }
}
