/*
 * Shows a paged list of records for one exam, requested with "isAutograph" set to true, in a
 * RecyclerView with pull-to-refresh and bottom loading. Tapping a row opens a dialog showing that
 * record's autograph image. initView wires up the adapter, the listeners and the item-click
 * callback, and initData then loads page 1 through loadData, which checks connectivity first.
 * pageIndex is shared by refresh, load-more and the response handler. dataBeanList feeds both the
 * adapter and onItemClick, which reads its row by the tapped position.
 */
package com.evvonix.lnt_skillappraisal_android.activity.QualitySupervisor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.ElectSignNameListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseActivity;
import com.evvonix.lnt_skillappraisal_android.bean.QualitySupervisor.ElectSignNameListBean;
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

public class ElectSignNameListActivity extends BaseActivity implements ElectSignNameListAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.imgBack)
    FrameLayout imgBack;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    /**
     * Read from the intent without a presence check, so it is null when the extra is missing and
     * is then sent as null in the request.
     */
    private String examId;

    /**
     * One-based page number of the latest request: refresh resets it to 1, and load-more
     * increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private ElectSignNameListAdapter signNameListAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * onItemClick indexes into this list, so it has to stay in step with the rows the adapter
     * shows.
     */
    private List<ElectSignNameListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Kept as fields so that the dialog's button listeners can dismiss the current dialog. Each
     * row tap replaces both.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    @Override
    protected int initLayout() {
        return R.layout.activity_elect_singname_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setImmersiveStatusBar(this, true);
        txtTitle.setText("电子签名");
        txtTitle.setTextColor(context.getResources().getColor(R.color.color_ff333333));
        txtTitle.setTextSize(21);
        examId = getIntent().getStringExtra("examId");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        signNameListAdapter = new ElectSignNameListAdapter(context);
        // The adapter reports tapped positions back to this activity through onItemClick.
        signNameListAdapter.setOnItemClickListener(this);
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Integer division of lastItem by the current page number estimates how many items
                // each page delivered. For example, pageIndex 1 with lastItem 7 gives 7, below 10,
                // so loading stops. pageIndex 3 with lastItem 30 gives 10, so page 4 is requested.
                // The literal 10 matches pageSize.
                if (lastItem / pageIndex < 10) {
                    signNameListAdapter.setHideLoadMore();
                    signNameListAdapter.setNoMore();
                } else {
                    pageIndex = pageIndex + 1;
                    loadData(pageIndex);
                }
            }
        };
        // The same listener instance serves the adapter and the RecyclerView's scroll events.
        signNameListAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recycler.setAdapter(signNameListAdapter);
        //底部加载
        recycler.addOnScrollListener(mOnLoadMoreListener);
        swipeRefresh.setColorSchemeResources(R.color.color_262626);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, so the success handler replaces the list instead of
                // appending to it.
                pageIndex = 1;
                loadData(pageIndex);
            }
        });

    }

    /**
     * When offline, the loading dialog and refresh spinner are stopped and the exception panel is
     * shown instead of sending a request.
     */
    private void loadData(final int pageIndex) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            txtException.setVisibility(View.GONE);
            getSignNameListDataInfo(pageIndex);
        } else {
            hideLoadingDialog();
            swipeRefresh.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtException.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 获取电子签名列表信息
     */
    private void getSignNameListDataInfo(final int pageIndex) {
        // The body has the shape
        // {"obj":{"examId":…,"isAutograph":true},"page":{"pageIndex":n,"pageSize":10}}. It carries
        // no search filter.
        JSONObject objParam = new JSONObject();
        objParam.put("examId", examId);
        objParam.put("isAutograph", true);

        JSONObject pageParam = new JSONObject();
        pageParam.put("pageIndex", pageIndex);
        pageParam.put("pageSize", pageSize);

        //将两个对象都封装到这个对象
        JSONObject paramObj = new JSONObject();
        paramObj.put("obj", objParam);
        paramObj.put("page", pageParam);
        // The access token is read from shared preferences on every call and appended as a query
        // parameter.
        String url = "http://203.0.113.10/lnt/skill-appraisal/approval/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(paramObj.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog, refresh spinner and load-more footer are cleared before the
                // response code is checked.
                hideLoadingDialog();
                LogUtil.i("SignNameListDataInfoResult", "===" + result);
                swipeRefresh.setRefreshing(false);
                signNameListAdapter.setHideLoadMore();
                ElectSignNameListBean mSignNameListBean = new Gson().fromJson(result, ElectSignNameListBean.class);
                if (mSignNameListBean.getResp_code() == 200) {
                    // Page 1 replaces the list with the response's own list object. A later page
                    // appends its rows, or marks the adapter as having no more when it arrives
                    // empty.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        dataBeanList = mSignNameListBean.getData();
                    } else {
                        if (mSignNameListBean.getData().size() == 0) {
                            signNameListAdapter.setNoMore();
                        } else {
                            signNameListAdapter.setShowLoadMore();
                            dataBeanList.addAll(mSignNameListBean.getData());
                        }
                    }
                    // When the list is null or empty, the exception panel and no-data text are
                    // shown, and the adapter receives the list so stale rows are replaced.
                    if (dataBeanList != null && dataBeanList.size() != 0) {
                        signNameListAdapter.setData(dataBeanList);
                    } else {
                        relaException.setVisibility(View.VISIBLE);
                        signNameListAdapter.setData(dataBeanList);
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
                hideLoadingDialog();
                swipeRefresh.setRefreshing(false);
                // Only an error whose message is exactly "Unauthorized" goes to
                // Utils.TokenFailure. Any other error shows the failure toast.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(ElectSignNameListActivity.this);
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
        // The first load goes through loadData, so starting offline shows the exception panel
        // rather than sending a request.
        showLoadingDialog();
        loadData(pageIndex);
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
    public void onItemClick(int position) {
        // The record's autograph path is joined to a fixed host prefix to form the image address
        // that Glide loads.
        String qrcodeUrl = dataBeanList.get(position).getAutographUrl();
        LogUtil.i("qrcodeUrl","===" + qrcodeUrl);
        String URL = "http://203.0.113.10/" + qrcodeUrl;
        //创建新的布局视图对象
        View view = LayoutInflater.from(context).inflate(R.layout.my_sign_name_dialog, null, false);
        final ImageView imgClose = view.findViewById(R.id.imgClose);
        final ImageView imgView = view.findViewById(R.id.imgView);
        final Button saveAlbum = view.findViewById(R.id.btn_saveAlbum);
        // Glide loads the image asynchronously, so the dialog can appear before the image is
        // drawn.
        Glide.with(context).load(URL).into(imgView);
        builder = new AlertDialog.Builder(this, R.style.mdialog).setView(view);
        builder.create();
        //设置点击弹窗外不消失
        builder.setCancelable(false);
        dialog = builder.show();
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        saveAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
