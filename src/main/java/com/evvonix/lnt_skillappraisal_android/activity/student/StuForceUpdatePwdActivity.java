/*
 * Makes a student set a new password, with the back control hidden. A text watcher enables the
 * submit button only while the confirmation field holds non-blank text. On submit,
 * getUpDataPswInfo validates both fields in a fixed order and stops at the first failure with a
 * toast or an inline error. It then posts a JSON body with the stored old password, id card number
 * and user id plus the new password. A 200 answer saves the new password in SharedPreferences and
 * opens LoginActivity with it as the "newPassword" extra.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.LoginActivity;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StrUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 学生端，强制修改密码
 */
public class StuForceUpdatePwdActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.edt_new_psw)
    EditText edt_new_psw;
    @BindView(R.id.edt_new_psw_again)
    EditText edt_new_psw_again;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.txtNoticeErro1)
    TextView txtNoticeErro1;
    @BindView(R.id.txtNoticeErro2)
    TextView txtNoticeErro2;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    /**
     * Read once in initView from SharedPreferences and sent as oldPassword; it never comes from an
     * input field.
     */
    private String oldPassword;
    /**
     * Set only after the respective field passes its StrUtil check, so these hold the values from
     * the latest successful validation.
     */
    private String newPassword;
    private String rePassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_force_update_pwd;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuForceUpdatePwdActivity.this, true);
        // The red span covers indexes 0 to 2, the three characters "*注：", and leaves the rest of
        // the note in the default color.
        SpannableString spannableString = new SpannableString("*注： 密码长度为12位");// 创建一个SpannableString对象
        // 设置字体前景色
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 3,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtNotice.setText(spannableString);
        // INVISIBLE hides the back control but keeps its space in the layout.
        imgBack.setVisibility(View.INVISIBLE);
        oldPassword = SharedPreferencesUtil.getStringDate("password");
    }

    @Override
    protected void initData() {
        // Reacts to every edit of the confirmation field; the new-password field has no watcher.
        edt_new_psw_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //确认密码
                String psw_new_again = edt_new_psw_again.getText().toString().trim();
                // The trimmed text decides the state. Whitespace-only input counts as empty, so
                // submit is disabled and gets the light background. Any other text enables submit,
                // hides the first error message and resets the field background.
                if ("".equals(psw_new_again)) {
                    btn_login.setBackgroundResource(R.drawable.btn_login_shape_light_blue);
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_shape_deep_blue);
                    btn_login.setEnabled(true);
                    txtNoticeErro1.setVisibility(View.GONE);
                    edt_new_psw_again.setBackgroundResource(R.drawable.update_psw_shape_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                getUpDataPswInfo();
                break;
        }
    }

    private void getUpDataPswInfo() {
        // Each check returns before any request is made: an empty new password, a new password
        // failing StrUtil.isInputNumner, an empty confirmation, a confirmation failing
        // StrUtil.isInputNumner2, and then a mismatch. Every check re-reads and trims the current
        // field text.
        if (TextUtils.isEmpty(edt_new_psw.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入新密码");
            return;
        }
        if (StrUtil.isInputNumner(edt_new_psw.getText().toString().trim())) {
            newPassword = edt_new_psw.getText().toString().trim();
            edt_new_psw.setBackgroundResource(R.drawable.update_psw_shape_bg);
            txtNoticeErro1.setVisibility(View.GONE);
        } else {
            txtNoticeErro1.setVisibility(View.VISIBLE);
            txtNoticeErro1.setText("该密码不符合密码规则");
            edt_new_psw.setBackgroundResource(R.drawable.empty_item_bg_shape);
            return;
        }
        if (TextUtils.isEmpty(edt_new_psw_again.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入确认密码");
            return;
        }
        if (StrUtil.isInputNumner2(edt_new_psw_again.getText().toString().trim())) {
            rePassword = edt_new_psw_again.getText().toString().trim();
            edt_new_psw_again.setBackgroundResource(R.drawable.update_psw_shape_bg);
        } else {
            txtNoticeErro2.setVisibility(View.VISIBLE);
            txtNoticeErro2.setText("该密码不符合密码规则");
            edt_new_psw_again.setBackgroundResource(R.drawable.empty_item_bg_shape);
            return;
        }
        // A mismatch marks the confirmation field as faulty and restores the new-password field's
        // normal background.
        if (!newPassword.equals(rePassword)) {
            txtNoticeErro2.setVisibility(View.VISIBLE);
            txtNoticeErro2.setText("密码不一致");
            edt_new_psw.setBackgroundResource(R.drawable.update_psw_shape_bg);
            edt_new_psw_again.setBackgroundResource(R.drawable.empty_item_bg_shape);
            return;
        }
        // The two strings are already equal here, so the password sent below is the validated new
        // password.
        rePassword = newPassword;
        //个人密码修改接口
        showLoadingDialog();
        // The body is a fastjson object serialized to JSON text; idCard and userId come from
        // SharedPreferences.
        JSONObject params = new JSONObject();
        params.put("oldPassword", oldPassword);
        params.put("idCard", SharedPreferencesUtil.getStringDate("idCard"));
        params.put("password", rePassword);
        params.put("userId", SharedPreferencesUtil.getStringDate("userId"));

        RequestParams entity = new RequestParams("http://203.0.113.10/lnt/api-user/user/update?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        // Sends the body as JSON content instead of form fields; the access token goes in the
        // query string.
        entity.setAsJsonContent(true);
        entity.setBodyContent(params.toString());
        x.http().post(entity, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("PasswordUpdate", "===" + result);
                BaseBean bean = new Gson().fromJson(result, BaseBean.class);
                // Code 200 stores the new password, starts LoginActivity and finishes this screen.
                // Codes 500 and 400 show the server's message. Any other code only dismisses the
                // loading dialog.
                if (bean.resp_code == 200) {
                    ToastUtil.showToast(context, "修改密码成功");
                    SharedPreferencesUtil.setStringDate("password", newPassword);
                    Intent intent = new Intent();
                    intent.putExtra("newPassword", newPassword);
                    intent.setClass(context,LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else if (bean.resp_code == 500) {
                    ToastUtil.showToast(context, bean.resp_msg);
                }
                if(bean.resp_code==400){
                    ToastUtil.showToast(context, bean.resp_msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("PasswordUpdateResult", "===" + ex.getMessage());
                // The message "Unauthorized" goes to Utils.TokenFailure; every other error shows a
                // generic request-failed toast after the message is logged.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(StuForceUpdatePwdActivity.this);
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
