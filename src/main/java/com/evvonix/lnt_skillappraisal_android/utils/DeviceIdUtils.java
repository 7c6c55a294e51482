/*
 * Returns the ANDROID_ID string from secure settings, read through the given context's content
 * resolver.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtils {

    /**
     * 设备号（ANDROID_ID），服务端用来判断考生是否换设备登录
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
