/*
 * Lists exam batches for one time-status tab, ten rows per page, fetched by a JSON POST and shown
 * through QualityExamRecordAdapter. The tab comes from the "flag" argument set by newInstance,
 * which picks the TIME_STATUS entry sent with every request. The first load, pull-to-refresh and a
 * search event all restart at page 1, and the scroll listener raises pageIndex to fetch the next
 * page. Every path goes through loadData, which checks the network before getExamRoomDocDataInfo
 * posts. Each response replaces or extends dataBeanList, the one list the adapter is given.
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

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.QualityExamRecordAdapter;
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
 * 质量督导员考场纪实：按批次时间状态（全部、未开始、进行中、已结束）分页列出考试批次
 */
public class ExamRoomDocFragment extends BaseFragment {
    /**
     * Indexed by the "flag" argument, so flag must be 0 to 3; flag 1, for example, sends the
     * not-started status.
     */
    private static final String[] TIME_STATUS = {"", "未开始", "进行中", "已结束"};
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout relaException;
    private TextView txtException;
    private TextView txtNoData;
    private QualityExamRecordAdapter examRecordAdapter;
    /**
     * Page to request next: reset to 1 by refresh and search, raised by one by the load-more
     * listener.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Keyword sent as "like". It stays null until the first search event, then is reused for
     * refresh and paging.
     */
    private String search;
    /**
     * Rows shown by the adapter: replaced by page 1 and appended to by later pages.
     */
    private List<QualitySupervisorFirstPageListBean.DataBean> dataBeanList = new ArrayList<>();

    public static ExamRoomDocFragment newInstance(int flag) {
        ExamRoomDocFragment examRoomDocFragment = new ExamRoomDocFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        examRoomDocFragment.setArguments(bundle);
        return examRoomDocFragment;
    }

    /**
     * Runs on the main thread, so views and the loading dialog can be touched directly. Each
     * search restarts at page 1, and the new keyword is also used for later refresh and paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExamRoomDocSearchThread(SearchQualitySupervisorExamMessageEvent msgResult) {
        search = msgResult.getMessage();
        pageIndex = 1;
        showLoadingDialog();
        loadData(pageIndex, search);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_process_monitor_child;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView, so each created view registers this
        // fragment once.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recycler);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        relaException = view.findViewById(R.id.relaException);
        txtException = view.findViewById(R.id.txtException);
        txtNoData = view.findViewById(R.id.txtNoData);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        examRecordAdapter = new QualityExamRecordAdapter(context);
        OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Guesses whether the last page was full by dividing the row position by the page
                // number. With lastItem 15 on page 2, 15 / 2 = 7 is below 10, so the footer shows
                // no more; with lastItem 20, 20 / 2 = 10 is not below 10, so page 3 is requested.
                if (lastItem / pageIndex < pageSize) {
                    examRecordAdapter.setHideLoadMore();
                    examRecordAdapter.setNoMore();
                } else {
                    pageIndex++;
                    loadData(pageIndex, search);
                }
            }
        };
        examRecordAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recyclerView.setAdapter(examRecordAdapter);
        // The same listener is given to the adapter and to the RecyclerView's scroll events.
        recyclerView.addOnScrollListener(mOnLoadMoreListener);

        swipeRefresh.setColorSchemeResources(R.color.color_262626);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData(pageIndex, search);
            }
        });
    }

    /**
     * The parameter shadows the field, so the page passed in is the one requested. With no
     * connection no request is made; instead the dialog and the spinner are stopped and the error
     * layout is shown.
     */
    private void loadData(final int pageIndex, String like) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            txtException.setVisibility(View.GONE);
            getExamRoomDocDataInfo(TIME_STATUS[getArguments().getInt("flag")], pageIndex, like);
        } else {
            hideLoadingDialog();
            swipeRefresh.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }

    //获取考场纪实批次列表
    private void getExamRoomDocDataInfo(String timeStatus, final int pageIndex, String like) {
        // Builds {"obj":{"type","timeStatus","like"},"page":{"pageIndex","pageSize"}}, which is
        // posted as JSON with the stored access token in the query string.
        JSONObject obj = new JSONObject();
        obj.put("type", "");
        obj.put("timeStatus", timeStatus);
        obj.put("like", like);
        JSONObject page = new JSONObject();
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("obj", obj);
        jsonObject.put("page", page);
        RequestParams requestParams = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/exam/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(jsonObject.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("ExamRoomDocDataInfoResult", "===" + result);
                swipeRefresh.setRefreshing(false);
                // The whole response is parsed into QualitySupervisorFirstPageListBean. Only
                // resp_code 200 updates the list; any other code just shows a toast.
                QualitySupervisorFirstPageListBean listBean = new Gson().fromJson(result, QualitySupervisorFirstPageListBean.class);
                if (listBean.getResp_code() == 200) {
                    // Page 1 replaces the list with the response's own data list. A later page
                    // that comes back empty sets the footer to no more and leaves the rows as they
                    // were.
                    if (pageIndex == 1) {
                        dataBeanList = listBean.getData();
                    } else if (listBean.getData().size() == 0) {
                        examRecordAdapter.setNoMore();
                    } else {
                        dataBeanList.addAll(listBean.getData());
                    }
                    examRecordAdapter.setData(dataBeanList);
                    // If the list is empty after the update, the no-data views are shown over it.
                    if (dataBeanList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only an error whose message is exactly "Unauthorized" is handled here: the token
                // is cleared and the login screen opens.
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
        // The first load asks for page 1 with no keyword.
        loadData(pageIndex, search);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Search events stop once the view is gone, because the handler works on that view's
        // widgets.
        EventBus.getDefault().unregister(this);
    }
}
