/*
 * Launch screen. It sets dark status-bar text, adjusts which launcher components are enabled via
 * switchIcon(2), and posts a message that fires after two seconds. The handler then routes the
 * user: on first launch to login; otherwise, by the saved access token and roleCode, to login,
 * phone binding, a forced password change or a role home page; and finally finishes. onDestroy
 * removes the pending message so routing cannot fire after the screen is gone.
 */
package com.evvonix.lnt_skillappraisal_android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor.HomeQualitySupervisorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentBindPhoneActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.StuForceUpdatePwdActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ShareUtills;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;

public class SplashActivity extends BaseActivity {
    /**
     * Stored flag read with a default of true, so a missing key means first launch.
     */
    private static final String SHARE_IS_FIRST = "isFirst";
    /**
     * Used both to post the delayed message and to remove it in onDestroy.
     */
    private static final int HANDLER_SPLASH = 1001;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

        //更改状态栏为深色字体
        StatusBarUtil.setTranslucentStatusFontColor(SplashActivity.this, true);
        // Value 2 enables the component named SplashActivity and disables ActivityIcon; see the
        // trace in switchIcon.
        switchIcon(2);

        // The 2000 ms delay is the splash display time.
        handler.sendEmptyMessageDelayed(HANDLER_SPLASH, 2000);
    }

    /**
     * Built at field initialisation on the thread that creates the activity, so the callback runs
     * on that thread's looper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SPLASH:
                    // isFirst also flips the stored flag, so only the very first launch takes this
                    // branch, even if a token is already saved.
                    if (isFirst()) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    } else {
                        if (TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("access_token"))) {
                            context.startActivity(new Intent(context, LoginActivity.class));
                        } else {
                            // STATION_ADMIN shares the student home page; if roleCode matches none
                            // of the four codes, no screen is started before finish().
                            if (SharedPreferencesUtil.getStringDate("roleCode").equals("STUDENT")) {
                                //判断是否有手机号
                                Intent intent = new Intent();
                                LogUtil.i("mobleResult", "===" + SharedPreferencesUtil.getStringDate("mobile"));
                                // A student without a saved mobile number must bind one first;
                                // idCard is passed along to that screen.
                                if (SharedPreferencesUtil.getStringDate("mobile") == null || TextUtils.isEmpty(SharedPreferencesUtil.getStringDate("mobile"))) {
                                    intent.putExtra("idCard", SharedPreferencesUtil.getStringDate("idCard"));
                                    intent.setClass(context, HomeStudentBindPhoneActivity.class);
                                    startActivity(intent);
                                } else {
                                    //是否需要修改密码
                                    if (SharedPreferencesUtil.getBooleanDate("isDefaultPassword")) {
                                        intent.setClass(context, StuForceUpdatePwdActivity.class);
                                        startActivity(intent);
                                    } else {
                                        startActivity(new Intent(SplashActivity.this, HomeStudentPageActivity.class));
                                    }
                                }
                            } else if (SharedPreferencesUtil.getStringDate("roleCode").equals("PROCTOR")) {
                                startActivity(new Intent(SplashActivity.this, HomeProctorPageActivity.class));
                            } else if (SharedPreferencesUtil.getStringDate("roleCode").equals("STATION_ADMIN")) {
                                startActivity(new Intent(SplashActivity.this, HomeStudentPageActivity.class));
                            } else if (SharedPreferencesUtil.getStringDate("roleCode").equals("QUALITY_SUPERVISOR")) {
                                startActivity(new Intent(SplashActivity.this, HomeQualitySupervisorPageActivity.class));

                            }
                        }
                    }
                    // Reached after every routing branch, so back navigation never returns to the
                    // splash.
                    finish();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * 判断是否是首次启动
     *
     * @return true--首次
     */
    private boolean isFirst() {
        // Reading and clearing in one call makes the result true exactly once per install's stored
        // preferences.
        boolean first = ShareUtills.getBoolean(this, SHARE_IS_FIRST, true);
        if (first) {
            ShareUtills.putBoolean(this, SHARE_IS_FIRST, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 动态更改应用图标
     */
    private void switchIcon(int curItem) {
        // Failures are printed and swallowed; for example, PackageManager throws
        // IllegalArgumentException for a component that is not declared in the manifest.
        try {
            PackageManager packageManager = getPackageManager();
            ComponentName componentName;
            // Value 3 changes nothing.
            if (curItem != 3) {
                componentName = new ComponentName(getBaseContext(), "com.evvonix.lnt_skillappraisal_android.activity.SplashActivity");
                //当前的开关组件状态
                final int curState = packageManager.getComponentEnabledSetting(componentName);
                //如果切换的和点击的不一致时
                if (curState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && curItem == 2) {
                    //启用当前组件
                    packageManager.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    //如果当前组件状态，和切换的不一致时
                } else if (curState != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && curItem != 2) {
                    //禁用当前组件
                    packageManager.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
                componentName = new ComponentName(getBaseContext(), "com.evvonix.lnt_skillappraisal_android.ActivityIcon");

                final int curStateNew = packageManager.getComponentEnabledSetting(componentName);
                //如果切换的和点击的不一致时
                if (curStateNew != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && curItem == 1) {
                    //启用当前组件
                    packageManager.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    //如果当前组件状态，和切换的不一致时
                } else if (curStateNew != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && curItem != 1) {
                    //禁用当前组件
                    packageManager.setComponentEnabledSetting(componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the user leaves within the two seconds, this stops the delayed routing and its
        // finish() from running on a destroyed activity.
        handler.removeMessages(HANDLER_SPLASH);
    }
}
