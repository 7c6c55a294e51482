/*
 * A two-button confirmation dialog. Callers set the message, the button texts and the listeners,
 * then show it. onCreate copies the stored strings into the layout and connects the buttons to the
 * listeners.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evvonix.lnt_skillappraisal_android.R;

/**
 * 确认弹框：消息和按钮文字在show()之前设置，onCreate时填入布局。
 */
public class LoginOutDialog extends Dialog {
    private Button yes;//确定按钮
    private Button no;//取消按钮
    private TextView messageTv;//消息提示文本
    /**
     * Kept until onCreate because the views do not exist before then.
     */
    private String messageStr;//从外界设置的消息文本
    //确定文本和取消文本的显示内容
    private String yesStr, noStr;

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * themeResId is passed on to Dialog, so the caller chooses the window style.
     */
    public LoginOutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        noStr = str;
        // The listener is read at click time, so it can be replaced after the dialog is shown. The
        // text is copied only in onCreate, so changing it later has no effect.
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        yesStr = str;
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 从外界Activity为Dialog设置dialog的message
     */
    public void setMessage(String message) {
        // Takes effect only if called before onCreate runs; after that the shown text stays as it
        // was.
        messageStr = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_out);
        //初始化界面控件
        yes = findViewById(R.id.yes);
        // These ids must exist in dialog_login_out, or the lookups return null and the setText
        // calls below fail.
        no = findViewById(R.id.no);
        messageTv = findViewById(R.id.message);
        //初始化界面数据
        messageTv.setText(messageStr);
        yes.setText(yesStr);
        no.setText(noStr);
        //初始化界面控件的事件
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing. The dialog never dismisses itself,
                // so listeners must do that.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 设置确定按钮和取消被点击的接口
     */
    public interface onYesOnclickListener {
        void onYesOnclick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
