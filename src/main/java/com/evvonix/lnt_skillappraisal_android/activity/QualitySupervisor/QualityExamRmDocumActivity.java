/*
 * Shows one exam room's header (name, time span, duration, expected headcount) from the intent,
 * above four tabbed student lists. Each tab is a QualityExamRoomRecordFragment built with the same
 * exam id and room id. When a page is selected, the activity posts its position as a
 * QualityRmDocumMessageEvent and restyles the tabs. Tab clicks only move the pager, so both paths
 * end in onPageSelected. A search action posts the typed text as a SearchMyExamRecordMessageEvent.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.TabFragmentPagerAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.CheckExamRoomBean;
import com.evvonix.lnt_skillappraisal_android.event.QualityRmDocumMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamRecordMessageEvent;
import com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor.QualityExamRoomRecordFragment;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 质量督导员考场纪实：考场信息，进场、未进场、登录异常、已交卷四个考生列表
 */
public class QualityExamRmDocumActivity extends BaseActivity implements TextView.OnEditorActionListener {
    /**
     * Tab header ids in page order: index i is pager page i, and the number of fragments comes
     * from this array's length.
     */
    private static final int[] TAB_IDS = {R.id.tv_Entrance, R.id.tv_unEntrance, R.id.tv_LoginError, R.id.tv_submited};
    private ViewPager2 viewPager;
    private EditText editSearch;
    private List<Fragment> mFragements = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_quality_exam_rm_docum;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(QualityExamRmDocumActivity.this, true);
        Intent intent = getIntent();
        // Needs to be present, because the header lines below call its getters directly.
        CheckExamRoomBean.DataBean dataBean = (CheckExamRoomBean.DataBean) intent.getSerializableExtra("dataBean");
        ((TextView) findViewById(R.id.txtTitle)).setText(intent.getStringExtra("batchName"));
        ((TextView) findViewById(R.id.txtExamRoomName)).setText(dataBean.getName());
        ((TextView) findViewById(R.id.txtExamTime)).setText("考试时间：" + dataBean.getStartDate().replace("-", ".") + "至" + (dataBean.getEndDate() != null ? dataBean.getEndDate().replace("-", ".") : ""));
        ((TextView) findViewById(R.id.txtLongTime)).setText("考试时长：" + dataBean.getPeriod() + "分钟");
        ((TextView) findViewById(R.id.txtArrive)).setText("应到：" + dataBean.getStudentNumber() + "人");
        findViewById(R.id.imgBack).setOnClickListener(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        editSearch = findViewById(R.id.editSearch);
        editSearch.setOnEditorActionListener(this);

        String examId = intent.getStringExtra("examId");
        for (int i = 0; i < TAB_IDS.length; i++) {
            // All four fragments get identical arguments, so nothing at construction tells them
            // apart.
            mFragements.add(new QualityExamRoomRecordFragment(examId, dataBean.getExamRoomId()));
        }
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabFragmentPagerAdapter(context, mFragements));
        // Keeps all four pages alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(mFragements.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Posts the new index for subscribers. It then gives the selected tab a blue
                // background with white text and the others a white background with blue text.
                EventBus.getDefault().post(new QualityRmDocumMessageEvent(position));
                for (int i = 0; i < TAB_IDS.length; i++) {
                    TextView tab = findViewById(TAB_IDS[i]);
                    tab.setBackgroundResource(i == position ? R.drawable.exam_room_all_select_blue_shape : R.drawable.exam_room_enter_left_select_white_shape);
                    tab.setTextColor(getResources().getColor(i == position ? R.color.white : R.color.color_0580FD));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
            return;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = editSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                Utils.hideKeyBoard(QualityExamRmDocumActivity.this);
            }
            EventBus.getDefault().post(new SearchMyExamRecordMessageEvent(content));
            return true;
        }
        return false;
    }
}
