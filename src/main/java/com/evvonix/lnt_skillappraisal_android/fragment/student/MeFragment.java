/*
 * Shows the signed-in user's profile screen. It displays the name and employee number read from
 * shared preferences and offers four rows that open the info, password and phone-binding screens
 * or start logout. Logout goes through a yes/no dialog, then posts the stored access token to the
 * logout endpoint. On resp_code 0 the token is blanked, the login screen is started and the host
 * activity finishes. The dialog is held in a field so its callbacks and onDestroyView can reach
 * it.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.LoginActivity;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuMyInfoActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuUpdatePswActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.LoginOutDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MeFragment extends BaseLazyLoadFragment implements View.OnClickListener {
    @BindView(R.id.relaMyInfo)
    RelativeLayout relaMyInfo;
    @BindView(R.id.logOut)
    RelativeLayout logOut;
    @BindView(R.id.relaUpDatePsw)
    RelativeLayout relaUpDatePsw;
    @BindView(R.id.relaBindPhone)
    RelativeLayout relaBindPhone;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.empID)
    TextView empID;
    /**
     * Replaced by a new dialog on every logout tap. The yes/no callbacks dismiss it through this
     * field, and onDestroyView closes it if it is still showing.
     */
    private LoginOutDialog myDialog;

    /**
     * The bundle is empty; everything this screen shows comes from shared preferences.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        // initView reads the bound view fields, so the binding must have set them before this
        // runs.
        txtName.setText(SharedPreferencesUtil.getStringDate("empName"));
        // TextUtils.isEmpty is true for both null and "", so a missing or blank stored id shows
        // the placeholder text instead of a labelled number.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("empId"))){
            empID.setText("暂无员工编号");
        }else{
            empID.setText("员工编号："+SharedPreferencesUtil.getStringDate("empId"));
        }
    }


    /**
     * Nothing is deferred: all values are set synchronously in initView.
     */
    @Override
    protected void onLazyLoad() {

    }

    /**
     * All four rows arrive here. One Intent is made up front, and each navigation case gives it a
     * target class; the logout case builds a dialog instead and leaves the Intent unused.
     */
    @Override
    @OnClick({R.id.relaMyInfo, R.id.logOut, R.id.relaUpDatePsw, R.id.relaBindPhone})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.relaMyInfo://跳转个人信息
                intent.setClass(context, StuMyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.logOut:// 退出
                myDialog = new LoginOutDialog(getActivity(), R.style.LoginOutDialog);
                myDialog.setMessage("您确定要退出");
                myDialog.setYesOnclickListener("确定", new LoginOutDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        // The loading dialog stays up until a callback in getLogOutInfo hides it,
                        // on success or on error.
                        showLoadingDialog();
                        myDialog.dismiss();
                        ToastUtil.showToast(getActivity(), getString(R.string.logout_success));
                        getLogOutInfo();
                    }
                });
                myDialog.setNoOnclickListener("取消", new LoginOutDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                        hideLoadingDialog();
                    }
                });
                myDialog.show();
                break;
            case R.id.relaUpDatePsw://修改密码
                intent.setClass(context, StuUpdatePswActivity.class);
                startActivity(intent);
                break;
            case R.id.relaBindPhone://绑定手机号
                intent.setClass(context, StuMyBindPhoneActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the token as a query parameter with no body. Both callbacks hide the loading dialog
     * shown by the yes button.
     */
    private void getLogOutInfo(){
        String url = "http://203.0.113.10/lnt/api-auth/oauth/loginout?access_token="+ SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("LogOutInfo","===="+result);
                // This endpoint signals success with resp_code 0, whereas MessageFragment's
                // endpoints compare with 200. Any other code leaves the token and the screen
                // unchanged. Finishing the activity after starting LoginActivity takes it off the
                // back stack.
                BaseBean baseBean = new Gson().fromJson(result,BaseBean.class);
                if (baseBean.resp_code == 0){
                    SharedPreferencesUtil.setStringDate("access_token","");
                    ToastUtil.showToast(context,getString(R.string.logout_success));
                    if (TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("access_token"))){
                        Intent intent = new Intent();
                        intent.setClass(context,LoginActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("LogOutInfo","===="+ex.toString());
                // Only an error message equal to "Unauthorized" goes to Utils.TokenFailure; every
                // other failure just shows a toast.
                if ("Unauthorized".equals(ex.getMessage())){
                    Utils.TokenFailure(getActivity());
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

    @Override
    public void onDestroyView() {
        // The null check covers the case where logout was never tapped, so no dialog exists.
        if (null != myDialog && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        super.onDestroyView();
    }
}
