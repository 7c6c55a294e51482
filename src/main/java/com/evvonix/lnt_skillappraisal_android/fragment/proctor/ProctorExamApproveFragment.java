/*
 * Builds a proctor approval screen: a search box above a two-page pager, with one child fragment
 * per page and a tab strip whose tabs use a custom text view. initView reads the tab titles and
 * registers the fragment as the search box's listener. initData then uses those titles to build
 * the adapter, binds the tabs to the pages, and restyles tabs as the selection changes. A keyboard
 * search posts the trimmed query as a SearchMyExamMessageEvent on the default EventBus.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorExamApproveAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 监考审批考试
 */
public class ProctorExamApproveFragment extends BaseFragment implements TextView.OnEditorActionListener, TextWatcher {
    @BindView(R.id.tl_approve_exam)
    TabLayout tl_approve_exam;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.editSearch)
    EditText editSearch;
    /**
     * Page order follows insertion order: index 0 holds PreDealApproveFragment and index 1 holds
     * DealApprovedFragment, and tab i shows page i.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] tabs;
    /**
     * These are scratch fields, overwritten by the tab loop and by updateTabView on every call.
     */
    private TabLayout.Tab tab;
    private TextView tv_tab;
    private ProctorExamApproveAdapter approveAdapter;

    public static ProctorExamApproveFragment newInstance() {
        ProctorExamApproveFragment fragment = new ProctorExamApproveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_proctor_exam_approve;
    }

    @Override
    protected void initView(View view) {
        // The titles must be loaded here, because initData passes them to the adapter.
        tabs = getResources().getStringArray(R.array.homeTab);
        editSearch.setOnEditorActionListener(this);
        // The text watcher callbacks below are empty, so typing alone starts no search; only the
        // keyboard search action does.
        editSearch.addTextChangedListener(this);
    }

    @Override
    protected void initData(Context context) {
        fragmentList.add(PreDealApproveFragment.newInstance());
        fragmentList.add(DealApprovedFragment.newInstance());
        approveAdapter = new ProctorExamApproveAdapter(fragmentList, tabs, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(approveAdapter);
        //将TabLayout与ViewPager绑定在一起
        tl_approve_exam.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The limit equals the page count, two, so both pages stay alive and are not rebuilt when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // setupWithViewPager recreates the tabs from the adapter, so custom views can only be
        // attached after that call.
        for (int i = 0; i < tl_approve_exam.getTabCount(); i++) {
            tab = tl_approve_exam.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(approveAdapter.getTabView(i, R.layout.proctor_approve_font_size));
            }

        }
        // The listener is added only after this line, so the initial tab 0 gets no onTabSelected
        // call and is styled by hand here.
        setSelectTab(tl_approve_exam.getTabAt(0));
        tl_approve_exam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the tapped tab; setupWithViewPager already handles the other
                // direction, so a swipe selects the matching tab.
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
     * 给Tab设置加粗
     */
    private void setSelectTab(TabLayout.Tab tab) {
        // Assumes the tab has a custom view containing tv_tab, which the loop in initData attaches
        // to every non-null tab.
        TextView view = tab.getCustomView().findViewById(R.id.tv_tab);
        view.setTextColor(getResources().getColor(R.color.color_ff333333));
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        view.setTextSize(21);

    }

    /**
     * tab点击和非点击的切换
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
        // Selected tabs use 21 sp bold text and unselected tabs 18 sp regular, so a switch changes
        // both size and weight.
        if (isSelected) {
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
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the search action is consumed, by returning true; any other action returns false
        // and keeps its default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String trim = editSearch.getText().toString().trim();
            // Whitespace-only input trims to empty and posts an empty query, so "  " posts "". The
            // keyboard is hidden only for a non-empty query.
            if (!TextUtils.isEmpty(trim)) {
                Utils.hideKeyBoard(getActivity());
                EventBus.getDefault().post(new SearchMyExamMessageEvent(trim));
            } else {
                EventBus.getDefault().post(new SearchMyExamMessageEvent(""));
            }
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
