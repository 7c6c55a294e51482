/*
 * Shows the student's paged message list with pull to refresh, load-more on scroll, a
 * mark-all-read action and item taps that reopen an exam. loadData checks the network and either
 * calls getData or shows the exception panel. On resp_code 200, getData replaces the list for page
 * 1 or appends later pages, then passes it to the adapter. The shared pageIndex is reset to 1 by
 * onResume, swipe refresh, a successful mark-all-read and a StuReadMessageEvent of "1". Only the
 * load-more listener advances it. EventBus registration in initView is paired with unregistration
 * in onDestroyView.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.evvonix.lnt_skillappraisal_android.activity.student.ExamTestActivity;
import com.evvonix.lnt_skillappraisal_android.adapter.student.StuHomeMessageAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuExamReenterTokenBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StuReadAllNewsBean;
import com.evvonix.lnt_skillappraisal_android.bean.Student.StudentMessageBean;
import com.evvonix.lnt_skillappraisal_android.event.AllNewsMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.StuReadMessageEvent;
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

public class MessageFragment extends BaseFragment implements View.OnClickListener, StuHomeMessageAdapter.OnRecyclerViewClickListener {

    @BindView(R.id.txtNewsAllRead)
    TextView txtNewsAllRead;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;

    private StudentMessageBean studentMessageBean;
    private StuHomeMessageAdapter messageAdapter;
    /**
     * The page currently requested, starting at 1. The load-more check divides by it to estimate
     * the number of rows per page.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size. The load-more check compares against the literal 10, so the two
     * values move together.
     */
    private int pageSize = 10;
    /**
     * Holds every loaded row in order. Item taps index into this list, so it must match what the
     * adapter shows.
     */
    private List<StudentMessageBean.DataBean> newsDataList = new ArrayList<>();
    private String roleCode;
    private OnLoadMoreListener mOnLoadMoreListener;

    public static MessageFragment newInstance() {

        Bundle args = new Bundle();

        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_message;
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so it can touch views. Only the message
     * "1" reloads from page 1; any other message is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStuReadThread(StuReadMessageEvent messageEvent) {

        String msgResult = messageEvent.getMessage();
        LogUtil.i("msgResult", "===" + msgResult);
        if (msgResult.equals("1")) {
            showLoadingDialog();
            pageIndex = 1;
            loadData(pageIndex);
        }
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        txtNewsAllRead.setOnClickListener(this);
        recycler.setLayoutManager(layoutManager);
        messageAdapter = new StuHomeMessageAdapter(getActivity());
        messageAdapter.setOnItemClickListener(this);
        // Integer division: with pageIndex 2, a lastItem of 20 gives 10, so page 3 is fetched; a
        // lastItem of 15 gives 7, so the footer is hidden and marked as having no more.
        mOnLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {

                // fewer than a full page per loaded page means the last page was reached
                if (lastItem / pageIndex < 10) {
                    messageAdapter.setHideLoadMore();
                    messageAdapter.setNoMore();
                } else {
                    pageIndex++;
                    loadData(pageIndex);
                }
            }
        };

        // The same listener goes to the adapter and to the RecyclerView's scroll listeners.
        messageAdapter.setOnLoadMoreListener(mOnLoadMoreListener);
        recycler.setAdapter(messageAdapter);
        recycler.addOnScrollListener(mOnLoadMoreListener);
        refresh.setColorSchemeResources(R.color.color_262626);
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, dropping any extra pages loaded before.
        pageIndex = 1;
        loadData(pageIndex);
    }

    /**
     * The parameter shadows the pageIndex field; callers pass the field's current value.
     */
    private void loadData(final int pageIndex) {

        if (NetworkUtils.isNetworkConnected()) {

            relaException.setVisibility(View.GONE);
            getData(pageIndex);

        } else {

            // Offline, no request callback will run, so both the dialog and the refresh spinner
            // are stopped here. The panel then shows txtException rather than the no-data text.
            hideLoadingDialog();
            refresh.setRefreshing(false);

            relaException.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            txtException.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a JSON body such as {"page":{"pageIndex":1,"pageSize":10},"obj":roleCode}. The access
     * token travels in the query string.
     */
    private void getData(final int pageIndex) {

        //page
        JSONObject jsonObject = new JSONObject();
        //每页数据
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", pageSize);

        roleCode = SharedPreferencesUtil.getStringDate("roleCode");

        //传递参数
        JSONObject jsonPageObject = new JSONObject();
        jsonPageObject.put("page", jsonObject);
        jsonPageObject.put("obj", roleCode);

        String url = "http://203.0.113.10/lnt/skill-appraisal/message/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(jsonPageObject.toString());
        LogUtil.i("jsonPageResult", "===" + jsonPageObject.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("NewsResult", "===" + result);
                hideLoadingDialog();
                refresh.setRefreshing(false);

                studentMessageBean = new Gson().fromJson(result, StudentMessageBean.class);

                if (studentMessageBean.getResp_code() == 200) {

                    // Page 1 takes the response's list object in place of the old one. A later
                    // page that comes back empty marks the adapter as having no more; a non-empty
                    // one is appended.
                    if (pageIndex == 1) {
                        newsDataList.clear();
                        newsDataList = studentMessageBean.getData();
                    } else {
                        if (studentMessageBean.getData().size() == 0) {
                            messageAdapter.setNoMore();
                        } else {
                            messageAdapter.setShowLoadMore();
                            newsDataList.addAll(studentMessageBean.getData());
                        }
                    }

                    // The list can be null here if page 1's data was null. The adapter still
                    // receives it, so the old rows are replaced. The panel then shows txtNoData
                    // and hides txtException.
                    if (null == newsDataList || newsDataList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        messageAdapter.setData(newsDataList);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                        txtException.setVisibility(View.GONE);
                    } else {

                        messageAdapter.setData(newsDataList);
                    }

                } else {
                    // A non-200 code leaves the list and adapter as they were.
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("NewsResult", "===" + ex.toString());
                hideLoadingDialog();
                refresh.setRefreshing(false);
                // Errors other than "Unauthorized" only stop the indicators; no message is shown.
                if ("Unauthorized".equals(ex.getMessage())){
                    Utils.TokenFailure(getActivity());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    /**
     * Only txtNewsAllRead reaches this method: the binding routes its clicks here, and initView
     * also sets this fragment as its listener.
     */
    @Override
    @OnClick({R.id.txtNewsAllRead})
    public void onClick(View v) {

        if (v.getId() == R.id.txtNewsAllRead) {

            showLoadingDialog();
            getAllReadData();
        }
    }

    /**
     * Sends roleCode as a form field, not as JSON as getData does. On 200 it posts an
     * AllNewsMessageEvent and reloads page 1, so the list shows the new read states.
     */
    private void getAllReadData() {

        String url = "http://203.0.113.10/lnt/skill-appraisal/message/allRead?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("roleCode", SharedPreferencesUtil.getStringDate("roleCode"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("AllNewsReadResult", "===" + result);
                StuReadAllNewsBean studentReadAllNews = new Gson().fromJson(result, StuReadAllNewsBean.class);

                if (studentReadAllNews.getResp_code() == 200) {

                    EventBus.getDefault().post(new AllNewsMessageEvent("250"));

                    showLoadingDialog();

                    pageIndex = 1;
                    loadData(pageIndex);

                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("AllNewsReadResult", "===" + ex.toString());
                hideLoadingDialog();
                if ("Unauthorized".equals(ex.getMessage())){
                    Utils.TokenFailure(getActivity());
                }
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
    protected void initData(Context context) {

        // pageIndex is still 1 here unless an earlier load changed it.
        showLoadingDialog();
        loadData(pageIndex);
    }

    @Override
    public void OnItemClick(View view, int postion) {

        // postion indexes newsDataList directly, so it must line up with the adapter's rows. The
        // paramMap supplies both the exam student id and the token that are sent.
        final StudentMessageBean.DataBean.ParamMapBean dataBean = newsDataList.get(postion).getParamMap();
        // The request is started from a new thread; the result is handled in the xUtils callback
        // below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "http://203.0.113.10/lnt/student-service/exam/reenter/token?access_token=" + SharedPreferencesUtil.getStringDate("access_token");
                RequestParams params = new RequestParams(url);
                params.addBodyParameter("examStudentId", dataBean.getExamStudentId());
                params.addBodyParameter("token", dataBean.getToken());
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        LogUtil.i("EXAM_REENTER_TOKENResult", "===" + result);
                        StuExamReenterTokenBean examReenterTokenBean = new Gson().fromJson(result, StuExamReenterTokenBean.class);
                        // A true data flag opens ExamTestActivity with skillExamStudentId;
                        // otherwise a toast reports that the exam can no longer be entered.
                        if (examReenterTokenBean.isData()) {
                            Intent intent = new Intent();
                            intent.putExtra("skillExamStudentId", dataBean.getExamStudentId());
                            intent.setClass(context, ExamTestActivity.class);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.showToast(context, "考试失效，请重新申请考试");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Failures here are only logged; the user sees nothing.
                        LogUtil.i("EXAM_REENTER_TOKEN", "===" + ex.toString());
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
