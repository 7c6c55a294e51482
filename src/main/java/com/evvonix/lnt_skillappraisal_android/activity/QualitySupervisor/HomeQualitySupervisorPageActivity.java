/*
 * Hosts the quality supervisor's home screen: three fragments in a ViewPager2 with swiping turned
 * off, switched only by taps on three bottom tabs, plus a version check started once from
 * initView. A tab tap goes through onClick, which highlights the tab by view id and moves the
 * pager; the pager's page callback then re-applies the same highlight by position through
 * pageChange, so current_iv and current_tv hold the selected icon and label. The version check
 * posts the installed version name to the server and opens an update dialog when the reply names a
 * different version. The back key needs two presses within two seconds to finish the screen and
 * broadcast an exit.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.VersionCodeBean;
import com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor.FirstQualitySupervisorPageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor.MineQualitySupervisorFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor.ProcessMonitorFragment;
import com.evvonix.lnt_skillappraisal_android.utils.JsonUtil;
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
 * 首页面
 */
public class HomeQualitySupervisorPageActivity extends BaseActivity {
    /**
     * Icon and label of the tab highlighted now; each tab change deselects these before selecting
     * the new pair, so one tab stays selected.
     */
    private ImageView current_iv;
    private TextView current_tv;
    /**
     * Download address taken from the latest version reply and handed on to the update dialog.
     */
    private String downloadUrl;
    /**
     * Kept as a field so the close icon's click listener can dismiss the dialog it belongs to.
     */
    private Dialog bottomDialog;
    private String currentVersionName;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press is always more than 2000 ms later and only prompts.
     */
    private long firstTime;

    @BindView(R.id.tab1)
    LinearLayout  tab1;
    @BindView(R.id.tab2)
    LinearLayout  tab2;
    @BindView(R.id.tab4)
    LinearLayout  tab4;
    @BindView(R.id.tab1_iv)
    ImageView     tab1_iv;
    @BindView(R.id.tab2_iv)
    ImageView     tab2_iv;
    @BindView(R.id.tab4_iv)  ImageView tab4_iv;
    @BindView(R.id.tab1_tv)   TextView tab1_tv;
    @BindView(R.id.tab2_tv)   TextView tab2_tv;
    @BindView(R.id.tab4_tv)   TextView tab4_tv;
    @BindView(R.id.viewPager) ViewPager2 mViewPager;

    /**
     * Fragments in page order; index 0, 1 and 2 pair with tab1, tab2 and tab4 in pageChange and
     * onClick, so reordering this list means changing both switches.
     */
    List<Fragment> pageLists;

    @Override
    protected int initLayout() {
        return R.layout.activity_home_quality_supervisor_page;
    }

    @Override
    protected void initView() {
        // 状态栏字体颜色
        StatusBarUtil.setTranslucentStatusFontColor(this, true);

        // Tab one starts selected to match page 0; the tracked fields must be set here because
        // pageChange and pageChage call setSelected on them before choosing a new tab.
        tab1_iv.setSelected(true);
        current_iv = tab1_iv;
        tab1_tv.setSelected(true);
        current_tv = tab1_tv;

        // The activity itself is the listener; its onClick maps each tab's view id to a page
        // index.
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab4.setOnClickListener(this);

//        运行app的版本名（版本号）
        currentVersionName = getAppVersionName(this);
        // Starts the asynchronous version check; its result arrives later through the xUtils
        // callback on the UI thread.
        getVersionDataInfo(currentVersionName);
    }

