/*
 * Reads and writes boolean flags in the private "config" preferences file, which is separate from
 * the file used by SharedPreferencesUtil.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;

public class ShareUtills {
    private static final String FILE_NAME = "config";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but a read right afterwards already sees the new
        // value.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
