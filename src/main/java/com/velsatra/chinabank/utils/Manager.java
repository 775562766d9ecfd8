/*
 * Typed getters and setters over SPUtils key-value storage for the signed-in user's session data.
 * This covers the login flag, tokens, phone, ids, names, avatar and guard values, the first-launch
 * flag and the workgroup id. Each getter supplies its own default: an empty string, false, or true
 * for isFirst. Every value is read back under the same literal key string its setter writes.
 * logout writes reset values through these same setters.
 */
package com.velsatra.chinabank.utils;

import android.content.Context;

/**
 * 描述：个人信息 （登录 的信息）
 */
public class Manager {


    /**
     * Only the login flag and the four token values are reset, the login flag to false and the
     * tokens to empty strings. Phone, ids, names, guard values, workgroup id and the first-launch
     * flag stay stored.
     */
    public static void logout(Context mContext) {
        Manager.setLogin(false);
        Manager.setUserToken("");
        Manager.setRefreshToken("");
        Manager.setRYToken("");
        Manager.setRYRceToken("");
    }
    //手机号
    public static String getPhone() {
        return SPUtils.getString("Phone", "");
    }

    public static void setPhone(String phone) {
        SPUtils.putString("Phone", phone);
    }

    //token
    public static String getUserToken() {
        return SPUtils.getString("UserToken", "");
    }

    public static void setUserToken(String userToken) {
        SPUtils.putString("UserToken", userToken);
    }



    //refreshToken
    public static String getRefreshToken() {
        return SPUtils.getString("refreshToken", "");
    }

    public static void setRefreshToken(String refreshToken) {
        SPUtils.putString("refreshToken", refreshToken);
    }


    //是否登录
    public static void setLogin(boolean isLogin) {
        SPUtils.putBoolean("isLogin", isLogin);
    }

    public static boolean getLogin() {
        // A missing value reads as not logged in.
        return SPUtils.getBoolean("isLogin", false);
    }


    //用户类型
    public static void setUserType(String userType) {
        // The key here is "userToken" with a lower-case u. It is a different string from the
        // "UserToken" key used by the token accessors.
        SPUtils.putString("userToken", userType);
    }

    public static String getUserType() {
        return SPUtils.getString("userToken", "");
    }



    //user_Id
    public static void setUser_Id(String user_Id) {
        // The key "user_Id" is separate from the "UserId" key used by setUserId, so the two id
        // values are stored independently.
        SPUtils.putString("user_Id", user_Id);
    }

    public static String getUser_Id() {
        return SPUtils.getString("user_Id", "");
    }



    //融云token
    public static void setRYToken(String RYToken) {
        SPUtils.putString("RYToken", RYToken);
    }

    public static String getRYToken() {
        return SPUtils.getString("RYToken", "");
    }

    //融云rceToken
    public static void setRYRceToken(String RYRceToken) {
        SPUtils.putString("RYRceToken", RYRceToken);
    }

    public static String getRYRceToken() {
        return SPUtils.getString("RYRceToken", "");
    }
    //用户id
    public static void setUserId(String userId) {
        SPUtils.putString("UserId", userId);
    }

    public static String getUserId() {
        return SPUtils.getString("UserId", "");
    }

    //用户名称
    public static void setUserName(String userName) {
        SPUtils.putString("UserName", userName);
    }

    public static String getUserName() {
        return SPUtils.getString("UserName", "");
    }

    //用户头像url
    public static void setUserUrl(String url) {
        SPUtils.putString("UserUrl", url);
    }

    public static String getUserUrl() {
        return SPUtils.getString("UserUrl", "");
    }

    //是否有身份证的图片url
    public static void setHasIdCardUrl(String url) {
        SPUtils.putString("hasIdCardUrl", url);
    }

    public static String getHasIdCardUrl() {
        return SPUtils.getString("hasIdCardUrl", "");
    }



    //GuardId被监护人的
    public static void setGuardId(String guardId) {
        // Guard keys carry a "set" prefix, and the getters must use the identical string.
        SPUtils.putString("setGuardId", guardId);
    }

    public static String getGuardId() {
        return SPUtils.getString("setGuardId", "");
    }

    //被监护人名称
    public static void setGuardName(String guardName) {
        SPUtils.putString("setGuardName", guardName);
    }

    public static String getGuardName() {
        return SPUtils.getString("setGuardName", "");
    }




    //是否首次进入app
    public static void setFirst(boolean isFirst) {
        SPUtils.putBoolean("ISFIST", isFirst);
    }

    public static boolean isFirst() {
        // The default of true means that with no stored value the app counts as on its first
        // launch until setFirst(false) is called.
        return SPUtils.getBoolean("ISFIST", true);
    }

    //工作组id
    public static void setWorkgroup_id(String workgroup_id) {
        SPUtils.putString("Workgroup_id", workgroup_id);
    }

    public static String getWorkgroup_id() {
        return SPUtils.getString("Workgroup_id", "");
    }


}
