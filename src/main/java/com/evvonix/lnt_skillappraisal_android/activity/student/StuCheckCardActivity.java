/*
 * Shows a student's admission-ticket details for one exam. initView reads the exam item passed in
 * the launching Intent and sends its skillExamStudentId to getCheckIdCardInfo. That method posts
 * the id together with the stored access token. In the async callback it parses the answer into an
 * ExamWaitingPageInfoBean and fills the bound text views and the avatar image from it. A
 * ScrollChange listener shows or hides the Line_top bar as the page scrolls, and both back
 * controls close the screen.
 */
package com.evvonix.lnt_skillappraisal_android.activity.student;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamWaitingPageInfoBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuFirstPageMyTestBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StuCheckCardActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.flBack)
    FrameLayout flBack;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Bar whose visibility ScrollChange switches according to the scroll position.
     */
    @BindView(R.id.Line_top)
    RelativeLayout Line_top;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtGender)
    TextView txtGender;
    @BindView(R.id.txtBirthday)
    TextView txtBirthday;
    @BindView(R.id.myImg)
    ImageView myImg;
    @BindView(R.id.txtemployee_no)
    TextView txtemployee_no;
    @BindView(R.id.txtIdCardNum)
    TextView txtIdCardNum;
    @BindView(R.id.txtCheckCard)
    TextView txtCheckCard;
    @BindView(R.id.txtoffice)
    TextView txtoffice;
    @BindView(R.id.txtDeclarationType)
    TextView txtDeclarationType;
    @BindView(R.id.txtSubject)
    TextView txtSubject;
    @BindView(R.id.txtDecJob)
    TextView txtDecJob;
    @BindView(R.id.txtDecJobType)
    TextView txtDecJobType;
    @BindView(R.id.txtDecJobTypeGrade)
    TextView txtDecJobTypeGrade;
    /**
     * Container for the ticket content; it is hidden when the server answers with code 202.
     */
    @BindView(R.id.lineContent)
    LinearLayout lineContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_student_check_card;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(StuCheckCardActivity.this, true);
        // Placeholder title; it is replaced by the exam name from the response when the request
        // returns code 200 or 203.
        txtTitle.setText("准考证信息");
        txtTitle.setTextSize(21);
        // The launching Intent must carry a serializable StuFirstPageMyTestBean.DataBean under the
        // key "dataBean". Its skillExamStudentId selects which exam's ticket is loaded.
        StuFirstPageMyTestBean.DataBean dataBean = (StuFirstPageMyTestBean.DataBean) getIntent().getSerializableExtra("dataBean");
        getCheckIdCardInfo(dataBean.getSkillExamStudentId());
        scroll.setOnScrollChangeListener(new ScrollChange());
    }

    /**
     * Nothing is loaded here; the request starts from initView once the Intent extra has been
     * read.
     */
    @Override
    protected void initData() {

    }

    /**
     * Posts the id as the form body parameter skillExamStudentId to the exam wait endpoint, with
     * the access token from SharedPreferences added as a query parameter. The loading dialog shown
     * here is hidden at the start of both onSuccess and onError. onCancelled and onFinished do
     * nothing.
     */
    private void getCheckIdCardInfo(Integer id) {
        showLoadingDialog();
        LogUtil.i("WaitskillExamStudentId", "===" + id);
        RequestParams entity = new RequestParams("http://203.0.113.10/lnt/student-service/exam/wait?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        entity.addBodyParameter("skillExamStudentId", id);
        x.http().post(entity, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("WaitDataInfoResult", "===" + result);
                // Gson parses the whole response body, and its resp_code field then selects the
                // branch.
                ExamWaitingPageInfoBean bean = new Gson().fromJson(result, ExamWaitingPageInfoBean.class);
                // Codes 200 and 203 are handled alike and fill the page. Code 202 shows the server
                // message and hides the content. Any other code leaves the views unchanged, and
                // only the loading dialog is dismissed.
                if (bean.getResp_code() == 200 || bean.getResp_code() == 203) {
                    txtTitle.setText(bean.getData().getName());
                    // Each field follows the same pattern. A non-null value is shown, with a label
                    // prefix for name, gender and birthday. A null value shows only the label or
                    // an empty string, so no earlier text stays visible. Concatenating with an
                    // empty string turns numeric or other values into text.
                    if (bean.getData().getFullName() != null) {
                        txtName.setText("姓名：" + bean.getData().getFullName());
                    } else {
                        txtName.setText("姓名：");
                    }
                    if (bean.getData().getSex() != null) {
                        txtGender.setText("性别：" + bean.getData().getSex());
                    } else {
                        txtGender.setText("性别：");
                    }

                    if (bean.getData().getEmpId() != null) {
                        txtemployee_no.setText(bean.getData().getEmpId() + "");
                    } else {
                        txtemployee_no.setText("");
                    }

                    if (bean.getData().getBirthday() != null) {
                        txtBirthday.setText("出生日期：" + bean.getData().getBirthday());
                    } else {
                        txtBirthday.setText("出生日期：");
                    }
                    if (bean.getData().getIdCard() != null) {
                        txtIdCardNum.setText(bean.getData().getIdCard() + "");
                    } else {
                        txtIdCardNum.setText("");
                    }
                    if (bean.getData().getAdmissionNumber() != null) {
                        txtCheckCard.setText(bean.getData().getAdmissionNumber() + "");
                    } else {
                        txtCheckCard.setText("");
                    }
                    if (bean.getData().getOfficeTreeName() != null) {
                        txtoffice.setText(bean.getData().getOfficeTreeName() + "");
                    } else {
                        txtoffice.setText("");
                    }
                    if (bean.getData().getDeclarationType() != null) {
                        txtDeclarationType.setText(bean.getData().getDeclarationType() + "");
                    } else {
                        txtDeclarationType.setText("");
                    }
                    if (bean.getData().getSubject() != null) {
                        txtSubject.setText(bean.getData().getSubject() + "");
                    } else {
                        txtSubject.setText("");
                    }
                    if (bean.getData().getVocation() != null) {
                        txtDecJob.setText(bean.getData().getVocation() + "");
                    } else {
                        txtDecJob.setText("");
                    }
                    if (bean.getData().getWorkType() != null) {
                        txtDecJobType.setText(bean.getData().getWorkType() + "");
                    } else {
                        txtDecJobType.setText("");
                    }
                    if (bean.getData().getWorkTypeLevel() != null) {
                        txtDecJobTypeGrade.setText(bean.getData().getWorkTypeLevel() + "");
                    } else {
                        txtDecJobTypeGrade.setText("");
                    }
                    // The avatar path is appended to the server base address; without a path the
                    // bundled default identity image is shown.
                    if (bean.getData().getAvatarUrl() != null) {
                        Glide.with(StuCheckCardActivity.this.context).load("http://203.0.113.10/" + bean.getData().getAvatarUrl()).into(myImg);
                    } else {
                        myImg.setImageResource(R.mipmap.identify_default);
                    }
                } else if (bean.getResp_code() == 202) {
                    ToastUtil.showToast(context, bean.getResp_msg());
                    lineContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                // An error whose message equals "Unauthorized" is passed to Utils.TokenFailure as
                // a rejected token; every other failure shows a generic request-failed toast.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(StuCheckCardActivity.this);
                } else {
                    ToastUtil.showToast(context, "请求失败");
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

    /**
     * Compares scrollY with Line_top's own top and bottom to decide whether the bar is shown.
     */
    class ScrollChange implements NestedScrollView.OnScrollChangeListener {

        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > Line_top.getBottom()) {
                Line_top.setVisibility(View.VISIBLE);
            }
            // This hide check runs second, so it wins when both conditions hold. Example with top
            // 0 and bottom 120: scrollY 150 shows the bar, and 50 hides it because it is below 70.
            // A scrollY of 100 matches neither test, so the bar keeps its previous state.
            if (scrollY < Line_top.getTop() || scrollY < 70) {
                Line_top.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.flBack, R.id.imgBack})
    public void onClick(View view) {
        // Both back views close the activity; the switch routes only these two ids.
        switch (view.getId()) {
            case R.id.flBack:
            case R.id.imgBack:
                finish();
                break;
        }
    }

}
