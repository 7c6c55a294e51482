/*
 * Shows one exam question to a student and passes each answer and mark toggle on to the rest of
 * the app. The constructor packs the exam-student id, the zero-based position, the question id,
 * the score and the mark state into the arguments. initView copies them into fields, and
 * onLazyLoad fetches the question by id. The response type picks one of five layouts: single
 * choice, multiple choice, indefinite choice, true/false or fill-in-the-blank. Each of these
 * branches draws a heading with a mark icon and a type icon, makes the heading toggle the shared
 * flag field, sends answer changes as broadcast intents, and posts the question id and type on
 * EventBus.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.Constants;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuExamExciseFillBlankAdapter;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuExamFallChooseAdapter;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuExamMultiChooseAdapter;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuExamMultiUndefineAdapter;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuExamSingleTestChildAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Student.ExamQuestionDetailBean;
import com.evvonix.lnt_skillappraisal_android.event.CountDownMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SubmitExamQuestionIdMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.widget.MyImageSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds all the state of one question page: the values read back from the arguments, the mark
 * flag, the answer list from the response, and the running selections for the two multi-pick
 * types. One instance shows one question, so only the branch that matches the response type wires
 * its views. The click listeners read the fields at click time, not when the listeners are set up.
 */
public class QuestionItemFragment extends BaseLazyLoadFragment {
    /**
     * Holds the question heading. Icon spans cover its first two characters, and tapping it flips
     * the mark state.
     */
    @BindView(R.id.txtContent)
    TextView txtContent;
    @BindView(R.id.lineJudge)
    LinearLayout lineJudge;
    /**
     * Shared by the single-choice, multiple-choice, indefinite and true/false branches. Each
     * branch installs its own layout manager and adapter here.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Hidden in every question-type branch handled below.
     */
    @BindView(R.id.ReadComprehension)
    TextView ReadComprehension;
    /**
     * Used only by the fill-in-the-blank branch, which is also the only place it is made visible.
     */
    @BindView(R.id.recyclerFill)
    RecyclerView recyclerFill;

    /**
     * Rebuilt from the plain heading text on every mark toggle. This way the icon span of the
     * previous state is dropped rather than drawn under the new one.
     */
    private SpannableString spannableString;
    /**
     * Created anew in the single-choice branch. The item listener drives which option is selected
     * through setDefSelect.
     */
    private StuExamSingleTestChildAdapter stuExamSingleTestChildAdapter;
    /**
     * Adapter for the true/false options, which are laid out in a horizontal row.
     */
    private StuExamFallChooseAdapter fallChooseAdapter;
    /**
     * Built once in initView with this fragment passed in, so it already exists when the
     * fill-in-the-blank branch calls setData on it.
     */
    private StuExamExciseFillBlankAdapter exciseFillBlankAdapter;
    /**
     * Answer ids currently ticked in a multiple-choice question, in tap order. The whole list goes
     * out with each tap. For example, tapping A, then B, then A again leaves only B.
     */
    private List<String> selectDatas = new ArrayList<>();
    /**
     * Same kind of running selection as selectDatas, but for the indefinite-choice branch, which
     * sends it under its own broadcast action.
     */
    private List<String> undefineSelectDatas = new ArrayList<>();
    /**
     * Filled from the response each time the heading is tapped, just before the mark broadcast
     * that carries it.
     */
    private String examQuestionId;
    /**
     * 1 means marked and 0 means unmarked. It is seeded from the mark argument when the heading is
     * first drawn, flipped by each heading tap, and also copied into every answer broadcast.
     */
    int flag = 1;//是否标记

    /**
     * Replaced by the response's answer list on a successful load and shared by reference with the
     * active adapter. Fill-in-the-blank edits write their text straight into these beans.
     */
    public List<ExamQuestionDetailBean.DataBean.AnswerListBean> answerListBeanList = new ArrayList<>();
    /**
     * Sent as examStudentId in the question request.
     */
    private int skillExamStudentId;
    /**
     * Zero-based position of the question in the paper. It is shown as testId + 1 and sent as
     * testId or num in the broadcasts.
     */
    private int testId;
    /**
     * Question id string, sent as questionId in the request body.
     */
    private String index;
    /**
     * Point value printed at the end of the heading. Nothing in the response overrides it.
     */
    private double score;
    /**
     * Nullable mark state from the caller. Only the value 1 counts as marked; null or any other
     * value draws the hollow icon and starts flag at 0.
     */
    private Integer mark;

