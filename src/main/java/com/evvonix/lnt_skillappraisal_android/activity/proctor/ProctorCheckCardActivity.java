/*
 * Shows one examinee's admission card details to a proctor. initView reads an
 * ExamRoomRecordBean.DataBean from the serializable intent extra "dataBean" and copies its fields
 * into labelled text views. It also loads the avatar with Glide and installs ScrollChange, which
 * toggles the top bar as the page scrolls. The @BindView fields and onClick are wired by
 * ProctorCheckCardActivity_ViewBinding, so they are null until binding runs and again after
 * unbind. Either back control finishes the activity.
 */
package com.evvonix.lnt_skillappraisal_android.activity.proctor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ExamRoomRecordBean;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;

public class ProctorCheckCardActivity extends BaseActivity {
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Top bar whose visibility follows the scroll position; see ScrollChange.
     */
    @BindView(R.id.Line_top)
    RelativeLayout Line_top;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtGender)
    TextView txtGender;//性别

    @BindView(R.id.txtBirthday)
    TextView txtBirthday;//生日

    @BindView(R.id.myImg)
    ImageView myImg;

    @BindView(R.id.txtemployee_no)
    TextView txtemployee_no;//工号

    @BindView(R.id.txtIdCardNum)
    TextView txtIdCardNum;//身份证号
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
    @BindView(R.id.txtEvaluteoffice)
    TextView txtEvaluteoffice;

    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.flBack)
    FrameLayout flBack;

    @Override
    protected int initLayout() {
        // This layout must contain every id bound in this class, or binding throws.
        return R.layout.activity_student_check_card;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTranslucentStatusFontColor(this, true);

        txtTitle.setText("准考证信息");
        // setTextSize(float) takes scaled pixels, so 21 here means 21sp.
        txtTitle.setTextSize(21);
        // Precondition: the starting intent must carry a DataBean under "dataBean". If it is
        // missing, dataBean is null and the next line throws a NullPointerException.
        ExamRoomRecordBean.DataBean dataBean= (ExamRoomRecordBean.DataBean) getIntent().getSerializableExtra("dataBean");
        // The name has no null check, so Java string concatenation turns a null name into the
        // label followed by the text "null".
        txtName.setText("姓名："+dataBean.getFullName());
        // Gender and birthday keep their label prefix when the value is null, so the row shows a
        // label with an empty value.
        if (dataBean.getSex()!=null) {
            txtGender.setText("性别：" + dataBean.getSex());
        }else{
            txtGender.setText("性别：");
        }
        if (dataBean.getBirthday()!=null) {
            txtBirthday.setText("出生日期：" + dataBean.getBirthday());
        }else{
            txtBirthday.setText("出生日期：");
        }

        // The image address is a fixed base URL followed by the avatar path. Glide loads it
        // asynchronously into myImg.
        if (dataBean.getAvatarUrl()!=null) {
            Glide.with(context).load("http://203.0.113.10/" + dataBean.getAvatarUrl()).into(myImg);
        }else {
            myImg.setVisibility(View.VISIBLE);
        }

        // From here on, values are shown without a label prefix. A null value sets the view to an
        // empty string, and + "" converts whatever the getter returns into text.
        if (dataBean.getEmpId()!=null) {
            txtemployee_no.setText(dataBean.getEmpId() + "");
        }else{
            txtemployee_no.setText("");
        }
        if (dataBean.getIdCard()!=null) {
            txtIdCardNum.setText(dataBean.getIdCard() + "");
        }else{
            txtIdCardNum.setText("");
        }

        if (dataBean.getAdmissionNumber()!=null) {
            txtCheckCard.setText(dataBean.getAdmissionNumber() + "");
        }else{
            txtCheckCard.setText("");
        }

        if (dataBean.getOfficeTreeName()!=null) {
            txtEvaluteoffice.setText(dataBean.getOfficeTreeName() + "");
        }else{
            txtEvaluteoffice.setText("");
        }

        if (dataBean.getOfficeName()!=null) {
            txtoffice.setText(dataBean.getOfficeName() + "");
        }else{
            txtoffice.setText("");
        }
        //申报类型
        if (dataBean.getDeclarationType() != null) {
            txtDeclarationType.setText(dataBean.getDeclarationType() + "");
        } else {
            txtDeclarationType.setText("");
        }
        //评价科目
        if (dataBean.getSubject() != null) {
            txtSubject.setText(dataBean.getSubject() + "");
        } else {
            txtSubject.setText("");
        }
        //申报职业
        if (dataBean.getVocation() != null) {
            txtDecJob.setText(dataBean.getVocation() + "");
        } else {
            txtDecJob.setText("");
        }
        //申报工种
        if (dataBean.getWorkType() != null) {
            txtDecJobType.setText(dataBean.getWorkType() + "");
        } else {
            txtDecJobType.setText("");
        }
        if (dataBean.getWorkTypeLevel() != null) {
            txtDecJobTypeGrade.setText(dataBean.getWorkTypeLevel() + "");
        } else {
            txtDecJobTypeGrade.setText("");
        }

        scroll.setOnScrollChangeListener(new ScrollChange());
    }

    @Override
    protected void initData() {

    }




    //监听ScrollView滑动
    class ScrollChange implements NestedScrollView.OnScrollChangeListener{
        /**
         * Runs on every scroll step, comparing the vertical offset with the top bar's own top and
         * bottom edges.
         */
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Worked example with Line_top at top 0 and bottom 120: at scrollY 150 the offset
            // passes the bottom and the bar is shown. At 50 the offset is under 70 and the bar is
            // hidden. At 100 neither test holds, so visibility stays unchanged. The hide test runs
            // second, so it wins when both tests hold, for example bottom 40 with scrollY 60.
            if (scrollY>Line_top.getBottom()){
                Line_top.setVisibility(View.VISIBLE);
            }
            if (scrollY<Line_top.getTop() || scrollY<70){
                Line_top.setVisibility(View.GONE);
            }
        }
    }

    @Override
    @OnClick({R.id.flBack, R.id.imgBack})
    public void onClick(View v) {
        // Both back ids call finish. Any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.flBack:
                finish();
                break;
        }
    }
}
