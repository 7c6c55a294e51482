/*
 * A RecyclerView scroll listener that calls onLoading once the list stops after an upward drag
 * with its last item fully visible. onScrolled keeps the direction of the latest scroll step, and
 * onScrollStateChanged reads it when the list goes idle. It clears the flag before the callback,
 * so the same stop cannot fire it twice.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 上拉加载更多监听：列表向上滑动停止后，底部的加载布局完全可见时回调一次 onLoading。
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    //本次滑动是否向上
    private boolean isSlidingUpward = false;

    /**
     * @param countItem 条目总数（含底部加载布局）
     * @param lastItem  最后一个完全可见条目的位置，即底部加载布局的位置
     */
    protected abstract void onLoading(int countItem, int lastItem);

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //滑动停止时判断
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The cast needs a LinearLayoutManager or a subclass of it. Any other manager throws
            // ClassCastException here.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int countItem = manager.getItemCount();
            int lastItem = manager.findLastCompletelyVisibleItemPosition();
            // For example, with 11 items and the footer at position 10 fully visible, lastItem 10
            // equals 11 - 1, so the load fires.
            if (isSlidingUpward && lastItem == countItem - 1) {
                isSlidingUpward = false;
                onLoading(countItem, lastItem);
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy大于0表示向上滑动
        isSlidingUpward = dy > 0;
    }
}
