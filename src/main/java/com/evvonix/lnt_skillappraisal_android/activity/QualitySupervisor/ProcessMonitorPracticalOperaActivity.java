/*
 * Shows the practical-operation flow for one exam as eight ordered steps in a vertical list, with
 * a header naming the step whose status is 2. initView reads examId from the launching intent and
 * sets up the list and adapter; initData then shows a loading dialog, and loadData either requests
 * the flow or, with no network, shows the error layout. A successful reply's single operation-flow
 * object is spread into eight name and status rows for the adapter, while a missing flow object
 * shows the no-data text instead. The back button closes the screen.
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
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.ProcessMonitorPracticalOperaAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.PracticalOperaFlowListBean;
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

/**
 * 流程监控_实操流程
 */
public class ProcessMonitorPracticalOperaActivity extends BaseActivity {

    @BindView(R.id.imgBack)      FrameLayout      imgBack;
    @BindView(R.id.txtTitle)     TextView         txtTitle;
    @BindView(R.id.txtNowPoit)   TextView         txtNowPoit;
    @BindView(R.id.recyclerView) RecyclerView     recyclerView;
    @BindView(R.id.relaException) RelativeLayout relaException;
    @BindView(R.id.txtException)  TextView txtException;
    @BindView(R.id.txtNoData)     TextView txtNoData;
    private   ProcessMonitorPracticalOperaAdapter    practicalOperaAdapter;
    /**
     * Exam id from the launching intent's "examId" extra, sent in the request body; it is null if
     * the extra was not supplied.
     */
    private   String              examId;

    @Override
    protected int initLayout() {
        return R.layout.activity_process_monitor_practical_opera;
    }

    @Override
    protected void initView() {
        // 沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        txtTitle.setText("流程监控");
        txtTitle.setTextColor(context.getResources().getColor(R.color.color_ff333333));
        txtTitle.setTextSize(21);

        examId = getIntent().getStringExtra("examId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        practicalOperaAdapter = new ProcessMonitorPracticalOperaAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(practicalOperaAdapter);
    }

    @Override
    protected void initData() {
        // The loading dialog shown here is hidden by the no-network branch, by onSuccess and by
        // onError.
        showLoadingDialog();
        loadData();
    }

    private void loadData() {
        // Without a connection no request is made; only the error layout and message become
        // visible.
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            txtException.setVisibility(View.GONE);
            getDataInfo();
        } else {
            hideLoadingDialog();
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取实操流程节点的数据
     */
    private void getDataInfo() {
        // examId goes in the POST body and the access token from shared preferences in the query
        // string.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/flow/get?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("examId", examId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("flowListResult", "===" + result);
                PracticalOperaFlowListBean practicalOperaFlowListBean = new Gson().fromJson(result, PracticalOperaFlowListBean.class);
                // Only response code 200 is handled; with any other code the dialog is hidden and
                // the list keeps its earlier contents.
                if (practicalOperaFlowListBean.getResp_code() == 200) {
                    PracticalOperaFlowListBean.DataBean.OperationFlowBean operationFlowBean = practicalOperaFlowListBean.getData().getOperationFlow();
                    // A null operation flow switches the error layout to the no-data message and
                    // shows the no-data text, instead of the network message.
                    if (operationFlowBean == null) {
                        relaException.setVisibility(View.VISIBLE);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        // Wrapping the one flow object in a list makes the loop below run once, so
                        // eight rows are added in total.
                        List<PracticalOperaFlowListBean.DataBean.OperationFlowBean> flowPlanEntityList = new ArrayList<>();
                        flowPlanEntityList.add(operationFlowBean);
                        TheoryFlowListBean flowListBean_0 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_1 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_2 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_3 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_4 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_5 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_6 = new TheoryFlowListBean();
                        TheoryFlowListBean flowListBean_7 = new TheoryFlowListBean();

                        List<TheoryFlowListBean> flowListBeanList = new ArrayList<>();
                        for (PracticalOperaFlowListBean.DataBean.OperationFlowBean flowBean : flowPlanEntityList) {
                            // Each row pairs a fixed step label with one status field of the flow,
                            // in process order from creating the exam batch to exporting scores.
                            flowListBean_0.name = "建立考生批次";
                            flowListBean_0.statusVal = flowBean.getCreateExam();

                            flowListBean_1.name = "导入人员名单";
                            flowListBean_1.statusVal = flowBean.getImportStudent();

                            flowListBean_2.name = "建立考场";
                            flowListBean_2.statusVal = flowBean.getCreateExamRoom();

                            flowListBean_3.name = "批次考试开始";
                            flowListBean_3.statusVal = flowBean.getExamStart();

                            flowListBean_4.name = "批次考试结束";
                            flowListBean_4.statusVal = flowBean.getExamEnd();

                            flowListBean_5.name = "汇总成绩";
                            flowListBean_5.statusVal = flowBean.getTotalAchievement();

                            flowListBean_6.name = "分数配权重";
                            flowListBean_6.statusVal = flowBean.getDistributeWeight();

                            flowListBean_7.name = "导出成绩";
                            flowListBean_7.statusVal = flowBean.getExportAchievement();

                            flowListBeanList.add(flowListBean_0);
                            flowListBeanList.add(flowListBean_1);
                            flowListBeanList.add(flowListBean_2);
                            flowListBeanList.add(flowListBean_3);
                            flowListBeanList.add(flowListBean_4);
                            flowListBeanList.add(flowListBean_5);
                            flowListBeanList.add(flowListBean_6);
                            flowListBeanList.add(flowListBean_7);
                        }
                        // Status 2 marks the current step; if several rows have it, the last one
                        // wins. For statuses 1,1,2,2,0,0,0,0 the header names the fourth step, and
                        // with no 2 the header keeps its previous text.
                        for (int i = 0; i < flowListBeanList.size(); i++) {
                            if (flowListBeanList.get(i).statusVal == 2) {
                                txtNowPoit.setText("当前节点：" + flowListBeanList.get(i).name);
                            }
                        }
                        // The adapter receives all eight rows, whichever one is current.
                        practicalOperaAdapter.setData(flowListBeanList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                relaException.setVisibility(View.VISIBLE);
                txtException.setVisibility(View.VISIBLE);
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
    @OnClick({R.id.imgBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
