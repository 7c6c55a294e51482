/*
 * Shows a student's exam waiting page after a scan. It confirms the scanned exam room with the
 * server, loads the student's exam details, counts down to the exam start, and only then lets the
 * student enter the exam screen. initView reads the intent extras and calls getEntranceDataInfo;
 * on success that calls getWaitDataInfo, whose response fills the labels and either starts a
 * one-second Timer or unlocks the enter button at once. Timer ticks go through timeHandler to
 * startCounts, which decrements the static day, hour, minute and second fields and their
 * NotAlready flags. The enter button checks isStart together with all four flags, and onDestroy
 * clears that shared static state and the timer.
 */
package com.evvonix.lnt_skillappraisal_android.scan;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.activity.student.HomeStudentPageActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQRCodeYZBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamWaitingPageInfoBean;
import com.evvonix.lnt_skillappraisal_android.utils.DeviceIdUtils;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Per-screen data lives in instance fields, but the countdown lives in static fields, so every
 * instance of this activity shares one countdown until resetData clears it.
 */
public class DisPlayExamWaitingActivity extends BaseActivity {
    /**
     * Seconds left until the start, taken from the server's millisecond value with integer
     * division; it is negative when the start has already passed.
     */
    private long countDown;
    /**
     * countDown clamped at zero, so -5 becomes 0 and 90 stays 90; only a positive value starts a
     * timer.
     */
    private long countDowns;

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtemployee_no)//员工编号
            TextView txtemployee_no;
    @BindView(R.id.txtIdCardNum)
    TextView txtIdCardNum;
    @BindView(R.id.txtExamCard)
    TextView txtExamCard;
    @BindView(R.id.txtExamAddress)
    TextView txtExamAddress;//考试地点
    @BindView(R.id.txtAddressAll)
    TextView txtAddressAll;
    @BindView(R.id.txtExamTime)
    TextView txtExamTime;
    @BindView(R.id.txtExamTimeAll)
    TextView txtExamTimeAll;
    @BindView(R.id.txtJobType)
    TextView txtJobType;
    @BindView(R.id.txtRecg_Level)
    TextView txtRecg_Level;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.txtExamLongTime)
    TextView txtExamLongTime;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    /**
     * A new Timer is built for each positive countdown because a cancelled java.util.Timer cannot
     * schedule again; the old one is cancelled first, and the timer is also cancelled when the
     * count reaches zero and in onDestroy.
     */
    private Timer mTimer;

    /**
     * Replaced by each showDialog call; dismissed and cleared in onDestroy.
     */
    private PopupWindow popupWindow;
    /**
     * Title text for the popup, set in onClick just before showDialog.
     */
    private String examAddress;
    /**
     * Start and end dates joined with " - ", shown on the time label and in the time popup; null
     * until a 200 or 400 wait response arrives.
     */
    private String examTime;
    private View inflate;
    /**
     * Scanned room id, sent as examRoomId in the qrcode request.
     */
    private String scan_result;
    /**
     * Boxed id from the qrcode response; it is reused for the wait request, for the refresh dialog
     * and as the extra passed to ExamTestActivity, and stays null until that response succeeds.
     */
    private Integer examStudentId;
    /**
     * Read from the intent with default 0; it is used only in the early redirect check and a log,
     * while requests use examStudentId.
     */
    private int skillExamStudentId;
    private String examNormalAddress;
    /**
     * Reassigned on every 400 response, and dismissed by the next 200 or 400 response.
     */
    private Dialog dialog;// 设备不一致时的刷新对话框

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(this,true);
        scan_result = getIntent().getStringExtra("ScanResult");
        skillExamStudentId = getIntent().getIntExtra("skillExamStudentId", 0);
        // The redirect applies only when the scan result is the exact string "0" and no nonzero
        // skillExamStudentId extra was passed.
        if("0".equals(scan_result) && skillExamStudentId == 0 ){
            Intent intent = new Intent();
            intent.setClass(context,HomeStudentPageActivity.class);
            startActivity(intent);
            finish();
        }
        LogUtil.i("scan_result","==="+scan_result);
        LogUtil.i("skillExamStudentId123456Result","==="+skillExamStudentId);

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 300 milliseconds when the screen opens.
        vibrator.vibrate(300);

        SpannableString spannableString = new SpannableString("*注：开始答题前请先阅读考试说明，若考试过程中出现违规操作，后果自负！");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ffff4444"));
        // Span end is exclusive, so only characters 0 to 2 of the notice get the color.
        spannableString.setSpan(colorSpan,0,3,0);
        txtNotice.setText(spannableString);
        txtNotice.setTextSize(13);

        // Starts the request chain; every label and the countdown are filled later, in the network
        // callbacks.
        getEntranceDataInfo();
    }

    /**
     * Built with the no-argument constructor on the activity's creating thread, so messages from
     * the TimerTask's background thread land on the main thread where views can be touched. Each
     * tick decrements first and then displays, so the tick at delay 0 already shows one second
     * less: 3725 seconds first shows 01:02:04. Days are never displayed.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                startCounts();
                txtTime.setText(getTv(hour) + ":" + getTv(minute) + ":" + getTv(second));
                LogUtil.i("TimeResult", "===" + hour + ":" + minute + ":" + second);
                // Both the values and the flags must be clear; secondNotAlready only drops once
                // second reaches 0 with no minutes left to borrow, so this matches the tick after
                // the last second.
                if (second == 0 && day == 0 && hour == 0 && minute == 0 && !dayNotAlready && !hourNotAlready && !minuteNotAlready && !secondNotAlready) {
                    btn_login.setSelected(true);
                    isStart = true;
                    Log.e("tag--", "--handle--" + isStart);
                    mTimer.cancel(); // 服务端传回时间 毫秒   ====》  按秒计算     为 0 时，时间终止
                }
            }

        }

    };

    /**
     * 倒计时显示时间
     */
    private static long hour = 0;
    /**
     * Static fields: initDatas fills them, startCounts decrements them, and resetData zeroes them.
     */
    private static long minute = 0;
    private static long second = 0;
    private static long day = 0L;// 天
    /**
     * A set flag means that unit still has time or can still borrow from a larger unit;
     * startCounts clears each one when it and every larger unit are used up.
     */
    private static boolean hourNotAlready;
    private static boolean minuteNotAlready;
    private static boolean secondNotAlready;
    private static boolean dayNotAlready;
    /**
     * Set when the countdown ends or when the server gives no positive countdown; the enter button
     * requires it.
     */
    private static boolean isStart;

    //初始化单次执行的时间
    private void initDatas(long countDown) {
        // The fields are static, so values from an earlier countdown must be cleared before the
        // new split.
        resetData();
        long timeSequence = countDown;//倒计时总时间，单位秒
        if (timeSequence > 0) {
            secondNotAlready = true;
            second = timeSequence;
            if (second >= 60) { //总时间大于1分钟
                minuteNotAlready = true;
                minute = second / 60;
                second = second % 60;
                if (minute >= 60) {//总时间大于1小时
                    hourNotAlready = true;
                    hour = minute / 60;
                    minute = minute % 60;
                    // Days split off only when hours exceed 24: 50 hours becomes 2 days and 2
                    // hours.
                    if (hour > 24) {//总时间大于1天
                        dayNotAlready = true;
                        day = hour / 24;

                        hour = hour % 24;

                    }
                }
            }
        }
    }

    /**
     * Also clears isStart, so the enter button stays locked after this runs until isStart is set
     * again.
     */
    private static void resetData() {
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;

        dayNotAlready = false;
        hourNotAlready = false;
        minuteNotAlready = false;
        secondNotAlready = false;
        isStart = false;
    }

    /**
     * Posts examRoomId with the stored access token in the query string. A response whose data is
     * present and whose result is true leads to the wait request; anything else shows resp_msg,
     * opens the student home page and finishes this screen.
     */
    private void getEntranceDataInfo() {
        String url = "http://203.0.113.10/lnt/student-service/exam/qrcode" + "?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("examRoomId", scan_result);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtil.i("ScanSuccessResult", "===" + result);
                LogUtil.e("请求接口", "===http://203.0.113.10/lnt/student-service/exam/qrcode");
                // Gson maps the raw JSON string onto ExamQRCodeYZBean.
                ExamQRCodeYZBean examQRCodeYZBean = new Gson().fromJson(result, ExamQRCodeYZBean.class);
                if (examQRCodeYZBean.getData() != null && examQRCodeYZBean.getData().getResult()) {
                    examStudentId = examQRCodeYZBean.getData().getExamStudentId();
                    getWaitDataInfo(examStudentId);//请求考生数据
                } else {
                    ToastUtil.showToast(context, examQRCodeYZBean.getResp_msg());
                    Intent intent = new Intent();
                    intent.setClass(context, HomeStudentPageActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            // Network errors are only logged, with no retry, so the labels stay unfilled and the
            // button stays locked.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("ScanSuccessResult", "===" + ex.getMessage());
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
     * Posts the student id and this device's id. Code 200 fills the labels and starts the
     * countdown; 201, 202 (with no data) and 203 show the message and disable the button; 400
     * fills the labels and shows a blocking refresh dialog. Any other code changes nothing.
     */
    private void getWaitDataInfo(int examStudentId) {
        LogUtil.i("WaitskillExamStudentId", "===" + examStudentId);
        String deviceId = DeviceIdUtils.getDeviceId(this);
        String url = "http://203.0.113.10/lnt/student-service/exam/wait" + "?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("skillExamStudentId", examStudentId);
        params.addBodyParameter("deviceId", deviceId);  //设备号
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("WaitDataInfoResult", "===" + result);
                LogUtil.e("请求接口", "===http://203.0.113.10/lnt/student-service/exam/wait");
                ExamWaitingPageInfoBean waitingPageInfoBean = new Gson().fromJson(result, ExamWaitingPageInfoBean.class);
                // Closes a dialog left by an earlier 400 response; on 201, 202 or 203 it stays
                // open.
                if (dialog != null && (waitingPageInfoBean.getResp_code() == 200 || waitingPageInfoBean.getResp_code() == 400)) {
                    dialog.dismiss();
                }
                if (waitingPageInfoBean.getResp_code() == 200) {
                    // A 200 fills the screen only when the message equals the exact expected text
                    // and data is present; otherwise the views are left as they were.
                    if (waitingPageInfoBean.getResp_msg().equals("查询等待信息成功") && waitingPageInfoBean.getData() != null) {
                        // Nullable fields fall back to the bare label so the text "null" is never
                        // shown.
                        if (waitingPageInfoBean.getData().getName() != null) {
                            txtTitle.setText(waitingPageInfoBean.getData().getName());//考场名称
                        } else {
                            txtTitle.setText("考试等待页");//考场名称
                        }

                        if (waitingPageInfoBean.getData().getFullName() != null) {
                            txtName.setText("姓名：" + waitingPageInfoBean.getData().getFullName());
                        } else {
                            txtName.setText("姓名：");
                        }
                        if (waitingPageInfoBean.getData().getSex() != null) {
                            txtGender.setText("性别：" + waitingPageInfoBean.getData().getSex());
                        } else {
                            txtGender.setText("性别：");
                        }
                        if (waitingPageInfoBean.getData().getEmpId() != null) {
                            txtemployee_no.setText("员工编号：" + waitingPageInfoBean.getData().getEmpId());
                        } else {
                            txtemployee_no.setText("员工编号：");
                        }
                        txtIdCardNum.setText("证件号码：" + waitingPageInfoBean.getData().getIdCard());

                        if (waitingPageInfoBean.getData().getAdmissionNumber() != null) {
                            txtExamCard.setText("准考证号：" + waitingPageInfoBean.getData().getAdmissionNumber());
                        } else {
                            txtExamCard.setText("准考证号：");
                        }

                        examNormalAddress = waitingPageInfoBean.getData().getAddress();//考试地点
                        txtExamAddress.setText("考试地点：" + examNormalAddress);
                        // Each hyphen in the server date strings becomes a dot for display.
                        String startDate = waitingPageInfoBean.getData().getStartDate().replace("-", ".");
                        String endDate = waitingPageInfoBean.getData().getEndDate().replace("-", ".");
                        examTime = startDate + " - " + endDate; //考试时间
                        txtExamTime.setText("考试时间：" + examTime);
                        txtExamLongTime.setText("考试时长：" + waitingPageInfoBean.getData().getPeriod() + "分钟");//考试时长
                        txtJobType.setText("认定工种：" + waitingPageInfoBean.getData().getWorkType());  //认定工种
                        txtRecg_Level.setText("认定级别：" + waitingPageInfoBean.getData().getWorkTypeLevel());  //认定级别

                        // Integer division turns 90500 ms into 90 seconds; anything under 1000 ms
                        // becomes 0, which unlocks the button at once.
                        countDown = waitingPageInfoBean.getData().getCountDown() / 1000;//剩余时间---
                        Log.e("剩余时间--countDown", countDown + "");
                        if (countDown < 0) {
                            countDowns = 0;
                        } else {
                            countDowns = countDown;
                        }
                        // Cancelling first keeps a refresh from leaving two timers ticking the
                        // same static fields. initDatas must run before startRun because the first
                        // tick fires with no delay and reads those fields.
                        if (countDowns > 0) {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            mTimer = new Timer();
                            initDatas(countDowns);
                            startRun();
                        } else {
                            // resetData clears isStart, so it must run before isStart is set here,
                            // never after.
                            resetData();
                            btn_login.setSelected(true);
                            isStart = true;
                            Log.e("tag--", "--mTimer--" + isStart);
                            Log.e("tag--", "--countDowns--" + countDowns);
                        }
                    }
                } else {
                    // Code 202 is handled only when data is null; a 202 carrying data matches no
                    // branch and changes nothing.
                    if (waitingPageInfoBean.getResp_code() == 202 && waitingPageInfoBean.getData() == null) {
                        ToastUtil.showToast(context, waitingPageInfoBean.getResp_msg());
                        btn_login.setSelected(false);
                        btn_login.setEnabled(false);
                        txtTitle.setText("考试等待页");
                        return;
                    } else if (waitingPageInfoBean.getResp_code() == 201) {
                        ToastUtil.showToast(context, waitingPageInfoBean.getResp_msg());
                        btn_login.setEnabled(false);
                        txtTitle.setText("考试等待页");
                        btn_login.setSelected(false);
                    } else if (waitingPageInfoBean.getResp_code() == 203) {
                        ToastUtil.showToast(context, waitingPageInfoBean.getResp_msg());
                        btn_login.setEnabled(false);
                        btn_login.setSelected(false);
                        txtTitle.setText("考试等待页");
                    } else if (waitingPageInfoBean.getResp_code() == 400) {
                        ToastUtil.showToast(context, waitingPageInfoBean.getResp_msg());
                        txtTitle.setText(waitingPageInfoBean.getData().getName());//考场名称
                        txtName.setText("姓名：" + waitingPageInfoBean.getData().getFullName());
                        txtGender.setText("性别：" + waitingPageInfoBean.getData().getSex());
                        if (waitingPageInfoBean.getData().getEmpId() != null) {
                            txtemployee_no.setText("员工编号：" + waitingPageInfoBean.getData().getEmpId());
                        } else {
                            txtemployee_no.setText("员工编号：");
                        }
                        txtIdCardNum.setText("证件号码：" + waitingPageInfoBean.getData().getIdCard());

                        if (waitingPageInfoBean.getData().getAdmissionNumber() != null) {
                            txtExamCard.setText("准考证号：" + waitingPageInfoBean.getData().getAdmissionNumber());
                        } else {
                            txtExamCard.setText("准考证号：");
                        }

                        examNormalAddress = waitingPageInfoBean.getData().getAddress();

                        txtExamAddress.setText("考试地点：" + examNormalAddress);
                        String startDate = waitingPageInfoBean.getData().getStartDate().replace("-", ".");
                        String endDate = waitingPageInfoBean.getData().getEndDate().replace("-", ".");
                        examTime = startDate + " - " + endDate; //考试时间
                        txtExamTime.setText("考试时间：" + examTime);
                        txtExamLongTime.setText("考试时长：" + waitingPageInfoBean.getData().getPeriod() + "分钟");//考试时长

                        txtJobType.setText("认定工种：" + waitingPageInfoBean.getData().getWorkType());  //认定工种
                        txtRecg_Level.setText("认定级别：" + waitingPageInfoBean.getData().getWorkTypeLevel());  //认定级别
                        countDown = waitingPageInfoBean.getData().getCountDown() / 1000;//剩余时间---
                        if (countDown < 0) {
                            countDowns = 0;
                        } else {
                            countDowns = countDown;
                        }
                        //自定义对话框
                        dialog = new Dialog(context, R.style.custom_dialog);
                        dialog.setCanceledOnTouchOutside(false);
                        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());//获取LayoutInflater对象
                        View dialogView = inflater.inflate(R.layout.item_content_bg, null);//由layout文件创建一个View对象
                        Button btnRefresh = dialogView.findViewById(R.id.btnRefresh);//刷新
                        btnRefresh.setVisibility(View.VISIBLE);
                        ImageView imgCirle = dialogView.findViewById(R.id.imgCirle);//loading
                        RelativeLayout imgLoading = dialogView.findViewById(R.id.relaLoading);
                        // Animates the loading image's rotation toward 1080 degrees; the 2000 ms
                        // duration is set on click.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgCirle, "rotation", 1080);
                        // A click starts the spin and swaps the refresh button for the loading
                        // view; the request itself waits for the animation to end.
                        btnRefresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    objectAnimator.setDuration(2000);
                                    objectAnimator.start();
                                }catch (Exception e){
                                    Log.d("objectAnimatorResult","==="+e);
                                }
                                btnRefresh.setVisibility(View.GONE);
                                imgLoading.setVisibility(View.VISIBLE);
                            }
                        });
                        objectAnimator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                getWaitDataInfo(DisPlayExamWaitingActivity.this.examStudentId);
                                imgLoading.setVisibility(View.GONE);
                                btnRefresh.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });

                        // The content fills the dialog, and after show the window is sized to the
                        // display's full width and height.
                        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        dialog.show();
                        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                        p.width = d.getWidth(); // 宽度设置为屏幕
                        p.height = d.getHeight(); // 高度设置为屏幕
                        dialog.getWindow().setAttributes(p); //设置生效
                        dialog.setCancelable(false);

                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("WaitDataInfoResult", "===" + ex.toString());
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
     * Needs a fresh, uncancelled mTimer. The task runs on the Timer's own thread every 1000 ms
     * from delay 0 and only sends message 1; the handler does the counting and drawing.
     */
    private void startRun() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1;
                timeHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Changes one unit per tick by borrowing from the next larger one. Example for 61 seconds
     * (minute 1, second 1): tick 1 gives 0:00; tick 2 borrows to 0:59 and clears minuteNotAlready
     * because no hours remain; ticks 3 to 61 count down to 0, and the last clears
     * secondNotAlready. That makes 61 ticks in all. Days borrow the same way, setting the smaller
     * units to 23:59:59.
     */
    public static void startCounts() {
        if (secondNotAlready) {
            if (second > 0) {
                second = second - 1;
                if (second == 0 && !minuteNotAlready) {
                    secondNotAlready = false;
                }
                LogUtil.e("tag--", "1--" + second);

            } else if (minuteNotAlready) {
                if (minute > 0) {
                    minute = minute - 1;
                    second = 59;
                    if (minute == 0 && !hourNotAlready) {
                        minuteNotAlready = false;
                    }
                } else if (hourNotAlready) {
                    if (hour > 0) {
                        hour = hour - 1;
                        minute = 59;
                        second = 59;

                        if (hour == 0 && !dayNotAlready) {
                            hourNotAlready = false;
                        }
                    } else if (dayNotAlready) {
                        day--;
                        hour = 23;
                        minute = 59;
                        second = 59;
                        if (day == 0) {
                            dayNotAlready = false;
                        }
                    }

                }
            }
        }
        // Prints the full remaining time, including days, to standard output on every tick.
        System.out.println("距离截止日期还有——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
    }

    /**
     * Pads to two digits: 5 becomes "05" and 12 stays "12"; larger values are kept whole.
     */
    private String getTv(long i) {
        String str = "";
        if (i >= 10) {
            str = "" + i;
        } else {
            str = "0" + i;
        }
        return str;
    }

    @Override
    protected void initData() {
        LogUtil.i("CountDownResult","==="+countDown);
        // The listener reads the state when clicked, so it works no matter when the network
        // responses arrive.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//考试倒计时为0，显示进入按钮
                // Enters only when the countdown has finished or was never needed. The boxed
                // examStudentId goes out under the key skillExamStudentId, and this screen then
                // finishes.
                if (isStart &&
                        !dayNotAlready &&
                        !hourNotAlready &&
                        !minuteNotAlready &&
                        !secondNotAlready) {
                    Intent intent = new Intent();
                    intent.putExtra("skillExamStudentId",examStudentId);
                    intent.setClass(context, ExamTestActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showToast(DisPlayExamWaitingActivity.this, "考试时间未开始，请稍后再试！");

                }

            }
        });
    }

    /**
     * ButterKnife routes clicks from the three bound views here: back finishes the screen, and the
     * address and time links open the popup with a title and the matching text.
     */
    @Override
    @OnClick({R.id.imgBack, R.id.txtAddressAll, R.id.txtExamTimeAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtAddressAll://考试地点
                examAddress = "考试地点";
                showDialog(examAddress, examNormalAddress);//显示地点详情
                break;
            case R.id.txtExamTimeAll:
                examAddress = "考试时间";
                showDialog(examAddress, examTime);
                break;
        }

    }

    /**
     * Builds a new full-screen popup on every call, with the given title and content; the content
     * is null if the wait data has not arrived yet. Only the close icon dismisses it, because
     * outside touches are off.
     */
    private void showDialog(String examAddress, String Aditress) {
        inflate = LayoutInflater.from(DisPlayExamWaitingActivity.this).inflate(R.layout.dialog_layout, null);
        ImageView imgClose = inflate.findViewById(R.id.imgClose);//使用图片
        TextView txtExamAddress = inflate.findViewById(R.id.txtExamAddress);
        TextView txtContent = inflate.findViewById(R.id.txtContent);
        txtExamAddress.setText(examAddress);
        txtContent.setText(Aditress);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//创建PopupWindow对象，指定宽度和高度
        popupWindow.setTouchable(true);//设置自定义View中的所有控件的事件都能得到响应
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);//设置动画
        //PopupWindow.ShowAtLocation()只能在View创建好之后调用，
        //用View.post()方法，将PopupWindow的显示放到View的消息队列尾部
        findViewById(R.id.txtAddressAll).post(new Runnable() {
            @Override
            public void run() {
                // Anchored to txtAddressAll's window and centered, whichever link was tapped.
                popupWindow.showAtLocation((View) findViewById(R.id.txtAddressAll), Gravity.CENTER, 0, 0);//设置PopupWindow在窗口的位置
            }
        });

        //对话框的关闭
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The countdown fields are static, so they are cleared here; otherwise the next instance
        // would start with this countdown's state. Cancelling the timer stops further messages to
        // the handler.
        super.onDestroy();
        resetData();
        countDown = 0;
        countDowns = 0;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * 添加布局文件
     */
    @Override
    protected int initLayout() {
        // Layout that holds every view the BindView fields name.
        return R.layout.activity_dis_play;
    }
}
