/*
 * Shows one tab of a student's exam list: it posts a paged, keyword-filtered JSON query to the
 * exam list service and feeds the returned rows into a RecyclerView adapter. Loading starts from
 * initView and from the lazy-load hook. It then continues through pull-to-refresh, scroll-driven
 * paging and search events received over EventBus, each of which resets or advances the shared
 * pageIndex before calling getData. Tapping a row opens a QR scanner once the exam's start time
 * has passed, and the apply button posts a re-enter request and then reloads the first page.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.graphics.Color;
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
import com.evvonix.lnt_skillappraisal_android.adapter.student.HomeStudentMyExamListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuFirstPageMyTestBean;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.scan.ScanActivity;
import com.evvonix.lnt_skillappraisal_android.utils.DateUtil;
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

public class MyExamChildListFragment extends BaseLazyLoadFragment implements View.OnClickListener, HomeStudentMyExamListAdapter.OnItemClickListener, HomeStudentMyExamListAdapter.OnItemApplyExamClickListener {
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
    private HomeStudentMyExamListAdapter examListAdapter;
    /**
     * Next page to request, starting at 1; refresh, search and a successful re-enter reset it to
     * 1, and the load-more listener increments it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Sent unchanged in every page object; nothing in this class updates it from the response.
     */
    private int total = 10;
    /**
     * Rows shown by the adapter; a first-page response replaces this reference with the server's
     * list, and later pages append to it.
     */
    private List<StuFirstPageMyTestBean.DataBean> dataList = new ArrayList<>();
    /**
     * Last keyword from a search event, sent as the like filter; it stays null until a search
     * event arrives.
     */
    private String searchKeyWord;
    private OnLoadMoreListener mOnLoadMoreListener;
    private StuFirstPageMyTestBean pageMyTestBean;
    /**
     * Tab value from the arguments; because it is static, getFlag rereads it from this instance's
     * bundle before every request.
     */
    private static String mFlag;
    /**
     * Sent as status in every request; nothing in this class changes it from 0.
     */
    private int type = 0;

    /**
     * Stores the tab value under the tab key, which getFlag reads back before each request.
     */
    public static MyExamChildListFragment newInstance(String flag) {
        MyExamChildListFragment myExamChildListFragment = new MyExamChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tab", flag);
        myExamChildListFragment.setArguments(bundle);
        return myExamChildListFragment;
    }

    private void getFlag() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFlag = arguments.getString("tab");
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_my_exam;
    }

    /**
     * Shows the loading dialog, which the request callbacks hide, and requests the current page
     * with the current keyword.
     */
    @Override
    protected void onLazyLoad() {
        showLoadingDialog();
        getData(pageIndex, searchKeyWord);
    }

    /**
     * Delivered on the main thread while registered; a new keyword restarts paging at page 1 so
     * its results replace, rather than extend, the previous search's rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchThread(SearchMyExamMessageEvent event) {
        searchKeyWord = event.getMessage();
        LogUtil.i("msgResult", "===" + searchKeyWord);
        showLoadingDialog();
        pageIndex = 1;
        getData(pageIndex, searchKeyWord);
    }

    /**
     * Requests only when the flag is empty, 0 or 1; the empty check is separate but can never also
     * match, so at most one request goes out. Offline, it stops the dialog and spinner and shows
     * the error text instead of the no-data text.
     */
    private void getData(int pageIndex, String searchKeyWord) {
        getFlag();
        if (NetworkUtils.isNetworkConnected()) {
            // Hides any earlier error or empty view before the new request.
            relaException.setVisibility(View.GONE);
            if ("".equals(mFlag)) {
                requestData(pageIndex, searchKeyWord, type, mFlag);
            }
            if ("0".equals(mFlag)) {
                requestData(pageIndex, searchKeyWord, type, mFlag);

            } else if ("1".equals(mFlag)) {
                requestData(pageIndex, searchKeyWord, type, mFlag);

            }
        } else {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            txtException.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Builds a body with a page object and an obj filter (keyword, status, tab, stored userId),
     * posts it as JSON with the stored access token in the query string, and handles the reply
     * asynchronously.
     */
    private void requestData(int pageIndex, String searchKeyWord, int type, String mFlag) {
        LogUtil.i("status", "===" + type);
        LogUtil.i("type123", "===" + mFlag);
        JSONObject pageJson = new JSONObject();
        pageJson.put("pageIndex", pageIndex);
        pageJson.put("pageSize", pageSize);
        pageJson.put("total", total);

        JSONObject objJson = new JSONObject();
        objJson.put("like", searchKeyWord);
        objJson.put("status", type);
        objJson.put("type", mFlag);
        objJson.put("userId", SharedPreferencesUtil.getStringDate("userId"));

        JSONObject httpPostBodyJson = new JSONObject();
        httpPostBodyJson.put("page", pageJson);
        httpPostBodyJson.put("obj", objJson);

        RequestParams params = new RequestParams("http://203.0.113.10/lnt/student-service/exam/list?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        params.setAsJsonContent(true);
        params.setBodyContent(httpPostBodyJson.toString());
        Log.i("MyTestResult123", "===" + httpPostBodyJson.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                Log.i("MyTestResult123", "===" + result);
                // The pageIndex used below is this method's parameter, captured when the request
                // was sent, not the current field value.
                pageMyTestBean = new Gson().fromJson(result, StuFirstPageMyTestBean.class);
                swipeRefreshLayout.setRefreshing(false);
                if (pageMyTestBean.getResp_code() == 200) {
                    // Page 1 replaces the rows; later pages append, and an empty later page tells
                    // the adapter there is nothing more to load.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (pageMyTestBean.getData() != null) {
                            dataList = pageMyTestBean.getData();
                        }
                    } else {
                        if (pageMyTestBean.getData().size() == 0) {
                            examListAdapter.setNoMore();
                        } else {
                            examListAdapter.setShowLoadMore();
                            dataList.addAll(pageMyTestBean.getData());
                        }
                    }
                    // An empty result shows the exception area with the no-data text and still
                    // passes the empty list to the adapter, so old rows disappear.
                    if (dataList == null || dataList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        examListAdapter.setData(dataList);
                        txtNoData.setVisibility(View.VISIBLE);
                        txtException.setVisibility(View.GONE);
                    } else {
                        examListAdapter.setData(dataList);
                    }
                } else {
                    // Any resp_code other than 200 only shows a failure toast and leaves the
                    // current rows in place.
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("ClassifyClassResult", "===" + (ex.getMessage()));
                Log.i("ClassifyClassResult", "===" + (ex.getMessage()));
                hideLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
                // An Unauthorized message is handed to Utils.TokenFailure with the host activity;
                // any other error shows a failure toast.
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

    /**
     * Registers for search events, which onDestroyView undoes, and starts the first request before
     * the adapter exists; the callback that uses the adapter runs only once the response arrives.
     */
    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        getData(pageIndex, searchKeyWord);
        // 给RecyclerView添加布局管理器(LinearLayoutManager为线性布局管理器,此外还有网格布局管理器和瀑布流布局管理器)
        LinearLayoutManager linearLayoutManager;
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        examListAdapter = new HomeStudentMyExamListAdapter(context);
        examListAdapter.setOnItemClickListener(this);
        examListAdapter.setOnItemApplyExamClickListener(this);
        recycler.setAdapter(examListAdapter);

        //加载更多
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Integer division estimates whether the loaded pages were full. With pageIndex 1
                // and lastItem 9, 9/1 = 9 < 10, so loading stops; with lastItem 10, 10/1 = 10, so
                // page 2 is requested. With pageIndex 2 and lastItem 19, 19/2 = 9, so it stops.
                if (lastItem / pageIndex < 10) {
                    examListAdapter.setHideLoadMore();
                    examListAdapter.setNoMore();
                    return;
                } else {
                    pageIndex += 1;
                    getData(pageIndex, searchKeyWord);
                }

            }
        };
        // The same listener goes to the adapter and is added as a scroll listener on the list.
        examListAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recycler.addOnScrollListener(mOnLoadMoreListener);

        //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.color_262626);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads from page 1 with the current keyword; the request callbacks stop the
                // spinner.
                pageIndex = 1;
                getData(pageIndex, searchKeyWord);
            }
        });

        examListAdapter.setOnItemClickListener(this);
        examListAdapter.setOnItemApplyExamClickListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#999999"));
    }

    /**
     * Launches the zxing scanner with ScanActivity as the capture screen, QR codes only and camera
     * 0, passing the exam student id as an extra for that activity.
     */
    private void getScanInfo(Integer skillExamStudentId) {
        final IntentIntegrator intentIntegrator
                = new IntentIntegrator(getActivity());
        intentIntegrator
                .setOrientationLocked(false)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("请将二维码放至扫描区域")
                .setCameraId(0)
                .setBeepEnabled(true)
                .addExtra("skillExamStudentId", skillExamStudentId)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Parses the row's start date as yyyy-MM-dd HH:mm:ss and opens the scanner only when that time
     * is at or before now; otherwise it shows a not-started toast.
     */
    @Override
    public void onItemClick(int position) {
        //获取详情数据
        StuFirstPageMyTestBean.DataBean myTestDataBean = dataList.get(position);
        if (myTestDataBean != null) {
            String startDate = dataList.get(position).getStartDate();
            long startTime = DateUtil.getStringToDate(startDate, "yyyy-MM-dd HH:mm:ss");
            long currentTimeMillis = System.currentTimeMillis();
            if (startTime <= currentTimeMillis) {
                Integer skillExamStudentId = myTestDataBean.getSkillExamStudentId();
                getScanInfo(skillExamStudentId);
            } else {
                //在考试时间前不同点击
                ToastUtil.showToast(getActivity(), "考试时间未开始，请稍后再试！");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so the destroyed view no longer receives
        // search events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the row's exam student id as a form parameter to the re-enter endpoint. On resp_code
     * 200 it shows the server message and reloads page 1, while other codes only close the dialog.
     */
    @Override
    public void onItemApplyExamClick(int position) {
        showLoadingDialog();
        StuFirstPageMyTestBean.DataBean myTestDataBean = dataList.get(position);
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/student-service/exam/reenter?access_token="
                + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("examStudentId", myTestDataBean.getSkillExamStudentId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("ApplyExamResult", "===" + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.resp_code == 200) {
                    ToastUtil.showToast(context, baseBean.resp_msg);
                    // Reopens the dialog because the reload's callback will close it.
                    showLoadingDialog();
                    pageIndex = 1;
                    getData(pageIndex, searchKeyWord);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                ToastUtil.showToast(context, "请求失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
