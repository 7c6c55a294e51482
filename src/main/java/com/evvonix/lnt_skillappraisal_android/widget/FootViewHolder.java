/*
 * Holds the load-more footer row and switches it between loading, hidden and no-more states by
 * showing or hiding two views.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvonix.lnt_skillappraisal_android.R;

/**
 * 列表底部的加载更多布局（view_foot_load_more）：正在加载 / 隐藏加载 / 没有更多数据。
 */
public class FootViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout llLoading;//正在加载
    private TextView tvNoMore;//没有更多数据了

    public FootViewHolder(View itemView) {
        super(itemView);
        llLoading = itemView.findViewById(R.id.ll_loading);
        tvNoMore = itemView.findViewById(R.id.tv_no_more);
    }

    //显示正在加载
    public void setShowLoadMore() {
        llLoading.setVisibility(View.VISIBLE);
        // Showing the spinner also hides the no-more text, so a footer that showed no more goes
        // back to loading.
        tvNoMore.setVisibility(View.GONE);
    }

    //隐藏正在加载
    public void setHideLoadMore() {
        // Only the spinner is hidden; the no-more text keeps its current visibility.
        llLoading.setVisibility(View.GONE);
    }

    //没有更多数据
    public void setNoMore() {
        llLoading.setVisibility(View.GONE);
        tvNoMore.setVisibility(View.VISIBLE);
    }
}
