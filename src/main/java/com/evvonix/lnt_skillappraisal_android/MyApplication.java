/*
 * Starts app-wide services when the process is created. It keeps the Application as a static
 * Context, initialises xUtils for the HTTP calls used across the app, and registers the push SDK
 * with its service and intent-service classes.
 */
package com.evvonix.lnt_skillappraisal_android;

import android.app.Application;
import android.content.Context;

import com.evvonix.lnt_skillappraisal_android.service.MyIntentService;
import com.evvonix.lnt_skillappraisal_android.service.MyPushService;
import com.igexin.sdk.PushManager;

import org.xutils.x;

public class MyApplication extends Application {
    /**
     * Set once in onCreate; getContext returns null if it is called before that.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        x.Ext.init(this);
        //个推推送初始化
        PushManager.getInstance().initialize(this, MyPushService.class);
        PushManager.getInstance().registerPushIntentService(this, MyIntentService.class);
    }

    /**
     * 全局 Context，供不传 Context 的工具类使用
     */
    public static Context getContext() {
        return context;
    }
}
