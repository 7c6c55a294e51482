/*
 * Feeds ViewPager2 pages from a list: position n returns list element n, and the page count is the
 * list size.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 adapter over a fixed list of fragments; the context is the hosting activity.
 */
public class TabFragmentPagerAdapter extends FragmentStateAdapter {
    private List<Fragment> list;

    public TabFragmentPagerAdapter(Context context, List<Fragment> list) {
        // The cast requires a FragmentActivity, such as an AppCompatActivity, and any other
        // Context throws ClassCastException here.
        super((FragmentActivity) context);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
