/*
 * Hosts the student home with four bottom tabs (home, exams, messages, me), which
 * ProctorFragmentTabAdapter swaps into fl_layout; its tab-change callback recolours the bar. On
 * start it registers for EventBus and for the new-message broadcast, and asks the server for the
 * current app version, showing an update dialog when the names differ. Push notifications arrive
 * through the launching intent or onNewIntent with a string type: 1 re-enters an exam once the
 * server accepts a token, and 0 opens the message tab. A scan result opens the waiting page with
 * the exam-student id from an earlier EventBus event.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.evvonix.lnt_skillappraisal_android.Constants;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.HomeProctorPageActivity;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorFragmentTabAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuExamReenterTokenBean;
import com.evvonix.lnt_skillappraisal_android.bean.VersionCodeBean;
import com.evvonix.lnt_skillappraisal_android.event.AllNewsMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.ScanResultMessageEvent;
import com.evvonix.lnt_skillappraisal_android.fragment.student.ExamFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.FirstPageFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MeFragment;
import com.evvonix.lnt_skillappraisal_android.fragment.student.MessageFragment;
import com.evvonix.lnt_skillappraisal_android.scan.DisPlayExamWaitingActivity;
import com.evvonix.lnt_skillappraisal_android.utils.JsonUtil;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 类：学生版首页（首页 / 考试 / 消息 / 我的）
 */
public class HomeStudentPageActivity extends BaseActivity {
    private ImageView iv_stu_home;
    private TextView tv_stu_home;
    private ImageView iv_stu_exam;
    private TextView tv_stu_exam;
    private ImageView iv_stu_message;
    private TextView tv_stu_message;
    private ImageView iv_stu_me;
    private TextView tv_stu_me;
    /**
     * 消息未读红点
     */
    private View view_msg_poit;

    private List<Fragment> fragmentList;
    private ProctorFragmentTabAdapter tabAdapter;
    /**
     * Replaced on each showUpdateDialog call; the close icon dismisses the current one.
     */
    private Dialog bottomDialog;
    /**
     * Saved from any version response that has data, even when no dialog is shown.
     */
    private String downloadUrl;
    private String currentVersionName;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long firstTime = 0;
    /**
     * 扫码页带出的考生考试id
     */
    private int skillExamStudentId;

