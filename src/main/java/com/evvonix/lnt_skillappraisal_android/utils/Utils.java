/*
 * Handles an expired session and hides the soft keyboard for an activity.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.evvonix.lnt_skillappraisal_android.LoginActivity;
import com.evvonix.lnt_skillappraisal_android.MyApplication;

public class Utils {

    /**
     * token 失效（接口返回 Unauthorized）：清除 token，回到登录页重新登录
     */
    public static void TokenFailure(Activity activity) {
        // Overwrites the stored token, so the next request does not carry the old one.
        SharedPreferencesUtil.setStringDate("access_token", "");
        ToastUtil.showToast(activity, "登录已过期，请重新登录");
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
        // NEW_TASK is required when starting from the application context. CLEAR_TASK removes the
        // existing activities, so Back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getContext().startActivity(intent);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works whichever view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
