/*
 * Stores strings, longs and booleans in one private preferences file opened through the
 * application context, so any class can use it without a Context.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvonix.lnt_skillappraisal_android.MyApplication;

/**
 * 保存登录信息等数据（token、角色、用户信息……）
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "lnt_skillappraisal";

    /**
     * Looked up on every call; the framework returns the same instance for the same name.
     */
    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有保存过时返回 null
     */
    public static String getStringDate(String key) {
        return getSp().getString(key, null);
    }

    public static void setStringDate(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value.
        getSp().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as 0 here, and as false from getBooleanDate.
     */
    public static long getLongDate(String key) {
        return getSp().getLong(key, 0);
    }

    public static void setLongDate(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static boolean getBooleanDate(String key) {
        return getSp().getBoolean(key, false);
    }

    public static void setBooleanDate(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }
}
