/*
 * Shows a paged list of examinee records for one exam room, loaded from a server and filtered by a
 * search keyword and a status value that arrive as EventBus events. The exam id and room id travel
 * in the argument bundle and are read in initView, which also registers for events and wires the
 * load-more and pull-to-refresh listeners. Each trigger (lazy first load, search event, status
 * event, swipe, scroll to the end) sets or advances pageIndex and then calls getData. getData
 * checks connectivity and calls requestData, whose callback replaces the list on page 1 or appends
 * to it on later pages before handing it to the adapter. Tapping a row opens
 * ProctorCheckCardActivity with that row's bean.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.qualitySupervisor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.ProctorCheckCardActivity;
import com.evvonix.lnt_skillappraisal_android.adapter.qualitySupervisor.QualityExamRoomRecordAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ExamRoomRecordBean;
import com.evvonix.lnt_skillappraisal_android.event.QualityRmDocumMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamRecordMessageEvent;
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

public class QualityExamRoomRecordFragment extends BaseLazyLoadFragment implements QualityExamRoomRecordAdapter.OnItemClickListener {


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
     * 1-based page number sent to the server; refresh, search and status changes reset it to 1,
     * load-more adds 1, and a failed request takes that step back.
     */
    private int pageIndex = 1;
    /**
     * Number of rows asked for per page; page 3 with size 10 covers rows 21 to 30.
     */
    private int pageSize = 10;
    private int total = 10;
    /**
     * Rows shown in the list; on page 1 this field is replaced by the server's list instead of
     * being refilled, and itemClick indexes into it.
     */
    private List<ExamRoomRecordBean.DataBean> dataBeanList = new ArrayList<>();
    private QualityExamRoomRecordAdapter recordAdapter;
    private EditText editRemark;
    private Button btn_saveAlbum;
    private ImageView imageClose;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String remark;
    /**
     * Status filter from QualityRmDocumMessageEvent; it is 0 until the first event and is sent
     * both to the server and to the adapter.
     */
    private int status;
    private int resultResean;
    /**
     * Search keyword from SearchMyExamRecordMessageEvent; it is null until the first search and is
     * sent as "like".
     */
    private String searchKeyWord;
    private TextView txtNotice;
    private RecyclerView recyclerView;
    private int erroType;
    private String remarkError;
    private String examId;
    private String examRoomId;

    public QualityExamRoomRecordFragment() {
    }

    /**
     * The ids go into the argument bundle rather than fields so that initView can read them back
     * later from getArguments.
     */
    public QualityExamRoomRecordFragment(String examId, String examRoomId) {
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        bundle.putString("examRoomId", examRoomId);
        setArguments(bundle);
    }

    /**
     * A new search keeps the current status filter, shows the loading dialog and restarts from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventQualityExamRoomRecordThread(SearchMyExamRecordMessageEvent event) {
        searchKeyWord = event.getMessage();
        LogUtil.i("msgResult", "===" + searchKeyWord);
        showLoadingDialog();
        pageIndex = 1;
        getData(status, searchKeyWord);
    }

    /**
     * A status change keeps the current keyword and restarts from page 1, but unlike a search it
     * shows no loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQualityRmDocumMessageEvent(QualityRmDocumMessageEvent event) {
        status = event.getMessage();
        LogUtil.i("indexResult", "===" + status);
        pageIndex = 1;
        getData(status, searchKeyWord);
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_quanlity_exam_room_record;
    }


    /**
     * Runs the first fetch with whatever filter is set at that time, by default status 0 and a
     * null keyword.
     */
    @Override
    protected void onLazyLoad() {
        showLoadingDialog();
        getData(status, searchKeyWord);
    }


    @Override
    protected void initView(View view) {
        examId = getArguments().getString("examId");
        examRoomId = getArguments().getString("examRoomId");
        // Paired with the unregister in onDestroyView, so events are delivered only while this
        // fragment's view exists.
        EventBus.getDefault().register(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recycler.setLayoutManager(manager);
        recordAdapter = new QualityExamRoomRecordAdapter(context);
        recordAdapter.setOnItemClickListener(this);
        // One listener serves both as the adapter's footer hook and as the RecyclerView scroll
        // listener; reaching the end advances the page and fetches the next one.
        OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                pageIndex += 1;
                getData(status, searchKeyWord);
            }
        };
        recordAdapter.setOnLoadMoreListener(onLoadMoreListener);
        recordAdapter.setHasStableIds(true);
        recycler.setAdapter(recordAdapter);
        recycler.addOnScrollListener(onLoadMoreListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_262626);
        // Pull-to-refresh reloads page 1 with the current filters; the callbacks stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(status, searchKeyWord);
            }
        });
    }

    /**
     * When offline, no request is sent: both progress indicators are stopped and the exception
     * panel is shown, so the user is not left with a spinner.
     */
    private void getData(int type, String keyword) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            requestData(keyword, type);
        } else {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a body of the form
     * {"page":{pageIndex,pageSize},"obj":{like,status,examRoomId,examId,inExamRoom:true}}; for
     * example, keyword "li" on page 2 sends pageIndex 2, pageSize 10, like "li".
     */
    private void requestData(String like, int status) {
        LogUtil.i("examRoomIdResult", "===" + examRoomId);
        JSONObject pageJson = new JSONObject();
        pageJson.put("pageIndex", pageIndex);
        pageJson.put("pageSize", pageSize);
        JSONObject object = new JSONObject();
        object.put("like", like);
        object.put("status", status);
        object.put("examRoomId", examRoomId);
        object.put("examId", examId);
        object.put("inExamRoom", true);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", pageJson);
        jsonObject.put("obj", object);
        String url = "http://203.0.113.10/lnt/skill-appraisal/student/list";
        // The stored access token is added as a query parameter, while the filter travels in the
        // JSON body.
        RequestParams params = new RequestParams(url + "?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        params.setAsJsonContent(true);
        params.setBodyContent(jsonObject.toString());
        LogUtil.i("ExamRoomRecordResult", "====" + jsonObject.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoadingDialog();
                LogUtil.i("ExamRoomRecordResult", "====" + result);
                swipeRefreshLayout.setRefreshing(false);
                // The footer is hidden first and shown again only when a later page brings new
                // rows.
                recordAdapter.setHideLoadMore();
                Gson gson = new Gson();
                ExamRoomRecordBean examRoomRecordBean = gson.fromJson(result, ExamRoomRecordBean.class);
                // Only resp_code 200 changes the list; any other code shows a toast and leaves the
                // rows as they were.
                if (examRoomRecordBean.getResp_code() == 200) {
                    // Page 1 replaces the whole list, so a new search or filter never mixes with
                    // earlier results.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        dataBeanList = examRoomRecordBean.getData();
                    } else {
                        // An empty later page marks the end of the list with setNoMore; a
                        // non-empty page is appended and the footer comes back.
                        if (examRoomRecordBean.getData().size() == 0) {
                            recordAdapter.setNoMore();
                        } else {
                            recordAdapter.setShowLoadMore();
                            dataBeanList.addAll(examRoomRecordBean.getData());
                        }
                    }
                    // With no rows, the adapter still gets the empty list so earlier rows are
                    // cleared, and the exception panel switches to its no-data text.
                    if (dataBeanList == null || dataBeanList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        recordAdapter.setData(dataBeanList, status);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        recordAdapter.setData(dataBeanList, status);
                    }
                } else {
                    ToastUtil.showToast(context, "请求失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
                // Undoes the load-more increment so that the next scroll asks for the same page
                // again; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                // An exception message of exactly "Unauthorized" is passed to Utils.TokenFailure;
                // any other error only shows a toast.
                if ("Unauthorized".equals(ex.getMessage())) {
                    Utils.TokenFailure(getActivity());
                } else {
                    ToastUtil.showToast(context, "请求失败");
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
    public void itemClick(int position) {
        // The position maps straight into dataBeanList because that is the same list last passed
        // to the adapter.
        ExamRoomRecordBean.DataBean dataBean = dataBeanList.get(position);
        Intent intent = new Intent();
        intent.putExtra("dataBean", dataBean);
        intent.setClass(context, ProctorCheckCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down, to match the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
