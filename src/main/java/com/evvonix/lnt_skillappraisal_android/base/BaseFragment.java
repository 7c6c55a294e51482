/*
 * Base class for fragments. onAttach keeps the context, and onCreateView inflates initLayout,
 * binds ButterKnife and calls initView with the new view. onViewCreated then calls initData with
 * the stored context, so data loading starts only after the views exist.
 */
package com.evvonix.lnt_skillappraisal_android.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，先 initView 再 initData。
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(context);
    }

    protected abstract int initLayout();

    protected abstract void initView(View view);

    protected abstract void initData(Context context);

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Uses the context saved in onAttach, so the fragment must be attached before this is
            // called.
            loadingDialog = new ProgressDialog(context);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed when the view is destroyed, so a dialog opened for a request does not stay up
        // after the fragment's views are gone.
        hideLoadingDialog();
    }
}
