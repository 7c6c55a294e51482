/*
 * Shows a five-second countdown after a paper is submitted and then returns the student to
 * HomeStudentPageActivity. A background thread started from initView posts one message per second,
 * counting from 5 down to 1, to a main-thread handler that rewrites txtNotice. When the loop ends,
 * the thread redirects unless the activity is already finishing. Either back control redirects at
 * once; that finishes the activity, so the thread skips its own redirect.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;

import java.lang.ref.WeakReference;

public class SubmitPaperSuccessActivity extends BaseActivity {
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.txtNotice)
    TextView txtNotice;
    /**
     * Message code for countdown ticks. handleMessage does not check it.
     */
    public static final int UPDATE=1;
    /**
     * Created while the activity is constructed on the main thread, so its messages run on the
     * main looper, where touching txtNotice is allowed.
     */
    private MyHandler handler=new MyHandler(this);

    @Override
    protected int initLayout() {
        return R.layout.activity_submit_peper_success;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(this,true);
        txtTitle.setText(getString(R.string.paper_sheet));
        begin();
    }



    public  void begin(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each tick is sent first and then the thread sleeps. The 5 appears at once, and
                // the redirect comes about one second after the 1 is shown, roughly five seconds
                // in all. An interrupt only cuts one sleep short, and the loop carries on.
                for (int i = 5; i >0; i--) {
                    Message message=new Message();
                    message.what=UPDATE;
                    message.arg1=i;
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.i("tag", SubmitPaperSuccessActivity.this+"-"+i);

                }
                //倒计时结束后跳转（已点返回离开时不再跳转）
                if (!isFinishing()) {
                    startOtherActivity();
                    finish();// 退出当前使用的空间 ，销毁该空间
                }
            }
        }).start();
    }

    private void startOtherActivity() {
        Intent intent=new Intent();
        intent.setClass(context,HomeStudentPageActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.imgBack, R.id.btnBack})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                startOtherActivity();
                break;
            case R.id.btnBack:
                startOtherActivity();
                break;
        }
    }

    /**
     * Static, with a weak reference, so queued ticks do not keep a destroyed activity alive. A
     * tick arriving after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler{
        WeakReference<SubmitPaperSuccessActivity> weakReference;
        public MyHandler(SubmitPaperSuccessActivity activity){
            weakReference=new WeakReference<SubmitPaperSuccessActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            SubmitPaperSuccessActivity msgActivty=weakReference.get();
            if (msgActivty!=null ){
                String s=String.valueOf(msg.arg1)+"s"+"将自动返回考试页面......";
                SpannableStringBuilder textStyle=new SpannableStringBuilder(s);
                // Colours the first two characters. For arg1 = 3 the text starts "3s", so both the
                // digit and the "s" are red. This relies on arg1 being a single digit.
                textStyle.setSpan(new ForegroundColorSpan(Color.RED),0,2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                msgActivty.txtNotice.setText(textStyle);
            }
        }
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any tick still queued so none reaches the handler after destruction. The thread
        // itself keeps running until its loop ends.
        handler.removeCallbacksAndMessages(null);
        Log.i("tag","destory");
    }
}
