/*
 * Student exam-change screen: a search box above three tabbed child lists. initView builds three
 * MyExamChildListFragment pages created with the arguments "", "0" and "1", connects them through
 * the adapter to a ViewPager linked to the TabLayout, and gives every tab a custom view so that
 * selection styling is done by hand. Pressing the keyboard search action posts a
 * SearchMyExamMessageEvent with the trimmed keyword, or "" when it is blank, for subscribers
 * elsewhere to pick up. onLazyLoad is empty, so loading is left to the child pages.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorExamApproveChildAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 考试变更
 */
public class ExamChangeFragment extends BaseLazyLoadFragment implements TextView.OnEditorActionListener, TextWatcher {
    @BindView(R.id.tl_exam_change)
    TabLayout tl_exam_change;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.editSearch)
    EditText editSearch;

    /**
     * Page order matches the order of titles in the tabs array, because the adapter pairs them by
     * position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ProctorExamApproveChildAdapter approveChildAdapter;

    private TabLayout.Tab tab;
    private TextView tv_tab;
    private String[] tabs;

    public static ExamChangeFragment newInstance() {
        ExamChangeFragment listFragment = new ExamChangeFragment();
        listFragment.setArguments(new Bundle());
        return listFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_exam_change;
    }

    @Override
    protected void initView(View view) {
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(this);
        tabs = getResources().getStringArray(R.array.examTab);
        fragmentList.add(MyExamChildListFragment.newInstance(""));
        fragmentList.add(MyExamChildListFragment.newInstance("0"));
        fragmentList.add(MyExamChildListFragment.newInstance("1"));
        // Child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        approveChildAdapter = new ProctorExamApproveChildAdapter(fragmentList, tabs, getChildFragmentManager(),getActivity());
        viewPager.setAdapter(approveChildAdapter);
        tl_exam_change.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit equal to the page count keeps all three pages alive instead of recreating them
        // as the user swipes.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        // Runs after setupWithViewPager because that call creates the tabs this loop decorates.
        for (int i = 0; i < tl_exam_change.getTabCount(); i++) {
            tab = tl_exam_change.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(approveChildAdapter.getTabView(i, R.layout.proctor_approve_select_child));
            }
        }

        // The listener is added after tab 0 is already selected, so tab 0 is styled by hand here.
        setSelectTab(tl_exam_change.getTabAt(0));
        tl_exam_change.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Gives the first tab its selected look without calling setSelected, unlike updateTabView.
     */
    private void setSelectTab(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = view.findViewById(R.id.tv_tab);
        textView.setTextColor(getResources().getColor(R.color.color_0581FF));
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        textView.setBackground(getResources().getDrawable(R.drawable.press_status));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
    }

    /**
     * Both states use the same size, gravity and bold face; only color, background and the
     * selected flag differ.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        tv_tab = view.findViewById(R.id.tv_tab);
        if (isSelect) {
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
            tv_tab.setTextColor(getResources().getColor(R.color.black_deep));
            tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            tv_tab.setBackground(getResources().getDrawable(R.drawable.unpress_status));
        }
    }


    @Override
    protected void onLazyLoad() {

    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other editor actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //搜索功能
            String keyword = editSearch.getText().toString().trim();
            // The keyboard is hidden only for a real keyword; a blank query posts "" so that
            // listeners can clear their search.
            if (!TextUtils.isEmpty(keyword)) {
                Utils.hideKeyBoard(getActivity());
                EventBus.getDefault().post(new SearchMyExamMessageEvent(keyword));
            } else {
                EventBus.getDefault().post(new SearchMyExamMessageEvent(""));
            }
            return true;
        }
        return false;
    }

    /**
     * The watcher is registered in initView, but its three callbacks are empty, so typing alone
     * starts no search.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
