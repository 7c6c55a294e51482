/*
 * Provides three status-bar setups for an activity. Each one changes only window flags and the
 * decor view's system UI visibility.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 透明状态栏，内容不延伸到状态栏下；dark 为 true 时状态栏文字图标为深色
     */
    public static void setTranslucentStatusFontColor(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The flags are replaced, not combined, so passing false also clears a light status bar
        // set earlier. Content still lays out below the bar.
        window.getDecorView().setSystemUiVisibility(dark ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * 沉浸式状态栏：内容延伸到透明状态栏下；dark 为 true 时状态栏文字图标为深色
     */
    public static void setImmersiveStatusBar(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // These two flags let content draw under the transparent bar while keeping insets stable,
        // so layouts must leave room for the bar themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * 半透明状态栏（扫码页，相机预览铺满全屏）
     */
    public static void setTranslucentStatus(Activity activity) {
        // Only adds the translucent flag; the bar's look is left to the system's translucent
        // style.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
