/*
 * Shows one paged list of quality-supervisor exam records, loaded by a JSON POST and reloaded by
 * pull-to-refresh, scroll-to-end and search events. initView wires the RecyclerView, the load-more
 * listener and the refresh handler, and registers for bus events; initData then makes the first
 * loadData call. loadData checks the network and reads the flag argument to choose a type value,
 * and getProcessMonitorDataInfo posts the request and merges the reply into dataBeanList before
 * handing it to the adapter. pageIndex and searchKeyWord are shared by every trigger, so each path
 * resets or advances pageIndex before it calls loadData.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.ProcessMonitorChildAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.QualitySupervisorFirstPageListBean;
import com.evvonix.lnt_skillappraisal_android.event.SearchQualitySupervisorExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.NetworkUtils;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 质量监督过程监督Fragment
 */
public class ProcessMonitorChildFragment extends BaseFragment {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    private ProcessMonitorChildAdapter monitorChildAdapter;
    /**
     * Static, so one value is shared by all instances; getFlag rewrites it from this instance's
     * arguments before each request, so it holds the flag of whichever fragment loaded last.
     */
    private static int mFlag = 0;
    /**
     * Page number sent with each request; starts at 1, is reset to 1 by refresh and search, and
     * goes up by one for each load-more.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; the load-more check also compares against it.
     */
    private int pageSize = 10;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Rows handed to the adapter; replaced on page 1 and appended to on later pages.
     */
    private List<QualitySupervisorFirstPageListBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Stores the flag under "flag" in the arguments, where getFlag reads it back. Flag 0 sends an
     * empty type, 1 sends "0" and 2 sends "1"; for any other flag loadData sends no request.
     */
    public static ProcessMonitorChildFragment newInstance(int flag) {
        ProcessMonitorChildFragment monitorChildFragment = new ProcessMonitorChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        monitorChildFragment.setArguments(bundle);
        return monitorChildFragment;
    }

    /**
     * Last search text from the bus; null until a search event arrives, and reused by refresh and
     * load-more so they keep the current filter.
     */
    private String searchKeyWord;

    /**
     * Runs on the main thread for each posted search event, so every registered instance reloads
     * page 1 with the new keyword; an empty message clears the filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProcessMonitorSearchThread(SearchQualitySupervisorExamMessageEvent msgResult) {
        searchKeyWord = msgResult.getMessage();
        LogUtil.i("msgResult", "===" + searchKeyWord);
        showLoadingDialog();
        pageIndex = 1;
        loadData(pageIndex, searchKeyWord);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_process_monitor_child;
    }

    @Override
    protected void initView(View view) {

        // Unregistered in onDestroyView, so events reach the fragment only while its view exists.
        EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        monitorChildAdapter = new ProcessMonitorChildAdapter(context);

        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Integer division of the lastItem value from the listener by the current page
                // count; with pageIndex 2 and lastItem 15, 15 / 2 = 7 < 10, so loading stops,
                // while lastItem 20 gives 10, so page 3 is requested.
                if (lastItem / pageIndex < pageSize) {
                    monitorChildAdapter.setHideLoadMore();
                    monitorChildAdapter.setNoMore();
                } else {
                    pageIndex++;
                    loadData(pageIndex, searchKeyWord);
                }
            }
        };
        monitorChildAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recyclerView.setAdapter(monitorChildAdapter);
        recyclerView.addOnScrollListener(mOnLoadMoreListener);

        swipeRefresh.setColorSchemeResources(R.color.color_262626);
        // Pull-to-refresh restarts at page 1 with the current keyword; the rows are replaced when
        // the reply arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData(pageIndex, searchKeyWord);
            }
        });

    }

    /**
     * 获取flag
     */
    private void getFlag() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFlag = arguments.getInt("flag");
        }
    }

    /**
     * When there is no network, it clears the dialog and the refresh spinner and shows the error
     * view instead of sending a request. The pageIndex parameter hides the field, so callers pass
     * in the page to load.
     */
    private void loadData(final int pageIndex, String like) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            txtException.setVisibility(View.GONE);
            // Read again on each call because mFlag is static and another instance may have set
            // it.
            getFlag();
            if (mFlag == 0) {
                getProcessMonitorDataInfo("", pageIndex, like);
            } else if (mFlag == 1) {
                getProcessMonitorDataInfo("0", pageIndex, like);
            } else if (mFlag == 2) {
                getProcessMonitorDataInfo("1", pageIndex, like);
            }
        } else {
            hideLoadingDialog();
            swipeRefresh.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }

    //获取过程监督DataInfo
    private void getProcessMonitorDataInfo(String type, final int pageIndex, String like) {
        // Builds the body {"obj": {"type", "like"}, "page": {"pageIndex", "pageSize"}}, which is
        // sent as JSON content.
        JSONObject obj = new JSONObject();
        obj.put("type", type);
        obj.put("like", like);
        JSONObject page = new JSONObject();
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("obj", obj);
        jsonObject.put("page", page);
        // The saved access token is sent as the access_token query parameter.
        RequestParams requestParams = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/exam/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(jsonObject.toString());
        LogUtil.i("ProcessMonitorDataInfoResult", "===" + jsonObject.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The dialog, the refresh spinner and the load-more footer are cleared before
                // parsing; a later page that has rows shows the footer again.
                hideLoadingDialog();
                LogUtil.i("ProcessMonitorDataInfoResult", "===" + result);
                swipeRefresh.setRefreshing(false);
                monitorChildAdapter.setHideLoadMore();
                QualitySupervisorFirstPageListBean qualitySupervisorFirstPageListBean = new Gson().fromJson(result, QualitySupervisorFirstPageListBean.class);
                // Only resp_code 200 changes the list; any other code keeps the current rows and
                // shows a failure toast.
                if (qualitySupervisorFirstPageListBean.getResp_code() == 200) {
                    // Page 1 replaces the list with the parsed data list, hence the null check
                    // below; an empty later page marks no-more and leaves the rows unchanged.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        dataBeanList = qualitySupervisorFirstPageListBean.getData();
                    } else if (qualitySupervisorFirstPageListBean.getData().size() == 0) {
                        monitorChildAdapter.setNoMore();
                    } else {
                        monitorChildAdapter.setShowLoadMore();
                        dataBeanList.addAll(qualitySupervisorFirstPageListBean.getData());
                    }
                    // An empty or null list shows the error layout with the no-data text;
                    // otherwise the rows go to the adapter.
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        monitorChildAdapter.setData(dataBeanList);
                    } else {
                        relaException.setVisibility(View.VISIBLE);
                        monitorChildAdapter.setData(dataBeanList);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                swipeRefresh.setRefreshing(false);
                // Only an error whose message is exactly "Unauthorized" starts the token-failure
                // handling; other errors just stop the spinners and show no message.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(getActivity());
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
    protected void initData(Context context) {
        // The first load asks for page 1 with a null keyword, unless a search event arrived
        // earlier.
        loadData(pageIndex, searchKeyWord);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**取消订阅*/
        EventBus.getDefault().unregister(this);
    }
}
