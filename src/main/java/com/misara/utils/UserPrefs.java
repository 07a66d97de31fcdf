package com.misara.utils;

import android.content.Context;

import java.util.Arrays;

/**
 * The signed-in user's data and per-user flags, kept in the SettingsPrefs file.
 */
public final class UserPrefs {
    private static final String USER_TOKEN = "userToken";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String PHONE = "phone";
    private static final String SEX = "sex";
    private static final String INDENT_LOGIN = "indentLogin";
    private static final String LOGGED_IN = "userInfoComplete";
    private static final String HAS_LOGIN = "hasLogin";
    private static final String FIRST_LOGIN = "firstLogin";
    private static final String LAST_TIME = "lastTime";
    private static final String POPUP_DAY = "popupDay";
    private static final String HOME_POPUP_TIMES = "homePopupTimes";
    private static final String MINE_POPUP_TIMES = "minePopupTimes";
    private static final String OTHER_POPUP_TIMES = "otherPopupTimes";
    private static final String POP_ZIXUN_COUNT = "PopZixunCount";

    /** Read by CommonUtils.logDebug. */
    static boolean logEnabled;

    private UserPrefs() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Removes the signed-in user's data (logout, password or phone change). */
    public static void clearUserData(Context context) {
        SettingsPrefs.removeKeys(context, Arrays.asList(USER_TOKEN, USER_ID, USER_NAME, PHONE, SEX,
                INDENT_LOGIN, LOGGED_IN, HAS_LOGIN));
    }

    public static String getUserToken(Context context, String defValue) {
        return SettingsPrefs.getString(context, USER_TOKEN, defValue);
    }

    public static void setUserToken(Context context, String value) {
        SettingsPrefs.putString(context, USER_TOKEN, value);
    }

    public static String getUserId(Context context, String defValue) {
        return SettingsPrefs.getString(context, USER_ID, defValue);
    }

    public static void setUserId(Context context, String value) {
        SettingsPrefs.putString(context, USER_ID, value);
    }

    public static String getUserName(Context context, String defValue) {
        return SettingsPrefs.getString(context, USER_NAME, defValue);
    }

    public static void setUserName(Context context, String value) {
        SettingsPrefs.putString(context, USER_NAME, value);
    }

    public static String getPhone(Context context, String defValue) {
        return SettingsPrefs.getString(context, PHONE, defValue);
    }

    public static void setPhone(Context context, String value) {
        SettingsPrefs.putString(context, PHONE, value);
    }

    /** "1" = male, "2" = female. */
    public static void setSex(Context context, String value) {
        SettingsPrefs.putString(context, SEX, value);
    }

    /** Identity code "0".."4" as a String. */
    public static String getIndentLogin(Context context, String defValue) {
        return SettingsPrefs.getString(context, INDENT_LOGIN, defValue);
    }

    public static void setIndentLogin(Context context, String value) {
        SettingsPrefs.putString(context, INDENT_LOGIN, value);
    }

    /** Whether a user is signed in: the gate in front of every personal action. */
    public static boolean isUserInfoComplete(Context context) {
        return SettingsPrefs.getBoolean(context, LOGGED_IN, false);
    }

    public static void setUserInfoComplete(Context context, boolean value) {
        SettingsPrefs.putBoolean(context, LOGGED_IN, value);
    }

    /** One-shot flag set by a login and cleared by the "mine" page once it has refreshed. */
    public static boolean getHasLogin(Context context, boolean defValue) {
        return SettingsPrefs.getBoolean(context, HAS_LOGIN, defValue);
    }

    public static void setHasLogin(Context context, boolean value) {
        SettingsPrefs.putBoolean(context, HAS_LOGIN, value);
    }

    /** true once the first-run guide has been shown. */
    public static boolean isFirstLogin(Context context) {
        return SettingsPrefs.getBoolean(context, FIRST_LOGIN, false);
    }

    public static void setFirstLogin(Context context, boolean value) {
        SettingsPrefs.putBoolean(context, FIRST_LOGIN, value);
    }

    public static String getLastTime(Context context, String defValue) {
        return SettingsPrefs.getString(context, LAST_TIME, defValue);
    }

    public static void setLastTime(Context context, String value) {
        SettingsPrefs.putString(context, LAST_TIME, value);
    }

    /** Whether day (yyyy-MM-dd) is the day the popup counters were last reset. */
    public static boolean isPopupDaySaved(Context context, String day) {
        return day.equals(SettingsPrefs.getString(context, POPUP_DAY, ""));
    }

    public static void savePopupDay(Context context, String day) {
        SettingsPrefs.putString(context, POPUP_DAY, day);
    }

    public static int getHomePopupTimes(Context context, int defValue) {
        return SettingsPrefs.getInt(context, HOME_POPUP_TIMES, defValue);
    }

    public static void setHomePopupTimes(Context context, int value) {
        SettingsPrefs.putInt(context, HOME_POPUP_TIMES, value);
    }

    public static int getMinePopupTimes(Context context, int defValue) {
        return SettingsPrefs.getInt(context, MINE_POPUP_TIMES, defValue);
    }

    public static void setMinePopupTimes(Context context, int value) {
        SettingsPrefs.putInt(context, MINE_POPUP_TIMES, value);
    }

    public static int getOtherPopupTimes(Context context, int defValue) {
        return SettingsPrefs.getInt(context, OTHER_POPUP_TIMES, defValue);
    }

    public static void setOtherPopupTimes(Context context, int value) {
        SettingsPrefs.putInt(context, OTHER_POPUP_TIMES, value);
    }

    public static int getPopZixunCount(Context context, int defValue) {
        return SettingsPrefs.getInt(context, POP_ZIXUN_COUNT, defValue);
    }

    public static void setPopZixunCount(Context context, int value) {
        SettingsPrefs.putInt(context, POP_ZIXUN_COUNT, value);
    }
}