    //收到推送后显示消息红点
    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            view_msg_poit.setVisibility(View.VISIBLE);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_home_student_page;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        iv_stu_home = findViewById(R.id.iv_stu_home);
        tv_stu_home = findViewById(R.id.tv_stu_home);
        iv_stu_exam = findViewById(R.id.iv_stu_exam);
        tv_stu_exam = findViewById(R.id.tv_stu_exam);
        iv_stu_message = findViewById(R.id.iv_stu_message);
        tv_stu_message = findViewById(R.id.tv_stu_message);
        iv_stu_me = findViewById(R.id.iv_stu_me);
        tv_stu_me = findViewById(R.id.tv_stu_me);
        view_msg_poit = findViewById(R.id.view_msg_poit);
        findViewById(R.id.ll_stu_home).setOnClickListener(this);
        findViewById(R.id.ll_stu_exam).setOnClickListener(this);
        findViewById(R.id.ll_stu_message).setOnClickListener(this);
        findViewById(R.id.ll_stu_me).setOnClickListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.GET_NEW_MESSAGE_NUM);
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach this
        // receiver.
        registerReceiver(newMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // The version name comes from the proctor home's static helper and is later compared as a
        // string with the server's.
        currentVersionName = HomeProctorPageActivity.getAppVersionName(HomeStudentPageActivity.this);
        getVersionDataInfo(currentVersionName);
    }

    @Override
    protected void initData() {
        fragmentList = new ArrayList<>();
        fragmentList.add(FirstPageFragment.newInstance());
        fragmentList.add(ExamFragment.newInstance());
        fragmentList.add(MessageFragment.newInstance());
        fragmentList.add(MeFragment.newInstance());
        // Tab indexes 0 to 3 follow the order of fragmentList and the switch in the callback
        // below.
        tabAdapter = new ProctorFragmentTabAdapter(this, fragmentList, R.id.fl_layout);
        tabAdapter.setOnTabChangeListener(new ProctorFragmentTabAdapter.OnTabChangeListener() {
            @Override
            public void OnTabChanged(int index) {
                // All four tabs are first reset to the unselected look, then only the one at index
                // is highlighted; an index outside 0 to 3 leaves all of them unselected.
                tv_stu_home.setTextColor(getResources().getColor(R.color.color_font_unselect));
                tv_stu_exam.setTextColor(getResources().getColor(R.color.color_font_unselect));
                tv_stu_message.setTextColor(getResources().getColor(R.color.color_font_unselect));
                tv_stu_me.setTextColor(getResources().getColor(R.color.color_font_unselect));

                iv_stu_home.setImageResource(R.mipmap.home_unpress);
                iv_stu_exam.setImageResource(R.mipmap.exam_unroom);
                iv_stu_message.setImageResource(R.drawable.stuhome_msg_unpress);
                iv_stu_me.setImageResource(R.mipmap.icon_me);

                switch (index) {
                    case 0:
                        tv_stu_home.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_stu_home.setImageResource(R.mipmap.home_press);
                        break;
                    case 1:
                        tv_stu_exam.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_stu_exam.setImageResource(R.mipmap.exam_room);
                        break;
                    case 2:
                        tv_stu_message.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_stu_message.setImageResource(R.drawable.stuhome_msg_press);
                        break;
                    case 3:
                        tv_stu_me.setTextColor(getResources().getColor(R.color.color_font_home));
                        iv_stu_me.setImageResource(R.mipmap.icon_me_press);
                        break;
                }
            }
        });

        // 点击推送通知打开首页时按携带的type分发
        if (getIntent().hasExtra("type")) {
            toActivity(getIntent(), Integer.parseInt(getIntent().getStringExtra("type")));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_stu_home:
                tabAdapter.setCurrentFragment(0);
                break;
            case R.id.ll_stu_exam:
                tabAdapter.setCurrentFragment(1);
                break;
            case R.id.ll_stu_message:
                tabAdapter.setCurrentFragment(2);
                break;
            case R.id.ll_stu_me:
                tabAdapter.setCurrentFragment(3);
                break;
        }
    }

    /**
     * 扫码页打开时带出考生考试id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScanResult(ScanResultMessageEvent messageEvent) {
        // A later scan result reads this value, so this event has to arrive before the scan for
        // the matching id to be sent.
        skillExamStudentId = messageEvent.getMessage();
        LogUtil.i("skillExamStudentIdResult", "===" + skillExamStudentId);
    }

    /**
     * 全部已读后去掉消息红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllNewsRead(AllNewsMessageEvent messageEvent) {
        view_msg_poit.setVisibility(View.GONE);
    }

    /**
     * 扫码结果：进入候考页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those go to the superclass. A scan the user backed out of has null contents and opens
        // nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                LogUtil.i("resultScan", "===" + result.getContents());
                Intent intent = new Intent(context, DisPlayExamWaitingActivity.class);
                intent.putExtra("ScanResult", result.getContents());
                intent.putExtra("skillExamStudentId", skillExamStudentId);
                startActivity(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 点击推送通知时按携带的type分发
        if (intent.hasExtra("type")) {
            // The new intent is not stored with setIntent, so getIntent still returns the original
            // launch intent.
            toActivity(intent, Integer.parseInt(intent.getStringExtra("type")));
        }
    }

    /**
     * Only types 1 and 0 do anything; any other value is ignored.
     */
    private void toActivity(Intent intent, int type) {
        if (type == 1) {
            // 重新进入考试的推送：校验token后进入考试
            getExamReenterToken(intent.getIntExtra("skillExamStudentId", 0), intent.getStringExtra("token"));
        } else if (type == 0) {
            tabAdapter.setCurrentFragment(2);
        }
    }

    /**
     * Asks the server to validate the pushed token. data true opens ExamTestActivity with the id;
     * false shows an expired-exam toast.
     */
    private void getExamReenterToken(final int examStudentId, String token) {
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/student-service/exam/reenter/token?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("examStudentId", examStudentId);
        params.addBodyParameter("token", token);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("EXAM_REENTER_TOKENResult", "===" + result);
                StuExamReenterTokenBean examReenterTokenBean = new Gson().fromJson(result, StuExamReenterTokenBean.class);
                if (examReenterTokenBean.isData()) {
                    Intent intent = new Intent();
                    intent.putExtra("skillExamStudentId", examStudentId);
                    intent.setClass(context, ExamTestActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(context, "考试失效，请重新申请考试");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("EXAM_REENTER_TOKEN", "===" + ex.toString());
                // An Unauthorized error message is handed to Utils.TokenFailure; other errors are
                // only logged.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(HomeStudentPageActivity.this);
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

    private void getVersionDataInfo(String currentVersionName) {
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/api-user/version/find?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        // Posts system 0 with the current version name; the response describes the version the
        // server offers.
        params.addBodyParameter("system", 0);
        params.addBodyParameter("versionName", currentVersionName);

        LogUtil.i("Jsonresult", "===" + JsonUtil.toJson(params));

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.i("VersionResult", "===" + result);
                VersionCodeBean versionCodeBean = new Gson().fromJson(result, VersionCodeBean.class);
                if (versionCodeBean.getResp_code() == 200) {
                    if (versionCodeBean.getData() != null) {
                        downloadUrl = versionCodeBean.getData().getDownloadUrl();
                        // Plain string inequality, so any difference prompts the dialog. For
                        // example, a current 1.2 against a server 1.1 still shows it.
                        if (!currentVersionName.equals(versionCodeBean.getData().getVersionName())) {
                            showUpdateDialog(versionCodeBean.getData().getVersionName(), versionCodeBean.getData().getUpdateContent(), versionCodeBean.getData().getIsUpdate(), downloadUrl);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("VersionResult", "===" + ex.toString());
                // An Unauthorized error message is handed to Utils.TokenFailure; other errors are
                // only logged.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(HomeStudentPageActivity.this);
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

    private void showUpdateDialog(String versionName, String updateContent, String isUpdate, final String downloadUrl) {
        bottomDialog = new Dialog(context, R.style.LoginOutDialog);
        bottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app_version, null);
        contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ImageView imgCloseNav = contentView.findViewById(R.id.imgCloseNav);
        Button btUpdate = contentView.findViewById(R.id.btn_update);
        TextView txtContent = contentView.findViewById(R.id.txtContent);
        TextView txtNewVersion = contentView.findViewById(R.id.txtNewVersion);
        // Carriage returns become newlines, so server text split with \r shows as separate lines.
        String content = updateContent.replaceAll("\r", "\n");
        txtContent.setText(content);
        txtNewVersion.setText("V" + versionName);

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // The dialog is 100 px narrower than the screen and full height, for example 980 by 1920
        // on a 1080 by 1920 display.
        int w = d.getWidth() - 100;
        int h = d.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h); //对话框内容的布局参数
        bottomDialog.setContentView(contentView, layoutParams);
        // Back and outside taps cannot close it. For a forced update the close icon is hidden too,
        // which leaves only the update button.
        bottomDialog.setCancelable(false);

        Window dialogWindow = bottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.width = w;
        lp.height = h;
        dialogWindow.setAttributes(lp);                            //将属性设置给窗体
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.take_photo_anim);
        bottomDialog.show();//显示对话框
        // "0" 为可选升级，可以关闭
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
                // The download link opens in an external viewer only while external storage is
                // mounted; otherwise a toast asks for an SD card.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                    startActivity(intent);
                } else {
                    Toast.makeText(HomeStudentPageActivity.this, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit, and the first press records its time. For
            // example, presses 1500 ms apart finish the screen, while presses 2500 ms apart only
            // repeat the hint.
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtil.showToast(context, "再按一次返回键退出");
                firstTime = System.currentTimeMillis();
                return true;
            } else {
                finish();
                // After finishing, the ExitApp broadcast is sent and the key event still goes on
                // to super.onKeyDown.
                myExit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出系统
     */
    private void myExit() {
        // Broadcasts the plain action string ExitApp, which is not one of the prefixed Constants
        // actions.
        Intent intent = new Intent();
        intent.setAction("ExitApp");
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initView, so these calls have to stay paired with
        // them.
        unregisterReceiver(newMessageReceiver);
        EventBus.getDefault().unregister(this);
    }
}
