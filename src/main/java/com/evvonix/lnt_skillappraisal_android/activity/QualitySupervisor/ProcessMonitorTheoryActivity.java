/*
 * Shows the progress of one exam's theory process as an ordered list of steps and names the step
 * that is currently active. initView sets up the title and creates the adapter and list, and reads
 * examId from the launching intent. initData then shows a loading dialog and calls loadData, which
 * checks the network before posting the request. A successful reply holds a single flow object,
 * which is flattened into twelve named steps, each with its own status value. The adapter displays
 * these steps, and txtNowPoit names the step whose status is 2. A missing network or a failed
 * request brings up the exception layout instead.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.ProcessMonitorTheoryAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.ProcessMonitorTheoryListBean;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.TheoryFlowListBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.NetworkUtils;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProcessMonitorTheoryActivity extends BaseActivity {
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtNowPoit)
    TextView txtNowPoit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    /**
     * Created in initView and filled only from the success callback, so initView must run before
     * any request completes.
     */
    private ProcessMonitorTheoryAdapter theoryAdapter;
    /**
     * Taken from the "examId" intent extra and sent unchanged as a POST body parameter; it is null
     * if the extra was not supplied.
     */
    private String examId;


    @Override
    protected void initView() {

        StatusBarUtil.setImmersiveStatusBar(this,true);
        txtTitle.setText("流程监控");
        txtTitle.setTextColor(context.getResources().getColor(R.color.color_ff333333));
        // TextView.setTextSize with one argument uses scaled sp units, so 21 follows the user's
        // font size setting.
        txtTitle.setTextSize(21);

        examId = getIntent().getStringExtra("examId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        theoryAdapter = new ProcessMonitorTheoryAdapter(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(theoryAdapter);


    }

    @Override
    protected void initData() {
        // Each completion path hides this dialog: the offline branch, onSuccess and onError.
        showLoadingDialog();
        loadData();
    }


    private void loadData(){
        if (NetworkUtils.isNetworkConnected()){

            // Both error views are hidden before the request so that a reply never appears
            // alongside an older error state.
            relaException.setVisibility(View.GONE);
            txtException.setVisibility(View.GONE);
            getDataInfo();

        }else{
            hideLoadingDialog();
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }


    private void getDataInfo(){
        // The access token saved in preferences goes in the query string, while examId goes in the
        // form body.
        String url = "http://203.0.113.10/lnt/skill-appraisal" + "/flow/get?access_token="+ SharedPreferencesUtil.getStringDate("access_token");
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("examId",examId);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("flowListResult","==="+result);
                // Gson maps the raw string into the bean; if the body is not valid JSON for this
                // shape, fromJson throws instead of returning null.
                ProcessMonitorTheoryListBean flowListBean = new Gson().fromJson(result,ProcessMonitorTheoryListBean.class);
                // For any resp_code other than 200, the dialog is already hidden and nothing else
                // changes on screen.
                if (flowListBean.getResp_code()==200){
                    ProcessMonitorTheoryListBean.DataBean.TheoryFlowBean theoryFlowBean = flowListBean.getData().getTheoryFlow();
                    // With no flow object, the exception layout and txtNoData are shown;
                    // txtException only gets its text here and keeps the visibility it already
                    // had.
                    if (theoryFlowBean ==null){
                        relaException.setVisibility(View.VISIBLE);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    }else{
                        // The single flow object is wrapped in a one-item list, so the loop below
                        // runs exactly once and the list ends with exactly twelve entries.
                        List<ProcessMonitorTheoryListBean.DataBean.TheoryFlowBean> flowList = new ArrayList<>();
                        flowList.add(theoryFlowBean);
                        TheoryFlowListBean flowBean1 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean2 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean3 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean4 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean5 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean6 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean7 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean8 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean9 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean10 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean11 = new TheoryFlowListBean();
                        TheoryFlowListBean flowBean12 = new TheoryFlowListBean();
                        List<TheoryFlowListBean> list = new ArrayList<>();
                        // The twelve beans are created outside the loop, so each one is filled
                        // once and added once; the order of the add calls sets the row order in
                        // the adapter.
                        for (ProcessMonitorTheoryListBean.DataBean.TheoryFlowBean bean : flowList){
                            flowBean1.name = "建立考生批次";
                            flowBean1.statusVal = bean.getCreateExam();
                            flowBean2.name = "导入人员名单";
                            flowBean2.statusVal = bean.getImportStudent();
                            flowBean3.name = "申请试卷";
                            flowBean3.statusVal = bean.getApplyForPaper();
                            flowBean4.name = "试卷申请审核通过";
                            flowBean4.statusVal = bean.getApplyForPaperPass();
                            flowBean5.name = "配发试卷";
                            flowBean5.statusVal = bean.getDistributePaper();
                            flowBean6.name = "建立考场";
                            flowBean6.statusVal = bean.getCreateExamRoom();
                            flowBean7.name = "批次考试开始";
                            flowBean7.statusVal = bean.getExamStart();
                            flowBean8.name = "批次考试结束";
                            flowBean8.statusVal = bean.getExamEnd();
                            flowBean9.name = "复评申请";
                            flowBean9.statusVal = bean.getApplyForRevaluation();
                            flowBean10.name = "审核复评申请";
                            flowBean10.statusVal = bean.getReviewRevaluation();
                            flowBean11.name = "鉴定中心复评";
                            flowBean11.statusVal = bean.getReviewCenter();
                            flowBean12.name = "导出成绩";
                            flowBean12.statusVal = bean.getExportAchievement();
                            list.add(flowBean1);
                            list.add(flowBean2);
                            list.add(flowBean3);
                            list.add(flowBean4);
                            list.add(flowBean5);
                            list.add(flowBean6);
                            list.add(flowBean7);
                            list.add(flowBean8);
                            list.add(flowBean9);
                            list.add(flowBean10);
                            list.add(flowBean11);
                            list.add(flowBean12);

                        }
                        theoryAdapter.setData(list);
                        // The loop does not stop at the first match, so the last step with status
                        // 2 wins; for example, if steps 3 and 7 both hold 2, the label shows step
                        // 7. If no step holds 2, txtNowPoit keeps its text from the layout.
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).statusVal==2){
                                txtNowPoit.setText("当前节点："+list.get(i).name);
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport or server error shows the generic exception layout, using whatever
                // text txtException already had.
                hideLoadingDialog();
                relaException.setVisibility(View.VISIBLE);
                txtException.setVisibility(View.VISIBLE);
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
     * The binding class attaches this handler only to imgBack; any other id falls through the
     * default branch and is ignored.
     */
    @OnClick({R.id.imgBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int initLayout() {
        // The layout must contain every id that the fields bind, or the binding lookups fail when
        // the activity starts.
        return R.layout.activity_process_monitor_theory;
    }
}
