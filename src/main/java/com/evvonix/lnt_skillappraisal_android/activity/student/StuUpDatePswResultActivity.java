/*
 * Confirmation screen shown after a password change, where both the back control and the login
 * button lead to toLogin. toLogin blanks the stored access token and starts LoginActivity in a
 * fresh task, passing on the "newPassword" extra this screen received.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvonix.lnt_skillappraisal_android.LoginActivity;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;

/**
 * 修改密码成功，用新密码重新登录
 */
public class StuUpDatePswResultActivity extends BaseActivity {
    private FrameLayout imgBack;
    private TextView txtTitle;
    private Button btnLogin;

    /**
     * Taken from the starting intent's "newPassword" extra and handed unchanged to LoginActivity.
     * It is null if the caller set no such extra.
     */
    private String newPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_update_psw_result;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuUpDatePswResultActivity.this, true);
        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        btnLogin = findViewById(R.id.btnLogin);

        txtTitle.setText("修改密码");
        newPassword = getIntent().getStringExtra("newPassword");
        imgBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back case falls through to the login case, so back never returns to the previous
            // screen and always goes to login.
            case R.id.imgBack:
            case R.id.btnLogin:
                toLogin();
                break;
        }
    }

    /**
     * 清除登录状态，带着新密码回到登录页
     */
    private void toLogin() {
        SharedPreferencesUtil.setStringDate("access_token", "");
        Intent intent = new Intent();
        intent.putExtra("newPassword", newPassword);
        intent.setClass(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears every activity in the task before LoginActivity
        // starts, so no earlier screen stays behind. finish() then ends this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