    /**
     * Android re-creates fragments through a public no-argument constructor and restores the
     * arguments bundle that the other constructor set.
     */
    public QuestionItemFragment() {
    }

    /**
     * Puts every value into the arguments rather than into fields, so the values survive
     * re-creation through the no-argument constructor. mark goes in as a Serializable because an
     * Integer may be null, which putInt cannot hold.
     */
    public QuestionItemFragment(int skillExamStudentId, int testId, String index, double score, Integer mark) {
        Bundle bundle = new Bundle();
        bundle.putInt("skillExamStudentId", skillExamStudentId);
        bundle.putInt("testId", testId);
        bundle.putString("index", index);
        bundle.putDouble("score", score);
        bundle.putSerializable("mark", mark);
        setArguments(bundle);
    }

    @Override
    protected void onLazyLoad() {
        // The dialog opened here is closed in onSuccess or onError of the request below.
        showLoadingDialog();
        getTestDataInfo();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_question_item;
    }

    @Override
    protected void initView(View view) {
        // Reads back the values the constructor stored. The request and the click listeners use
        // these fields, not the bundle.
        Bundle bundle = getArguments();
        skillExamStudentId = bundle.getInt("skillExamStudentId");
        testId = bundle.getInt("testId");
        index = bundle.getString("index");
        score = bundle.getDouble("score");
        // getSerializable returns the stored Integer, or null when the caller passed null.
        mark = (Integer) bundle.getSerializable("mark");
        exciseFillBlankAdapter = new StuExamExciseFillBlankAdapter(context, this);
    }

