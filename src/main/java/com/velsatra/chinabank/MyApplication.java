/*
 * Registers the application object as a static singleton, initialises SPUtils with it, and copies
 * the server_url string resource into the three UrlUtil base addresses before any screen runs.
 * getInstance and getContext hand back that stored object, so they only work once onCreate has
 * run. The map-type flag is plain per-instance state read and written through its getter and
 * setter. getCurProcessName finds the running process whose pid matches this one and falls back to
 * the package name.
 */
package com.velsatra.chinabank;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.velsatra.chinabank.utils.SPUtils;
import com.velsatra.chinabank.utils.UrlUtil;

public class MyApplication extends Application {
    /**
     * Set only in onCreate, so it stays null until the framework creates the application, and
     * getContext throws a NullPointerException if called before then.
     */
    private static MyApplication instance;
    /**
     * true: 网页地图（assets/map1.html 等），false: 高德地图
     */
    private boolean isGoogle = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.init(this);
        // 服务器地址只在 res/values/strings.xml 的 server_url 一处设置
        String server = getString(R.string.server_url);
        // BASE_URL and BASE_URL2 get the same value, so changing server_url moves every request at
        // once.
        UrlUtil.BASE_URL = server;
        UrlUtil.BASE_URL2 = server;
        // The path is joined to server_url with no separator, so server_url has to end with its
        // own slash; the access token is meant to be appended after the trailing "=".
        UrlUtil.BASE_URL3 = server + "infonew/addInfo.html?access_token=";
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public boolean getMapType() {
        return isGoogle;
    }

    public void setMapType(boolean isGoogle) {
        this.isGoogle = isGoogle;
    }

    /**
     * 获得当前进程的名字
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Either the system service or its process list can be null, and both cases skip straight
        // to the package-name fallback.
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        // Also reached when no running process matches the pid, so the result is never null as
        // long as the package name is set.
        return context.getPackageName();
    }
}
