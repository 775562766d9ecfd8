package com.velsatra.chinabank.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.velsatra.chinabank.MyApplication;

import org.json.JSONArray;

@SuppressLint("CommitPrefEdits")
public class SPUtils {
   private static final String name = "SharedPreferences_bank";
    public static SharedPreferences sp;
    public static SharedPreferences.Editor ed;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        ed = sp.edit();
    }
    /**
     * Boolean类型保存
     *
     * @param key
     * @param value
     * @return 布尔值
     */
    public static boolean putBoolean(String key, boolean value) {
        try {
            ed.putBoolean(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取保存的boolean类型值
     *
     * @param key
     * @return boolean
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
    /**
     * Float类型保存
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putFloat(String key, float value) {
        try {
            ed.putFloat(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取保存的Float类型值
     *
     * @param key
     * @return Float defValue 默认为0
     */
    public static float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }
    /**
     * Int类型保存
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putInt(String key, int value) {
        try {
            ed.putInt(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取保存的int类型值
     *
     * @param key
     * @return int defValue 默认为0
     */
    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
    /**
     * Long类型保存
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putLong(String key, Long value) {
        try {
            ed.putLong(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取保存的long类型值
     *
     * @param key
     * @return long
     */
    public static long getLong(String key, Long defValue) {
        return sp.getLong(key, defValue);
    }
    /**
     * String类型保存
     *
     * @param key
     * @param value
     * @return
     */
    public static boolean putString(String key, String value) {
        try {
            ed.putString(key, value);
            ed.commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    public static void saveStringVelues(String key, int[] values) {
        JSONArray mJsonArray = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            mJsonArray.put(values[i]);
        }
        ed.putString(key, mJsonArray.toString());
        ed.commit();
    }
    /**
     * 获取保存的String类型值
     *
     * @param key
     * @return String
     */
    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void removeShare(String key) {
        ed.remove(key);
        ed.commit();
    }


    /**
     * 存储String到SharedPreferences
     *
     * @param fileName SharedPreferences文件名
     * @param key      参数名
     * @param val      参数值String
     * @return void型
     */
    public static void setStringPreferences(MyApplication mContext, String fileName, String key,
                                            String val) {
        synchronized (key) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                    .edit();
            editor.putString(key, val);
            editor.commit();
        }
    }
    /**
     * 读取String 从Shared preferences
     *
     * @param fileName shared Preferences文件名
     * @param key      建
     * @param defStr   默认值String
     * @return String型
     */
    public static String getStringPreference(MyApplication mContext, String fileName,
                                             String key, String defStr) {
        synchronized (key) {
            SharedPreferences preferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return preferences.getString(key, defStr);
        }
    }
    /**
     * 存储String到SharedPreferences
     *
     * @param fileName SharedPreferences文件名
     * @param key      参数名
     * @param val      参数值String
     * @return void型
     */
    public static void setStringPreferences(Context mContext, String fileName, String key,
                                            String val) {
        synchronized (key) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                    .edit();
            editor.putString(key, val);
            editor.commit();
        }
    }
    /**
     * 读取String 从Shared preferences
     *
     * @param fileName shared Preferences文件名
     * @param key      建
     * @param defStr   默认值String
     * @return String型
     */
    public static String getStringPreference(Context mContext, String fileName,
                                             String key, String defStr) {
        synchronized (key) {
            SharedPreferences preferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return preferences.getString(key, defStr);
        }
    }
    /**
     * 存储Boolean到SharedPreferences
     *
     * @param fileName SharedPreferences文件名
     * @param key      参数名
     * @param val      参数值Boolean
     * @return void型
     */
    public static void setBooleanPreferences(MyApplication mContext, String fileName, String key,
                                             boolean val) {
        synchronized (key) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE)
                    .edit();
            editor.putBoolean(key, val);
            editor.commit();
        }
    }
    /**
     * 读取Boolean 从Shared preferences
     *
     * @param fileName shared Preferences文件名
     * @param key      键
     * @param defValue   默认值Boolean
     * @return boolean型
     */
    public static boolean getBooleanPreference(MyApplication mContext, String fileName,
                                               String key, boolean defValue) {
        synchronized (key) {
            SharedPreferences preferences = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            return preferences.getBoolean(key, defValue);
        }
    }
}
