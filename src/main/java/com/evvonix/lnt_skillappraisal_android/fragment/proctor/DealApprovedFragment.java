/*
 * Shows the already-approved items as a tab strip over a pager of three child list fragments,
 * built on the first lazy load. initView fills the tab titles from a string array, and onLazyLoad
 * depends on those titles when it hands them and the child fragments to the adapter. onLazyLoad
 * then links the tabs to the pager and gives each tab a custom view from the adapter. A selection
 * listener restyles the text of those custom views as tabs are selected and unselected.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorExamApproveChildAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

//已审批
public class DealApprovedFragment extends BaseLazyLoadFragment {
	@BindView(R.id.tl_approve_exam)
	TabLayout tl_approve_exam;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	private String[] tabs;
	private TabLayout.Tab tab;
	private List<Fragment> fragmentList = new ArrayList<>();
	private ProctorExamApproveChildAdapter approveChildAdapter;
	private TextView tv_tab;

	public static DealApprovedFragment newInstance() {
		DealApprovedFragment fragment = new DealApprovedFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void onLazyLoad() {
		// Children are added in tab order with arguments 5, 1 and 2, so the first tab shows the
		// child made with 5.
		fragmentList.add(DealApprovedChildFragment.newInstance(5));

		fragmentList.add(DealApprovedChildFragment.newInstance(1));

		fragmentList.add(DealApprovedChildFragment.newInstance(2));

		approveChildAdapter = new ProctorExamApproveChildAdapter(fragmentList, tabs, getChildFragmentManager(), getActivity());
		viewPager.setAdapter(approveChildAdapter);
		tl_approve_exam.setupWithViewPager(viewPager);
		viewPager.setCurrentItem(0);
		// The limit equals the page count (3), so every child page stays alive while swiping
		// instead of being rebuilt.
		viewPager.setOffscreenPageLimit(fragmentList.size());
		// Custom views are set only after setupWithViewPager, because that call rebuilds the tabs
		// from the adapter and would drop any views set earlier.
		for (int i = 0; i < tl_approve_exam.getTabCount(); i++) {
			tab = tl_approve_exam.getTabAt(i);
			if (tab != null) {

				tab.setCustomView(approveChildAdapter.getTabView(i, R.layout.proctor_approve_select_child));
			}
		}

		// The first tab is styled by hand because the listener is added afterwards and gets no
		// callback for the tab that is already selected.
		setSelectTab(tl_approve_exam.getTabAt(0));
		tl_approve_exam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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

	//设置选中的字体样式
	private void setSelectTab(TabLayout.Tab tab) {
		TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
		tv_tab.setTextColor(getResources().getColor(R.color.color_0581FF));
		tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		tv_tab.setBackground(getResources().getDrawable(R.drawable.press_status));
		tv_tab.setGravity(Gravity.CENTER);
		tv_tab.setTextSize(14);
	}

	/**
	 * Both branches apply the same size, gravity and typeface; only the selected flag, colour and
	 * background differ. It assumes the tab has a custom view containing tv_tab, as set in
	 * onLazyLoad.
	 */
	private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
		tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
		if (isSelected) {
			tv_tab.setSelected(true);
			tv_tab.setTextSize(14);
			tv_tab.setTextColor(getResources().getColor(R.color.color_0581FF));
			tv_tab.setGravity(Gravity.CENTER);
			tv_tab.setBackground(getResources().getDrawable(R.drawable.press_status));
			tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		} else {
			tv_tab.setSelected(false);
			tv_tab.setTextSize(14);
			tv_tab.setGravity(Gravity.CENTER);
			tv_tab.setTextColor(getResources().getColor(R.color.line_gray));
			tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tv_tab.setBackground(getResources().getDrawable(R.drawable.unpress_status));
		}
	}

	@Override
	protected void initView(View view) {
		// These titles reach the adapter in onLazyLoad, so they must be loaded before that runs.
		tabs = getResources().getStringArray(R.array.approveTab);

	}

	@Override
	protected int initLayout() {
		return R.layout.fragment_deal_approved;
	}
}
