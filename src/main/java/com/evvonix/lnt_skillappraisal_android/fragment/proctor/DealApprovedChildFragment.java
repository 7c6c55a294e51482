/*
 * Shows a paged list of proctor approval records, filtered by an approval status taken from the
 * fragment arguments, and lets the proctor submit a delay time for a chosen record. The initial
 * load, pull-to-refresh, search events and scroll-to-end paging all go through loadData, which
 * picks the status and calls getDataInfo to post a JSON paging request. The response callback
 * either replaces the list (page 1) or appends to it, then passes it to the adapter and toggles
 * the empty and exception views. Tapping an item opens a dialog whose confirm button posts the
 * delay and, on success, reloads from page 1. The shared fields pageIndex, searchKeyWord and
 * dataBeanList link these paths, so any change must keep them consistent.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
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
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.DealApprovedChildListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.PreDealApproveListBean;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamMessageEvent;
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
 * Acts as the adapter's item click listener; onItemClick receives an adapter position, which must
 * index dataBeanList.
 */
public class DealApprovedChildFragment extends BaseFragment implements DealApprovedChildListAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refresh;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    private DealApprovedChildListAdapter listAdapter;
    /**
     * Current 1-based page; refresh, search and a successful approval reset it to 1, scroll paging
     * increments it, and a failed later page steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Sent unchanged in every request's page object; nothing here updates it from the response.
     */
    private int total = 10;

    /**
     * Backing list for the adapter; page 1 replaces it outright, later pages append to it, and
     * onItemClick reads it to resolve a tapped position.
     */
    private List<PreDealApproveListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Static, so the value is held at class level; getFlag rereads it from this instance's
     * arguments before every request.
     */
    private static int mFlag;

    /**
     * State for the delay-time prompt; onDestroyView also dismisses the dialog.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String delayTime;
    private ImageView imageClose;

    /**
     * Factory that stores the approval status under the "flag" key, which getFlag reads back;
     * loadData only acts on the values 5, 1 and 2.
     */
    public static DealApprovedChildFragment newInstance(int parm) {
        DealApprovedChildFragment fragment = new DealApprovedChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", parm);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Search text from the latest search event; it stays null until one arrives, and refresh,
     * paging and post-approval reloads reuse it.
     */
    private String searchKeyWord;

    /**
     * Runs on the main thread for each search event: it stores the keyword and restarts from page
     * 1, so the response replaces the list rather than appending to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchThread(SearchMyExamMessageEvent event) {
        searchKeyWord = event.getMessage();

        LogUtil.i("msgResult", "===" + searchKeyWord);

        showLoadingDialog();
        pageIndex = 1;

        loadData(searchKeyWord);

    }

    @Override
    protected void initView(View rootView) {
        // Registered here and unregistered in onDestroyView, so search events reach the fragment
        // only while its view exists.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        listAdapter = new DealApprovedChildListAdapter(context);
        listAdapter.setOnItemClickListener(this);

        // The same listener goes to the adapter and is added as a scroll listener; when scrolling
        // reaches the end, it advances pageIndex and loads the next page with the current keyword.
        OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                pageIndex++;
                loadData(searchKeyWord);
            }
        };
        listAdapter.setOnLoadMoreListener(onLoadMoreListener);
        listAdapter.setHasStableIds(true);
        recycler.setAdapter(listAdapter);
        recycler.addOnScrollListener(onLoadMoreListener);
        refresh.setColorSchemeResources(R.color.color_262626);
        // Pull-to-refresh restarts at page 1; the response's page-1 branch then replaces the whole
        // list and stops the spinner.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadData(searchKeyWord);
            }
        });

    }

    /**
     * Copies the "flag" argument into mFlag; without arguments, mFlag keeps whatever value it
     * already had.
     */
    private void getFlag() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mFlag = bundle.getInt("flag");
        }
    }

    /**
     * Entry point for every load: with a connection, it hides the error panel and requests the
     * status given by mFlag; with no connection, it stops both loading indicators and shows the
     * error panel.
     */
    private void loadData(String keyWord) {
        if (NetworkUtils.isNetworkConnected()) {
            relaException.setVisibility(View.GONE);
            getFlag();
            // Only flags 5, 1 and 2 lead to a request; any other value sends nothing.
            if (mFlag == 5) {
                getDataInfo(5, keyWord);
            } else if (mFlag == 1) {
                getDataInfo(1, keyWord);
            } else if (mFlag == 2) {
                getDataInfo(2, keyWord);
            }

        } else {
            hideLoadingDialog();
            refresh.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Posts a JSON body shaped as {page:{pageIndex,pageSize,total},
     * obj:{like,approvalStatus,type,examRoomId,examId}}, reading the exam room id, exam id and
     * access token from shared preferences. For example, page 2 of status 1 sends pageIndex 2,
     * pageSize 10, total 10, approvalStatus 1 and type 2.
     */
    private void getDataInfo(int approvalStatus, String keyWord) {

        JSONObject page = new JSONObject();
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        page.put("total", total);


        JSONObject obj = new JSONObject();
        obj.put("like", keyWord);
        obj.put("approvalStatus", approvalStatus);
        obj.put("type", 2);
        obj.put("examRoomId", SharedPreferencesUtil.getStringDate("examRoomId"));
        obj.put("examId", SharedPreferencesUtil.getStringDate("examId"));

        JSONObject json = new JSONObject();
        json.put("page", page);
        json.put("obj", obj);


        // The access token travels as a query parameter on the URL, not in the JSON body.
        RequestParams paramsPreApproved = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/approval/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));

        // Sends the serialized JSON as the raw request body instead of as form fields.
        paramsPreApproved.setAsJsonContent(true);
        paramsPreApproved.setBodyContent(json.toString());
        LogUtil.i("jsonPageResult", "===" + json.toString());

        x.http().post(paramsPreApproved, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadingDialog();
                LogUtil.i("jsonPageResult", "===" + s);

                // Both indicators are cleared before parsing, so they stop even when resp_code is
                // not 200.
                refresh.setRefreshing(false);
                listAdapter.setHideLoadMore();

                PreDealApproveListBean approveListBean = new Gson().fromJson(s, PreDealApproveListBean.class);

                // Only resp_code 200 changes the list; any other code leaves dataBeanList as it
                // was and shows a failure toast.
                if (approveListBean.getResp_code() == 200) {
                    // Page 1 swaps in the response's own list (or a fresh empty list when data is
                    // null), so later pages append to that object.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        dataBeanList = approveListBean.getData() != null ? approveListBean.getData() : new ArrayList<>();

                    } else {

                        // An empty or missing later page marks the end of paging; otherwise the
                        // footer is shown again and the items are appended, so 10 existing items
                        // plus 10 new ones give 20.
                        if (approveListBean.getData() == null || approveListBean.getData().size() == 0) {
                            listAdapter.setNoMore();

                        } else {
                            listAdapter.setShowLoadMore();
                            dataBeanList.addAll(approveListBean.getData());
                        }

                    }

                    // With no items, the adapter still gets the empty list so old rows disappear,
                    // and the error panel is reused to show the no-data text.
                    if (dataBeanList == null || dataBeanList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        listAdapter.setData(dataBeanList);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);

                    } else {
                        listAdapter.setData(dataBeanList);

                    }
                } else {
                    ToastUtil.showToast(context, "请求失败");

                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.i("jsonPageResult", "===" + throwable.toString());
                LogUtil.i("ProctorDataInfoResult", "===" + throwable.getMessage());
                hideLoadingDialog();
                refresh.setRefreshing(false);
                // A failed later page steps pageIndex back, so scrolling to the end again retries
                // it; a failed page 3 returns pageIndex to 2, and the next load asks for 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // An "Unauthorized" message goes to Utils.TokenFailure instead of producing a
                // toast.
                if ("Unauthorized".equals(throwable.getMessage())) {
                    Utils.TokenFailure(getActivity());

                } else {
                    ToastUtil.showToast(context, "请求失败");
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 加载页面数据
     */
    @Override
    protected void initData(Context context) {
        showLoadingDialog();
        loadData(searchKeyWord);


    }

    /**
     * 审批管理列表的点击事件
     */
    @Override
    public void onItemClick(int position) {

        // The tapped position indexes dataBeanList directly, so it must match the list last given
        // to the adapter; the approval id is captured here for the confirm request.
        PreDealApproveListBean.DataBean dataBean = dataBeanList.get(position);
        String approvalId = dataBean.getApprovalId();

        // Inflates the delay dialog layout with no parent; the name, admission number and phone
        // fields fall back to empty text when their values are null.
        View view = LayoutInflater.from(context).inflate(R.layout.my_exam_approve_delay_paper, null);
        imageClose = view.findViewById(R.id.imgClose);
        TextView txtName = view.findViewById(R.id.txtName);
        EditText edit_input = view.findViewById(R.id.edit_input);
        TextView txtCheckCard = view.findViewById(R.id.txtCheckCard);
        TextView txtDeviceNum = view.findViewById(R.id.txtDeviceNum);

        if (dataBean.getCreateByFullName() != null) {
            txtName.setText("" + dataBean.getCreateByFullName());

        } else {
            txtName.setText("");
        }

        if (dataBean.getAdmissionNumber() != null) {
            txtCheckCard.setText("" + dataBean.getAdmissionNumber());

        } else {
            txtCheckCard.setText("");
        }

        if (dataBean.getPhone() != null) {
            txtDeviceNum.setText("" + dataBean.getPhone());
        } else {
            txtDeviceNum.setText("");
        }

        TextView txtNotice = view.findViewById(R.id.txtNotice);
        Button btnSure = view.findViewById(R.id.btn_sure);
        Button btnCancel = view.findViewById(R.id.btn_cancel);


        SpannableString ss = new SpannableString("(注：只可填写1次延迟交卷时间，请谨慎填写。提交后不可再次修改！)");

        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffff4444"));
        // Colours the characters at indexes 1 and 2 of the notice red, since the span's end index
        // is exclusive.
        ss.setSpan(span, 1, 3, 0);

        txtNotice.setText(ss);

        // Back presses and outside taps cannot dismiss the dialog; only the close icon, the cancel
        // button or a successful reply close it.
        builder = new AlertDialog.Builder(getActivity(), R.style.mdialog).setView(view);
        builder.create();
        builder.setCancelable(false);
        dialog = builder.show();

        imageClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // A blank or whitespace-only entry is rejected with a toast, and the dialog stays
                // open.
                if (TextUtils.isEmpty(edit_input.getText().toString().trim())) {

                    ToastUtil.showToast(context, "延迟交卷不能为空，请输入时间");
                    return;

                } else {
                    delayTime = edit_input.getText().toString().trim();
                    showLoadingDialog();

                    // Sends approvalId and the trimmed delay text as body parameters, with the
                    // access token again on the URL.
                    RequestParams params = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/proctor/approval?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
                    params.addBodyParameter("approvalId", approvalId);
                    params.addBodyParameter("delayTime", delayTime);

                    x.http().post(params, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String s) {

                            hideLoadingDialog();
                            BaseBean examApprovalBean = new Gson().fromJson(s, BaseBean.class);

                            // A 200 reply reloads from page 1 so the updated record is fetched
                            // again; the dialog closes after any reply that parses, whatever its
                            // code.
                            if (examApprovalBean.resp_code == 200) {
                                pageIndex = 1;
                                loadData(searchKeyWord);

                            }
                            LogUtil.i("delayTimeResult", "===" + s);
                            dialog.dismiss();

                        }

                        @Override
                        public void onError(Throwable e, boolean b) {
                            LogUtil.i("ProctorDataInfoResult", "===" + e.getMessage());
                            hideLoadingDialog();

                            if ("Unauthorized".equals(e.getMessage())) {
                                Utils.TokenFailure(getActivity());

                            } else {
                                ToastUtil.showToast(context, "请求失败");
                            }

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException e) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });

                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    @Override
    public void onDestroyView() {
        // Balances the registration in initView and dismisses an open delay dialog so it does not
        // outlive the fragment's view.
        EventBus.getDefault().unregister(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_deal_approved_child;
    }
}
