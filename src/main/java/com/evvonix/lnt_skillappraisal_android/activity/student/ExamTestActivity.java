/*
 * Runs a timed exam for one student. It loads the answer sheet from the server and builds one
 * QuestionItemFragment per sheet entry inside a pager that cannot be swiped. A Timer counts down
 * the remaining time, and its ticks reach the main thread through timeHandler. The question
 * fragments broadcast each answer and mark, and the receiver stores them in shared fields such as
 * stringList, type, flag and examQuestionId. Each save request sends those fields with isPostPaper
 * 0, and final submission sends them with isPostPaper 1. Extra time returned by a save is posted
 * over EventBus and restarts the timer with the added milliseconds.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.Constants;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuExamTestSeriesListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQuestionDetailBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamSheetDataInfoBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuExamSubmitResultBean;
import com.evvonix.lnt_skillappraisal_android.event.CountDownMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SavaCountDownMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.StuNormalExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SubmitExamQuestionIdMessageEvent;
import com.evvonix.lnt_skillappraisal_android.fragment.student.QuestionItemFragment;
import com.evvonix.lnt_skillappraisal_android.utils.DateUtil;
import com.evvonix.lnt_skillappraisal_android.utils.JsonUtil;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//学生参加正式比赛考试界面
public class ExamTestActivity extends BaseActivity implements StuExamTestSeriesListAdapter.OnRecyclerViewClickListener {
    public static final int UPDATE = 2;
    public static int totalQuestionSize;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtSubmit)
    TextView txtSubmit;

    /**
     * Sliding is disabled once the sheet loads, so pages change only through the previous/next
     * buttons and the answer-sheet popup.
     */
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    /**
     * Shows the "current/total" position, where current is currentIndex + 1 and total is
     * numberOfQuestion; it is rewritten on every button press and page change.
     */
    @BindView(R.id.txtPoitMore)
    TextView txtPoitMore;

    @BindView(R.id.btnPrevious)
    Button btnPrevious;// 上一题
    @BindView(R.id.btnNext)
    Button btnNext;// 下一题
    private ViewPagerItemAdapter pagerAdapter;
    /**
     * Holds one QuestionItemFragment per answer-sheet entry, in sheet order, so list index, pager
     * position and sheet index all agree; ViewPagerItemAdapter hands these fragments out directly.
     */
    private ArrayList<Fragment> fragmentLists = new ArrayList<>();
    /**
     * Static, so it is shared by every instance of this activity; the sheet load sets it to 0, and
     * onPageSelected and the buttons keep it in step with the pager.
     */
    public static int currentIndex;// 当前题目页数
    /**
     * Not read or written anywhere in this class.
     */
    private boolean tag = false;
    private String answer;
    private String isCorrect;
    /**
     * Index of the last question whose mark was toggled; only the mark broadcast sets it, and
     * every broadcast after that reuses the value.
     */
    private int testId;
    /**
     * Question type of the latest answer broadcast or SubmitExamQuestionIdMessageEvent; every save
     * and the final submit send it as "type".
     */
    private int type;
    /**
     * Index taken from the "num" extra of the latest answer broadcast; it defaults to 0 when the
     * extra is absent.
     */
    private int questionNum;
    /**
     * Set by the answer and mark broadcasts and read by the save requests; the final submit
     * instead uses examQuestionId1, which the EventBus event sets.
     */
    private String examQuestionId;
    private String examQuestionIds;
    private String examQuestionId1;
    private int skillExamStudentId;
    /**
     * Answers of the most recently answered question, sent as answerList. Single-choice, judge and
     * fill-blank broadcasts clear and refill this list, while multiple-choice and undefined-choice
     * broadcasts replace it with the list from the intent.
     */
    public List<String> stringList = new ArrayList<>();
    public List<String> stringListq = new ArrayList<>();
    /**
     * Sheet entries from the first load. The receiver changes their flags and status in place, and
     * its size serves as the total question count in showDialog and the paging bounds check.
     */
    private List<ExamSheetDataInfoBean.DataBean.AnswerSheetListBean> answerSheetList = new ArrayList<>();
    /**
     * A fresh copy fetched each time the popup opens; OnItemClick indexes into it, so it stays
     * null until the popup has loaded once.
     */
    private List<ExamSheetDataInfoBean.DataBean.AnswerSheetListBean> answerSheetLists;

    private Timer mTimer;
    private long nowTime;//点击的时间节点
    private long time;
    /**
     * Filled by timeHandler from the bundled value; the two event handlers use local variables
     * with the same name that shadow this field.
     */
    public long totleLeft;//总时间减点击时间节点
    private long countn;
    private long endTimeMillis;
    private long nowTimeMillis;
    /**
     * Static broken-down countdown fields (days, hours, minutes, seconds), shared across
     * instances. Each NotAlready flag marks a unit that still has higher units it may borrow from.
     */
    private static long second1;
    private long countDown;
    private long countDownss;
    private static long minute1;
    private static long hour1;
    private static long day1;
    private static boolean secondNotAlready;
    private static boolean minuteNotAlready;
    private static boolean hourNotAlready;
    private static boolean dayNotAlready;
    private Integer count;
    /**
     * Total exam time in milliseconds as known so far. It starts from the sheet's countDown, and
     * every extension handled by timeHandler adds to it, so later extensions are measured from the
     * same start.
     */
    private long countDownPlus;
    private long countDowns;
    private long countDownPLus;
    private long countDownPLS;
    private long currentTimeMillis;
    private TelephonyManager tManager;
    /**
     * Also saved to SharedPreferences, where the extension handlers read it back to compute
     * elapsed time.
     */
    private long currentCountDownTime;// 当前倒计时的时间戳ms
    @BindView(R.id.relaCountDelayTime)
    RelativeLayout relaCountDelayTime;
    @BindView(R.id.txtCountTime)
    TextView txtCountTime;
    @BindView(R.id.txtCountDelayTime)
    TextView txtCountDelayTime;
    private PopupWindow popupWindow;
    private RecyclerView recyslerview;
    /**
     * Sum of the status values in the refreshed sheet; showDialog compares it with
     * answerSheetList.size() to decide whether everything is answered.
     */
    private int sumPlus;
    /**
     * Mark state from the latest broadcast, sent as isMark; a broadcast that lacks the "flag"
     * extra resets it to 0.
     */
    private int flag = 0;
    private StuExamSubmitResultBean submitResultBean;
    private List<ExamSheetDataInfoBean.DataBean.AnswerSheetListBean> sheetList = new ArrayList<>();

    /**
     * inint方法初始化界面
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_exam_test;
    }

    /**
     * Initialises the exam screen and starts loading the sheet; the timer starts later, when the
     * sheet response arrives.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(this, true);
        // Saves the activity start time so that each extension handler can subtract it from its
        // own timestamp to get the elapsed milliseconds.
        currentTimeMillis = System.currentTimeMillis();
        SharedPreferencesUtil.setLongDate("currentTimeMillis", currentTimeMillis);
        txtTitle.setText(getString(R.string.paper_sheet));
        // Must be registered before any save response posts SavaCountDownMessageEvent, otherwise
        // the extension is never received.
        EventBus.getDefault().register(this);// 订阅
        // The "time extended" banner stays hidden until an extension event shows it for three
        // seconds.
        relaCountDelayTime.setVisibility(View.GONE);
        registerBroadcastReceiver();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; every sheet, save and submit request identifies
        // the attempt by this id.
        skillExamStudentId = intent.getIntExtra("skillExamStudentId", 0);
        getSheetDadaInfo(skillExamStudentId);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        // The adapter is created here but gets its data only when the popup fetches the sheet.
        seriesListAdapter = new StuExamTestSeriesListAdapter(this);
        seriesListAdapter.setOnItemClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 版本兼容判断
            // READ_PHONE_STATE is requested at runtime on Android M and later, because the
            // call-state listener registered by intiTell needs it there.
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1000);
        }
        intiTell();
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i("TagExamTestActivty", "===这个是4");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("TagExamTestActivty", "===这个是5");

    }
    /**
     * 监听电话
     */
    private void intiTell() {
        // Registers pListener for call-state changes; onDestroy removes it with LISTEN_NONE.
        tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tManager != null) {
            tManager.listen(pListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Only CALL_STATE_OFFHOOK (a call answered or placed) leaves the exam: it opens the student
     * home page and finishes this activity. The idle and ringing states only log.
     */
    private PhoneStateListener pListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 闲置状态
                    Log.i("MainCallStatuResult", "===挂断");

                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 电话拨入
                    Log.i("MainCallStatuResult", "===响铃");

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听电话
                    Log.i("HomeStudentPageActivity", "===接听");
                    Intent intent = new Intent();
                    intent.setClass(context, HomeStudentPageActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    /*注册广播*/
    private void registerBroadcastReceiver() {
        // Listens for the six answer and mark actions sent by the question fragments;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.REFRESH_STUDENT_MOCK_SINGLE_CHOOSE_ANSWER);// 更新学生的单选题答案
        intentFilter.addAction(Constants.REFRESH_STUDENT_MOCK_MULTIPLE_ANSWER_DATA);// 更新学生的多选答案数据
        intentFilter.addAction(Constants.REFRESH_STUDENT_MOCK_UNDEFINE_ANSWER_DATA);// 更新学生的不定项选择题答案数据
        intentFilter.addAction(Constants.REFRESH_STUDENT_MOCK_JUDGE_ANSWER_DATA);// 更新学生的判断题答案数据
        intentFilter.addAction(Constants.REFRESH_STUDENT_MOCK_FILL_BLANK_ANSWER_DATA);// 更新学生的填空题答案数据
        intentFilter.addAction(Constants.REFRESH_STUDENT_MARK_TEST_DATA);//标记试题
        registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Each action is checked with its own if, so one intent updates only its own fields. The
     * status and flags block at the end then runs for every action.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constants.REFRESH_STUDENT_MOCK_SINGLE_CHOOSE_ANSWER)) {// 更新学生的单选答案数据
                flag = intent.getIntExtra("flag", 0);
                answer = intent.getStringExtra("answer");
                type = intent.getIntExtra("type", 0);
                questionNum = intent.getIntExtra("num", 0);
                examQuestionId = intent.getStringExtra("examQuestionId");
                isCorrect = intent.getStringExtra("isCorrect");
                //单选
                if (stringList != null && stringList.size() > 0) {
                    stringList.clear();
                }
                stringList.add(answer);
            }
            if (action.equals(Constants.REFRESH_STUDENT_MOCK_MULTIPLE_ANSWER_DATA)) {// 更新学生的多选答案数据
                flag = intent.getIntExtra("flag", 0);
                isCorrect = intent.getStringExtra("isCorrect");
                type = intent.getIntExtra("type", 0);
                questionNum = intent.getIntExtra("num", 0);
                examQuestionId = intent.getStringExtra("examQuestionId");
                // The whole list is replaced by the one carried in the intent; if the "idList"
                // extra is missing, stringList becomes null, and the next button then returns
                // before saving.
                stringList = (List<String>) intent.getSerializableExtra("idList");
            }
            if (action.equals(Constants.REFRESH_STUDENT_MOCK_UNDEFINE_ANSWER_DATA)) {// 更新学生不定项的答案数据
                flag = intent.getIntExtra("flag", 0);
                isCorrect = intent.getStringExtra("isCorrect");
                type = intent.getIntExtra("type", 0);
                questionNum = intent.getIntExtra("num", 0);
                examQuestionId = intent.getStringExtra("examQuestionId");
                stringList = (List<String>) intent.getSerializableExtra("idList");
            }
            if (action.equals(Constants.REFRESH_STUDENT_MOCK_JUDGE_ANSWER_DATA)) {// 更新学生的判断答案数据
                flag = intent.getIntExtra("flag", 0);
                answer = intent.getStringExtra("answer");
                type = intent.getIntExtra("type", 0);
                questionNum = intent.getIntExtra("num", 0);
                examQuestionId = intent.getStringExtra("examQuestionId");
                isCorrect = intent.getStringExtra("isCorrect");
                if (stringList != null && stringList.size() > 0) {
                    stringList.clear();
                }
                stringList.add(answer);
            }
            if (action.equals(Constants.REFRESH_STUDENT_MOCK_FILL_BLANK_ANSWER_DATA)) {// 更新学生的填空题答案数据
                flag = intent.getIntExtra("flag", 0);
                examQuestionId = intent.getStringExtra("examQuestionId");
                type = intent.getIntExtra("type", 0);
                isCorrect = intent.getStringExtra("isCorrect");
                questionNum = intent.getIntExtra("num", 0);
                answerListBeanList = (List<ExamQuestionDetailBean.DataBean.AnswerListBean>) intent.getSerializableExtra("answerListBeanList");
                // Each blank's content becomes one answer, in order; for example, two blanks
                // holding "a" and "b" give ["a", "b"].
                stringListq = answerListBeanList.stream().map(item -> item.getContent()).collect(Collectors.toList());
                if (stringList != null && stringList.size() > 0) {
                    stringList.clear();
                }
                stringList.addAll(stringListq);
                JsonUtil.toJson(answerListBeanList);
                LogUtil.i("fillBankResult", "===" + JsonUtil.toJson(stringList));
            }
            if (action.equals(Constants.REFRESH_STUDENT_MARK_TEST_DATA)) {// 标记试题
                // testId is set only by this action, so later answer broadcasts keep writing their
                // flag into the entry last marked.
                flag = intent.getIntExtra("flag", 0);
                testId = intent.getIntExtra("testId", 0);
                examQuestionId = intent.getStringExtra("examQuestionId");
                LogUtil.i("flagResult", "===" + flag);
            }
            // Runs for every action: the current flag is stored into the entry at testId. The
            // bounds check skips indices outside the loaded sheet, including every index while the
            // sheet is still empty.
            if (testId >= 0 && testId < answerSheetList.size()) {
                answerSheetList.get(testId).flags = flag;// 标记了或者取消标记了的索引
            }
            // For a mark broadcast questionNum is unchanged, so the question answered last is set
            // to status 1 again. numTag is later passed to the popup adapter.
            numTag = questionNum;// 标记了或者取消标记了的索引
            if (numTag >= 0 && numTag < answerSheetList.size()) {
                answerSheetList.get(numTag).setStatus(1);// 将其回答了的状态赋值为1
            }
        }
    };
    /**
     * 点击监听
     *
     * @param v
     */
    @OnClick({R.id.txtSubmit, R.id.imgBack})
    @Override
    public void onClick(View v) {
        // Both submitting and going back first save the stored answer, then open the confirmation
        // dialog. The save and the dialog's own sheet request run at the same time, so the counts
        // in the dialog may not yet include this save.
        switch (v.getId()) {
            case R.id.txtSubmit:// 交卷
                getEveryTestAnswerSave(stringList);
                showDialog();
                break;
            case R.id.imgBack:
                getEveryTestAnswerSave(stringList);
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 倒计时事件
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEventResultThread(CountDownMessageEvent messageEvent) {
        // Takes the extension from the event; count is in the same milliseconds as countDownPlus,
        // because timeHandler adds it to that value.
        count = messageEvent.getMessage();
        currentCountDownTime = System.currentTimeMillis();
        SharedPreferencesUtil.setLongDate("currentCountDownTime", currentCountDownTime);
        LogUtil.i("currentCountDownTimeResult","==="+currentCountDownTime);
        LogUtil.i("currentCountDownTimeResult123","==="+count);
        countDownPLus = Long.valueOf(count);
        // Elapsed milliseconds since initView; for example, an event 300000 ms after start gives
        // 300000.
        long totleLeft = SharedPreferencesUtil.getLongDate("currentCountDownTime")-SharedPreferencesUtil.getLongDate("currentTimeMillis");
        relaCountDelayTime.setBackgroundResource(R.drawable.item_delay_time_bg_shape);
        txtCountDelayTime.setText("考试结束时间延长" + DateUtil.msToM(count) + "分钟");
        relaCountDelayTime.setVisibility(View.VISIBLE);
        // This Handler is created on the main thread (ThreadMode.MAIN) and hides the banner after
        // 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relaCountDelayTime.setVisibility(View.GONE);
            }
        }, 3 * 1000);
        // Message 3 makes timeHandler cancel the running Timer and restart it from the recomputed
        // remaining time; the arithmetic happens there, after this method returns.
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle data = new Bundle();
        data.putLong("leftTime", totleLeft);
        data.putLong("count", count);
        msg.setData(data);
        timeHandler.sendMessage(msg);
        LogUtil.i("leftTimeResult1234", "===" + count);
    }

    /**
     * 倒计时事件
     *
     * @param countDownMessageEvents
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEventResultsThread(SavaCountDownMessageEvent countDownMessageEvents) {
        // Same flow as the handler above, but for extensions that arrive in save responses; it
        // sends message 4 with the key "count1".
        Integer extraTime = countDownMessageEvents.getMessage();
        currentCountDownTime = System.currentTimeMillis();
        SharedPreferencesUtil.setLongDate("currentCountDownTime", currentCountDownTime);
        countDownPLus = Long.valueOf(extraTime);
        long totleLeft = SharedPreferencesUtil.getLongDate("currentCountDownTime")-SharedPreferencesUtil.getLongDate("currentTimeMillis");
        relaCountDelayTime.setBackgroundResource(R.drawable.item_delay_time_bg_shape);
        txtCountDelayTime.setText("考试结束时间延长" + DateUtil.msToM(extraTime) + "分钟");
        relaCountDelayTime.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relaCountDelayTime.setVisibility(View.GONE);
            }
        }, 3 * 1000);
        Message msg = Message.obtain();
        msg.what = 4;
        Bundle data = new Bundle();
        data.putLong("leftTime", totleLeft);
        data.putLong("count1", extraTime);
        msg.setData(data);
        timeHandler.sendMessage(msg);
        LogUtil.i("leftTimeResult12345", "===" + extraTime);
    }



    /**
     * 获取试卷信息
     */
    public void getSheetDadaInfo(int id) {
        // The access token from SharedPreferences goes in the query string, and the exam-student
        // id goes in the form body.
        String url = "http://203.0.113.10/lnt/student-service/paper/sheet?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("examStudentId", id);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("SheetDadaInfoResult", "===" + result);
                ExamSheetDataInfoBean sheetDataInfoBean = new Gson().fromJson(result, ExamSheetDataInfoBean.class);
                // Only resp_code 200 is handled; any other code leaves the pager empty and the
                // timer stopped.
                if (sheetDataInfoBean.getResp_code() == 200) {
                    // The server's countDown (remaining milliseconds) goes to timeHandler as
                    // message 0, which converts it to seconds and starts the Timer.
                    countDownPlus = Long.valueOf(sheetDataInfoBean.getData().getCountDown());
                    Message msg = Message.obtain();
                    msg.what = 0;
                    Bundle data = new Bundle();
                    data.putLong("countDownPlus", countDownPlus);
                    msg.setData(data);
                    timeHandler.sendMessage(msg);
                    // numberOfQuestion is the denominator of the position label; currentIndex is
                    // reset because the first page is shown first.
                    numberOfQuestion = sheetDataInfoBean.getData().getNumberOfQuestion();
                    currentIndex = 0;
                    txtPoitMore.setText((ExamTestActivity.currentIndex + 1) + "/" + numberOfQuestion);
                    answerSheetList = sheetDataInfoBean.getData().getAnswerSheetList();
                    if (answerSheetList != null && answerSheetList.size() > 0) {
                        for (int i = 0; i < answerSheetList.size(); i++) {
                            String questionId = answerSheetList.get(i).getQuestionId();
                            double score = answerSheetList.get(i).getScore();
                            Integer mark = answerSheetList.get(i).getMark();
                            // Each fragment gets the exam-student id, its position, its question
                            // id, its score and its mark value, all taken from the sheet entry at
                            // the same index.
                            fragmentLists.add(new QuestionItemFragment(id, i, questionId, score, mark));
                        }
                        viewPager.setSlidingEnable(false);
                        // A limit of 500 keeps pages within 500 positions of the current one
                        // alive, so fragments of any paper up to that size keep their views and
                        // state while the student moves around.
                        viewPager.setOffscreenPageLimit(500);
                        viewPager.setAdapter(new ViewPagerItemAdapter(getSupportFragmentManager()));

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("SheetDadaInfoResult", "===" + ex.getMessage());
                // An "Unauthorized" error goes to Utils.TokenFailure; any other failure is only
                // logged, and the screen stays empty.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ExamTestActivity.this);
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

    private Integer countdownTime;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity (the main
     * thread), so every message here may update views.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is one Timer tick: it decrements the static fields by one second, then
            // shows them as hh:mm:ss.
            if (msg.what == 1) {
                startCounts();
                txtCountTime.setText("倒计时：" + getTv(hour1) + ":" + getTv(minute1) + ":" + getTv(second1));
                LogUtil.i("TimeResult", "===" + hour1 + ":" + minute1 + ":" + second1);
                LogUtil.i("TimeResult123", "===" + getTv(hour1) + ":" + getTv(minute1) + ":" + getTv(second1));
                String textset = getTv(hour1) + ":" + getTv(minute1) + ":" + getTv(second1);
                LogUtil.i("TimeResult123", "===" + textset);
                // The check runs on the formatted text, which has no days part. A countdown that
                // starts at 0 shows 00:00:00 on its first tick and auto-submits at once.
                if ("00:00:00".equals(textset)) {
                    ShowSubmitDialog();
                }
                // The Timer stops only when all four units are zero; until then, ticks keep coming
                // every second.
                if (second1 == 0 && day1 == 0 && hour1 == 0 && minute1 == 0) {
                    mTimer.cancel();
                }
            }
            // Converts milliseconds to whole seconds and clamps negatives to 0; for example,
            // 5400000 ms gives 5400 s.
            if (msg.what == 0) {
                Bundle data = msg.getData();
                countDownPlus = data.getLong("countDownPlus");
                countDown = countDownPlus / 1000;
                if (countDown < 0) {
                    countDownss = 0;
                } else {
                    countDownss = countDown;
                }
                startTime(countDownss);
            }
            // Cancels the Timer before recomputing, which assumes that message 0 has already
            // created mTimer. Example: countDownPlus 5400000, leftTime 300000 and count 600000
            // give nowTime 5100000 and time 5700000, so the Timer restarts at 5700 s and
            // countDownPlus becomes 6000000.
            if (msg.what == 3) {
                //接收消息，进行处理
                mTimer.cancel();
                Bundle data = msg.getData();
                totleLeft = data.getLong("leftTime");
                countn = data.getLong("count");
                nowTime = countDownPlus - totleLeft;
                time = nowTime + countn;
                countDownPlus = countDownPlus + countn;
                countDown = time / 1000;
                if (countDown < 0) {
                    countDownss = 0;
                } else {
                    countDownss = countDown;
                }
                startTime(countDownss);
            }
            // Same computation as message 3, applied to extensions from save responses, which are
            // read under the key "count1".
            if (msg.what == 4) {
                //接收消息，进行处理
                mTimer.cancel();
                Bundle data = msg.getData();
                totleLeft = data.getLong("leftTime");
                countn = data.getLong("count1");
                nowTime = countDownPlus - totleLeft;
                time = nowTime + countn;
                countDownPlus = countDownPlus + countn;
                countDown = time / 1000;
                if (countDown < 0) {
                    countDownss = 0;
                } else {
                    countDownss = countDown;
                }
                startTime(countDownss);
            }
        }
    };

    /**
     * Creates a new Timer on every call; each caller that restarts the countdown cancels the
     * previous Timer first, otherwise two would tick at once.
     */
    public void startTime(long time) {
        mTimer = new Timer();
        initDatas(time);
        startRun();
    }

    /**
     * 开启线程更新倒计时
     */
    private void startRun() {
        // The TimerTask runs on the Timer's background thread, so it only posts message 1 and
        // leaves the view updates to timeHandler.
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 1;
                timeHandler.sendMessage(message);
            }
        };
        // The delay of 0 makes the first tick fire at once. Starting from 5400 s, the first
        // display is therefore 01:29:59, not 01:30:00.
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Splits a number of seconds into minutes and hours with / and %; for example, 3725 s gives
     * hour1 1, minute1 2 and second1 5. Each higher unit's flag is set only when the value reaches
     * it, and 0 or a negative value leaves everything reset.
     */
    public void initDatas(long ss) {
        resetData();
        if (ss > 0) {
            secondNotAlready = true;
            second1 = ss;
            if (second1 >= 60) {
                minuteNotAlready = true;
                minute1 = second1 / 60;
                second1 = second1 % 60;
                if (minute1 >= 60) {
                    hourNotAlready = true;
                    hour1 = minute1 / 60;
                    minute1 = minute1 % 60;
                    if (hour1 > 24) {
                        dayNotAlready = true;
                        day1 = hour1 / 24;
                        hour1 = hour1 + (hour1 % 24 - 23);
                    }
                }
            }
        }
    }

    /**
     * Static; clears the previous countdown so that values from before an extension do not carry
     * into the new split.
     */
    private static void resetData() {
        day1 = 0;
        hour1 = 0;
        minute1 = 0;
        second1 = 0;
        dayNotAlready = false;
        hourNotAlready = false;
        minuteNotAlready = false;
        secondNotAlready = false;
    }

    /**
     * 开始计时
     */
    public static void startCounts() {
        // Counts down like subtraction with borrowing. When seconds are already 0, it takes one
        // minute and sets seconds to 59; when minutes are also 0, it takes one hour, and so on.
        // Example: 01:00:00 becomes 00:59:59, and hourNotAlready is cleared because hour1 reached
        // 0 with no days left.
        if (secondNotAlready) {
            if (second1 > 0) {
                second1 = second1 - 1;
                // A unit's flag is cleared once it and every higher unit are zero, so a countdown
                // that has ended stays at 00:00:00 instead of borrowing again.
                if (second1 == 0 && !minuteNotAlready) {
                    secondNotAlready = false;
                }
            } else {
                if (minuteNotAlready) {
                    if (minute1 > 0) {
                        minute1 = minute1 - 1;
                        second1 = 59;
                        if (minute1 == 0 && !hourNotAlready) {
                            minuteNotAlready = false;
                        }
                    } else {
                        if (hourNotAlready) {
                            if (hour1 > 0) {
                                hour1 = hour1 - 1;
                                minute1 = 59;
                                second1 = 59;
                                if (hour1 == 0 && !dayNotAlready) {
                                    hourNotAlready = false;
                                }
                            } else {
                                if (dayNotAlready) {
                                    day1 = day1 - 1;
                                    hour1 = 23;
                                    minute1 = 59;
                                    second1 = 59;
                                    if (day1 == 0) {
                                        dayNotAlready = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Prints the remaining time to standard output on every tick.
        System.out.println("距离截止日期还有——>" + (day1) + "天" + (hour1)
                + "小时" + (minute1) + "分钟" + (second1) + "秒");
    }

    /**
     * 不足两位时前面补零
     */
    private String getTv(long s) {
        // Pads to two digits: 5 gives "05" and 12 gives "12"; values of 100 or more are shown
        // unchanged.
        if (s >= 10) {
            return s + "";
        } else {
            return "0" + s;
        }
    }

    /**
     * 切换上一题、下一题去提交试题的请求
     */
    @Override
    protected void initData() {
        // Wires the previous and next buttons. Each one moves the pager and then saves the answer
        // state the receiver stored last, which is not necessarily that of the page being left.
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first page shows a toast and does nothing else. Otherwise, isLastBtnClick
                // blocks repeat taps until the save request calls back and sets it to true again.
                if (currentIndex == 0) {
                    Toast.makeText(context, "已为第一题", Toast.LENGTH_SHORT).show();
                } else {
                    // 加入防止重复点击
                    if (isLastBtnClick) {
                        // 上一题
                        viewPager.setCurrentItem(--currentIndex);
                        // isLastBtnClick is cleared before the save starts, so a second tap during
                        // the request is ignored.
                        txtPoitMore.setText((ExamTestActivity.currentIndex + 1) + "/" + numberOfQuestion);
                        isLastBtnClick = false;
                        getEveryTestAnswerSave(stringList);
                    }
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page, the next button acts as submit: it saves and then opens the
                // confirmation dialog once the save succeeds.
                if (currentIndex == fragmentLists.size() - 1) {
                    getEveryTestAnswerSaveLast(stringList);
                } else {
                    // 加入防止重复点击
                    if (isNextBtnClick) {
                        // isNextBtnClick works like isLastBtnClick: it is cleared here and set
                        // back to true in every callback of getEveryTestAnswerSave.
                        viewPager.setCurrentItem(++currentIndex);
                        txtPoitMore.setText((ExamTestActivity.currentIndex + 1) + "/" + numberOfQuestion);
                        // A null stringList (a multi-choice broadcast without "idList") returns
                        // after moving the page and before clearing the gate, so no save is sent.
                        if (stringList == null) {
                            return;
                        } else if (stringList.equals(stringList)) {
                            isNextBtnClick = false;
                            getEveryTestAnswerSave(stringList);
                        } else {
                            isNextBtnClick = false;
                            getEveryTestAnswerSave(stringList);
                        }

                    }
                }

            }
        });
    }

    /**
     * Runs for every page change, including the buttons and the popup's setCurrentItem, so
     * currentIndex and the button styles follow the pager.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            txtPoitMore.setText((ExamTestActivity.currentIndex + 1) + "/" + numberOfQuestion);
            if (currentIndex == 0) {
                // Page 0 gets the "last" drawable on the previous button; every other page gets
                // the normal drawable.
                btnPrevious.setBackground(ContextCompat.getDrawable(context, R.drawable.last_exam_paper_shape_btn));
            } else {
                btnPrevious.setBackground(ContextCompat.getDrawable(context, R.drawable.next_exam_paper_shape_btn));
            }

            // On the last page the next button turns into the orange submit button labelled "交卷";
            // on any other page it reads "下一题".
            if (currentIndex == fragmentLists.size() - 1) {
                btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.stu_exam_submit_orange_shape_btn));
                btnNext.setText("交卷");
            } else {
                btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.next_exam_paper_shape_btn));
                btnNext.setText("下一题");
            }
        }
    }

    /**
     * 广播接收的试题ID
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitExamQuestionIdMessageEvent(SubmitExamQuestionIdMessageEvent event) {
        // Stores the question id that the final submit sends, and overwrites type, which the saves
        // also send.
        examQuestionId1 = event.getMessage();
        type = event.getType();
        LogUtil.i("typeResult", "===" + type);
    }

    /**
     * Called when the countdown text reaches 00:00:00. After 2000 ms it shows the loading dialog,
     * submits with examQuestionId1 and the stored answers, and closes the notice.
     */
    private void ShowSubmitDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("       考试时间已到");
        alertDialog.setMessage("请耐心等待...正在交卷中");
        alertDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//执行延迟后的方法
                showLoadingDialog();
                getEveryTestAnswerSubmit(examQuestionId1, stringList);
                alertDialog.dismiss();
            }
        }, 2000);  // 延迟2秒
    }
    /**
     * 提交试卷的请求
     */
    private void getEveryTestAnswerSaveLast(List<String> idList) {
        // Same payload as getEveryTestAnswerSave (isPostPaper 0), but examQuestionId is sent as it
        // is, and the click gates are not touched.
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("skillExamStudentId", skillExamStudentId);
        jsonObject.put("questionId", examQuestionId);
        jsonObject.put("answerList", idList);
        jsonObject.put("isPostPaper", 0);
        jsonObject.put("type", type);// 试题类型
        jsonObject.put("isMark", flag);// 是否标记
        String url = "http://203.0.113.10/lnt/student-service/paper/save?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams entity = new RequestParams(url);
        entity.setAsJsonContent(true);// 设置内容是json格式的
        entity.setBodyContent(jsonObject.toString());// 提交的是json字符串
        LogUtil.i("SubmitResult123", "===" + jsonObject.toString());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("SubmitResult123", "===" + result);
                StuExamSubmitResultBean submitResultBean = new Gson().fromJson(result, StuExamSubmitResultBean.class);
                // On 200, any positive countDownPlus is re-posted as an extension, and the
                // confirmation dialog opens; on a failure the dialog does not open.
                if (submitResultBean.getResp_code() == 200) {
                    LogUtil.i("questionNum", "===" + questionNum);
                    Integer countDownPlus = submitResultBean.getData().getCountDownPlus();
                    if (countDownPlus > 0) {
                        EventBus.getDefault().post(new SavaCountDownMessageEvent(countDownPlus));
                    }
                    showDialog();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("SubmitResult123", "===" + ex.getMessage());
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ExamTestActivity.this);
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

    /**
     * The content view is set after show(); the layout's views are found through the dialog
     * window, so it must already be showing.
     */
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.mdialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.stu_my_submit_paper);
        window.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // With cancelable set to false, back and outside touches do not close the dialog; only the
        // close icon and the two buttons do.
        dialog.setCancelable(false);// 取消触摸物体弹出框不能取消
        // Fetches the sheet again, so the answered count reflects what the server has stored
        // rather than the local answerSheetList.
        String url = "http://203.0.113.10/lnt/student-service/paper/sheet?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("examStudentId", skillExamStudentId);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("SheetDadaInfoResult", "===" + result);
                ExamSheetDataInfoBean sheetDataInfoBean = new Gson().fromJson(result, ExamSheetDataInfoBean.class);
                if (sheetDataInfoBean.getResp_code() == 200) {
                    sheetList = sheetDataInfoBean.getData().getAnswerSheetList();
                    sumPlus = 0;//初始化i=0;
                    for (ExamSheetDataInfoBean.DataBean.AnswerSheetListBean sheetListBean : sheetList) {
                        // Adds up the status values of all entries, so the count assumes answered
                        // entries have status 1 and unanswered entries status 0.
                        sumPlus += sheetListBean.getStatus();
                    }
                    // Example: 20 questions with a status sum of 17 gives "您已答17道题,未答3道题". In this
                    // case btn_cancel submits and btn_sign only closes the dialog.
                    if (sumPlus != answerSheetList.size()) {
                        Button btn_cancel = window.findViewById(R.id.btn_cancel);
                        btn_cancel.setText("立即交卷");
                        btn_cancel.setTextColor(context.getResources().getColor(R.color.color_666666));
                        Button btn_confirm = window.findViewById(R.id.btn_sign);
                        btn_confirm.setText("继续答题");
                        int notSumPlus = answerSheetList.size() - sumPlus;
                        window.findViewById(R.id.dialog_title).setBackgroundResource(R.mipmap.not_finish);
                        TextView txtAllFinish = window.findViewById(R.id.txtAllFinish);
                        String s = "您已答" + sumPlus + "道题," + "未答" + notSumPlus + "道题";
                        txtAllFinish.setText(setNumColor(s));
                        btn_cancel.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getEveryTestAnswerSubmit(examQuestionId1, stringList);
                                        dialog.cancel();
                                    }
                                });

                        btn_confirm.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });
                    } else {
                        Button btn_cancel = window.findViewById(R.id.btn_cancel);
                        btn_cancel.setText("取消");
                        btn_cancel.setTextColor(context.getResources().getColor(R.color.color_666666));
                        Button btn_confirm = window.findViewById(R.id.btn_sign);
                        btn_confirm.setText("确认");
                        window.findViewById(R.id.dialog_title).setBackgroundResource(R.mipmap.stu_submit_paper_finish);
                        TextView txtAllFinish = window.findViewById(R.id.txtAllFinish);
                        txtAllFinish.setText("所有题目均以作答完成");
                        btn_cancel.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.cancel();
                                    }
                                });

                        btn_confirm.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getEveryTestAnswerSubmit(examQuestionId1, stringList);
                                        dialog.cancel();
                                    }
                                });
                    }
                    LogUtil.i("sumResultPlus", "===" + sumPlus);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("SheetDadaInfoResult", "===" + ex.getMessage());
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ExamTestActivity.this);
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

    /**
     * Colours each digit separately; in "您已答17道题,未答3道题", the characters 1, 7 and 3 each get the
     * blue span.
     */
    public SpannableStringBuilder setNumColor(String s) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(s);
        for (int i = 0; i < s.length(); i++) {
            if ((s.charAt(i) >= '0' && s.charAt(i) <= '9')) {
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_0581FF)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A RelativeSizeSpan of 1.0f leaves the text size unchanged.
                spannable.setSpan(new RelativeSizeSpan(1.0f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前两个参数是修饰的范围   最后是一个flag
            }
        }
        return spannable;
    }

    /**
     * 交卷
     */
    private void getEveryTestAnswerSubmit(String examQuestionIds, List<String> idList) {
        // Final submission with isPostPaper 1. It reads the answer fields stored by the receiver,
        // like the saves, but takes the question id from the argument.
        LogUtil.i("SubmitPaperResult", "===" + JsonUtil.toJson(idList));
        LogUtil.i("SubmitPaperResult", "===" + examQuestionIds);
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        // An empty list gets one "" entry, so answerList is never empty. The argument is
        // stringList itself, so this changes the shared list.
        if (idList.size() == 0) {
            answer = "";
            idList.add(answer);
        }
        jsonObject.put("answerList", idList);
        jsonObject.put("skillExamStudentId", skillExamStudentId);
        jsonObject.put("questionId", examQuestionIds);
        jsonObject.put("isPostPaper", 1);
        jsonObject.put("type", type);// 试题类型
        jsonObject.put("isMark", flag);// 是否标记
        String url = "http://203.0.113.10/lnt/student-service/paper/save?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams entity = new RequestParams(url);
        entity.setAsJsonContent(true);// 设置内容是json格式的
        entity.setBodyContent(jsonObject.toString());// 提交的是json字符串
        LogUtil.i("SubmitPaperResult", "===" + jsonObject.toString());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("SubmitPaperResult", "===" + result);
                StuExamSubmitResultBean submitResultBean = new Gson().fromJson(result, StuExamSubmitResultBean.class);
                // On 200, it opens SubmitPaperSuccessActivity and finishes; on 201, it shows the
                // server's message and keeps the exam open. Any other code is ignored.
                if (submitResultBean.getResp_code() == 200) {
                    LogUtil.i("questionNum", "===" + questionNum);
                    ToastUtil.showToast(context, "提交试卷成功");
                    Intent intent = new Intent();
                    intent.setClass(context, SubmitPaperSuccessActivity.class);
                    startActivity(intent);
                    finish();
                } else if (submitResultBean.getResp_code() == 201) {
                    ToastUtil.showToast(context, submitResultBean.getResp_msg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                LogUtil.i("SubmitPaperResult", "===" + ex.getMessage());
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ExamTestActivity.this);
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

    /**
     * Fill-blank answers from the latest fill-blank broadcast; their contents are copied into
     * stringList.
     */
    private List<ExamQuestionDetailBean.DataBean.AnswerListBean> answerListBeanList;

    /**
     * 点击下一题提交试题的请求
     */
    private boolean isNextBtnClick = true;
    /**
     * Both gates start true and go back to true in every callback of getEveryTestAnswerSave,
     * whatever the outcome.
     */
    private boolean isLastBtnClick = true;

    /**
     * A null examQuestionId (no broadcast yet) is sent as "", so a save before any answer still
     * carries a questionId key.
     */
    private void getEveryTestAnswerSave(List<String> idList) {
        showLoadingDialog();
        if (examQuestionId != null) {
            examQuestionIds = examQuestionId;
        } else {
            examQuestionIds = "";
        }
        LogUtil.i("SubmitResult123Result", "===" + flag);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("skillExamStudentId", skillExamStudentId);
        jsonObject.put("questionId", examQuestionIds);
        jsonObject.put("answerList", idList);
        jsonObject.put("isPostPaper", 0);
        jsonObject.put("type", type);// 试题类型
        jsonObject.put("isMark", flag);// 是否标记
        String url = "http://203.0.113.10/lnt/student-service/paper/save?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams entity = new RequestParams(url);
        entity.setAsJsonContent(true);// 设置内容是json格式的
        entity.setBodyContent(jsonObject.toString());// 提交的是json字符串
        LogUtil.i("SubmitResult123", "===" + jsonObject.toString());
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                isNextBtnClick = true;
                isLastBtnClick = true;
                hideLoadingDialog();
                LogUtil.i("SubmitResult123", "===" + result);
                submitResultBean = new Gson().fromJson(result, StuExamSubmitResultBean.class);
                if (submitResultBean.getResp_code() == 200) {
                    LogUtil.i("questionNum", "===" + questionNum);
                    // A positive countDownPlus in the response means extra time. It is posted as
                    // SavaCountDownMessageEvent, which this activity receives, and message 4 then
                    // restarts the Timer.
                    Integer countDownPlus = submitResultBean.getData().getCountDownPlus();
                    if (countDownPlus > 0) {
                        EventBus.getDefault().post(new SavaCountDownMessageEvent(countDownPlus));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isNextBtnClick = true;
                isLastBtnClick = true;
                hideLoadingDialog();
                LogUtil.i("SubmitResult123", "===" + ex.getMessage());
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ExamTestActivity.this);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                isNextBtnClick = true;
                isLastBtnClick = true;
            }

            @Override
            public void onFinished() {
                isNextBtnClick = true;
                isLastBtnClick = true;
            }
        });
    }

    /**
     * 答题卡弹窗的列表适配器
     */
    private StuExamTestSeriesListAdapter seriesListAdapter;

    // 显示popWindow窗口
    public void showPopFormBottom(View view) {
        // Fetches the sheet each time, so the grid shows the server's latest answered and marked
        // state; non-200 responses show nothing.
        final String url = "http://203.0.113.10/lnt/student-service/paper/sheet?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams entity = new RequestParams(url);
        entity.addBodyParameter("examStudentId", skillExamStudentId);
        LogUtil.i("TestDataInfoResult123", "===" + skillExamStudentId);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("SheetDadaInfoResult", "===" + result);
                ExamSheetDataInfoBean sheetDataInfoBean = new Gson().fromJson(result, ExamSheetDataInfoBean.class);
                if (sheetDataInfoBean.getResp_code() != 200) {// 请求出错
                } else {
                    // 请求成功,设置瀑布流的数据
                    answerSheetLists = sheetDataInfoBean.getData().getAnswerSheetList();
                    // The adapter receives the new sheet together with the current page and
                    // numTag, the index answered last.
                    seriesListAdapter.setData(answerSheetLists, currentIndex, numTag);
                    // 通过刷新，添加标签的index值
                    View mShareView = LayoutInflater.from(ExamTestActivity.this).inflate(R.layout.exam_pop_window, null);
                    recyslerview = mShareView.findViewById(R.id.recycler);
                    // Six questions per row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ExamTestActivity.this, 6);
                    recyslerview.setLayoutManager(gridLayoutManager);
                    recyslerview.setAdapter(seriesListAdapter);
                    TextView txtSubmited = mShareView.findViewById(R.id.txtSubmited);
                    TextView txtPoitMore = mShareView.findViewById(R.id.txtPoitMore);
                    txtPoitMore.setText((currentIndex + 1) + "/" + numberOfQuestion);
                    // Any popup still open is dismissed before a new one replaces it, so at most
                    // one grid is shown.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    // 传递参数 1：popWindow的布局view 2：宽 3：高 (以像素为单位)
                    popupWindow = new PopupWindow(mShareView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    // Only a touch released above the top of pop_layout (the dimmed area) closes
                    // the popup. Returning false lets the touch still reach the popup.
                    popupWindow.setTouchable(true);
                    // 设置外面的点击事件
                    popupWindow.setTouchInterceptor(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int height = v.findViewById(R.id.pop_layout).getTop();
                            int y = (int) event.getY();
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (y < height) {
                                    popupWindow.dismiss();
                                }
                            }
                            return false;
                        }
                    });
                    ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
                    //设置背景色，影响到onTouchEvent
                    popupWindow.setBackgroundDrawable(dw);
                    // Outside-touch dismissal needs the transparent background set just above.
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setAnimationStyle(R.style.take_photo_anim);  //设置动画
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            // Restores full alpha and removes the dim flag that was added when the
                            // popup was shown.
                            WindowManager.LayoutParams lp=getWindow().getAttributes();
                            lp.alpha=1f;
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                            getWindow().setAttributes(lp);
                        }
                    });
                    // 设置好参数之后再show
                    popupWindow.showAtLocation((View) findViewById(R.id.relateBottom), Gravity.BOTTOM, 0, 0);
                    // Dims the activity window to 0.3 alpha while the popup is shown.
                    WindowManager.LayoutParams lp=getWindow().getAttributes();
                    lp.alpha=0.3f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                    txtSubmited.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup's submit entry saves the stored answer and opens the
                            // confirmation dialog, like the title-bar submit.
                            getEveryTestAnswerSave(stringList);
                            showDialog();

                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ExamTestActivity.this);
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

    /**
     * Reads the tapped entry's own index field, not the grid position, and posts it as
     * StuNormalExamMessageEvent, which onScrollPagerQuestionsEvent receives.
     */
    @Override
    public void OnItemClick(View v, int position) {
        int index = answerSheetLists.get(position).index;
        Log.e("tag--", "----选择指定题目----" + index);// 传递的数据进行页面切换
        EventBus.getDefault().post(new StuNormalExamMessageEvent(index));
    }

    /**
     * 切换指定题目
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollPagerQuestionsEvent(StuNormalExamMessageEvent messageEvent) {
        // Indices outside 0 to answerSheetList.size() - 1 are ignored. A valid index scrolls the
        // pager, and onPageSelected then updates currentIndex and the label.
        int message = messageEvent.getMessage();// 获取传递的position
        if (message >= 0 && message <= answerSheetList.size() - 1) {
            Log.e("tag--", "选择指定题目切换页面 --" + message);
            viewPager.setCurrentItem(message, true);
            popupWindow.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the activity open; instead it saves and opens the
        // confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getEveryTestAnswerSave(stringList);
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Copy of questionNum from the latest broadcast; the popup adapter receives it.
     */
    private int numTag;
    /**
     * Static, like currentIndex, so every instance shares the last loaded paper's count.
     */
    private static int numberOfQuestion;

    /**
     * Cancels the countdown, then opens the home page and finishes whenever the exam screen stops
     * being visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mTimer != null) {
            mTimer.cancel();
        }

        LogUtil.i("TagExamTestActivty", "===这个是6");
        Intent intent = new Intent();
        intent.setClass(context, HomeStudentPageActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //避免Handler引起内存现在 在Activity销毁的时候移除现场
        timeHandler.removeCallbacksAndMessages(null);
        // Pending ticks and delayed messages are removed before the reference is cleared.
        timeHandler = null;
        EventBus.getDefault().unregister(this);// 解除订阅
        // 注销广播
        unregisterReceiver(mBroadcastReceiver);
        // 注销电话监听
        if (tManager != null) {
            // LISTEN_NONE removes pListener so that call changes no longer open the home page.
            tManager.listen(pListener, PhoneStateListener.LISTEN_NONE);
        }
        // popWindow销毁
        if (popupWindow != null) {
            // Dismissing the popup here keeps it from outliving the activity window.
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * Returns the map's values in its iteration order and logs each key; an empty map gives an
     * empty list.
     */
    public static List mapTransitionList(Map map) {
        List list = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            LogUtil.i("entry.getKey()", "===" + entry.getKey());
            list.add(entry.getValue());
        }
        return list;
    }

    // FragmentStatePagerAdapter的特点是当Fragment离开了可视区域的时候，不单单是views会被destory掉，Fragment也会被销毁掉
    public class ViewPagerItemAdapter extends FragmentStatePagerAdapter {

        /**
         * Serves the fragments built when the sheet loaded; getItem returns them from
         * fragmentLists instead of creating new ones, and getCount is that list's size.
         */
        public ViewPagerItemAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentLists.get(position);
        }

        @Override
        public int getCount() {
            return fragmentLists.size();
        }

    }

}
