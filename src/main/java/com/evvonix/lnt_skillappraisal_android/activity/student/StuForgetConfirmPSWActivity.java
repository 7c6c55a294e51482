/*
 * Lets a student set a new password after StuForgetPwdChangeBindPhoneActivity's identity check
 * succeeds. The password is typed twice, checked locally on a tap of btn_login, and posted as JSON
 * to the user update endpoint together with the idCard and userId kept in SharedPreferences.
 * initView ties the button state to the confirm field, and onClick dispatches either to finish or
 * to getUpDataPswDataInfo. The xUtils callback handles the reply; on success it opens
 * StuUpDatePswResultActivity and saves the new password. The fields newPassword and confirmPsw
 * carry the entered value from the click into the asynchronous callback.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

public class StuForgetConfirmPSWActivity extends BaseActivity {
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.edt_user_newPsw)
    EditText edt_user_newPsw;
    @BindView(R.id.edt_user_confirmPsw)
    EditText edt_user_confirmPsw;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtNotice)
    TextView txtNotice;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtNotice1)
    TextView txtNotice1;
    /**
     * Trimmed new password. It is set before the confirm checks and read again in onSuccess for
     * the intent extra and the stored preference.
     */
    private String newPassword;
    /**
     * Trimmed confirm value, set only once it passes the rule check. It is the value placed in the
     * request body.
     */
    private String confirmPsw;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_forget_confirm_psw;
    }

    // 初始化控件
    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuForgetConfirmPSWActivity.this, true);
        txtTitle.setText(getString(R.string.forget_psw));
        txtTitle.setTextColor(context.getResources().getColor(R.color.color_ff333333));
        // The red span covers indices 0 to 3, that is the first three characters '*', '注' and '：',
        // so only the note marker is coloured.
        String s1 = "*注： 密码长度为12位";
        SpannableString spannableString = new SpannableString(s1);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        txtNotice.setText(spannableString);


        // No span is set on this text, so it keeps the view's default colour. The leading spaces
        // are part of the string itself.
        String s2 = "          密码需包含：数字、大小写字母以及符号";
        SpannableString spannableString2 = new SpannableString(s2);
        txtNotice1.setText(spannableString2);

        // Only the confirm field is watched. The button is enabled whenever that field holds
        // non-whitespace text, whatever the new-password field contains, because
        // getUpDataPswDataInfo checks that field itself.
        edt_user_confirmPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a field of only spaces counts as empty and keeps the button
                // disabled with the light background.
                if ("".equals(edt_user_confirmPsw.getText().toString().trim())) {
                    btn_login.setBackgroundResource(R.drawable.btn_login_shape_light_blue);
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_shape_deep_blue);
                    btn_login.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    //控件的点击事件
    @Override
    @OnClick({R.id.imgBack, R.id.btn_login})
    public void onClick(View view) {
        // Both ids are routed here by the generated binding. Any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btn_login:
                getUpDataPswDataInfo();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: new password
     * non-blank, confirm non-blank, confirm accepted by StrUtil.isInputNumner2, then the two
     * values equal. Because the values must be equal, the rule check on the confirm value also
     * applies to the new password. Both are trimmed first, so ' x' and 'x' compare as the same.
     * Only after every check passes is the loading dialog shown and the request posted.
     */
    private void getUpDataPswDataInfo() {
        if (TextUtils.isEmpty(edt_user_newPsw.getText().toString().trim())) {
            ToastUtil.showToast(context, "新密码不能为空");
            return;
        }
        newPassword = edt_user_newPsw.getText().toString().trim();
        if (TextUtils.isEmpty(edt_user_confirmPsw.getText().toString().trim())) {
            ToastUtil.showToast(context, "确认密码不能为空");
        } else {
            if (!StrUtil.isInputNumner2(edt_user_confirmPsw.getText().toString().trim())){
                ToastUtil.showToast(context, "该密码不符合密码规则");
            }else {
                confirmPsw = edt_user_confirmPsw.getText().toString().trim();
                if (newPassword.equals(confirmPsw)) {
                    confirmPsw = newPassword;
                } else {
                    ToastUtil.showToast(context, "新密码和确认密码不一致，请重新输入");
                    return;
                }
                // This dialog is hidden again in onSuccess and in onError.
                showLoadingDialog();

                // idCard and userId come from SharedPreferences, and password is the confirmed
                // value.
                JSONObject json = new JSONObject();
                json.put("idCard", SharedPreferencesUtil.getStringDate("idCard"));
                json.put("password", confirmPsw);
                json.put("userId", SharedPreferencesUtil.getStringDate("userId"));
                final String url = "http://203.0.113.10/lnt/api-user/user/update";

                RequestParams params = new RequestParams(url);
                // Sends the JSON string as the raw request body rather than as form fields.
                params.setAsJsonContent(true);
                params.setBodyContent(json.toString());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideLoadingDialog();
                        LogUtil.i("PasswordUpdate", "===" + result);
                        // Only resp_code and resp_msg of BaseBean are read. Codes other than 200,
                        // 400 and 500 produce no message at all.
                        BaseBean pswBean = new Gson().fromJson(result, BaseBean.class);
                        if (pswBean.resp_code == 200) {
                            ToastUtil.showToast(context, "修改密码成功");
                            Intent intent = new Intent();
                            intent.putExtra("newPassword", newPassword);
                            intent.setClass(context, StuUpDatePswResultActivity.class);
                            startActivity(intent);
                            // Stores the new password under the 'password' key, so later reads of
                            // that preference see the updated value.
                            SharedPreferencesUtil.setStringDate("password",newPassword);
                        }else if (pswBean.resp_code==500){
                            ToastUtil.showToast(context, pswBean.resp_msg);
                        }else if (pswBean.resp_code== 400){
                            ToastUtil.showToast(context, pswBean.resp_msg);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        hideLoadingDialog();
                        LogUtil.i("PasswordUpdate", "===" + ex.getMessage());
                        // Matches the exception message exactly. Any other failure is only logged,
                        // with no toast.
                        if ("Unauthorized".equals(ex.getMessage())){
                            Utils.TokenFailure(StuForgetConfirmPSWActivity.this);
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
            }

        }


    }

    @Override
    protected void initData() {
    }

}
