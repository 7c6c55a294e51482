/*
 * Shows the signed-in user's name and employee number from SharedPreferences and routes taps on
 * four rows. Three rows open activities; the fourth asks for confirmation and then logs out.
 * Confirming posts to the logout endpoint with the stored access token via xUtils. On resp_code 0
 * it clears the token, opens LoginActivity and finishes the host activity. An "Unauthorized" error
 * is passed to Utils.TokenFailure and other errors show a failure toast. myDialog is shared by
 * onClick and onDestroyView.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.content.Intent;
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

/**
 * 我的fragment 我的信息、绑定手机号、修改密码、退出
 */
public class MineQualitySupervisorFragment extends BaseLazyLoadFragment implements View.OnClickListener {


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
     * A new dialog is created on every logout tap; keeping it in a field lets onDestroyView close
     * it if still showing.
     */
    private LoginOutDialog myDialog;

    @Override
    protected void initView(View view) {
        // Values are read by the keys "username" and "empId".
        txtName.setText(SharedPreferencesUtil.getStringDate("username"));
        // A missing or empty employee number shows a placeholder; otherwise the number is shown
        // after a label.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("empId"))) {
            empID.setText("暂无员工编号");
        }else {
            empID.setText("员工编号："+SharedPreferencesUtil.getStringDate("empId"));
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mine_quality_supervisor;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * Reached through the listeners that MineQualitySupervisorFragment_ViewBinding installs for
     * the four ids; one Intent is built per tap and given its target class by the matching case.
     */
    @Override
    @OnClick({R.id.relaMyInfo, R.id.relaUpDatePsw, R.id.relaBindPhone, R.id.logOut})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.relaMyInfo://我的信息
                intent.setClass(context, StuMyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.logOut://退出
                // A fresh dialog per tap, so listeners below always refer to the current instance.
                myDialog = new LoginOutDialog(getActivity(), R.style.LoginOutDialog);
                myDialog.setMessage("您确定要退出");
                //确定按钮的监听
                myDialog.setYesOnclickListener("确定", new LoginOutDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        // The loading animation starts before the request and is hidden in
                        // onSuccess or onError of getLogOutInfo.
                        showLoadingDialog();//请求前添加动画
                        myDialog.dismiss();
                        ToastUtil.showToast(getActivity(), getString(R.string.logout_success));
                        getLogOutInfo();
                    }
                });
                myDialog.setNoOnclickListener("取消", new LoginOutDialog
                        .onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        myDialog.dismiss();
                        hideLoadingDialog();//隐藏动画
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
     * 注销操作
     */
    private void getLogOutInfo() {
        // The access token read from SharedPreferences is appended to the request as a query
        // parameter.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/api-auth/oauth/loginout"
                + "?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                hideLoadingDialog();//隐藏动画
                LogUtil.i("LogOutInfo", "====" + response);
                // The response text is parsed into BaseBean, whose resp_code decides whether local
                // logout happens.
                Gson gson = new Gson();
                //对JsonString进行解析到JavaBean
                BaseBean baseBean = gson.fromJson(response, BaseBean.class);
                //返回正常值时退出登录
                if (baseBean.resp_code == 0) {
                    // Overwriting the stored token with an empty string makes later reads of
                    // "access_token" return empty.
                    SharedPreferencesUtil.setStringDate("access_token", "");//清除密钥重新登陆
                    ToastUtil.showToast(context, getString(R.string.logout_success));
                    Intent intent = new Intent();
                    intent.setClass(context, LoginActivity.class);
                    startActivity(intent);
                    // Finishing the host activity keeps Back from returning to the signed-in
                    // screens.
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.i("LogOutInfo", "====" + throwable.getMessage());
                hideLoadingDialog();//隐藏动画
                // Matching is on the exact message text "Unauthorized"; any other message,
                // including null, falls to the generic toast.
                if ("Unauthorized".equals(throwable.getMessage())) {
                    Utils.TokenFailure(getActivity());
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            // Loading is hidden in onSuccess and onError, not here, so a cancelled request leaves
            // it to other code.
            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the view is destroyed so its window is not left attached
        // to a finished screen.
        if (myDialog != null && myDialog.isShowing())
            myDialog.dismiss();
        super.onDestroyView();

    }
}
