/*
 * Shows one student message passed in through the intent, and once the screen is built asks the
 * server to mark it read. initView reads the serialized message bean from the "dataBean" extra and
 * fills the time and content views. BaseActivity calls initData after initView, and initData then
 * posts the message id to the read endpoint. On a 200 response code a StuReadMessageEvent is
 * posted on the default EventBus for subscribers to react to. An error whose message is
 * "Unauthorized" is handed to Utils.TokenFailure.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StudentMessageBean;
import com.evvonix.lnt_skillappraisal_android.event.StuReadMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 消息详情，打开即标记为已读
 */
public class StuHomeMessageDetailsActivity extends BaseActivity {
    private FrameLayout imgBack;
    private TextView txtTitle;
    private TextView txtTime;
    private TextView txtContent;

    /**
     * The message shown on this screen. It is set in initView and read again by
     * getReadMessageInfo, which relies on initView having run first.
     */
    private StudentMessageBean.DataBean dataBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_stu_home_message_details;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuHomeMessageDetailsActivity.this, true);
        imgBack = findViewById(R.id.imgBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtTime = findViewById(R.id.txtTime);
        txtContent = findViewById(R.id.txtContent);

        txtTitle.setText("消息详情");
        imgBack.setOnClickListener(this);

        // The caller must put a StudentMessageBean.DataBean under the "dataBean" key, because the
        // cast and the getters below assume it is present.
        dataBean = (StudentMessageBean.DataBean) getIntent().getSerializableExtra("dataBean");
        txtTime.setText(dataBean.getCreateDate());
        txtContent.setText(dataBean.getContent());
    }

    @Override
    protected void initData() {
        getReadMessageInfo();
    }

    /**
     * 标记消息已读，成功后通知消息列表刷新
     */
    private void getReadMessageInfo() {
        // The access token is read from shared preferences at call time and appended as a query
        // parameter, while the message id goes as a form body parameter.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/message/read?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("id", dataBean.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("ReadMessageResult", "===" + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                // Only resp_code 200 counts as success. Any other code is just logged above, so no
                // event is posted.
                if (baseBean.resp_code == 200) {
                    EventBus.getDefault().post(new StuReadMessageEvent("1"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("ReadMessageResult", "===" + ex.toString());
                // The exception message is compared exactly, so only an error whose message is
                // "Unauthorized" triggers the token-failure handling.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(StuHomeMessageDetailsActivity.this);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
