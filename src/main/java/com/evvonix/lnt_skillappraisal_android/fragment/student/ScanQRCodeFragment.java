/*
 * A lazy-load fragment that only supplies the QR-scan layout; its lazy load and view setup do
 * nothing, and newInstance attaches an empty argument bundle.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.os.Bundle;
import android.view.View;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;

/**
 * 扫描二维码fragment
 */
public class ScanQRCodeFragment extends BaseLazyLoadFragment {
    public static ScanQRCodeFragment newInstance() {
        ScanQRCodeFragment fragment = new ScanQRCodeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_scan_qrcode;
    }
}
