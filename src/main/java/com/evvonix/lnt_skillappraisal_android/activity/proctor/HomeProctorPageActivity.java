/*
 * Hosts the proctor home screen: four fragments behind a bottom tab bar, a startup version check,
 * a prompt to enable notifications, dispatch of push-notification intents, and
 * press-back-twice-to-exit. initView checks the notification setting and then sends the version
 * request. The version request posts the installed versionName together with the stored access
 * token. If the server's versionName differs, the response callback opens an update dialog, and
 * whether that dialog can be closed depends on isUpdate. initData builds the fragment list and the
 * tab adapter, whose listener recolors the tab icons and labels. onClick maps each tab view to a
 * fragment index in that same list.
 */
package com.evvonix.lnt_skillappraisal_android.activity.proctor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorFragmentTabAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.VersionCodeBean;
import com.evvonix.lnt_skillappraisal_android.event.MessageEvent;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorExamApproveFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorExamRoomFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorFirstPageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ProctorMineFragment;
import com.evvonix.lnt_skillappraisal_android.utils.JsonUtil;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类：监考版首页
 */
public class HomeProctorPageActivity extends BaseActivity {
    /**
     * 我的
     */
    @BindView(R.id.iv_tab_me)
    ImageView iv_tab_me;
    @BindView(R.id.tv_tab_me)
    TextView tv_tab_me;
    /**
     * 首页
     */
    @BindView(R.id.iv_proctor_home)
    ImageView iv_proctor_home;
    @BindView(R.id.tv_proctor_home)
    TextView tv_proctor_home;
    /**
     * 考试室
     */
    @BindView(R.id.iv_exam_room)
    ImageView iv_exam_room;
    @BindView(R.id.tv_exam_room)
    TextView tv_exam_room;
    /**
     * 审批
     */
    @BindView(R.id.iv_tab_approve)
    ImageView iv_tab_approve;
    @BindView(R.id.tv_tab_approve)
    TextView tv_tab_approve;

    /**
     * 底部tab
     */
    private ProctorFragmentTabAdapter tabAdapter;
    /**
     * The update dialog is kept in a field so the close icon's listener can dismiss it, and each
     * call to showUpdateDialog replaces it.
     */
    private Dialog bottomDialog;
    /**
     * Filled from the version response before the dialog is built. The dialog's button reads the
     * method parameter of the same name, which holds the same value.
     */
    private String downloadUrl;
    /**
     * The installed app's versionName, or "" if it could not be read.
     */
    private String currentVersionName;


    @BindView(R.id.fl_layout)
    FrameLayout flLayout;
    private List<Fragment> fragmentList;
    /**
     * The time of the last back press that showed the exit toast. Starting at 0 makes the first
     * press always exceed the 2000 ms window.
     */
    private long firstTime = 0;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_proctor_page;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // This can open the notification-settings dialog before the version request returns, so
        // both dialogs may appear.
        checkNotificationEnabled();

