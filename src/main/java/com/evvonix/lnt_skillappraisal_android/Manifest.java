/*
 * Holds a custom permission name as a string constant, nested to mirror Android's
 * Manifest.permission layout.
 */
package com.evvonix.lnt_skillappraisal_android;

public final class Manifest {
    public static final class permission {
        /**
         * 自定义权限
         */
        public static final String lnt_skillappraisal_android = "getui.permission.GetuiService.com.lnt.lnt_skillappraisal_android";
    }
}
