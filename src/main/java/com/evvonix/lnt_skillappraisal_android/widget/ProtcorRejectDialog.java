/*
 * A confirmation dialog that only passes its context and theme on to LoginOutDialog.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.content.Context;

/**
 * 监考操作（拒绝、通过、关闭考场）确认弹框，与退出登录弹框相同。
 */
public class ProtcorRejectDialog extends LoginOutDialog {

    public ProtcorRejectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
