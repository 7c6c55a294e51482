/*
 * Shows the signed-in user's profile without any network call. initView binds the views and the
 * back button. BaseActivity then runs initData, which copies the username, name, employee id, ID
 * card number and phone saved in shared preferences into the text views. The stored roleCode is
 * mapped to a Chinese display label.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;

/**
 * 我的：个人信息（登录时保存的用户信息）
 */
public class StuMyInfoActivity extends BaseActivity {
    private FrameLayout imgBack;
    private TextView txtTitle;
    private TextView txtUserName;
    private TextView txtName;
    /**
     * Filled from the "empId" preference value.
     */
    private TextView txtemployee_no;
    private TextView txtIdCardNum;
    private TextView txtPhone;
    private TextView txtRole;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_my_info;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuMyInfoActivity.this, true);
        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtUserName = findViewById(R.id.txtUserName);
        txtName = findViewById(R.id.txtName);
        txtemployee_no = findViewById(R.id.txtemployee_no);
        txtIdCardNum = findViewById(R.id.txtIdCardNum);
        txtPhone = findViewById(R.id.txtPhone);
        txtRole = findViewById(R.id.txtRole);

        txtTitle.setText("个人信息");
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        txtUserName.setText(SharedPreferencesUtil.getStringDate("username"));
        txtName.setText(SharedPreferencesUtil.getStringDate("empName"));
        txtemployee_no.setText(SharedPreferencesUtil.getStringDate("empId"));
        txtIdCardNum.setText(SharedPreferencesUtil.getStringDate("idCard"));
        txtPhone.setText(SharedPreferencesUtil.getStringDate("mobile"));

        // Four codes are recognised: STUDENT, PROCTOR, QUALITY_SUPERVISOR and STATION_ADMIN.
        // equals is called on the literal, so a null code simply matches nothing, and like any
        // other unknown code it leaves txtRole unchanged.
        String roleCode = SharedPreferencesUtil.getStringDate("roleCode");
        if ("STUDENT".equals(roleCode)) {
            txtRole.setText("学生");
        } else if ("PROCTOR".equals(roleCode)) {
            txtRole.setText("监考员");
        } else if ("QUALITY_SUPERVISOR".equals(roleCode)) {
            txtRole.setText("质量督导员");
        } else if ("STATION_ADMIN".equals(roleCode)) {
            txtRole.setText("站点管理员");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
