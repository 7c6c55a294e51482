/*
 * Hosts three ProcessMonitorChildFragment pages behind a tab strip, with a search box above them.
 * initView builds the pages with flags 0, 1 and 2, attaches them through the pager adapter, gives
 * each tab a custom view and styles tab 0 as selected; the tab listener then restyles tabs as the
 * selection changes. Pressing search on the keyboard posts the trimmed text on the event bus, and
 * each child page receives it and reloads.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.graphics.Typeface;
import android.text.TextUtils;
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
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.QualitySupervisorExamRoomAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.event.SearchQualitySupervisorExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质量监督过程监督Fragment
 */
public class ProcessMonitorFragment extends BaseLazyLoadFragment implements TextView.OnEditorActionListener {
    @BindView(R.id.tl_exam)
    TabLayout tl_exam;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.editSearch)
    EditText editSearch;
    private QualitySupervisorExamRoomAdapter examRoomAdapter;
    /**
     * Order matters: the page at position i gets flag i, which decides the type value that child
     * sends.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles from R.array.examTab, passed to the adapter together with the fragments.
     */
    private String[] tabs;
    private TextView tv_tab;
    private TabLayout.Tab tab;

    @Override
    protected void initView(View view) {
        tabs = getResources().getStringArray(R.array.examTab);
        editSearch.setOnEditorActionListener(this);
        fragmentList.add(ProcessMonitorChildFragment.newInstance(0));
        fragmentList.add(ProcessMonitorChildFragment.newInstance(1));
        fragmentList.add(ProcessMonitorChildFragment.newInstance(2));
        examRoomAdapter = new QualitySupervisorExamRoomAdapter(fragmentList, tabs, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(examRoomAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set after
        // it.
        tl_exam.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The limit equals the page count, so all three children stay created and registered for
        // search events.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        for (int i = 0; i < tl_exam.getTabCount(); i++) {
            tab = tl_exam.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(examRoomAdapter.getTabView(i, R.layout.proctor_approve_select_child));
            }
        }
        // The selection listener is added only after this, so the first tab's selected look is
        // applied by hand; it matches the selected branch of updateTabView except for setSelected.
        setSelectTab(tl_exam.getTabAt(0));
        tl_exam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Needs a tab whose custom view contains R.id.tv_tab; it is called only after the loop above
     * has set the custom views.
     */
    private void setSelectTab(TabLayout.Tab tab) {
        TextView tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
        tv_tab.setTextColor(getResources().getColor(R.color.color_0581FF));
        tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        tv_tab.setBackground(getResources().getDrawable(R.drawable.press_status));
        tv_tab.setGravity(Gravity.CENTER);
        tv_tab.setTextSize(14f);
    }

    /**
     * Both branches set the same size, gravity and bold face; only the selected state, colour and
     * background differ.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isChecked) {
        tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
        if (isChecked) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(14f);
            tv_tab.setTextColor(getResources().getColor(R.color.color_0581FF));
            tv_tab.setGravity(Gravity.CENTER);
            tv_tab.setBackground(getResources().getDrawable(R.drawable.press_status));
            tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } else {
            tv_tab.setSelected(false);
            tv_tab.setTextSize(14f);
            tv_tab.setGravity(Gravity.CENTER);
            tv_tab.setTextColor(getResources().getColor(R.color.line_gray));
            tv_tab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            tv_tab.setBackground(getResources().getDrawable(R.drawable.unpress_status));

        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the search action is consumed; a blank box posts an empty keyword so the children
        // drop the filter, and the keyboard is hidden only for non-empty text.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String editSearchText = editSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(editSearchText)) {
                Utils.hideKeyBoard(getActivity());
                EventBus.getDefault().post(new SearchQualitySupervisorExamMessageEvent(editSearchText));
            } else {
                EventBus.getDefault().post(new SearchQualitySupervisorExamMessageEvent(""));
            }
            return true;
        }
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_process_monitor;
    }

    /**
     * Left empty; the data is loaded by the child pages.
     */
    @Override
    protected void onLazyLoad() {

    }
}
