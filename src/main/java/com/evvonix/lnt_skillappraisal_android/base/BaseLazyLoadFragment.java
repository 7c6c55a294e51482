/*
 * Runs a subclass's one-time load only once the fragment is resumed, visible to the user and not
 * hidden, whichever lifecycle callback makes that true last. Three callbacks each funnel into
 * tryLazyLoad, which reads two flags shared across the lifecycle: viewCreated gates on a live
 * view, and loaded blocks repeat loads. onDestroyView clears both, so a fragment whose view is
 * rebuilt loads again on its next visible resume.
 */
package com.evvonix.lnt_skillappraisal_android.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;



/**
 * 懒加载 Fragment 基类：页面第一次对用户可见时才调用 onLazyLoad()，每次创建视图最多一次。
 * ViewPager 通过 setUserVisibleHint、show/hide 通过 onHiddenChanged、ViewPager2 通过 onResume 触发。
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {
    /**
     * True from onCreateView until onDestroyView; it keeps setUserVisibleHint, which can arrive
     * before any view exists, from triggering a load too early.
     */
    private boolean viewCreated;
    /**
     * Guards against a second onLazyLoad while the same view lives, because onResume and the
     * visibility callbacks can all fire with every condition already true.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        return view;
    }

    /**
     * Overridden as a no-op, so subclasses do their loading in onLazyLoad.
     */
    @Override
    protected void initData(Context context) {
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // All five checks must pass at one call. For example, setUserVisibleHint(true) before
        // onResume fails isResumed(), and the later onResume call then passes. A hidden fragment
        // fails !isHidden() until onHiddenChanged(false) runs the check again.
        if (viewCreated && !loaded && getUserVisibleHint() && !isHidden() && isResumed()) {
            // Set before onLazyLoad runs, so a callback triggered from inside onLazyLoad sees
            // loaded and does not start a second load.
            loaded = true;
            onLazyLoad();
        }
    }

    protected abstract void onLazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here because a retained or back-stack fragment keeps its fields while its view is
        // destroyed and later recreated.
        viewCreated = false;
        loaded = false;
    }
}
