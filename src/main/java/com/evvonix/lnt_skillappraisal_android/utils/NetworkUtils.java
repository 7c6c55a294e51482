/*
 * Checks connectivity through the application context, so callers need no Context.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvonix.lnt_skillappraisal_android.MyApplication;

public class NetworkUtils {

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network is null and counts as disconnected. A network that exists but
        // is still connecting also gives false.
        return info != null && info.isConnected();
    }
}
