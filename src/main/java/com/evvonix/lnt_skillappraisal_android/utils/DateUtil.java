/*
 * Converts millisecond values to minutes and date strings to milliseconds.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtil {

    /**
     * 毫秒转分钟
     */
    public static long msToM(long ms) {
        // Integer division drops the remainder, so 119999 ms gives 1.
        return ms / 60000;
    }

    /**
     * 日期字符串转时间戳（毫秒），解析失败返回 0
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            // Parses with the default locale and time zone. A failed parse returns 0 instead of
            // throwing.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