    /**
     * 版本升级
     */
    private void getVersionDataInfo(String currentVersionName) {
        // The access token from shared preferences goes in the query string, while system and the
        // current version name go in the POST body.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/api-user/version/find?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("system", 0);
        params.addBodyParameter("versionName", currentVersionName);

        LogUtil.i("Jsonresult", "===" + JsonUtil.toJson(params));

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("VersionResult", "===" + result);
                VersionCodeBean versionBean = new Gson().fromJson(result, VersionCodeBean.class);
                // Only a response code of 200 with a non-null data object leads to a dialog; other
                // replies and errors are logged or ignored.
                if (versionBean.getResp_code() == 200) {

                    if (versionBean.getData() != null) {
                        downloadUrl = versionBean.getData().getDownloadUrl();
                        LogUtil.i("VersionResult123", "===" + currentVersionName);

                        // Any difference in version name, newer or older, opens the dialog; the
                        // test is plain string equality, so "1.0" against "1.0.0" counts as
                        // different.
                        if (currentVersionName.equals(versionBean.getData().getVersionName())) {

                        } else if (!currentVersionName.equals(versionBean.getData().getVersionName())) {
                            showUpdateDialog(versionBean.getData().getVersionName(), versionBean.getData().getUpdateContent(), versionBean.getData().getIsUpdate(), downloadUrl);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                LogUtil.i("VersionResult", "===" + e.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 有新版本的升级提示
     *
     * @param versionName
     * @param updateContent
     * @param isUpdate
     */
    private void showUpdateDialog(String versionName, String updateContent, String isUpdate, String downloadUrl) {
        // Builds a title-less dialog from dialog_update_app_version, showing the new version with
        // a "V" prefix and the update notes.
        bottomDialog = new Dialog(context, R.style.LoginOutDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app_version, null);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ImageView closeImage = contentView.findViewById(R.id.imgCloseNav);
        Button btnUpdate = contentView.findViewById(R.id.btn_update);
        TextView txtContent = contentView.findViewById(R.id.txtContent);
        TextView txtNewVersion = contentView.findViewById(R.id.txtNewVersion);
        // Each carriage return in the notes becomes a line break, so notes sent with \r separators
        // show one per line.
        txtContent.setText(updateContent.replaceAll("\r", "\n"));
        txtNewVersion.setText("V" + versionName);

        Display d = getWindowManager().getDefaultDisplay();
        // Width is the display width less 100 pixels and height the full display height; on a 1080
        // x 2340 display the dialog is 980 x 2340, anchored at the bottom.
        int width = d.getWidth() - 100;
        int height = d.getHeight();

        //设置父布局的宽高
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);

        // The size is applied both to the content view and to the window attributes, so the window
        // itself takes the computed width and height.
        bottomDialog.setContentView(contentView, params);
        // Back presses and outside taps do not dismiss the dialog; only the close icon can, when
        // it is shown.
        bottomDialog.setCancelable(false);
        //获取对话框所在的窗体
        Window dialogWindow = bottomDialog.getWindow();
        //设置Dialog的宽高属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        dialogWindow.setAttributes(lp);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.take_photo_anim);
        bottomDialog.show();

        // isUpdate "0" marks an optional update with a visible close icon; any other value hides
        // the icon, leaving the dialog with no way to close, which forces the update.
        if (isUpdate.equals("0")) {
            closeImage.setVisibility(View.VISIBLE);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomDialog.dismiss();
                }
            });
        } else {
            closeImage.setVisibility(View.INVISIBLE);
        }

        // With no download address the update button gets no listener and does nothing when
        // tapped.
        if (downloadUrl != null) {
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 用浏览器打开下载地址
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Uri uri = Uri.parse(downloadUrl);//指定网址
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        Toast.makeText(HomeQualitySupervisorPageActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Reads versionName from the app's own PackageInfo and returns an empty string when that name
     * is null or empty, or when the lookup throws, so the result is never null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            int versioncode = pi.versionCode;

            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    @Override
    protected void initData() {
        pageLists = new ArrayList<>();
        pageLists.add(new FirstQualitySupervisorPageFragment());
        pageLists.add(new ProcessMonitorFragment());
        pageLists.add(new MineQualitySupervisorFragment());
        MyFragmentAdapter adapter = new MyFragmentAdapter(getSupportFragmentManager(), getLifecycle(), pageLists);
        mViewPager.setAdapter(adapter);
        //        ViewPager2选项卡禁止滑动
        mViewPager.setUserInputEnabled(false);
        // Keeps the tab highlight in step with the page shown; after a tap, onClick has already
        // set the same highlight, so this repeats it with no visible change.
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageChange(position);
            }
        });
    }

    /**
     * Maps page position to a tab: 0 to tab1, 1 to tab2, 2 to tab4; any other position leaves
     * every tab deselected.
     */
    private void pageChange(int position) {
        current_iv.setSelected(false);
        current_tv.setSelected(false);
        switch (position) {
            case 0:
                tab1_iv.setSelected(true);
                current_iv = tab1_iv;

                tab1_tv.setSelected(true);
                current_tv = tab1_tv;
                break;
            case 1:
                tab2_iv.setSelected(true);
                current_iv = tab2_iv;

                tab2_tv.setSelected(true);
                current_tv = tab2_tv;
                break;
            case 2:
                tab4_iv.setSelected(true);
                current_iv = tab4_iv;

                tab4_tv.setSelected(true);
                current_tv = tab4_tv;
                break;

        }
    }

    /**
     * Serves the ready-made fragment instances from the list handed in, by position; the item
     * count is the list size, three here.
     */
    public class MyFragmentAdapter extends FragmentStateAdapter {
        List<Fragment> list = new ArrayList<>();

        public MyFragmentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Fragment> list) {
            super(fragmentManager, lifecycle);
            this.list = list;
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    @Override
        public void onClick(View view) {
        // Highlights by view id first, then moves the pager without animation; the page callback
        // then applies the same highlight by position.
        pageChage(view.getId());
                switch (view.getId()) {
                    case R.id.tab1:
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.tab2:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.tab4:
                        mViewPager.setCurrentItem(2, false);
                        break;
                }
            }


    /**
     * Same steps as pageChange but keyed by view id instead of page position; an unknown id clears
     * the highlight without selecting another tab.
     */
    private void pageChage(int id) {
        current_iv.setSelected(false);
        current_tv.setSelected(false);
        switch (id) {
            case R.id.tab1:
                tab1_iv.setSelected(true);
                current_iv = tab1_iv;

                tab1_tv.setSelected(true);
                current_tv = tab1_tv;
                break;
            case R.id.tab2:
                tab2_iv.setSelected(true);
                current_iv = tab2_iv;

                tab2_tv.setSelected(true);
                current_tv = tab2_tv;
                break;
            case R.id.tab4:
                tab4_iv.setSelected(true);
                current_iv = tab4_iv;

                tab4_tv.setSelected(true);
                current_tv = tab4_tv;
                break;
        }
    }

    /**
     * Trace: a press at time T shows the prompt, records T and consumes the key; a press at T+1500
     * ms is within 2000 and exits, while one at T+2500 ms prompts again and records the new time.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                ToastUtil.showToast(context, "再按一次返回键退出");
                firstTime = System.currentTimeMillis();
                return true;
            } else {
                // On the second press the activity finishes and broadcasts the exit action, and
                // the key then still goes on to the base class handler.
                finish();
                myExit();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    //   退出应用程序
    private void myExit() {
        // Sends an implicit broadcast with action ExitApp; what closes depends on the receivers
        // registered for that action.
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
    }

}
