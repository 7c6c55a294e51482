/*
 * Supplies pages for a nested ViewPager from a given fragment list and title array, and builds tab
 * views labelled with those titles. getCount uses the title count, so a position is valid only if
 * both the array and the fragment list reach it. The three tab-view methods behave alike: each
 * inflates the supplied layout id with no parent, writes mTitles[position] into the TextView with
 * id tv_tab, and returns the inflated view.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.proctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvonix.lnt_skillappraisal_android.R;

import java.util.List;

public class ProctorExamApproveChildAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> mFragments;
    private String[] mTitles;


    public ProctorExamApproveChildAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        this.mFragments = fragments;
        this.mTitles = titles;
    }
    @Override
    public Fragment getItem(int position) {

        // Returns the stored instance; FragmentPagerAdapter calls this only when it has no
        // fragment for the position yet.
        return mFragments.get(position);
    }
    @Override
    public int getCount() {
        return mTitles.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * 动态设置Item添加tab
     */
    public View getTabView(int position, int customView) {
        View tab_item_view = LayoutInflater.from(mContext).inflate(customView, null);
        TextView tv = tab_item_view.findViewById(R.id.tv_tab);
        tv.setText(mTitles[position]);
        return tab_item_view;
    }
    /**
     * 动态设置Item添加tab
     */
    public View getUnderlineTabView(int position,int customView){
        // customView must be a layout resource that contains a tv_tab TextView, since findViewById
        // returns null otherwise.
        View tab_item_view_line = LayoutInflater.from(mContext).inflate(customView, null);
        TextView tv = tab_item_view_line.findViewById(R.id.tv_tab);
        tv.setText(mTitles[position]);

        return tab_item_view_line;
    }

    /**
     * 动态设置Item添加tab
     */
    public View getImageTabView(int position,int customView){
        View tab_item_view_line = LayoutInflater.from(mContext).inflate(customView, null);
        TextView tv = tab_item_view_line.findViewById(R.id.tv_tab);
        tv.setText(mTitles[position]);

        return tab_item_view_line;
    }
}