        currentVersionName = getAppVersionName(HomeProctorPageActivity.this);
        getVersionDataInfo(currentVersionName);
    }

    private void getVersionDataInfo(String currentVersionName) {
        // The access token comes from SharedPreferences and is appended as a query parameter,
        // while the other values go in the POST body.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/api-user/version/find?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("system", 0);
        params.addBodyParameter("versionName", currentVersionName);

        LogUtil.i("Jsonresult", "===" + JsonUtil.toJson(params));

        // The request is asynchronous, so initView returns before any of these callbacks run.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.i("VersionResult", "===" + result);
                VersionCodeBean versionCodeBean = new Gson().fromJson(result, VersionCodeBean.class);
                // Nothing happens unless resp_code is 200 and data is present; any other response
                // is silently ignored.
                if (versionCodeBean.getResp_code() == 200) {
                    if (versionCodeBean.getData() != null) {
                        downloadUrl = versionCodeBean.getData().getDownloadUrl();
                        LogUtil.i("VersionResult123", "===" + currentVersionName);
                        // Versions are compared as exact strings, not as ordered numbers. With
                        // "1.2.0" installed, both "1.2.1" and "1.1.9" from the server lead to the
                        // update dialog.
                        if (currentVersionName.equals(versionCodeBean.getData().getVersionName())) {
                            return;
                        } else {
                            if (!currentVersionName.equals(versionCodeBean.getData().getVersionName())) {
                                showUpdateDialog(versionCodeBean.getData().getVersionName(), versionCodeBean.getData().getUpdateContent(), versionCodeBean.getData().getIsUpdate(), downloadUrl);

                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("VersionResult", "===" + ex.toString());
                // Only an error whose message is exactly "Unauthorized" goes to the token-failure
                // handling; every other error is only logged.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(HomeProctorPageActivity.this);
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

    private void showUpdateDialog(String versionName, String updateContent, String isUpdate, String downloadUrl) {
        bottomDialog = new Dialog(context, R.style.LoginOutDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app_version, null);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ImageView imgCloseNav = contentView.findViewById(R.id.imgCloseNav);
        Button btUpdate = contentView.findViewById(R.id.btn_update);
        TextView txtContent = contentView.findViewById(R.id.txtContent);
        TextView txtNewVersion = contentView.findViewById(R.id.txtNewVersion);
        // Carriage returns become newlines, so "a\rb" shows on two lines, and a "\r\n" pair
        // becomes two newlines, which leaves a blank line.
        String content = updateContent.replaceAll("\r", "\n");


        txtContent.setText(content);
        LogUtil.i("updateContentResult", "===" + content);

        // A server versionName of "2.0.1" is shown as "V2.0.1".
        txtNewVersion.setText("V" + versionName);
        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // The dialog is the screen width minus 100 px and the full screen height, for example 980
        // px wide on a 1080 px screen.
        int w = d.getWidth() - 100;
        int h = d.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h); //对话框内容的布局参数

        bottomDialog.setContentView(contentView, layoutParams);
        // Non-cancelable means neither the back key nor a touch outside closes the dialog; only
        // the close icon can close it, and only when that icon is shown.
        bottomDialog.setCancelable(false);


        Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = w;
        lp.height = h;
        // The window attributes are applied so the dialog window itself takes the computed size,
        // not only its content view.
        dialogWindow.setAttributes(lp);                            //将属性设置给窗体
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.take_photo_anim);
        bottomDialog.show();//显示对话框
        // When isUpdate is "0" the update is optional and the close icon dismisses the dialog. For
        // any other value the icon is hidden and the dialog cannot be left except through the
        // update button.
        if (isUpdate.equals("0")) {
            imgCloseNav.setVisibility(View.VISIBLE);
            imgCloseNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.dismiss();
                }
            });

        } else {
            imgCloseNav.setVisibility(View.INVISIBLE);
        }

        btUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /**
                 * 进行sdcard的状态判断 判断是否可以进行文件下载
                 * Environment.getExternalStorageState()方法是用于获取sdcard的状态
                 * 如果sdcard可用，则会返回一个Environment.MEDIA_MOUNTED 的状态值 用于说明sdcard当前是可用的
                 */
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Uri uri = Uri
                            .parse(downloadUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    Toast.makeText(HomeProctorPageActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getAppVersionName(Context ctx) {
        // Returns "" when the package has no versionName. Any exception while reading package info
        // is logged and also leaves "" as the result.
        String versionName = "";
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    /**
     * 检查通知是否关闭
     */
    private void checkNotificationEnabled() {
        boolean isEnabled = isNotificationEnabled(this);
        LogUtil.i(TAG, "is notification enabled: " + isEnabled);
        if (!isEnabled) {
            // 没有打开通知，引导用户去设置
            goSetting();
        }
    }

    private void goSetting() {
        View view = LayoutInflater.from(HomeProctorPageActivity.this)
                .inflate(R.layout.dialog_setting, null);

        // The custom layout is set on the window after show(), because the AlertDialog installs
        // its own layout when it is first shown and that would replace a view set earlier. The
        // findViewById calls below therefore find the custom buttons.
        final AlertDialog dialog = new AlertDialog.Builder(HomeProctorPageActivity.this).create();
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.findViewById(R.id.tXtGoSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The settings screen is chosen by API level: the per-app notification settings on
                // 8.0 and later, the same screen by its action string with package and uid extras
                // on 5.0 to 7.1, and the app details screen before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // android 8.0引导
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // android 5.0-7.1
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                } else {
                    // 其他
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                }
                // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.txtCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 获取通知权限,监测当前app是否开启了通知权限
     *
     * @return true 表示开启，false 表示关闭
     */
    public boolean isNotificationEnabled(Context context) {
        // This reflects whether the user has turned notifications off for this app as a whole.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 点击推送通知时按携带的type分发
        if (intent.hasExtra("type")) {
            toActivity(intent, Integer.parseInt(intent.getStringExtra("type")));
        }
    }

    private void toActivity(Intent intent, int type) {
        // Only type 0 is handled, and every other type is ignored.
        if (type == 0) {

            // 监考人员审批消息推送
            String roleCode = intent.getStringExtra("roleCode");

            // The roleCode extra must be present for type 0. Only "PROCTOR" posts a MessageEvent
            // with that fixed code to EventBus subscribers.
            if (roleCode.equals("PROCTOR")) {

                EventBus.getDefault().post(new MessageEvent("2022"));
            }
        }
    }

    @Override
    protected void initData() {
        // The position of each fragment in this list is its tab index, and both onClick and the
        // tab-change listener rely on that order.
        fragmentList = new ArrayList<>();
        fragmentList.add(ProctorFirstPageFragment.newInstance());
        fragmentList.add(ProctorExamRoomFragment.newInstance());
        fragmentList.add(ProctorExamApproveFragment.newInstance());
        fragmentList.add(ProctorMineFragment.newInstance());

        // The adapter shows the fragments inside the fl_layout container.
        tabAdapter = new ProctorFragmentTabAdapter(this, fragmentList, R.id.fl_layout);
        tabAdapter.setOnTabChangeListener(new ProctorFragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int current_index) {
                // Every tab is first reset to its unselected color and icon, and then only the
                // current one is highlighted. An index outside 0 to 3 would leave all four tabs
                // unselected.
                tv_proctor_home.setTextColor(getResources().getColor(R.color.color_font_unselect));
                tv_exam_room.setTextColor(getResources().getColor(R.color.color_font_unselect));
                tv_tab_approve.setTextColor(getResources().getColor(R.color.color_font_unselect));
                tv_tab_me.setTextColor(getResources().getColor(R.color.color_font_unselect));

                iv_proctor_home.setImageResource(R.mipmap.home_unpress);
                iv_exam_room.setImageResource(R.mipmap.exam_unroom);
                iv_tab_approve.setImageResource(R.mipmap.approve_unpress);
                iv_tab_me.setImageResource(R.mipmap.icon_me);

                switch (current_index) {
                    case 0:
                        tv_proctor_home.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_proctor_home.setImageResource(R.mipmap.home_press);
                        break;
                    case 1:
                        tv_exam_room.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_exam_room.setImageResource(R.mipmap.exam_room);
                        break;
                    case 2:
                        tv_tab_approve.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_tab_approve.setImageResource(R.mipmap.approve_press);
                        break;
                    case 3:
                        tv_tab_me.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_tab_me.setImageResource(R.mipmap.icon_me_press);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_tab_me, R.id.ll_proctor_home, R.id.ll_exam_room, R.id.ll_tab_approve})
    @Override
    public void onClick(View view) {

        // Tab views map to indices 3, 0, 1 and 2, which match the order of fragmentList: me, home,
        // exam room, approve.
        switch (view.getId()) {
            case R.id.ll_tab_me:
                tabAdapter.setCurrentFragment(3);
                break;
            case R.id.ll_proctor_home:
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.ll_exam_room:
                tabAdapter.setCurrentFragment(1);
                break;
            case R.id.ll_tab_approve:
                tabAdapter.setCurrentFragment(2);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Starting at firstTime 0, a press at time t shows the toast, stores t and consumes
            // the key. A press at t+1500 then finishes the activity and broadcasts the exit
            // action, while a press at t+2500 only shows the toast again.
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtil.showToast(context, "再按一次返回键退出");
                firstTime = System.currentTimeMillis();
                return true;
            }else{
                finish();
                myExit();
            }
        }
        // The second back press also reaches the default back handling.
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 退出系统
     */
    private void myExit() {
        // Sends a broadcast with the action "ExitApp" for any registered receiver to act on.
        Intent intent=new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
    }
}
