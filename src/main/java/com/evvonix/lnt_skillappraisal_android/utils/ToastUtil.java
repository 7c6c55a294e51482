/*
 * Shows a short toast through the application context. The context argument is not used, so null
 * is accepted.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;
import android.widget.Toast;

import com.evvonix.lnt_skillappraisal_android.MyApplication;

public class ToastUtil {

    /**
     * 用 Application 的 Context 弹出，页面已关闭（getActivity() 为 null）时也能提示
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
