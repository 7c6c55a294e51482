/*
 * Lets a student change their password. The screen colours part of a notice red, enables the
 * submit button once the confirm field has text, and on submit checks the three fields in order
 * before posting them as JSON to the user-update service. Validation fills oldPassword,
 * newPassword and rePassword, which the asynchronous xUtils callback reads later. On a 200
 * response it opens StuUpDatePswResultActivity with the new password and caches it in
 * SharedPreferences. An "Unauthorized" error hands the screen to Utils.TokenFailure.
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
import com.evvonix.lnt_skillappraisal_android.utils.StrUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Views are injected by StuUpdatePswActivity_ViewBinding, which also routes clicks on imgBack and
 * btn_updatePsw to onClick.
 */
public class StuUpdatePswActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    @BindView(R.id.btn_updatePsw)
    Button btn_updatePsw;
    @BindView(R.id.edt_old_psw)
    EditText edt_old_psw;
    @BindView(R.id.edt_new_psw)
    EditText edt_new_psw;
    @BindView(R.id.edt_new_psw_again)
    EditText edt_new_psw_again;
    @BindView(R.id.txtErroNotice2)
    TextView txtErroNotice2;
    @BindView(R.id.txtNoticeErro1)
    TextView txtNoticeErro1;
    /**
     * Set during validation in getUpDataPswInfo. newPassword is read again inside onSuccess after
     * the request returns, so it has to keep its value while a request is in flight.
     */
    private String oldPassword;
    private String newPassword;
    private String rePassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_update_psw;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(this,true);
        txtTitle.setText(getString(R.string.update_psw));
        String s = getString(R.string.txt_update_notice);
        SpannableString spannableString=new SpannableString(s);
        // The red span runs from the first "*注" up to, but not including, the first "忘". The
        // notice string must contain both, in that order; otherwise indexOf gives -1 or an
        // inverted range and setSpan throws.
        int start = s.indexOf("*注");
        int end = s.indexOf("忘");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4444")),start,end,0);
        txtNotice.setText(spannableString);
        // The one-argument setTextSize is in sp, so this overrides whatever size the layout gave
        // the notice.
        txtNotice.setTextSize(13);
    }

    @Override
    protected void initData() {
        //监听输入框,输入内容能够直接高亮
        edt_new_psw_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edt_new_psw_again.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Emptiness is judged after trimming, so a confirm field of only spaces
                        // counts as empty and disables submission. Any other text enables the
                        // button, hides txtNoticeErro1 and resets the confirm field to its normal
                        // background.
                        if ("".equals(edt_new_psw_again.getText().toString().trim())){
                            btn_updatePsw.setBackgroundResource(R.drawable.btn_login_shape_light_blue);
                            btn_updatePsw.setEnabled(false);
                        }else {
                            btn_updatePsw.setBackgroundResource(R.drawable.btn_login_shape_deep_blue);
                            btn_updatePsw.setEnabled(true);
                            txtNoticeErro1.setVisibility(View.GONE);
                            edt_new_psw_again.setBackgroundResource(R.drawable.update_psw_shape_bg);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.imgBack, R.id.btn_updatePsw})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btn_updatePsw:
                getUpDataPswInfo();
                break;
        }
    }

    /**
     *@description;修改密码
    */ 
    private void getUpDataPswInfo() {
        //判空
        if (TextUtils.isEmpty(edt_old_psw.getText().toString().trim())) {
            // Each check below returns early with a toast or an inline error, so the request only
            // goes out when every check passes.
            ToastUtil.showToast(context,"请输入旧密码");
            return;
        }
        //获取旧密码
        oldPassword = edt_old_psw.getText().toString().trim();
        //判断输入的新密码是否为空
        if (TextUtils.isEmpty(edt_new_psw.getText().toString().trim())){
            ToastUtil.showToast(context,"请输入新密码");
            return;
        }

        //判断新密码是否符合密码规则
        if (StrUtil.isInputNumner2(edt_new_psw.getText().toString().trim())){
            //1.隐藏txtNoticeErro1控件
            //2.恢复新密码输入框的背景
            newPassword = edt_new_psw.getText().toString().trim();
            // Passing the rule clears any earlier rule error on the new field before the confirm
            // field is checked, so a stale hint does not linger.
            txtNoticeErro1.setVisibility(View.GONE);
            edt_new_psw.setBackgroundResource(R.drawable.update_psw_shape_bg);

            //判断输入确认新密码是否为空
            if (TextUtils.isEmpty(edt_new_psw_again.getText().toString().trim())){
                ToastUtil.showToast(context,"请输入确认密码");
                return;
            }
            //判断确认密码是否符合密码规则
            if (StrUtil.isInputNumner2(edt_new_psw_again.getText().toString().trim())){
                // The confirm field is tested against the same StrUtil.isInputNumner2 rule on its
                // own. A failing confirm shows the rule error in txtErroNotice2 rather than a
                // mismatch.
                rePassword = edt_new_psw_again.getText().toString().trim();
                //修改确认新密码输入框的背景
                edt_new_psw_again.setBackgroundResource(R.drawable.update_psw_shape_bg);
                //隐藏Txt提示
                txtErroNotice2.setVisibility(View.GONE);
                //判断新密码与确认密码输入是否一致
                if (newPassword.equals(rePassword)){
                    rePassword=newPassword;
                }else {
                    //显示txtErroNotice2控件给予提示
                    //恢复新密码输入框的背景
                    //确认新密码输入框显示错误背景
                    txtErroNotice2.setVisibility(View.VISIBLE);
                    // Here both entries passed the rule but differ. Only the confirm field gets
                    // the error background, and the new field is reset to normal.
                    txtErroNotice2.setText("新密码与确认密码不一致");
                    edt_new_psw.setBackgroundResource(R.drawable.update_psw_shape_bg);
                    edt_new_psw_again.setBackgroundResource(R.drawable.empty_item_bg_shape);
                    return;
                }

            }else {
                //给txtErroNotice2控件设置显示
                //并将确认密码输入框改为错误背景
                txtErroNotice2.setVisibility(View.VISIBLE);
                txtErroNotice2.setText("该密码不符合密码规则");
                edt_new_psw_again.setBackgroundResource(R.drawable.empty_item_bg_shape);
                return;
            }
        }else {
            //给txtNoticeErro1控件设置显示
            //并将新密码输入框改为错误背景
            txtNoticeErro1.setText("该密码不符合密码规则");
            // A new password that fails the rule stops here, before the confirm field is looked
            // at.
            txtNoticeErro1.setVisibility(View.VISIBLE);
            edt_new_psw.setBackgroundResource(R.drawable.empty_item_bg_shape);
            return;
        }

        //调用数据请求修改密码的接口
        showLoadingDialog();
        // The body pairs the old password and the confirmed password with idCard and userId read
        // from SharedPreferences. The password key holds rePassword, which equals newPassword once
        // the match check has passed.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("oldPassword",oldPassword);
        jsonObject.put("idCard", SharedPreferencesUtil.getStringDate("idCard"));
        jsonObject.put("password", rePassword);
        jsonObject.put("userId",SharedPreferencesUtil.getStringDate("userId"));
        //用户修改密码接口
        final RequestParams params = new RequestParams(
                "http://203.0.113.10/lnt/api-user/user/update?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.setAsJsonContent(true);//以JSON格式提交
        params.setBodyContent(jsonObject.toString());
        // The post is asynchronous. The loading dialog shown above is hidden only in onSuccess and
        // onError.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("PasswordUpdate", "===" + result);
                // resp_code decides the outcome: 200 succeeds, while 500 and 400 show the server's
                // resp_msg. Any other code shows nothing, and the dialog is already hidden.
                final BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                //成功
                if (baseBean.resp_code == 200) {
                    ToastUtil.showToast(context, "修改密码成功");
                    Intent intent = new Intent();
                    intent.putExtra("newPassword",newPassword);
                    intent.setClass(context,StuUpDatePswResultActivity.class);
                    // The password is cached after the result screen is started, and this activity
                    // is not finished, so it stays beneath that screen.
                    startActivity(intent);
                    //缓存新密码
                    SharedPreferencesUtil.setStringDate("password", newPassword);
                }else if (baseBean.resp_code == 500){
                    ToastUtil.showToast(context,baseBean.resp_msg);
                }
                if (baseBean.resp_code == 400) {
                    ToastUtil.showToast(context,baseBean.resp_msg);
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("PasswordUpdateResult", "===" + ex.getMessage());
                // Only an exception whose message is exactly "Unauthorized" goes to
                // Utils.TokenFailure. Other failures are logged and nothing is shown to the user.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(StuUpdatePswActivity.this);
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
