/*
 * Reports whether this app has a process in the foreground.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AndroidUtil {

    /**
     * 应用是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // The system may return null instead of a list, and null also gives false.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A process counts only if its name equals the package name and its importance is
            // exactly foreground. Lower importance levels give false.
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
