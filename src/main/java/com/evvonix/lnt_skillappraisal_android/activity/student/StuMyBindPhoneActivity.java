/*
 * Shows the phone number saved in shared preferences under "mobile" and lets the user submit a new
 * one. A text watcher disables the submit button while the trimmed input is empty. onClick routes
 * the button to getBindPhoneInfo, which checks the input again, shows the loading dialog and posts
 * a JSON body with userId, idCard and the new number to the user-update endpoint. On resp_code 200
 * the new number is written back to "mobile" and onPhoneBound runs; otherwise the server's
 * resp_msg is shown as a toast. An error whose message is "Unauthorized" goes to
 * Utils.TokenFailure.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/**
 * 我的：查看和更换绑定的手机号
 */
public class StuMyBindPhoneActivity extends BaseActivity {
    /**
     * imgBack and txtNotice are protected, so a subclass can reach them along with the
     * onPhoneBound hook.
     */
    protected FrameLayout imgBack;
    private TextView txtTitle;
    protected TextView txtNotice;
    private EditText edt_user_phone;
    private Button btn_login;

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuMyBindPhoneActivity.this, true);
        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtNotice = findViewById(R.id.txtNotice);
        edt_user_phone = findViewById(R.id.edt_user_phone);
        btn_login = findViewById(R.id.btn_login);

        txtTitle.setText("绑定手机号");
        // A null or empty stored value shows the not-bound notice. Otherwise the stored number is
        // shown after the label.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("mobile"))) {
            txtNotice.setText("您还没有绑定手机号");
        } else {
            txtNotice.setText("当前绑定手机号：" + SharedPreferencesUtil.getStringDate("mobile"));
        }

        imgBack.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        edt_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, and whitespace-only input counts as empty. For example, "  "
                // trims to "", so the button gets the light blue background and is disabled, while
                // "138" enables it with the deep blue background.
                if ("".equals(edt_user_phone.getText().toString().trim())) {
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

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btn_login:
                getBindPhoneInfo();
                break;
        }
    }

    /**
     * 绑定成功后关闭本页
     */
    protected void onPhoneBound() {
        finish();
    }

    private void getBindPhoneInfo() {
        // The empty check repeats the watcher's rule because the watcher only runs on a text
        // change, so a click made before any edit still reaches this point.
        final String mobilePhone = edt_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtil.showToast(context, "手机号码不能为空");
            return;
        }

        // Both onSuccess and onError hide this dialog again before doing anything else.
        showLoadingDialog();
        // The body is built with fastjson's JSONObject, with userId and idCard taken from shared
        // preferences. setAsJsonContent makes xUtils send it as a JSON body rather than as form
        // fields.
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtil.getStringDate("userId"));
        json.put("idCard", SharedPreferencesUtil.getStringDate("idCard"));
        json.put("mobilePhone", mobilePhone);
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/api-user/user/update?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        params.setAsJsonContent(true);
        params.setBodyContent(json.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("BindPhoneResult", "===" + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.resp_code == 200) {
                    ToastUtil.showToast(context, "绑定手机号成功");
                    // Saved only after the server accepts it, so the notice shows the new number
                    // the next time this screen opens.
                    SharedPreferencesUtil.setStringDate("mobile", mobilePhone);
                    onPhoneBound();
                } else {
                    ToastUtil.showToast(context, baseBean.resp_msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("BindPhoneResult", "===" + ex.getMessage());
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(StuMyBindPhoneActivity.this);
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
