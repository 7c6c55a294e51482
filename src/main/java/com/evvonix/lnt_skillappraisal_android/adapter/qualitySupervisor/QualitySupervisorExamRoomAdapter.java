/*
 * Supplies a fixed set of fragments and titles to a ViewPager, and builds custom tab views from
 * the same titles. The page count comes from the title array while the pages come from the
 * fragment list, so the list needs at least as many fragments as there are titles.
 */
package com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evvonix.lnt_skillappraisal_android.R;

import java.util.List;

public class QualitySupervisorExamRoomAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;
    private Context mContext;

    public QualitySupervisorExamRoomAdapter(List<Fragment> fragments, String[] titles, FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // position indexes the fragment list directly, matching the title at the same index.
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

    public View getTabView(int position, int customView) {
        // Inflates the given layout id with no parent and writes the title into its tv_tab text
        // view; the layout must contain a TextView with that id, and the two methods below follow
        // the same steps.
        View view = LayoutInflater.from(mContext).inflate(customView, null);
        TextView tv = view.findViewById(R.id.tv_tab);
        tv.setText(mTitles[position]);
        return view;
    }
    /**通过下划线切换**/
    public View getUnderlineTabView(int position,int customView) {
        View view = LayoutInflater.from(mContext).inflate(customView, null);
        TextView tv = view.findViewById(R.id.tv_tab);
        tv.setText(mTitles[position]);
        return view;
    }

    /**通过图片切换**/
    public View getImageTabView(int position,int customView) {
        View view = LayoutInflater.from(mContext).inflate(customView, null);
        TextView tv = view.findViewById(R.id.tv_tab);
        tv.setText(mTitles[position]);
        return view;
    }
}
