/*
 * Shows the student's home page: a rounded image banner and a paged list of the student's exams
 * fetched with a JSON POST, with pull-to-refresh, paging when the scroll reaches the bottom, and a
 * top bar that appears after scrolling. Data flows from getData (network check) to getDataInfo
 * (request) to its onSuccess, which replaces dataList for page 1 or appends later pages and hands
 * the list to the adapter. pageIndex is shared state: refresh and re-entry reset it to 1, and
 * reaching the bottom increments it. Tapping an item starts a QR scan for that exam entry; the
 * apply button posts a re-entry request and reloads page 1.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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
import com.evvonix.lnt_skillappraisal_android.scan.ScanActivity;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.NetworkUtils;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.GlideImageLoader;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页
 */
public class FirstPageFragment extends BaseLazyLoadFragment implements HomeStudentMyExamListAdapter.OnItemClickListener, HomeStudentMyExamListAdapter.OnItemApplyExamClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.Line_top)
    LinearLayout Line_top;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initView; onResume and the request callbacks use it without a null check, so it
     * must exist before they run.
     */
    private HomeStudentMyExamListAdapter myExamListAdapter;
    private StuFirstPageMyTestBean pageMyTestBean;
    /**
     * Next page to request, starting at 1. pageSize 10 is also the threshold the paging checks
     * divide against, and total is sent unchanged in every request body.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int total = 10;

    /**
     * After a page-1 response this field points at the list Gson returned rather than at this
     * initial ArrayList.
     */
    private List<StuFirstPageMyTestBean.DataBean> dataList = new ArrayList<>();

    private OnLoadMoreListener mOnLoadMoreListener;

    public static FirstPageFragment newInstance() {
        FirstPageFragment fragment = new FirstPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initView also calls getData, so both this method and initView request the page held in
     * pageIndex.
     */
    @Override
    protected void onLazyLoad() {
        showLoadingDialog();
        getData(pageIndex, pageSize);
    }

    /**
     * Only redraws what the adapter already holds; no request is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        myExamListAdapter.notifyDataSetChanged();
    }

    /**
     * Offline, no request is made: the loading dialog and the refresh spinner stop, and the
     * exception panel shows the network error text with the no-data text hidden. Online, the panel
     * is hidden before the request starts.
     */
    private void getData(int pageIndex, int pageSize) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            getDataInfo(pageIndex, pageSize);
        } else {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            txtException.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also adjusts the status bar through StatusBarUtil before the layout resource is returned.
     */
    @Override
    protected int initLayout() {
        StatusBarUtil.setTranslucentStatusFontColor(getActivity(), true);
        return R.layout.fragment_first_page;
    }

    /**
     * Starts the banner and the first request, then builds the list, the paging and refresh
     * listeners, and the scroll listener.
     */
    @Override
    protected void initView(View view) {
        initBannerInfo();
        getData(pageIndex, pageSize);

        // The list never scrolls on its own. All vertical scrolling happens in the enclosing
        // NestedScrollView, whose listener below drives paging and the top bar.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {//不滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(layoutManager);
        myExamListAdapter = new HomeStudentMyExamListAdapter(context);
        recycler.setAdapter(myExamListAdapter);
        // This uses an integer test. With pageIndex 2 and lastItem 18, 18/2 = 9 < 10, so the
        // footer switches to no more. With lastItem 20 the result is 10, so pageIndex becomes 3
        // and that page is fetched.
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if (lastItem / pageIndex < 10) {
                    myExamListAdapter.setHideLoadMore();
                    myExamListAdapter.setNoMore();
                } else {
                    pageIndex++;
                    getData(pageIndex, pageSize);
                }
            }
        };
        myExamListAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recycler.addOnScrollListener(mOnLoadMoreListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_262626);

        // Resetting to page 1 makes the success handler replace the list instead of appending to
        // it.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(pageIndex, pageSize);
            }
        });
        myExamListAdapter.setOnItemClickListener(this);
        myExamListAdapter.setOnItemApplyExamClickListener(this);

        // This call replaces the colour set from R.color.color_262626 above, so the spinner is
        // drawn in grey.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#999999")); //圆圈颜色
        // With nested scrolling off, the list does not take part in the NestedScrollView's
        // scrolling, which then handles all drags and flings.
        recycler.setNestedScrollingEnabled(false);
        //scroll的滑动监听事件
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height, e.g. 2000 - 800 = 1200. Paging then applies the same divide-by-pageIndex
            // test to dataList.size(): 10 rows on page 1 fetch page 2, while 15 rows on page 2
            // give 7 and stop. The top bar appears once scrolled past its bottom edge and hides
            // above its top or below 70 px; the hide check runs second, so it wins when both hold.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到底
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (dataList.size() / pageIndex < 10) {
                        myExamListAdapter.setHideLoadMore();
                        myExamListAdapter.setNoMore();
                    } else {
                        pageIndex++;
                        getData(pageIndex, pageSize);
                    }
                }
                if (scrollY > Line_top.getBottom()) {
                    Line_top.setVisibility(View.VISIBLE);
                }
                if (scrollY < Line_top.getTop() || scrollY < 70) {
                    Line_top.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Sends {"page": {pageIndex, pageSize, total}, "obj": {status 0, type "", userId from shared
     * preferences}} as JSON, with the saved access token in the query string. It shows the loading
     * dialog itself, so the re-entry reload, which skips getData, still gets one.
     */
    private void getDataInfo(int pageIndex, int pageSize) {
        showLoadingDialog();
        JSONObject page = new JSONObject();
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        page.put("total", total);
        JSONObject obj = new JSONObject();
        obj.put("status", 0);
        obj.put("type", "");
        obj.put("userId", SharedPreferencesUtil.getStringDate("userId"));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("obj", obj);
        RequestParams params = new RequestParams("http://203.0.113.1/lnt/student-service/exam/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        Log.i("MyTestResult123", "===" + jsonObject.toString());

        // Inside this callback pageIndex is the method parameter, not the field, so the page-1
        // branch follows the page that was actually requested.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                Log.i("MyTestResult123", "===" + result);
                pageMyTestBean = new Gson().fromJson(result, StuFirstPageMyTestBean.class);
                swipeRefreshLayout.setRefreshing(false);
                // Any code other than 200 only shows a failure toast; the list and the panels stay
                // as they were.
                if (pageMyTestBean.getResp_code() == 200) {
                    // Page 1 replaces the list with the server data. Later pages append, and an
                    // empty later page marks the adapter as having no more.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (pageMyTestBean.getData() != null) {
                            dataList = pageMyTestBean.getData();
                        }
                    } else {
                        if (pageMyTestBean.getData().size() == 0) {
                            myExamListAdapter.setNoMore();
                        } else {
                            myExamListAdapter.setShowLoadMore();
                            dataList.addAll(pageMyTestBean.getData());
                        }
                    }
                    // An empty result shows the panel with the no-data text, hides the network
                    // error text, and still hands the empty list to the adapter.
                    if (dataList == null || dataList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        myExamListAdapter.setData(dataList);
                        txtException.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        myExamListAdapter.setData(dataList);
                    }
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("ClassifyClassResult", "===" + ex.toString());
                hideLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
                // An "Unauthorized" message is passed to Utils.TokenFailure; any other error shows
                // a failure toast.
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
     * Opens a scanner limited to QR codes, with ScanActivity as the capture screen and the exam
     * entry id as an extra. The integrator is built on the host activity, so the scan result
     * returns to that activity rather than to this fragment.
     */
    private void getScanInfo(Integer skillExamStudentId) {
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity()); // 实例化
        intentIntegrator.setOrientationLocked(false)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt("请将二维码放至扫描区域")
                .setCameraId(0)
                .setBeepEnabled(true)
                .addExtra("skillExamStudentId", skillExamStudentId)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    // 点击二维码进行扫描
    @Override
    public void onItemClick(int position) {
        // position indexes dataList directly, so it must match the adapter's row order; null
        // entries start no scan.
        StuFirstPageMyTestBean.DataBean dataBean = dataList.get(position);
        if (dataBean != null) {
            getScanInfo(dataBean.getSkillExamStudentId());
        }
    }

    // 初始化轮播图
    private void initBannerInfo() {
        // Each of the four passes adds another copy of default_banner to the same list, reapplies
        // the loader, the circle indicator, the animation and the rounded outline, and starts the
        // banner again. After the loop the banner holds four identical images.
        List<Drawable> imageList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            imageList.add(getResources().getDrawable(R.drawable.default_banner));
            banner.setImageLoader(new GlideImageLoader());
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            banner.setBannerAnimation(Transformer.Default);
            //给Banner设置圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            // Clipping to the 10 px round-rect outline is what makes the rounded corners visible
            // on the images.
            banner.setClipToOutline(true);
            banner.setImages(imageList);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    @Override
    public void onItemApplyExamClick(int position) {
        // Posts the entry's id as the examStudentId form field. On code 200 it shows the server
        // message, resets pageIndex and reloads page 1 through getDataInfo, which skips getData's
        // network check. A non-200 code only closes the dialog, and an error shows a failure
        // toast.
        LogUtil.i("ClickResult", "===" + position);
        showLoadingDialog();
        StuFirstPageMyTestBean.DataBean dataBean = dataList.get(position);
        RequestParams params = new RequestParams("http://203.0.113.1/lnt/student-service/exam/reenter?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("examStudentId", dataBean.getSkillExamStudentId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("ApplyExamResult", "===" + result);
                BaseBean baseBean = new Gson().fromJson(result, BaseBean.class);
                if (baseBean.resp_code == 200) {
                    ToastUtil.showToast(context, baseBean.resp_msg);
                    pageIndex = 1;
                    getDataInfo(pageIndex, pageSize);
                    // The request sent just above has not answered yet, so this redraw shows the
                    // existing rows; fresh rows arrive later through setData in getDataInfo's
                    // callback.
                    myExamListAdapter.notifyDataSetChanged();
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
