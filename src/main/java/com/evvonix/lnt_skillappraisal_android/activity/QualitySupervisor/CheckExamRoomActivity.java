/*
 * Shows a paged, searchable list of exam rooms for one exam, fetched by a JSON POST and drawn
 * through CheckExamRoomAdapter in a RecyclerView. initView reads the intent extras and wires up
 * the adapter, the bottom-load listener, pull-to-refresh and the search box, and initData then
 * requests page 1. Refresh, search and scroll-to-bottom all go through loadData, which checks
 * connectivity before calling getCheckExamDataInfo. The fields pageIndex and search are shared by
 * every trigger and set before each request. The response callback either replaces or extends
 * dataBeanList, depending on which page came back.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.CheckExamRoomAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.CheckExamRoomBean;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.NetworkUtils;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckExamRoomActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.editSearch)
    EditText editSearch;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    /**
     * Assigned only when the intent carries "examId", so it stays null otherwise and is then sent
     * as null in the request body and passed to the adapter.
     */
    private String examId;
    private String codeNumber;
    private String batchName;
    /**
     * Last trimmed search text. It is null until the first search action, and refresh and
     * load-more reuse it so that later pages keep the same filter.
     */
    private String search;

    /**
     * One-based page number of the latest request: refresh and search reset it to 1, and load-more
     * increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private CheckExamRoomAdapter checkExamRoomAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Rows shown so far. The list is replaced outright when page 1 returns and extended when later
     * pages return.
     */
    private List<CheckExamRoomBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.activity_check_exam_room;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        txtTitle.setText("查看考场");
        txtTitle.setTextColor(context.getResources().getColor(R.color.color_ff333333));
        txtTitle.setTextSize(21);
        if (getIntent().hasExtra("examId")) {
            examId = getIntent().getStringExtra("examId");
        }
        // "code" and "batchName" are read without a presence check, so either may be null when
        // handed to the adapter.
        codeNumber = getIntent().getStringExtra("code");
        batchName = getIntent().getStringExtra("batchName");
        editSearch.setOnEditorActionListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter takes the exam identifiers at construction, so they must be read from the
        // intent before this line.
        checkExamRoomAdapter = new CheckExamRoomAdapter(context,examId,codeNumber,batchName);
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Integer division of lastItem by the current page number estimates how many items
                // each page delivered. For example, pageIndex 1 with lastItem 9 gives 9, which is
                // below 10, so the footer is hidden and marked no-more. pageIndex 2 with lastItem
                // 20 gives 10, so page 3 is requested. The literal 10 matches pageSize.
                if (lastItem / pageIndex < 10) {
                    checkExamRoomAdapter.setHideLoadMore();
                    checkExamRoomAdapter.setNoMore();
                } else {
                    pageIndex = pageIndex + 1;
                    loadData(pageIndex, search);
                }
            }
        };
        // The same listener instance is given to the adapter and registered as a scroll listener
        // on the RecyclerView.
        checkExamRoomAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recyclerView.setAdapter(checkExamRoomAdapter);
        //底部加载
        recyclerView.addOnScrollListener(mOnLoadMoreListener);
        swipeRefresh.setColorSchemeResources(R.color.color_262626);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, so the success handler replaces the list
                // instead of appending to it.
                pageIndex = 1;
                loadData(pageIndex, search);
            }
        });

    }

    /**
     * The parameter shadows the field of the same name. When offline, the loading dialog and
     * refresh spinner are stopped and the exception panel is shown instead of sending a request.
     */
    private void loadData(final int pageIndex, String search) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            txtException.setVisibility(View.GONE);
            getCheckExamDataInfo(pageIndex, search);
        } else {
            hideLoadingDialog();
            swipeRefresh.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取查看考场信息
     */
    private void getCheckExamDataInfo(final int pageIndex, String search) {
        // The body has the shape
        // {"obj":{"examId":…,"like":search},"page":{"pageIndex":n,"pageSize":10}}, with the search
        // text carried in "like".
        JSONObject objParam = new JSONObject();
        objParam.put("examId", examId);
        objParam.put("like", search);

        JSONObject pageParam = new JSONObject();
        pageParam.put("pageIndex", pageIndex);
        pageParam.put("pageSize", pageSize);

        //将两个对象都封装到这个对象
        JSONObject paramObj = new JSONObject();
        paramObj.put("obj", objParam);
        paramObj.put("page", pageParam);
        // The access token is read from shared preferences on every call and appended as a query
        // parameter.
        String url = "http://203.0.113.10/lnt/skill-appraisal/room/list?access_token="+ SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(paramObj.toString());
        LogUtil.i("CheckExamDataInfoResult", "===" + paramObj.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog, refresh spinner and load-more footer are cleared before the
                // response code is checked, so they end up hidden whatever the server answered.
                hideLoadingDialog();
                LogUtil.i("CheckExamDataInfoResult", "===" + result);
                swipeRefresh.setRefreshing(false);
                checkExamRoomAdapter.setHideLoadMore();
                CheckExamRoomBean mCheckExamRoomBean = new Gson().fromJson(result, CheckExamRoomBean.class);
                if (mCheckExamRoomBean.getResp_code() == 200) {
                    // Page 1 replaces the list with the response's own list object. A later page
                    // appends its rows, or marks the adapter as having no more when it arrives
                    // empty.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        dataBeanList = mCheckExamRoomBean.getData();
                    } else {
                        if (mCheckExamRoomBean.getData().size() == 0) {
                            checkExamRoomAdapter.setNoMore();
                        } else {
                            checkExamRoomAdapter.setShowLoadMore();
                            dataBeanList.addAll(mCheckExamRoomBean.getData());
                        }
                    }
                    // When the list is null or empty, the exception panel and no-data text are
                    // shown. The adapter still receives the list, so stale rows from an earlier
                    // result are replaced.
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        checkExamRoomAdapter.setData(dataBeanList);
                    } else {
                        relaException.setVisibility(View.VISIBLE);
                        checkExamRoomAdapter.setData(dataBeanList);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A resp_code other than 200 shows a failure toast and leaves the current rows
                    // unchanged.
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("CheckExamDataInfoResult", "===" + ex.toString());
                hideLoadingDialog();
                swipeRefresh.setRefreshing(false);
                // Only an error whose message is exactly "Unauthorized" is passed to
                // Utils.TokenFailure with this activity. Any other error shows the failure toast.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(CheckExamRoomActivity.this);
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
    protected void initData() {
        // The first load calls getCheckExamDataInfo directly, so the connectivity check in
        // loadData is not applied. search is still null at this point.
        showLoadingDialog();
        getCheckExamDataInfo(pageIndex, search);
    }

    @OnClick({R.id.imgBack})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search IME action is handled and consumed by returning true. Other actions
        // return false, so the framework processes them.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                search = editSearch.getText().toString().trim();
                pageIndex = 1;
                // Empty input still reloads page 1 with an empty "like" value, which clears an
                // earlier filter. The keyboard is hidden only when text was entered.
                if (!TextUtils.isEmpty(search)) {
                    Utils.hideKeyBoard(this);
                    loadData(pageIndex, search);
                } else {
                    loadData(pageIndex, "");
                }
                return true;
            }
        }
        return false;
    }
}
