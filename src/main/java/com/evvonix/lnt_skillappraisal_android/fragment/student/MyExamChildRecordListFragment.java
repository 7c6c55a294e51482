/*
 * Shows one tab of the student's exam records as a paged, searchable list. Each load reads the tab
 * flag from the arguments, posts a JSON page request with the stored user id and token, and fills
 * the adapter from the parsed response. Page 1 replaces the list; later pages append to it. The
 * page is reset to 1 by search events from EventBus, by pull-to-refresh, and by the first lazy
 * load, and scrolling to the end advances it. Tapping a row opens a QR-code scanner.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.student.HomeStudentMyExamRecordListAdapter;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StudentExamListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuFirstPageMyTestBean;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamRecordMessageEvent;
import com.evvonix.lnt_skillappraisal_android.listener.EndlessRecyclerOnScrollListener;
import com.evvonix.lnt_skillappraisal_android.scan.ScanActivity;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.NetworkUtils;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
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

/**
 * 考试记录子fragment
 */

public class MyExamChildRecordListFragment extends BaseLazyLoadFragment implements View.OnClickListener, StudentExamListAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Static, so the last tab flag read by any instance is the one every instance sees, until each
     * getData call reads its own arguments again.
     */
    private static String mFlag;
    private HomeStudentMyExamRecordListAdapter examListAdapter;
    private StuFirstPageMyTestBean pageMyTestBean;
    private String searchKeyWord;
    /**
     * Sent as "status" in the request and not changed anywhere in this class, so it stays 1.
     */
    private int type = 1;
    private int pageIndex = 1; //页码
    private int pageSize = 10;
    /**
     * Sent in the page object as given; the real record count used for paging comes from the
     * response's page entity.
     */
    private int total = 10;
    private List<StuFirstPageMyTestBean.DataBean> dataList = new ArrayList<>();

    /**
     * The "tab" value stored here is the one getFlag later reads into mFlag.
     */
    public static MyExamChildRecordListFragment newInstance(String tab) {
        MyExamChildRecordListFragment fragment = new MyExamChildRecordListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab",tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void getFlag(){
        Bundle args = getArguments();
        if(args != null){
            mFlag = args.getString("tab");
        }
    }

    @Override
    protected void onLazyLoad() {
        showLoadingDialog();
        getData(searchKeyWord);
    }

    /**
     * The search text from the event is kept in searchKeyWord, so later refreshes and load-more
     * pages reuse the same filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchRecordThread(SearchMyExamRecordMessageEvent event) {
        searchKeyWord = event.getMessage();
        LogUtil.i("msgResult", "===" + searchKeyWord);
        showLoadingDialog();
        // The page resets to 1 so onSuccess replaces the list instead of appending results for the
        // new keyword.
        pageIndex = 1;
        getData(searchKeyWord);
    }

    private void getData(String keyword) {
        // The flag is read again on every call because mFlag is static and another instance may
        // have changed it.
        getFlag();
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            // A request goes out only for the flags "", "0" and "1", and each of them sends
            // exactly one request with the same arguments.
            if("".equals(mFlag)){
                requestData(keyword, type, mFlag);
            }
            if ("0".equals(mFlag)) {
                requestData(keyword, type, mFlag);
            }else if ("1".equals(mFlag)){
                requestData(keyword, type, mFlag);
            }
        } else {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }

    private void requestData(String keyword,int status,String flag){
        LogUtil.i("typeRecord123", "===" + status+flag);
        LogUtil.i("status", "===" + status);
        LogUtil.i("type123", "===" + flag);

        // The body has the shape
        // {"page":{pageIndex,pageSize,total},"obj":{like,status,type,userId}}; for example, the
        // first load sends pageIndex 1 and pageSize 10.
        JSONObject pageObject = new JSONObject();
        pageObject.put("pageIndex", pageIndex);
        pageObject.put("pageSize", pageSize);
        pageObject.put("total", total);
        JSONObject condition1 = new JSONObject();
        condition1.put("like", keyword);
        condition1.put("status", status);
        condition1.put("type", flag);

        condition1.put("userId", SharedPreferencesUtil.getStringDate("userId"));

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", pageObject);
        jsonObject.put("obj", condition1);

        // The access token is read from preferences on each request and sent in the query string.
        String pageUrl = "http://203.0.113.10/lnt/student-service/exam/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token");

        RequestParams params = new RequestParams(pageUrl);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        Log.i("MyTestRecordResult123", "===" + jsonObject.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                Log.i("MyTestRecordResult123", "===" + result);
                // The result is parsed before resp_code is checked, so any body that Gson can map
                // reaches the branch below.
                pageMyTestBean = new Gson().fromJson(result, StuFirstPageMyTestBean.class);
                swipeRefreshLayout.setRefreshing(false);
                if (pageMyTestBean.getResp_code() == 200) {
                    //pageIndex == 1为第一次进来，如果不为1则为加载更多
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (pageMyTestBean.getData() != null) {
                            // After this line, dataList is the response's own list, so later pages
                            // append into that list.
                            dataList = pageMyTestBean.getData();
                        }
                    } else {
                        // On later pages an empty result marks the footer as finished, and items
                        // are appended only when the page has data.
                        if (pageMyTestBean.getData().size() == 0) {
                            //没有加载更多数据
                            examListAdapter.setLoadState(examListAdapter.LOADING_END);
                        } else {
                            //正在加载更多数据
                            examListAdapter.setLoadState(examListAdapter.LOADING);
                            dataList.addAll(pageMyTestBean.getData());
                        }

                    }
                    // The empty state shows for both page 1 and later pages when the combined list
                    // is empty, and the adapter still gets the empty list so old rows are cleared.
                    if (dataList == null || dataList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        examListAdapter.setData(dataList);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        examListAdapter.setData(dataList);
                    }
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("ClassifyClassResult", "===" + ex.getMessage());
                hideLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
                // An "Unauthorized" message is passed to Utils.TokenFailure; any other error only
                // shows a toast.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(getActivity());
                } else {
                    ToastUtil.showToast(context, "请求失败");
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

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so search events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        getData(searchKeyWord);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        examListAdapter = new HomeStudentMyExamRecordListAdapter(context);
        recycler.setAdapter(examListAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the list reloads from page 1 with the current keyword,
                // and the spinner is stopped at once instead of waiting for the response.
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageIndex = 1;
                        getData(searchKeyWord);
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });

        recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                examListAdapter.setLoadState(examListAdapter.LOADING); //加载中
                //加载数据小于后台返回数据总数 再执行加载更多动作
                if (dataList.size() < pageMyTestBean.getPageEntity().getTotal()) { //加载更多要加载的动作
                    // The Timer runs on a background thread, so the fetch is posted to the UI
                    // thread. A null activity means the fragment has been detached, so the page is
                    // not advanced.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pageIndex++;
                                    getData(searchKeyWord);
                                    // The footer is set to complete right after the request is
                                    // sent, before its response arrives.
                                    examListAdapter.setLoadState(examListAdapter.LOADING_COMPLETE);//加载完成
                                }
                            });
                        }
                    }, 1000);
                } else {
                    examListAdapter.setLoadState(examListAdapter.LOADING_END);
                }
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_exam;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 获取二维码条形码信息
     */
    private void getScanInfo() {
        // Accepts only QR codes and uses ScanActivity as the capture screen. Because the
        // integrator is built on the activity, the scan result goes back to the hosting activity
        // rather than to this fragment.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity())
                .setOrientationLocked(false)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("请将二维码放至扫描区域")
                .setCameraId(0)
                .setBeepEnabled(true)
                .setCaptureActivity(ScanActivity.class); //注册自定义的界面
        intentIntegrator.initiateScan();
    }

    @Override
    public void onItemClick(int position) {
        getScanInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