    /**
     * 根据 题目id 查询 题目
     */
    private void getTestDataInfo() {
        // Sends the access token from shared preferences in the query string. The body below
        // carries the question id and the exam-student id.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/student-service/paper/get?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("questionId", index);
        params.addBodyParameter("examStudentId", skillExamStudentId);
        // Logs the exam-student id and question id that identify this request.
        LogUtil.e("TestDataInfoResult", "===" + skillExamStudentId);
        LogUtil.e("考生 id ", "===" + skillExamStudentId);
        LogUtil.e("题目 id ", "questionId===" + index);
        // Asynchronous POST. Everything that fills the views happens in onSuccess.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Closes the loading dialog before the detach check, so the dialog is dismissed
                // even when the result is dropped.
                hideLoadingDialog();
                // Stops when the fragment is no longer attached, because the branches below load
                // their drawables through getActivity().
                if (getActivity() == null) {
                    return;
                }
                LogUtil.e("根据 题目 id 获取 题目内容结果", "===" + result);
                // Parses the JSON into the response bean. The code below reads resp_code, content,
                // type, questionId, answerList and countDownPlus from it.
                final ExamQuestionDetailBean questionDetailBean = new Gson().fromJson(result, ExamQuestionDetailBean.class);
                // Only code 200 fills the page. Any other code leaves the page blank and shows no
                // toast.
                if (questionDetailBean.getResp_code() == 200) {
                    String questionContent = questionDetailBean.getData().getContent();
                    // The printed score comes from the arguments, not from the response.
                    double totalScore = score;
                    // A positive countDownPlus is posted as a CountDownMessageEvent. Zero or a
                    // negative value posts nothing.
                    if (questionDetailBean.getData().getCountDownPlus() > 0) {
                        EventBus.getDefault().post(new CountDownMessageEvent(questionDetailBean.getData().getCountDownPlus()));
                    }
                    //去除标签原有样式
                    Spanned mspanned = Html.fromHtml(questionContent);
                    // Html.fromHtml drops the tags, and toString drops the remaining styling,
                    // leaving plain text.
                    String html = mspanned.toString();
                    // Line breaks become spaces, so the heading reads as one run of text.
                    html = html.replace("\n", " ");
                    // The heading starts with four spaces. The first two are covered by the icon
                    // spans; the last two pad before the number. For example, testId 0, text "Sum
                    // 2+2" and score 2.0 give "    1、Sum 2+2(2.0分)", because a double prints as
                    // 2.0.
                    final String questionContentSend = "    " + (testId + 1) + "、" + html + "(" + totalScore + "分)";
                    answerListBeanList = questionDetailBean.getData().getAnswerList();
                    // Branches on the response type 0 to 4. Any other type sets no heading, wires
                    // no list and posts no submit event.
                    if (questionDetailBean.getData().getType() == 0) {//单选
                        ReadComprehension.setVisibility(View.GONE);
                        // The unmarked branch below puts its spans on this instance.
                        spannableString = new SpannableString(questionContentSend);
                        // The null check comes first because mark == 1 unboxes the Integer.
                        if (mark != null && mark == 1) {//已经标记
                            spannableString = new SpannableString(questionContentSend);
                            //设置spannableString要添加的图片
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.single_qeustion);
                            // The type icon's box runs from x 10 to its minimum width, at height
                            // 50. For example, an icon with a minimum width of 60 gets a 50 by 50
                            // box.
                            drawable2.setBounds(10, 0, drawable2.getMinimumWidth(), 50);
                            // Spans 0–1 and 1–2 each cover one leading space: first the mark icon,
                            // then the single-choice icon. EXCLUSIVE_EXCLUSIVE keeps the spans
                            // from growing over text inserted at their edges.
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            // Starts in the marked state, so the first heading tap unmarks.
                            flag = 1;
                        } else {//未标记
                            // The unmarked state draws the hollow test_mark icon in the first
                            // slot.
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.single_qeustion);
                            drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            // Starts unmarked, so the first heading tap marks.
                            flag = 0;
                        }
                        // Toggles the mark on each tap. It reads flag at click time, redraws the
                        // heading with the other icon, flips flag, and then broadcasts the new
                        // value.
                        txtContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // flag 1 means the question is currently marked, so this branch
                                // switches to the hollow icon and sets flag to 0.
                                if (flag == 1) {
                                    // A fresh SpannableString from the unstyled heading, so the
                                    // old mark icon is replaced rather than overlaid.
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.single_qeustion);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    flag = 0;
                                    // Set in both branches, so the broadcast below always names
                                    // this question.
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                } else {
                                    // Currently unmarked: draw the solid icon and set flag to 1.
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.single_qeustion);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 1;

                                }
                                // Tells receivers of REFRESH_STUDENT_MARK_TEST_DATA the new mark
                                // value, the question position and the question id.
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                intent.putExtra("testId", testId);
                                intent.putExtra("examQuestionId", examQuestionId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MARK_TEST_DATA);
                                // Goes out as a broadcast, so any receiver registered for this
                                // action hears it without holding a reference to this fragment.
                                context.sendBroadcast(intent);
                            }
                        });
                        // The single-choice options are shown as a vertical column.
                        recycler.setVisibility(View.VISIBLE);
                        //单选题适配
                        stuExamSingleTestChildAdapter = new StuExamSingleTestChildAdapter(context);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler.setLayoutManager(layoutManager);
                        // The data goes in before the adapter is attached, so the first layout
                        // already shows every option.
                        stuExamSingleTestChildAdapter.setData(answerListBeanList);
                        recycler.setAdapter(stuExamSingleTestChildAdapter);
                        // A tap selects one option and broadcasts its answer id with type 0.
                        stuExamSingleTestChildAdapter.setOnItemClickListener(new StuExamSingleTestChildAdapter.OnRecyclerViewClickListener() {
                            @Override
                            public void onItemClick(View v, final int position) {
                                // setDefSelect records the tapped position in the adapter.
                                // notifyItemChanged below redraws that row.
                                stuExamSingleTestChildAdapter.setDefSelect(position);
                                // The question id comes from the tapped answer bean rather than
                                // from examQuestionId, which is only filled after a heading tap.
                                String examPameperId = answerListBeanList.get(position).getQuestionId();
                                Intent intent = new Intent();
                                // Carries the current mark flag along with the chosen answer.
                                intent.putExtra("flag", flag);
                                intent.putExtra("answer", answerListBeanList.get(position).getQuestionAnswerId());
                                intent.putExtra("num", testId);
                                intent.putExtra("type", 0);
                                intent.putExtra("examQuestionId", examPameperId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Receivers of REFRESH_STUDENT_MOCK_SINGLE_CHOOSE_ANSWER get the
                                // answer id, num as the question position, and type 0.
                                intent.setAction(Constants.REFRESH_STUDENT_MOCK_SINGLE_CHOOSE_ANSWER);
                                context.sendBroadcast(intent);
                                stuExamSingleTestChildAdapter.notifyItemChanged(position);
                            }
                        });
                        //发送 提交试题ID事件
                        EventBus.getDefault().post(new SubmitExamQuestionIdMessageEvent(questionDetailBean.getData().getQuestionId(), questionDetailBean.getData().getType()));

                    } else if (questionDetailBean.getData().getType() == 1) {//多选
                        // Multiple choice uses the same heading and mark handling as single
                        // choice, with the multiple_choice icon and a checklist of options.
                        ReadComprehension.setVisibility(View.GONE);
                        recycler.setVisibility(View.VISIBLE);
                        spannableString = new SpannableString(questionContentSend);
                        if (mark != null && mark == 1) {//已经标记
                            // Marked multiple-choice heading: the solid icon, then the
                            // multiple_choice icon, and flag starts at 1.
                            spannableString = new SpannableString(questionContentSend);
                            //设置spannableString要添加的图片
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.multiple_choice);
                            drawable2.setBounds(10, 0, drawable2.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 1;
                        } else {//未标记
                            // Unmarked multiple-choice heading: the hollow icon, and flag starts
                            // at 0.
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.multiple_choice);
                            drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 0;
                        }
                        // Same mark toggle as the single-choice heading, broadcasting under the
                        // same action with the multiple_choice icon kept in the second slot.
                        txtContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // flag 1 switches to the hollow icon and clears the flag.
                                // Otherwise the solid icon is drawn and the flag is set.
                                if (flag == 1) {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.multiple_choice);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 0;

                                } else {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.multiple_choice);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 1;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                intent.putExtra("testId", testId);
                                intent.putExtra("examQuestionId", examQuestionId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MARK_TEST_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        //多选题适配
                        recycler.setHasFixedSize(true);
                        // LinearLayoutManager defaults to vertical, so the options stack as a
                        // column.
                        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Declared final so the listener can reach its isSelected map, which holds
                        // one boolean per option position.
                        final StuExamMultiChooseAdapter mAdapter = new StuExamMultiChooseAdapter(context, answerListBeanList);
                        recycler.setAdapter(mAdapter);
                        mAdapter.setOnItemClickLitener(new StuExamMultiChooseAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Flips the tapped option's selection and keeps selectDatas in
                                // step. Selecting adds the option's answer id; deselecting removes
                                // the first equal id.
                                if (!mAdapter.isSelected.get(position)) {
                                    mAdapter.isSelected.put(position, true);
                                    mAdapter.notifyItemChanged(position);
                                    selectDatas.add(answerListBeanList.get(position).getQuestionAnswerId());
                                } else {
                                    mAdapter.isSelected.put(position, false);
                                    mAdapter.notifyItemChanged(position);
                                    selectDatas.remove(answerListBeanList.get(position).getQuestionAnswerId());
                                }
                                // The question id for the broadcast comes from the tapped answer
                                // bean.
                                String examPameperId = answerListBeanList.get(position).getQuestionId();
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                // Sends the full running selection, not just the tapped id, so an
                                // empty list means every option is now unticked.
                                intent.putExtra("idList", (Serializable) selectDatas);
                                intent.putExtra("examQuestionId", examPameperId);
                                intent.putExtra("num", testId);
                                // type 1 together with REFRESH_STUDENT_MOCK_MULTIPLE_ANSWER_DATA
                                // marks this broadcast as a multiple-choice answer.
                                intent.putExtra("type", 1);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MOCK_MULTIPLE_ANSWER_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        //发送 提交试题ID事件
                        EventBus.getDefault().post(new SubmitExamQuestionIdMessageEvent(questionDetailBean.getData().getQuestionId(), questionDetailBean.getData().getType()));
                    } else if (questionDetailBean.getData().getType() == 2) {//不定项
                        // Indefinite choice works like multiple choice. It differs only in the
                        // indefinite icon, its own adapter, undefineSelectDatas, type 2 and its
                        // own action.
                        recycler.setVisibility(View.VISIBLE);
                        ReadComprehension.setVisibility(View.GONE);
                        spannableString = new SpannableString(questionContentSend);
                        // Marked indefinite heading: the solid icon, then the indefinite icon, and
                        // flag starts at 1.
                        if (mark != null && mark == 1) {//已经标记
                            spannableString = new SpannableString(questionContentSend);
                            //设置spannableString要添加的图片
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.indefinite);
                            drawable2.setBounds(10, 0, drawable2.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 1;
                        } else {//未标记
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.indefinite);
                            drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 0;
                        }
                        // Mark toggle as in the other branches, here keeping the indefinite icon
                        // in the second slot.
                        txtContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flag == 1) {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.indefinite);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 0;
                                } else {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.indefinite);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 1;

                                }
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                intent.putExtra("testId", testId);
                                intent.putExtra("examQuestionId", examQuestionId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MARK_TEST_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        //不定项题适配
                        recycler.setHasFixedSize(true);
                        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Declared final for the same reason as the multiple-choice adapter: the
                        // listener flips its isSelected entries.
                        final StuExamMultiUndefineAdapter mAdapter = new StuExamMultiUndefineAdapter(context, answerListBeanList);
                        recycler.setAdapter(mAdapter);
                        mAdapter.setOnItemClickLitener(new StuExamMultiUndefineAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Selecting adds the tapped answer id to undefineSelectDatas and
                                // deselecting removes it, so the list always matches the ticked
                                // rows.
                                if (!mAdapter.isSelected.get(position)) {
                                    mAdapter.isSelected.put(position, true);
                                    mAdapter.notifyItemChanged(position);
                                    undefineSelectDatas.add(answerListBeanList.get(position).getQuestionAnswerId());
                                } else {
                                    mAdapter.isSelected.put(position, false);
                                    mAdapter.notifyItemChanged(position);
                                    undefineSelectDatas.remove(answerListBeanList.get(position).getQuestionAnswerId());
                                }
                                String examPameperId = answerListBeanList.get(position).getQuestionId();
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                // Broadcasts the whole indefinite selection with type 2 under
                                // REFRESH_STUDENT_MOCK_UNDEFINE_ANSWER_DATA.
                                intent.putExtra("idList", (Serializable) undefineSelectDatas);
                                intent.putExtra("examQuestionId", examPameperId);
                                intent.putExtra("num", testId);
                                intent.putExtra("type", 2);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MOCK_UNDEFINE_ANSWER_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        //发送 提交试题ID事件
                        EventBus.getDefault().post(new SubmitExamQuestionIdMessageEvent(questionDetailBean.getData().getQuestionId(), questionDetailBean.getData().getType()));
                    } else if (questionDetailBean.getData().getType() == 3) {//判断题
                        // True/false is a single pick like type 0, but uses the judge_test icon, a
                        // horizontal option row and its own action.
                        ReadComprehension.setVisibility(View.GONE);
                        spannableString = new SpannableString(questionContentSend);
                        // Marked true/false heading: the solid icon, then the judge_test icon, and
                        // flag starts at 1.
                        if (mark != null && mark == 1) {//已经标记
                            spannableString = new SpannableString(questionContentSend);
                            //设置spannableString要添加的图片
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.judge_test);
                            drawable2.setBounds(10, 0, drawable2.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 1;
                        } else {//未标记
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.judge_test);
                            drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 0;
                        }
                        // Mark toggle with the judge_test icon in the second slot.
                        txtContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flag == 1) {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.judge_test);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 0;

                                } else {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.judge_test);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 1;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                intent.putExtra("testId", testId);
                                intent.putExtra("examQuestionId", examQuestionId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MARK_TEST_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        recycler.setVisibility(View.VISIBLE);
                        fallChooseAdapter = new StuExamFallChooseAdapter(context);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        // Horizontal, so the true/false options sit side by side.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recycler.setLayoutManager(layoutManager);
                        fallChooseAdapter.setData(answerListBeanList);
                        recycler.setAdapter(fallChooseAdapter);
                        // A tap selects one option through setDefSelect and broadcasts that
                        // option's answer id with type 3.
                        fallChooseAdapter.setOnItemClickListener(new StuExamFallChooseAdapter.OnRecyclerViewClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                fallChooseAdapter.setDefSelect(position);
                                String examPameperId = answerListBeanList.get(position).getQuestionId();
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                intent.putExtra("answer", answerListBeanList.get(position).getQuestionAnswerId());
                                intent.putExtra("num", testId);
                                intent.putExtra("type", 3);
                                intent.putExtra("examQuestionId", examPameperId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Receivers of REFRESH_STUDENT_MOCK_JUDGE_ANSWER_DATA get the
                                // answer id, the position, the flag and type 3.
                                intent.setAction(Constants.REFRESH_STUDENT_MOCK_JUDGE_ANSWER_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        //发送 提交试题ID事件
                        EventBus.getDefault().post(new SubmitExamQuestionIdMessageEvent(questionDetailBean.getData().getQuestionId(), questionDetailBean.getData().getType()));
                    } else if (questionDetailBean.getData().getType() == 4) {//填空题
                        // Fill-in-the-blank uses recyclerFill instead of recycler for its input
                        // rows.
                        ReadComprehension.setVisibility(View.GONE);
                        recyclerFill.setVisibility(View.VISIBLE);
                        spannableString = new SpannableString(questionContentSend);
                        // Marked fill-in-the-blank heading: the solid icon, then the
                        // fill_blank_test icon, and flag starts at 1.
                        if (mark != null && mark == 1) {//已经标记
                            spannableString = new SpannableString(questionContentSend);
                            //设置spannableString要添加的图片
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.fill_blank_test);
                            drawable2.setBounds(10, 0, drawable2.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 1;
                        } else {//未标记
                            Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                            //要让图片替代指定的文字就要用ImageSpan
                            Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.fill_blank_test);
                            drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                            spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                            txtContent.setText(spannableString);
                            flag = 0;
                        }
                        // Mark toggle with the fill_blank_test icon. It also logs the new flag
                        // before broadcasting.
                        txtContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flag == 1) {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.fill_blank_test);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 0;
                                } else {
                                    spannableString = new SpannableString(questionContentSend);
                                    //设置spannableString要添加的图片
                                    Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.test_solid_mark);
                                    //这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), 50);
                                    //要让图片替代指定的文字就要用ImageSpan
                                    Drawable drawable2 = getActivity().getResources().getDrawable(R.mipmap.fill_blank_test);
                                    drawable2.setBounds(10, 0, drawable.getMinimumWidth(), 50);
                                    spannableString.setSpan(new MyImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    spannableString.setSpan(new MyImageSpan(drawable2), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //开始替换，注意第2和第3个参数表示从哪里开始替换到哪里替换结束（start和end）
                                    txtContent.setText(spannableString);
                                    examQuestionId = questionDetailBean.getData().getQuestionId();
                                    flag = 1;

                                }
                                LogUtil.i("flageResult", "===" + flag + "");
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                intent.putExtra("testId", testId);
                                intent.putExtra("examQuestionId", examQuestionId);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MARK_TEST_DATA);
                                context.sendBroadcast(intent);
                            }
                        });
                        // The blanks are stacked vertically.
                        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                        manager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerFill.setLayoutManager(manager);
                        // The adapter made in initView gets the answer beans, one row per blank.
                        exciseFillBlankAdapter.setData(answerListBeanList);
                        recyclerFill.setAdapter(exciseFillBlankAdapter);
                        // Called with a row position and that row's current text on each edit.
                        exciseFillBlankAdapter.setOnTextChangeListener(new StuExamExciseFillBlankAdapter.onTextChangeListener() {
                            @Override
                            public void onTextChanged(int position, String content) {
                                // Writes the text into the shared bean first, so the list sent
                                // below holds every blank's latest text, not only this one.
                                answerListBeanList.get(position).setContent(content);
                                LogUtil.i("ContentResult", "===" + position + "----" + content);
                                String examPameperId = answerListBeanList.get(position).getQuestionId();
                                Intent intent = new Intent();
                                intent.putExtra("flag", flag);
                                // Sends the whole answer list with type 4 under
                                // REFRESH_STUDENT_MOCK_FILL_BLANK_ANSWER_DATA.
                                intent.putExtra("answerListBeanList", (Serializable) answerListBeanList);
                                intent.putExtra("examQuestionId", examPameperId);
                                intent.putExtra("num", testId);
                                intent.putExtra("type", 4);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Constants.REFRESH_STUDENT_MOCK_FILL_BLANK_ANSWER_DATA);
                                context.sendBroadcast(intent);
                            }
                        });

                        //发送 提交试题ID事件
                        EventBus.getDefault().post(new SubmitExamQuestionIdMessageEvent(questionDetailBean.getData().getQuestionId(), questionDetailBean.getData().getType()));
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a request failure the dialog closes and a failure toast appears. Nothing
                // retries, and the page stays empty.
                hideLoadingDialog();
                ToastUtil.showToast(context, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            // No cleanup happens here; the dialog is closed in onSuccess and onError.
            @Override
            public void onFinished() {

            }
        });
    }


}
