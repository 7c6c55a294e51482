/*
 * Builds a four-page swipeable exam-room screen with a tab strip and a search box. initView reads
 * tab titles from a string array and creates ExamRoomDocFragment pages for indices 0 to 3. It
 * hands pages and titles to QualitySupervisorExamRoomAdapter, links the TabLayout to the
 * ViewPager, swaps every tab's view for a custom one and styles the first as selected. A selection
 * listener then restyles tabs as they change. Pressing the keyboard search action posts a
 * SearchQualitySupervisorExamMessageEvent on the default EventBus, so subscribers receive the
 * query.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.graphics.Typeface;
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
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.QualitySupervisorExamRoomAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.event.SearchQualitySupervisorExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质检员首页考场fragment
 */
public class FirstQualitySupervisorPageFragment extends BaseLazyLoadFragment implements TextWatcher, TextView.OnEditorActionListener {


    /**
     * The three view fields are filled by FirstQualitySupervisorPageFragment_ViewBinding from the
     * layout returned by initLayout, and are null before binding and after unbind.
     */
    @BindView(R.id.tl_exam)
    TabLayout tl_exam;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.editSearch)
    EditText editSearch;
    //标签标题数组
    private String[] tabs;
    /**
     * Created in initView and also used there to build each tab's custom view.
     */
    private QualitySupervisorExamRoomAdapter examRoomAdapter;
    /**
     * Reused only as the loop variable while custom tab views are installed.
     */
    private TabLayout.Tab tab;
    /**
     * Holds the text view most recently styled by updateTabView.
     */
    private TextView tv_tab;
    //fragment数组
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Applies the selected look to one tab without calling setSelected. The tab must already carry
     * its custom view, since getCustomView is dereferenced directly.
     */
    private void setSelectTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView view = customView.findViewById(R.id.tv_tab);
        view.setTextColor(getResources().getColor(R.color.color_0581FF));
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        view.setBackground(getResources().getDrawable(R.drawable.press_status));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);

    }

    /**
     * Both branches set size 14, centered and bold; only the selected state, text color and
     * background differ between selected and unselected.
     */
    private void updateTabView(TabLayout.Tab tab, boolean selected) {
        tv_tab = tab.getCustomView().findViewById(R.id.tv_tab);
        if (selected) {
            tv_tab.setSelected(true);
            tv_tab.setTextSize(14);
            tv_tab.setTextColor(getResources().getColor(R.color.color_0581FF));
            tv_tab.setGravity(Gravity.CENTER);
            //设置Tab选中当前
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
        // Titles are passed to the adapter together with the pages, which pairs them by position.
        tabs = getResources().getStringArray(R.array.quanlityExamTab);
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(this);

        // Each page receives its position, 0 to 3, through newInstance.
        fragmentList.add(ExamRoomDocFragment.newInstance(0));
        fragmentList.add(ExamRoomDocFragment.newInstance(1));
        fragmentList.add(ExamRoomDocFragment.newInstance(2));
        fragmentList.add(ExamRoomDocFragment.newInstance(3));
        examRoomAdapter = new QualitySupervisorExamRoomAdapter(fragmentList, tabs, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(examRoomAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be
        // installed after this call or they would be replaced.
        tl_exam.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The limit equals the page count, 4, so every page stays alive while swiping instead of
        // being recreated.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        for (int i = 0; i < tl_exam.getTabCount(); i++) {
            tab = tl_exam.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(examRoomAdapter.getTabView(i, R.layout.proctor_approve_select_child));//设置自定义View
            }
        }
        // The first tab was selected by setupWithViewPager before the listener below exists, so
        // its selected style is applied here by hand.
        setSelectTab(tl_exam.getTabAt(0));
        tl_exam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with the tapped tab, then restyles it; the previously
                // selected tab is restyled through onTabUnselected.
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

    @Override
    protected int initLayout() {
        return R.layout.fragment_first_quality_supervisor_page;
    }

    @Override
    protected void onLazyLoad() {

    }


    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        //搜索键的监听
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String trim = editSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                Utils.hideKeyBoard(getActivity());
                EventBus.getDefault().post(new SearchQualitySupervisorExamMessageEvent(trim));
            } else {
                // A blank query still posts an event, with an empty string, and leaves the
                // keyboard open.
                EventBus.getDefault().post(new SearchQualitySupervisorExamMessageEvent(""));
            }

            // 处理事件
            return true;
        }
        // Returning false for other actions lets the default editor handling run.
        return false;
    }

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
