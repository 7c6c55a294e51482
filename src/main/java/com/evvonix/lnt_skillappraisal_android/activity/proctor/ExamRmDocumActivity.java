/*
 * Shows a proctor's live record of one exam room: header statistics, four status tabs over a
 * ViewPager2, a search box and a control for extending the room's end time. initView reads the
 * room id from the launching intent and starts a Timer that polls the statistics endpoint every
 * three minutes. Each parsed result goes through mHandler, which writes the counts into the header
 * and tab cells. A tab change, by tap (setSelect) or swipe (onPageSelected), first resets all four
 * cells with initTabText and then highlights one; the page callback also broadcasts the index over
 * EventBus. onDestroy unregisters from EventBus, clears the handler and cancels the timer.
 */
package com.evvonix.lnt_skillappraisal_android.activity.proctor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.TabFragmentPagerAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorFirstExamListBean;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorQueryExamStudentStaticBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuReadAllNewsBean;
import com.evvonix.lnt_skillappraisal_android.event.ProctorLoginErroMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.ProctorRmDocumMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamRecordMessageEvent;
import com.evvonix.lnt_skillappraisal_android.fragment.proctor.ExamRoomRecordFragment;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//考场纪实界面
public class ExamRmDocumActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher {


    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtDelay)
    TextView txtDelay;
    @BindView(R.id.relaHead)
    RelativeLayout relaHead;
    @BindView(R.id.txtExamRoomName)
    TextView txtExamRoomName;
    @BindView(R.id.txtExamTime)
    TextView txtExamTime;
    @BindView(R.id.txtLongTime)
    TextView txtLongTime;
    /**
     * Made visible for tabs 0 and 2 and hidden for tabs 1 and 3 by both tab-highlighting switches.
     */
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.txtArrive)
    TextView txtArrive;
    @BindView(R.id.txtArrived)
    TextView txtArrived;
    @BindView(R.id.txtUnArrive)
    TextView txtUnArrive;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.llEntrance)
    LinearLayout llEntrance;
    /**
     * Receives the in-room count from mHandler and is recoloured when its tab is selected or
     * reset.
     */
    @BindView(R.id.tv_Entrance)
    TextView tv_Entrance;
    @BindView(R.id.tv_EntNum)
    TextView tv_EntNum;
    @BindView(R.id.llunEntrance)
    LinearLayout llunEntrance;
    @BindView(R.id.tv_unEntrance)
    TextView tv_unEntrance;
    @BindView(R.id.tv_unEntNum)
    TextView tv_unEntNum;
    @BindView(R.id.llLoginError)
    LinearLayout llLoginError;
    @BindView(R.id.tv_LoginError)
    TextView tv_LoginError;
    @BindView(R.id.tv_LoginErrorNum)
    TextView tv_LoginErrorNum;
    @BindView(R.id.llsubmit)
    LinearLayout llsubmit;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_submited)
    TextView tv_submited;


    /**
     * Built in initData over mFragements and attached to viewPager.
     */
    private TabFragmentPagerAdapter pagerAdapter;

    /**
     * Holds four pages whose indexes 0 to 3 match the four header cells and the cases in setSelect
     * and onPageSelected.
     */
    private List<Fragment> mFragements = new ArrayList<>();
    /**
     * Set once in initView from the intent and sent as the examRoomId body parameter of the delay
     * request.
     */
    private String examRoomId;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Trimmed dialog input, already checked to be 1 to 9 digits with a value above zero before it
     * is stored here.
     */
    private String delayTime;
    /**
     * Copied from the latest successful statistics response; it stays 0 until one arrives, so
     * txtDelay refuses to open the dialog before the first poll succeeds.
     */
    private long countDown;
    /**
     * Latest delay value from the statistics response, shown in the delay dialog as a number of
     * minutes.
     */
    private int delayedTime;
    /**
     * Polling timer; cancelled and nulled in onDestroy so no further refreshes are started.
     */
    private Timer timer;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper and may touch views. Only what == 0 is handled, carrying a serialized DataBean
     * under the key "dataBean".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Bundle bundle = msg.getData();
                ProctorQueryExamStudentStaticBean.DataBean dataBean = (ProctorQueryExamStudentStaticBean.DataBean) bundle.getSerializable("dataBean");
                if (dataBean.getExamRoomName() != null) {
                    txtExamRoomName.setText(dataBean.getExamRoomName() + "");//考场名称
                } else {
                    txtExamRoomName.setText(dataBean.getExamRoomName() + "");//考场名称
                }

                // Dashes in both dates become dots, and the two dates are joined with 至.
                txtExamTime.setText("考试时间：" + dataBean.getStartDate().replace("-", ".") + "至" + dataBean.getEndDate().replace("-", "."));//考场时间

                txtLongTime.setText("考试时长：" + dataBean.getPeriod() + "分钟");//考场时长

                // Expected attendance is the sum of the two counts, for example 28 arrived plus 2
                // absent gives 应到：30人.
                int people = dataBean.getInExamNumber()+dataBean.getNotInExamNumber();
                txtArrive.setText("应到：" + people + "人");//应到

                txtArrived.setText("已到：" + dataBean.getInExamNumber() + "人");//已到

                txtUnArrive.setText("未到：" + dataBean.getNotInExamNumber() + "人");//未到


                // The counts fill the tab cells in this order: in-room into tv_Entrance, not in
                // room into tv_unEntNum, unusual logins into tv_LoginErrorNum and submitted papers
                // into tv_submit.
                tv_Entrance.setText(dataBean.getInExamNumber() + "");//进场
                tv_unEntNum.setText(dataBean.getNotInExamNumber() + "");//未进场
                tv_LoginErrorNum.setText(dataBean.getUnusualNumber() + "");//登陆异常
                tv_submit.setText(dataBean.getPostNumber() + "");//已交卷
                LogUtil.i("EnrollPeopleInfoResult", "===" + dataBean.getExamRoomName());

            }

        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_exam_rm_docum;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(ExamRmDocumActivity.this, true);
        // Registration is needed for the two @Subscribe handlers; onDestroy makes the matching
        // unregister call.
        EventBus.getDefault().register(this);
        txtTitle.setText("考场纪实");
        editSearch.setOnEditorActionListener(this);
        editSearch.addTextChangedListener(this);

        //获取传过来的值
        Intent intent = getIntent();
        // The launching intent must carry a Serializable ProctorFirstExamListBean.DataBean under
        // "dataBean"; without it, dataBean is null and the next line throws.
        ProctorFirstExamListBean.DataBean dataBean= (ProctorFirstExamListBean.DataBean) intent.getSerializableExtra("dataBean");
        this.examRoomId = dataBean.getExamRoomId();


        initToolbar();

        // The task runs on the Timer's own thread, but getEnrollPeopleInfo only starts an
        // asynchronous request, and results reach the views through mHandler.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            //每3分钟刷新一次考场统计信息
            @Override
            public void run() {
                getEnrollPeopleInfo();
            }
        };
        // The first poll runs after 500 ms and then repeats every 180000 ms, which is three
        // minutes.
        timer.schedule(task, 500, 3 * 60000);

    }

    //考生入场概低信息
    private void getEnrollPeopleInfo() {
        // The access token is read again on every call, so each poll uses whatever token is stored
        // at that moment.
        String roomEnrollTake = "http://203.0.113.10/lnt/skill-appraisal/proctor/stastics?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams requestParams = new RequestParams(roomEnrollTake);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LogUtil.i("EnrollPeopleInfoResult", "===" + result);
                Gson gson = new Gson();
                ProctorQueryExamStudentStaticBean proctorQueryExamStudentStaticBean = gson.fromJson(result, ProctorQueryExamStudentStaticBean.class);
                // Only resp_code 200 changes state; other codes, errors and cancellations leave
                // the previous figures on screen.
                if (proctorQueryExamStudentStaticBean.getResp_code() == 200) {
                    ProctorQueryExamStudentStaticBean.DataBean dataBean = proctorQueryExamStudentStaticBean.getData();
                    // Stored on the activity so the txtDelay check and the delay dialog use the
                    // latest server values.
                    delayedTime = dataBean.getDelayedTime();
                    countDown = dataBean.getCountDown();


                    // The DataBean is passed in a Bundle so the view updates happen in mHandler
                    // rather than in this callback.
                    Message msg = Message.obtain();
                    msg.what = 0;//设置信息
                    Bundle bundle = new Bundle();//通过bundle传递对象
                    bundle.putSerializable("dataBean", dataBean);
                    msg.setData(bundle);
                    //界面已销毁时不再更新
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /*
   登陆错误提示
    */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProctorLoginErrorMessageEvent(ProctorLoginErroMessageEvent proctorLoginErroMessageEvent) {
        // Every event is logged, but only the message "10000" triggers an immediate statistics
        // refresh outside the timer.
        LogUtil.i("EnrollPeopleResult", "===" + proctorLoginErroMessageEvent.getMessage());
        if (proctorLoginErroMessageEvent.getMessage().equals("10000")) {
            getEnrollPeopleInfo();
        }

    }

    private void initToolbar() {
        // The toolbar becomes the action bar with an up arrow; its own title is hidden because
        // txtTitle shows the heading.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow closes the screen, the same as the imgBack case in onClick.
                finish();
            }
        });
    }

    @Override
    protected void initData() {

        // All four pages are instances of the same fragment class; each page's index is broadcast
        // when the page is selected.
        mFragements.add(new ExamRoomRecordFragment());
        mFragements.add(new ExamRoomRecordFragment());
        mFragements.add(new ExamRoomRecordFragment());
        mFragements.add(new ExamRoomRecordFragment());
        pagerAdapter = new TabFragmentPagerAdapter(context, mFragements);
        viewPager.setAdapter(pagerAdapter);
        // A limit of four keeps every page alive, so each page can receive EventBus posts while
        // off screen.
        viewPager.setOffscreenPageLimit(mFragements.size());
        viewPager.setCurrentItem(0);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i("positionResult", "===" + position);
                int currentItem = viewPager.getCurrentItem();
                LogUtil.i("positionResult", "===" + currentItem);
                // The selected index is broadcast before the header is recoloured; listeners get
                // it on every page change, whether the change came from a swipe or from setSelect.
                EventBus.getDefault().post(new ProctorRmDocumMessageEvent(currentItem));
                // Resets every cell first, so only the cell chosen below stays blue.
                initTabText();
                switch (currentItem) {
                    case 0:

                        // The first cell uses the left-rounded blue shape, the last uses the
                        // right-rounded one and the two middle cells share a third shape.
                        llEntrance.setBackgroundResource(R.drawable.exam_room_enter_left_select_blue_shape);
                        tv_Entrance.setTextColor(getResources().getColor(R.color.white));
                        tv_EntNum.setTextColor(getResources().getColor(R.color.white));
                        txtStatus.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        llunEntrance.setBackgroundResource(R.drawable.exam_room_all_select_blue_shape);
                        tv_unEntNum.setTextColor(getResources().getColor(R.color.white));
                        tv_unEntrance.setTextColor(getResources().getColor(R.color.white));
                        txtStatus.setVisibility(View.GONE);
                        break;
                    case 2:
                        llLoginError.setBackgroundResource(R.drawable.exam_room_all_select_blue_shape);
                        tv_LoginErrorNum.setTextColor(getResources().getColor(R.color.white));
                        tv_LoginError.setTextColor(getResources().getColor(R.color.white));
                        txtStatus.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        llsubmit.setBackgroundResource(R.drawable.exam_room_right_select_blue_shape);
                        tv_submit.setTextColor(getResources().getColor(R.color.white));
                        tv_submited.setTextColor(getResources().getColor(R.color.white));
                        txtStatus.setVisibility(View.GONE);
                        break;

                    default:
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Restores all four cells to the unselected look, with a white background and blue text. The
     * same white shape is used for all four cells.
     */
    private void initTabText() {
        tv_Entrance.setTextColor(getResources().getColor(R.color.color_0580FD));
        tv_EntNum.setTextColor(getResources().getColor(R.color.color_0580FD));
        llEntrance.setBackgroundResource(R.drawable.exam_room_enter_left_select_white_shape);

        llunEntrance.setBackgroundResource(R.drawable.exam_room_enter_left_select_white_shape);
        tv_unEntNum.setTextColor(getResources().getColor(R.color.color_0580FD));
        tv_unEntrance.setTextColor(getResources().getColor(R.color.color_0580FD));

        llLoginError.setBackgroundResource(R.drawable.exam_room_enter_left_select_white_shape);
        tv_LoginErrorNum.setTextColor(getResources().getColor(R.color.color_0580FD));
        tv_LoginError.setTextColor(getResources().getColor(R.color.color_0580FD));

        llsubmit.setBackgroundResource(R.drawable.exam_room_enter_left_select_white_shape);
        tv_submit.setTextColor(getResources().getColor(R.color.color_0580FD));
        tv_submited.setTextColor(getResources().getColor(R.color.color_0580FD));

    }

    /**
     * ButterKnife routes clicks from the six listed ids here, and the switch dispatches on the
     * clicked view's id.
     */
    @Override
    @OnClick({R.id.imgBack, R.id.llEntrance, R.id.llunEntrance, R.id.llLoginError, R.id.llsubmit, R.id.txtDelay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llEntrance:
                setSelect(0);
                break;

            case R.id.llunEntrance:
                setSelect(1);
                break;
            case R.id.llLoginError:
                setSelect(2);
                break;
            case R.id.llsubmit:
                setSelect(3);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtDelay:
                // A positive countDown from the last poll means the room is still open; otherwise
                // a toast explains that the delay is refused.
                if (countDown > 0) {
                    //考场未关闭时才可延迟交卷
                    ShowDelayTimeDialog();
                } else {
                    ToastUtil.showToast(context, "考场已关闭，不能延迟交卷");
                }

                break;
            default:
                break;

        }

    }

    //延迟考试时间dialog请求请示
    private void ShowDelayTimeDialog() {
        View view1 = LayoutInflater.from(context).inflate(R.layout.my_exam_record_delay_paper, null);
        ImageView imgClose = view1.findViewById(R.id.imgClose);

        EditText edit_input = view1.findViewById(R.id.edtInput);

        TextView txtMins = view1.findViewById(R.id.txtMins);
        // For example, delayedTime 15 gives "15 分钟" of length 5, so the span from 0 to 2 colours
        // only the number and not the space or unit.
        String mins = delayedTime + " 分钟";

        SpannableString ss = new SpannableString(mins);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0581FF"));
        ss.setSpan(span, 0, ss.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtMins.setText(ss);


        TextView txtNotice = view1.findViewById(R.id.txtNotice);
        Button btn_sure = view1.findViewById(R.id.btn_sure);
        Button btn_cancel = view1.findViewById(R.id.btn_cancel);

        String wrongNotice = "（注：请输入大于0的整数分钟数，不可输入小数。确认提交后，考场考试结束时间将自动进行延长。)";
        SpannableString spannableString = new SpannableString(wrongNotice);
        // Characters 1 and 2 of the notice, 注：, are coloured red; the end index 3 is exclusive.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4444")), 1, 3, 0);

        txtNotice.setText(spannableString);
        builder = new AlertDialog.Builder(context, R.style.mdialog)
                .setView(view1);
        // show() builds and displays the dialog that is kept in dialog; the close, cancel and
        // success paths all dismiss that one.
        builder.create();
        // With cancelling off, the back key and outside taps do nothing, so the dialog closes only
        // through its own buttons or a successful request.
        builder.setCancelable(false);
        dialog = builder.show();

        //关闭dialog
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭dialog
                dialog.dismiss();
            }
        });
        //输入时间并确定发送请求
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order. Empty input gives one toast; input that is not 1 to 9
                // digits, or whose value is 0, gives another. The nine-digit cap keeps parseInt
                // below Integer.MAX_VALUE. For example, "007" passes as 7, while "0", "1.5" and
                // "1000000000" are rejected.
                if (TextUtils.isEmpty(edit_input.getText().toString().trim())) {
                    ToastUtil.showToast(context, "延迟交卷不能为空，请输入时间");
                } else if (!edit_input.getText().toString().trim().matches("\\d{1,9}") || Integer.parseInt(edit_input.getText().toString().trim()) <= 0) {
                    ToastUtil.showToast(context, "请输入大于0的整数分钟数");

                } else {
                    delayTime = edit_input.getText().toString().trim();
                    // The loading dialog is hidden in both onSuccess and onError.
                    showLoadingDialog();
                    //请求延长考场结束时间
                    String roomDelaTime = "http://203.0.113.10/lnt/skill-appraisal/proctor/delay?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
                    RequestParams requestParams = new RequestParams(roomDelaTime);
                    // Both values are sent as form body fields, with delayTime still as the
                    // validated digit string.
                    requestParams.addBodyParameter("examRoomId", examRoomId);
                    requestParams.addBodyParameter("delayTime", delayTime);
                    x.http().post(requestParams, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            hideLoadingDialog();
                            Gson gson = new Gson();
                            // The response is parsed only to read resp_code.
                            StuReadAllNewsBean stuDelayTimeBean = gson.fromJson(result, StuReadAllNewsBean.class);
                            // On success, statistics are fetched at once so countDown and
                            // delayedTime reflect the extension without waiting for the timer.
                            if (stuDelayTimeBean.getResp_code() == 200) {
                                getEnrollPeopleInfo();
                            }
                            LogUtil.i("delayTimeResult", "===" + result);
                            // The dialog closes after any server reply, whatever its code; on a
                            // network error it stays open so the input can be retried.
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            hideLoadingDialog();
                            ToastUtil.showToast(context, "请求失败");
                            //未登录提醒弹窗
                            if ("Unauthorized".equals(ex.getMessage())) {
                                Utils.TokenFailure(ExamRmDocumActivity.this);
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
            }
        });
        //取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //dialog消失
                dialog.dismiss();
            }
        });
    }

    //实现fragment切换
    private void setSelect(int i) {
        // Highlights the chosen cell right away; setCurrentItem then moves the pager, and the page
        // callback posts the index and applies the same highlighting again.
        initTabText();
        switch (i) {
            case 0:
                llEntrance.setBackgroundResource(R.drawable.exam_room_enter_left_select_blue_shape);
                tv_Entrance.setTextColor(getResources().getColor(R.color.white));
                tv_EntNum.setTextColor(getResources().getColor(R.color.white));
                txtStatus.setVisibility(View.VISIBLE);
                break;
            case 1:
                llunEntrance.setBackgroundResource(R.drawable.exam_room_all_select_blue_shape);
                tv_unEntNum.setTextColor(getResources().getColor(R.color.white));
                tv_unEntrance.setTextColor(getResources().getColor(R.color.white));
                txtStatus.setVisibility(View.GONE);
                break;
            case 2:
                llLoginError.setBackgroundResource(R.drawable.exam_room_all_select_blue_shape);
                tv_LoginErrorNum.setTextColor(getResources().getColor(R.color.white));
                tv_LoginError.setTextColor(getResources().getColor(R.color.white));
                txtStatus.setVisibility(View.VISIBLE);
                break;
            case 3:
                llsubmit.setBackgroundResource(R.drawable.exam_room_right_select_blue_shape);
                tv_submit.setTextColor(getResources().getColor(R.color.white));
                tv_submited.setTextColor(getResources().getColor(R.color.white));
                txtStatus.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        viewPager.setCurrentItem(i);

    }

    /**
     * Only the search key of the soft keyboard is handled; other actions return false and keep
     * their default behaviour.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = editSearch.getText().toString().trim();
            // Non-empty text hides the keyboard before it is broadcast; empty text is broadcast as
            // an empty query without hiding the keyboard.
            if (!TextUtils.isEmpty(content)) {//搜索的不是空
                //隐藏键盘
                Utils.hideKeyBoard(ExamRmDocumActivity.this);
                EventBus.getDefault().post(new SearchMyExamRecordMessageEvent(content));//搜索监听
            } else {
                EventBus.getDefault().post(new SearchMyExamRecordMessageEvent(""));//搜索监听

            }
            // Returning true consumes the search action.
            return true;
        }
        return false;
    }

    /**
     * The TextWatcher callbacks do nothing; a search is sent only from onEditorAction.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus delivery to this destroyed activity, balancing the register call in
        // initView.
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Drops any statistics message still queued, and nulling the handler makes in-flight
            // responses skip sending through it.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (timer != null) {
            // Cancelling stops any further scheduled polls after the screen is gone.
            timer.cancel();
            timer = null;
        }
    }
}
