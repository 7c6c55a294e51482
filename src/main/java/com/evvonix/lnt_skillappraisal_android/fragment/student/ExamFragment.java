/*
 * Top-level student exam screen with two tabs: exam changes and exam records. initView reads the
 * tab titles and initData builds the two pages and the adapter from them, so initData depends on
 * initView having run first. Each tab gets a custom view, and the selection listener restyles it:
 * 21sp bold dark text when selected, 18sp normal grey text when not.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorExamApproveAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试
 */
public class ExamFragment extends BaseFragment {
    @BindView(R.id.tl_exam)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The order here, changes then records, must match the order of titles in the tabs array.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ProctorExamApproveAdapter approveAdapter;

    private TabLayout.Tab tab;
    private TextView tv_tab;
    private String[] tabs;

    public static ExamFragment newInstance() {
        ExamFragment listFragment = new ExamFragment();
        listFragment.setArguments(new Bundle());
        return listFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_exam_list;
    }

    @Override
    protected void initView(View view) {
        // These titles are passed to the adapter in initData.
        tabs = getResources().getStringArray(R.array.examList);
    }

    @Override
    protected void initData(Context context) {
        fragmentList.add(ExamChangeFragment.newInstance());
        fragmentList.add(ExamRecordFragment.newInstance());

        approveAdapter = new ProctorExamApproveAdapter(fragmentList, tabs, getChildFragmentManager(),getActivity());
        viewPager.setAdapter(approveAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Keeps both pages in memory, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(approveAdapter.getTabView(i, R.layout.proctor_approve_font_size));
            }
        }

        // Tab 0 is selected before the listener exists, so its selected style is applied here.
        setSelectTab(tabLayout.getTabAt(0));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Uses color_ff333333, while later selections in updateTabView use color_333333.
     */
    private void setSelectTab(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setTextColor(getResources().getColor(R.color.color_ff333333));
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        textView.setTextSize(21);
    }

    /**
     * Unselected tabs also get a smaller size and a normal face, so the selected one stands out by
     * both size and weight.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        tv_tab = view.findViewById(R.id.tv_tab);
        if (isSelect) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(21);
            tv_tab.setTextColor(getResources().getColor(R.color.color_333333));
            tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(18);
            tv_tab.setTextColor(getResources().getColor(R.color.color_999));
            tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        super.onDestroy();
    }
}
