/*
 * Shows the login screen. The user picks one of four roles from a drop-down and enters an account,
 * a password and an image captcha; the form is then posted with the device id. initView restores a
 * remembered account and password, and initData fills the role list and loads the first captcha.
 * The same deviceId goes into both the captcha URL and the login request. On success the returned
 * user data is written to SharedPreferences, and toHomePage reads it back to choose the next
 * screen; on any failure a fresh captcha is loaded.
 */
package com.evvonix.lnt_skillappraisal_android;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.HomeQualitySupervisorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForceUpdatePwdActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForgetPwdChangeBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.adapter.RoleTypeListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.UserInfoBean;
import com.evvonix.lnt_skillappraisal_android.bean.UserInfoBean.RoleTypeBean;
import com.evvonix.lnt_skillappraisal_android.utils.DeviceIdUtils;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录：选择角色，输入账号、密码和图片验证码
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.switchRole)
    ImageView switchRole;
    @BindView(R.id.txt_role)
    TextView txt_role;
    @BindView(R.id.roleImg)
    ImageView roleImg;
    @BindView(R.id.relatView)
    RelativeLayout relatView;
    @BindView(R.id.txtForgetPsw)
    TextView txtForgetPsw;
    @BindView(R.id.edt_user_account)
    EditText edt_user_account;
    @BindView(R.id.edt_psw)
    EditText edt_psw;
    @BindView(R.id.togglePwd)
    ToggleButton togglePwd;
    @BindView(R.id.check_keep)
    CheckBox check_keep;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.keep_pass)
    LinearLayout keep_pass;
    @BindView(R.id.imgViews)
    ImageView imgViews;
    @BindView(R.id.edt_VerCode)
    EditText edt_VerCode;

    /**
     * Fixed role choices, filled once in initData. The popup adapter shows this list and the click
     * handler indexes it by position, so the order here is the order on screen.
     */
    private List<RoleTypeBean> roleTypeList = new ArrayList<>();
    /**
     * Rebuilt each time the role menu opens; the item click dismisses the current instance.
     */
    private PopupWindow rolePopupWindow;
    /**
     * Null until the user picks a role, and getLoginInfo refuses to send without it. It holds a
     * code such as STUDENT, not the displayed label.
     */
    private String roleCode;
    /**
     * Used in both the captcha URL and the login body, which ties the captcha image to the login
     * request.
     */
    private String deviceId;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(LoginActivity.this, true);
        // The captcha URL and the login body both read this field, so it has to be set before
        // either of them is built.
        deviceId = DeviceIdUtils.getDeviceId(context);

        //记住密码：上次勾选后保存的账号和密码
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("rememberAccount"))) {
            edt_user_account.setText(SharedPreferencesUtil.getStringDate("rememberAccount"));
            edt_psw.setText(SharedPreferencesUtil.getStringDate("rememberPassword"));
            check_keep.setChecked(true);
        }
        //强制修改密码后带回的新密码
        String newPassword = getIntent().getStringExtra("newPassword");
        if (!TextUtils.isEmpty(newPassword)) {
            edt_psw.setText(newPassword);
        }

        //显示/隐藏密码
        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edt_psw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edt_psw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the switch between hidden and
                // visible text.
                edt_psw.setSelection(edt_psw.getText().length());
            }
        });

        // These two views are not in the @OnClick list, so they are wired up by hand; both reach
        // onClick and open the role menu.
        switchRole.setOnClickListener(this);
        relatView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Display label first, then the role code sent to the server. toHomePage checks the
        // server's returned roleCode against these same codes.
        roleTypeList.add(newRoleType("学生", "STUDENT"));
        roleTypeList.add(newRoleType("监考员", "PROCTOR"));
        roleTypeList.add(newRoleType("质量督导员", "QUALITY_SUPERVISOR"));
        roleTypeList.add(newRoleType("站点管理员", "STATION_ADMIN"));

        // Loads the first captcha as soon as the screen opens.
        getVerCodeImage();
    }

    private RoleTypeBean newRoleType(String name, String code) {
        RoleTypeBean roleTypeBean = new RoleTypeBean();
        roleTypeBean.setName(name);
        roleTypeBean.setCode(code);
        return roleTypeBean;
    }

    /**
     * 加载图片验证码，不缓存，每次都是新的
     */
    private void getVerCodeImage() {
        String url = "http://203.0.113.10/lnt/api-auth/validata/code?deviceId=" + deviceId;
        // Memory and disk caching are both skipped because the URL stays the same for a given
        // deviceId; a cached copy would show an image from an earlier load.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgViews);
    }

    @Override
    @OnClick({R.id.txtForgetPsw, R.id.btn_login, R.id.imgViews})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switchRole:
            case R.id.relatView:
                showRolePopupWindow();
                break;
            case R.id.imgViews://刷新验证码
                getVerCodeImage();
                break;
            case R.id.txtForgetPsw://忘记密码
                // Passes on the mobile number saved by the last successful login as phoneNum.
                Intent intent = new Intent();
                intent.putExtra("phoneNum", SharedPreferencesUtil.getStringDate("mobile"));
                intent.setClass(context, StuForgetPwdChangeBindPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                getLoginInfo();
                break;
        }
    }

    /**
     * 角色下拉列表
     */
    private void showRolePopupWindow() {
        // Builds the popup fresh on each open, with its width matched to relatView so the list
        // lines up under the role field.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_role_type, null);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        RoleTypeListAdapter roleTypeListAdapter = new RoleTypeListAdapter(context);
        recycler.setAdapter(roleTypeListAdapter);
        roleTypeListAdapter.setData(roleTypeList);
        roleTypeListAdapter.setOnItemClickListener(new RoleTypeListAdapter.OnRecyclerViewClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // position indexes roleTypeList, the same list given to the adapter, so the label
                // and the code stay paired.
                txt_role.setText(roleTypeList.get(position).getName());
                roleCode = roleTypeList.get(position).getCode();
                rolePopupWindow.dismiss();
            }
        });

        // The last argument makes the popup focusable, so together with setOutsideTouchable a tap
        // outside or the back key dismisses it.
        rolePopupWindow = new PopupWindow(contentView, relatView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        rolePopupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        rolePopupWindow.setOutsideTouchable(true);
        rolePopupWindow.showAsDropDown(relatView);
    }

    /**
     * Checks the fields in the order role, account, password, captcha, and stops at the first
     * empty one with a toast. For example, with a role picked but an account of only spaces, trim
     * gives an empty string and the account toast is shown. Only when all four are present is the
     * form posted.
     */
    private void getLoginInfo() {
        if (TextUtils.isEmpty(roleCode)) {
            ToastUtil.showToast(context, "请选择角色");
            return;
        }
        final String account = edt_user_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(context, "账号不能为空");
            return;
        }
        final String password = edt_psw.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(context, "密码不能为空");
            return;
        }
        String validCode = edt_VerCode.getText().toString().trim();
        if (TextUtils.isEmpty(validCode)) {
            ToastUtil.showToast(context, "验证码不能为空");
            return;
        }

        // The dialog is hidden in both onSuccess and onError; onCancelled and onFinished do
        // nothing.
        showLoadingDialog();
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/api-auth/oauth/login");
        params.addBodyParameter("username", account);
        params.addBodyParameter("password", password);
        params.addBodyParameter("validCode", validCode);
        params.addBodyParameter("deviceId", deviceId);
        params.addBodyParameter("roleCode", roleCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("LoginResult", "===" + result);
                // Any response whose resp_code is not 200 counts as a failed login, and its
                // resp_msg is shown.
                UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                if (userInfoBean.getResp_code() == 200) {
                    UserInfoBean.DataBean data = userInfoBean.getData();
                    // Other screens read these keys later; access_token is appended to later API
                    // URLs, and mobile and isDefaultPassword drive toHomePage.
                    SharedPreferencesUtil.setStringDate("access_token", data.getAccess_token());
                    SharedPreferencesUtil.setStringDate("userId", data.getUserId());
                    SharedPreferencesUtil.setStringDate("username", data.getUsername());
                    SharedPreferencesUtil.setStringDate("empName", data.getEmpName());
                    SharedPreferencesUtil.setStringDate("empId", data.getEmpId());
                    SharedPreferencesUtil.setStringDate("idCard", data.getIdCard());
                    SharedPreferencesUtil.setStringDate("mobile", data.getMobile());
                    SharedPreferencesUtil.setStringDate("roleCode", data.getRoleCode());
                    SharedPreferencesUtil.setBooleanDate("isDefaultPassword", data.isDefaultPassword());
                    // The typed password is stored under its own key. The remember-me copy below
                    // is kept only when the box is ticked.
                    SharedPreferencesUtil.setStringDate("password", password);
                    //记住密码
                    if (check_keep.isChecked()) {
                        SharedPreferencesUtil.setStringDate("rememberAccount", account);
                        SharedPreferencesUtil.setStringDate("rememberPassword", password);
                    } else {
                        SharedPreferencesUtil.setStringDate("rememberAccount", "");
                        SharedPreferencesUtil.setStringDate("rememberPassword", "");
                    }
                    // Routes by the role the server returned, not by the one chosen in the menu.
                    toHomePage(data.getRoleCode());
                } else {
                    ToastUtil.showToast(context, userInfoBean.getResp_msg());
                    // A new captcha is loaded after a rejected attempt, so the user retries
                    // against a fresh image.
                    getVerCodeImage();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("LoginResult", "===" + ex.toString());
                ToastUtil.showToast(context, "登录失败，请稍后重试");
                getVerCodeImage();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 按角色进入首页，与启动页的跳转一致
     */
    private void toHomePage(String roleCode) {
        // For a student, a missing stored mobile leads to phone binding. Otherwise a default
        // password leads to the forced password change, and anything else opens the student home.
        // STATION_ADMIN also opens the student home.
        if (roleCode.equals("STUDENT")) {
            Intent intent = new Intent();
            //判断是否有手机号
            if (TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("mobile"))) {
                // idCard is passed to the bind screen, which makes the same default-password check
                // once binding is done.
                intent.putExtra("idCard", SharedPreferencesUtil.getStringDate("idCard"));
                intent.setClass(context, HomeStudentBindPhoneActivity.class);
                startActivity(intent);
            } else {
                //是否需要修改密码
                if (SharedPreferencesUtil.getBooleanDate("isDefaultPassword")) {
                    intent.setClass(context, StuForceUpdatePwdActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, HomeStudentPageActivity.class));
                }
            }
        } else if (roleCode.equals("PROCTOR")) {
            startActivity(new Intent(context, HomeProctorPageActivity.class));
        } else if (roleCode.equals("STATION_ADMIN")) {
            startActivity(new Intent(context, HomeStudentPageActivity.class));
        } else if (roleCode.equals("QUALITY_SUPERVISOR")) {
            startActivity(new Intent(context, HomeQualitySupervisorPageActivity.class));
        }
        // Runs for every role code, so an unrecognised code closes the login screen without
        // opening another one.
        finish();
    }
}
