/*
 * Serializes an object with Gson for log output. Any exception falls back to String.valueOf, so
 * this method does not throw.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import com.google.gson.Gson;

public class JsonUtil {

    /**
     * 转成 json 字符串用于打印日志；对象无法转换（如 RequestParams）时返回 toString()
     */
    public static String toJson(Object obj) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            return String.valueOf(obj);
        }
    }
}
