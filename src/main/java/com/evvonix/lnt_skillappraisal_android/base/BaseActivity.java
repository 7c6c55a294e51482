/*
 * Base class for screens. onCreate sets the layout from initLayout, binds ButterKnife, registers
 * the exit receiver, and then calls initView followed by initData, so subclasses can use their
 * views in initData. One loading dialog is created lazily and reused, and onDestroy dismisses it
 * and unregisters the receiver.
 */
package com.evvonix.lnt_skillappraisal_android.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：加载布局、绑定控件、初始化控件和数据，并在收到 "ExitApp" 广播时关闭页面。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Refers to the same object as this, so anonymous callbacks in subclasses can use it without
     * writing Outer.this.
     */
    protected AppCompatActivity context;
    private ProgressDialog loadingDialog;

    // 首页连按两次返回键时发送 "ExitApp"，所有页面一起关闭
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(initLayout());
        ButterKnife.bind(this);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app. The
        // matching unregister call is in onDestroy.
        registerReceiver(exitReceiver, new IntentFilter("ExitApp"), Context.RECEIVER_NOT_EXPORTED);
        initView();
        initData();
    }

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initData();

    public void showLoadingDialog() {
        // Created on first use and reused afterwards, so repeated calls show the same dialog
        // instead of stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }
}
