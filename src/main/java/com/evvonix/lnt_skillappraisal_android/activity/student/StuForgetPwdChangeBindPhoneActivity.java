/*
 * Checks a student's identity before a password reset. Name, ID number and phone number are read
 * from the form. The ID must equal the 'idCard' preference and the phone must equal the 'phoneNum'
 * intent extra; only then is a JSON request posted to the forget/check endpoint. A reply with
 * resp_code 200 opens StuForgetConfirmPSWActivity, and any other code shows the server's resp_msg.
 * initView must run before a click, since it loads phoneNum and sets the button's enable rule.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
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
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StuForgetPwdChangeBindPhoneActivity extends BaseActivity {
    @BindView(R.id.edt_user_name)
    EditText edt_user_name;
    @BindView(R.id.edt_user_iDCard)
    EditText edt_user_iDCard;
    @BindView(R.id.edt_user_orgBindPhone)
    EditText edt_user_orgBindPhone;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    /**
     * fullName, idCard and mobilePhone each hold a trimmed value once it has passed its check.
     */
    private String fullName;
    private String idCard;
    private String mobilePhone;
    /**
     * Expected phone number from the launching intent. If the extra is absent it is null, and no
     * input can equal it.
     */
    private String phoneNum;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_forget_pwd_change_bind_phone;
    }

    // 初始化控件
    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuForgetPwdChangeBindPhoneActivity.this, true);
        txtTitle.setText(getString(R.string.forget_psw));
        txtTitle.setTextColor(context.getResources().getColor(R.color.color_ff333333));

        phoneNum = getIntent().getStringExtra("phoneNum");
        String s1 = getString(R.string.forget_psw_change);
        SpannableString spannableString = new SpannableString(s1);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffff4444"));
        // The span runs from the first '*注' up to but not including the first '如' in the resource
        // text. If either is missing, indexOf returns -1 and setSpan throws, so the string must
        // contain both in that order.
        spannableString.setSpan(span, s1.indexOf("*注"), s1.indexOf("如"), 0);
        txtNotice.setText(spannableString);
        txtNotice.setTextSize(13f);

        // The button is enabled only while the phone field has non-blank text. The name and ID
        // fields are validated on click instead.
        edt_user_orgBindPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(edt_user_orgBindPhone.getText().toString().trim())) {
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
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btn_login:
                getForgetDataInfo();
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: name non-blank, ID non-blank,
     * ID equal to the stored idCard, phone non-blank, phone equal to phoneNum. Comparisons use
     * trimmed text and are exact, so an ID whose letter case differs from the stored value is
     * rejected.
     */
    private void getForgetDataInfo() {
        if (TextUtils.isEmpty(edt_user_name.getText().toString().trim())) {
            ToastUtil.showToast(context, "姓名不能为空");
            return;
        }
        fullName = edt_user_name.getText().toString().trim();
        if (TextUtils.isEmpty(edt_user_iDCard.getText().toString().trim())) {
            ToastUtil.showToast(context, "请输入您的证件号码");
            return;
        }
        if (!edt_user_iDCard.getText().toString().trim().equals(SharedPreferencesUtil.getStringDate("idCard"))) {
            ToastUtil.showToast(context, "证件号码有误，请从新输入");
            return;
        }
        idCard = edt_user_iDCard.getText().toString().trim();
        if (TextUtils.isEmpty(edt_user_orgBindPhone.getText().toString().trim())) {
            ToastUtil.showToast(context, "手机号码不能为空");
            return;
        }
        if (!edt_user_orgBindPhone.getText().toString().trim().equals(phoneNum)) {
            ToastUtil.showToast(context, "您输入的手机号码不正确，请从新输入");
            return;
        }
        mobilePhone = edt_user_orgBindPhone.getText().toString().trim();

        getUser_Forget_Check(fullName, idCard, mobilePhone);
    }

    /**
     * Its parameters shadow the fields of the same names, and only these arguments go into the
     * request body.
     */
    private void getUser_Forget_Check(String fullName, String idCard, String mobilePhone) {
        JSONObject json = new JSONObject();
        json.put("fullName", fullName);
        json.put("idCard", idCard);
        json.put("mobilePhone", mobilePhone);
        final String url = "http://203.0.113.10/lnt/api-user/user/forget/check";

        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(json.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("getUser_Forget_CheckResult", "===" + result);
                // The reply is parsed as BaseBean, and only its resp_code and resp_msg are used.
                BaseBean userForgetCheckBean = new Gson().fromJson(result, BaseBean.class);
                if (userForgetCheckBean.resp_code == 200) {
                    Intent intent = new Intent();
                    intent.setClass(context, StuForgetConfirmPSWActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(context, userForgetCheckBean.resp_msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An exact 'Unauthorized' message hands control to Utils.TokenFailure. Every other
                // error shows a generic failure toast.
                if ("Unauthorized".equals(ex.getMessage())){
                    Utils.TokenFailure(StuForgetPwdChangeBindPhoneActivity.this);
                } else {
                    ToastUtil.showToast(context, "请求失败");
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

    @Override
    protected void initData() {
    }

}
