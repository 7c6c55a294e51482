/*
 * A ViewPager whose swipe handling can be switched off; swiping is on by default.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的ViewPager，禁止后只能通过setCurrentItem切换页面。
 */
public class CustomViewPager extends ViewPager {
    //是否可以滑动
    private boolean isSlidingEnable = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlidingEnable(boolean enable) {
        this.isSlidingEnable = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With sliding off, && skips super and returns false, so swipes are neither consumed nor
        // intercepted and go on to child views. setCurrentItem still changes pages.
        return isSlidingEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlidingEnable && super.onInterceptTouchEvent(ev);
    }
}
