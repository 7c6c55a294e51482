/*
 * Reuses the student bind-phone screen as a required step after login when no mobile number is
 * stored. The back button is hidden and a notice explains why. After binding it routes the same
 * way as LoginActivity's student branch: to the forced password change or to the student home.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.content.Intent;
import android.view.View;

import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;

/**
 * 学生端，登录后没有手机号时强制绑定手机号，绑定后与启动页一样继续
 */
public class HomeStudentBindPhoneActivity extends StuMyBindPhoneActivity {

    @Override
    protected void initView() {
        super.initView();
        // INVISIBLE keeps the layout space while removing the way back.
        imgBack.setVisibility(View.INVISIBLE);
        txtNotice.setText("您还没有绑定手机号，请先绑定手机号");
    }

    @Override
    protected void onPhoneBound() {
        //是否需要修改密码
        Intent intent = new Intent();
        if (SharedPreferencesUtil.getBooleanDate("isDefaultPassword")) {
            intent.setClass(context, StuForceUpdatePwdActivity.class);
        } else {
            intent.setClass(context, HomeStudentPageActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
