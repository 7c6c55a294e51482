/*
 * Shows a paged list of approval requests fetched with approvalStatus "0" for the exam room and
 * exam ids stored in shared preferences, and lets the user confirm one of two actions on each row.
 * Every list load goes through loadData, which checks the network and calls getDataInfo; its
 * callback either replaces dataBeanList (page 1) or appends to it, then hands it to the adapter.
 * pageIndex and searchKeyWord are shared by search events, pull-to-refresh, scroll load-more and
 * the approval callbacks, all of which except load-more reset pageIndex to 1 before reloading. A
 * successful status-1 post opens a second dialog for a delay time. EventBus is registered in
 * initView and unregistered in onDestroyView.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.app.Activity;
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
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.PreDealApproveListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseBean;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.PreDealApproveListBean;
import com.evvonix.lnt_skillappraisal_android.event.MessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.SearchMyExamMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.NetworkUtils;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.OnLoadMoreListener;
import com.evvonix.lnt_skillappraisal_android.widget.ProtcorRejectDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The adapter reports row positions into dataBeanList: itemClick leads to a post with status 2,
 * and itemAgreeClick to a post with status 1.
 */
public class PreDealApproveFragment extends BaseLazyLoadFragment implements PreDealApproveListAdapter.OnItemClickListener, PreDealApproveListAdapter.OnItemAgreeClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout refresh;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtNoData)
    TextView txtNoData;
    @BindView(R.id.txtException)
    TextView txtException;


    /**
     * 1-based page number sent with each list request; load-more raises it by one, a failed
     * request lowers it back, and every full reload sets it to 1.
     */
    private int pageIndex = 1;
    /**
     * pageSize and total go unchanged into every request's page object; total is never updated
     * from a response.
     */
    private int pageSize = 10;
    private int total = 10;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Last search text from SearchMyExamMessageEvent; null until such an event arrives, and sent
     * as the "like" filter on every later load, refreshes included.
     */
    private String searchKeyWord;

    private PreDealApproveListAdapter listAdapter;
    /**
     * Rows shown by the adapter; replaced on page 1, appended to on later pages, and indexed by
     * the positions passed to itemClick and itemAgreeClick.
     */
    private List<PreDealApproveListBean.DataBean> dataBeanList = new ArrayList<>();
    private ProtcorRejectDialog rejectDialog;
    private ImageView imageClose;
    /**
     * Trimmed text last submitted from the delay dialog.
     */
    private String delayTime;


    /**
     * The arguments bundle is empty; filters come from shared preferences, not from arguments.
     */
    public static PreDealApproveFragment newInstance() {
        PreDealApproveFragment fragment = new PreDealApproveFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the main thread because loadData touches views; a new keyword restarts at page 1, so
     * the old search's rows are replaced rather than appended to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSearchThread(SearchMyExamMessageEvent event) {
        searchKeyWord = event.getMessage();
        LogUtil.i("msgResult", "===" + searchKeyWord);
        showLoadingDialog();
        pageIndex = 1;
        loadData(searchKeyWord);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshThread(MessageEvent msg) {
        // Only this exact message text triggers a reload; other MessageEvents are ignored.
        if (msg.getMessage().equals("2022")) {
            pageIndex = 1;
            loadData(searchKeyWord);
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_pre_deal_approve;
    }

    @Override
    protected void initView(View view) {

        // Paired with the unregister in onDestroyView; the two subscriber methods receive nothing
        // before this line runs.
        EventBus.getDefault().register(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        listAdapter = new PreDealApproveListAdapter(context);
        listAdapter.setOnItemClickListener(this);
        listAdapter.setOnItemAgreeClickListener(this);
        // Posted so the spinner starts once the layout is attached; Refresh turns it off again
        // after its delay.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);//开始刷新
            }
        });
        Refresh();
        // One listener object is given to the adapter and also added as the recycler's scroll
        // listener; each onLoading requests the next page with the current keyword, so after page
        // 2 has loaded, reaching the end asks for page 3.
        OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                pageIndex = pageIndex + 1;
                loadData(searchKeyWord);
            }
        };
        listAdapter.setOnLoadMoreListener(onLoadMoreListener);
        listAdapter.setHasStableIds(true);
        recycler.setAdapter(listAdapter);
        recycler.addOnScrollListener(onLoadMoreListener);


        refresh.setColorSchemeResources(R.color.color_262626);
        //设置下拉刷新监听
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1 with the last keyword, so the page-1 branch in
                // getDataInfo replaces the list.
                pageIndex = 1;

                loadData(searchKeyWord);

            }
        });


    }

    /**
     * Called once from initView; the load it triggers reads pageIndex and searchKeyWord as they
     * stand after the delay, not as they were when the thread started.
     */
    private void Refresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //Thread.sleep()方法：主动让出cpu给其他正则等待的线程或进程
                // 参数：毫秒   1000毫秒=1秒
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 在Android中是不允许在分线程中更新UI的，会导致线程不安全
                // 所以在要在主线程中修改UI；页面已离开（getActivity() 为 null）时不再加载
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh.setRefreshing(false);

                        loadData(searchKeyWord);
                    }
                });
            }
        }).start();
    }

    /**
     * Lazy-load hook; shows the loading dialog that getDataInfo's callbacks hide, then loads with
     * the current keyword.
     */
    @Override
    protected void onLazyLoad() {
        showLoadingDialog();
        loadData(searchKeyWord);
    }

    /**
     * Builds a JSON body of the form {"page":{...},"obj":{...}} and posts it asynchronously; all
     * list and pagination changes happen in the callback.
     */
    private void getDataInfo(String searchKeyWord) {
        final JSONObject page = new JSONObject();
        page.put("pageIndex", pageIndex);
        page.put("pageSize", pageSize);
        page.put("total", total);

        // The filter asks for approvalStatus "0" and type 2; examRoomId and examId are read from
        // shared preferences, so they must be stored before this fragment loads.
        final JSONObject obj = new JSONObject();
        obj.put("like", searchKeyWord);
        obj.put("approvalStatus", "0");
        obj.put("type", 2);
        obj.put("examRoomId", SharedPreferencesUtil.getStringDate("examRoomId"));
        obj.put("examId", SharedPreferencesUtil.getStringDate("examId"));

        JSONObject jsonParam = new JSONObject();
        jsonParam.put("page", page);
        jsonParam.put("obj", obj);

        // The access token from shared preferences travels as a query parameter; the three
        // approval posts below build their requests the same way.
        RequestParams requestParams = new RequestParams("http://203.0.113.1/lnt/skill-appraisal/approval/list?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));

        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(jsonParam.toString());
        LogUtil.i("jsonPageResult321", "===" + jsonParam.toString());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The loading dialog, refresh spinner and load-more footer are reset before
                // parsing, so they clear even when the response code is not 200.
                hideLoadingDialog();
                LogUtil.i("jsonPageResult321", "===" + result);
                refresh.setRefreshing(false);
                listAdapter.setHideLoadMore();
                PreDealApproveListBean bean = new Gson().fromJson(result, PreDealApproveListBean.class);
                if (bean.getResp_code() == 200) {
                    // Page 1 replaces the whole list, and a null data field becomes an empty list
                    // so the size checks below still run.
                    if (pageIndex == 1) {
                        dataBeanList.clear();
                        dataBeanList = bean.getData() != null ? bean.getData() : new ArrayList<>();
                    } else {
                        // An empty later page marks the end of the list in the adapter and keeps
                        // the current rows; pageIndex stays raised in that case.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            listAdapter.setNoMore();
                        } else {
                            listAdapter.setShowLoadMore();
                            dataBeanList.addAll((bean.getData()));
                        }
                    }

                    // With no rows, the exception panel shows the no-data text, and the adapter
                    // still receives the empty list so earlier rows disappear.
                    if (dataBeanList == null || dataBeanList.size() == 0) {
                        relaException.setVisibility(View.VISIBLE);
                        listAdapter.setData(dataBeanList);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    } else {
                        listAdapter.setData(dataBeanList);

                    }
                } else {
                    // A non-200 code keeps the current rows and pageIndex and only shows a toast.
                    ToastUtil.showToast(context, "请求失败");
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("jsonPageResult", "===" + ex.toString());
                LogUtil.i("ProctorDataInfoResult", "===" + ex.getMessage());
                hideLoadingDialog();
                refresh.setRefreshing(false);
                // Undoes the load-more increment so the next scroll retries the same page: a
                // failed page 3 sets pageIndex back to 2, and the next onLoading asks for 3 again.
                // Page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }

                // An exception message of exactly "Unauthorized" goes to Utils.TokenFailure; every
                // other error only shows a toast. The callbacks below repeat this check.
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
     * Entry point for every list load; when offline it stops both loading indicators and shows the
     * exception panel without sending a request.
     */
    private void loadData(String searchKeyWord) {
        if (NetworkUtils.isNetworkConnected()) {
            // The panel is hidden before the request and shown again by getDataInfo's callback
            // only if the list ends up empty.
            relaException.setVisibility(View.GONE);
            getDataInfo(searchKeyWord);
        } else {

            hideLoadingDialog();
            refresh.setRefreshing(false);//刷新状态
            relaException.setVisibility(View.VISIBLE);//数据加载异常
        }
    }

    /**
     * pos must be a valid index into dataBeanList; the row is read here, so its approvalId stays
     * fixed even if the list reloads while the dialog is open.
     */
    @Override
    public void itemClick(int pos) {
        PreDealApproveListBean.DataBean dataBean = dataBeanList.get(pos);
        // rejectDialog is shared with itemAgreeClick; whichever of the two opened last is the one
        // onDestroyView dismisses.
        rejectDialog = new ProtcorRejectDialog(getActivity(), R.style.LoginOutDialog);
        rejectDialog.setMessage("是否拒绝申请\n点击确认后不可修改！");
        rejectDialog.setYesOnclickListener("确定", new ProtcorRejectDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                rejectDialog.dismiss();
                // The confirmation dialog closes before the request, and the request then shows
                // the loading dialog itself.
                getRejectEntrance(dataBean.getApprovalId());
            }
        });
        rejectDialog.setNoOnclickListener("取消", new ProtcorRejectDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                rejectDialog.dismiss();
            }
        });
        rejectDialog.show();
    }

    /**
     * Sends form fields rather than JSON; this path sends status 2, and getAgreeDataInfo sends 1
     * to the same endpoint.
     */
    private void getRejectEntrance(String approvalId) {
        showLoadingDialog();
        RequestParams params = new RequestParams("http://203.0.113.1/lnt/skill-appraisal/proctor/approval?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));

        params.addBodyParameter("approvalId", approvalId);
        params.addBodyParameter("status", 2);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonData) {
                LogUtil.i("RejectEntranceResult", "===" + jsonData);
                hideLoadingDialog();

                BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);


                // Only a 200 code reloads page 1; any other code hides the loader and leaves the
                // list unchanged, with no message.
                if (baseBean.resp_code == 200) {
                    pageIndex = 1;
                    loadData(searchKeyWord);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("ProctorDataInfoResult", "===" + ex.getMessage());
                hideLoadingDialog();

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
     * Same confirmation flow as itemClick, but confirming calls getAgreeDataInfo instead.
     */
    @Override
    public void itemAgreeClick(int pos) {
        PreDealApproveListBean.DataBean dataBean = dataBeanList.get(pos);
        rejectDialog = new ProtcorRejectDialog(getActivity(), R.style.LoginOutDialog);
        rejectDialog.setMessage("是否同意申请\n点击确认后不可修改！");
        rejectDialog.setYesOnclickListener("确定", new ProtcorRejectDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                rejectDialog.dismiss();
                getAgreeDataInfo(dataBean.getApprovalId());
            }
        });
        rejectDialog.setNoOnclickListener("取消", new ProtcorRejectDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                rejectDialog.dismiss();
            }
        });
        rejectDialog.show();

    }

    /**
     * After a 200 response, shows the delay-time dialog. Close and cancel reload page 1 and
     * dismiss it; submit dismisses it on any parsed response but reloads only on code 200, and a
     * submit that fails in onError leaves the dialog open.
     */
    private void getAgreeDataInfo(String approvalId) {
        showLoadingDialog();
        RequestParams params = new RequestParams("http://203.0.113.1/lnt/skill-appraisal/proctor/approval?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));

        params.addBodyParameter("approvalId", approvalId);
        params.addBodyParameter("status", 1);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String jsonData) {
                LogUtil.i("AgreeDataInfo", "===" + jsonData);
                hideLoadingDialog();
                BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);
                // A non-200 code shows nothing further.
                if (baseBean.resp_code == 200) {

                    // Inflated without a parent because the AlertDialog supplies its own
                    // container.
                    View view = LayoutInflater.from(context).inflate(R.layout.my_exam_delay_submit_paper, null);  //自定义布局
                    imageClose = view.findViewById(R.id.imgClose);
                    TextView txtNotice = view.findViewById(R.id.txtNotice);
                    EditText edtInput = view.findViewById(R.id.edtInput);
                    Button btnSure = view.findViewById(R.id.btn_sure);
                    Button btnCancel = view.findViewById(R.id.btn_cancel);
                    SpannableString notice = new SpannableString("(注：只可填写1次延迟交卷时间，" +
                            "请谨慎填写。若暂时无需延迟交卷时间，请关闭此页面！" +
                            "后期可在“已处理的审批中”进行延迟交卷设置！)");
                    // Colours characters 1 and 2 of the notice, the two right after the opening
                    // parenthesis, since the span end index 3 is exclusive.
                    notice.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4444")), 1, 3, 0);
                    txtNotice.setText(notice);
                    // The result of create() is discarded; show() builds a fresh dialog from the
                    // builder, so setCancelable(false) on the next line still applies and back
                    // presses or outside taps do not close it.
                    builder = new AlertDialog.Builder(getActivity(), R.style.mdialog).setView(view);//自定义dialog
                    //设置点击屏幕不消失
                    builder.create();
                    builder.setCancelable(false);

                    // Kept so the button listeners can dismiss it; it is replaced each time a
                    // status-1 post succeeds.
                    dialog = builder.show();
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Closing skips entering a delay but still reloads page 1, so the list
                            // reflects the status-1 post that already succeeded.
                            pageIndex = 1;
                            loadData(searchKeyWord);
                            dialog.dismiss();


                        }
                    });

                    //提交
                    btnSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only an empty or blank entry is refused; otherwise the trimmed text
                            // is sent as typed, with no format check here.
                            if (TextUtils.isEmpty(edtInput.getText().toString().trim())) {
                                ToastUtil.showToast(context, "延迟交卷不能为空，请输入时间");

                            } else {
                                delayTime = edtInput.getText().toString().trim();
                                showLoadingDialog();
                                RequestParams params = new RequestParams("http://203.0.113.1/lnt/skill-appraisal/proctor/approval?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));

                                // This post carries approvalId and delayTime but no status field.
                                params.addBodyParameter("approvalId", approvalId);


                                params.addBodyParameter("delayTime", delayTime);

                                x.http().post(params, new Callback.CommonCallback<String>() {


                                    @Override
                                    public void onSuccess(String jsonData) {
                                        hideLoadingDialog();

                                        BaseBean baseBean = new Gson().fromJson(jsonData, BaseBean.class);


                                        if (baseBean.resp_code == 200) {
                                            pageIndex = 1;
                                            loadData(searchKeyWord);


                                        }
                                        LogUtil.i("delayTimeResult", "===" + jsonData);

                                        // Dismissed after any parsed response, whether or not the
                                        // code was 200.
                                        dialog.dismiss();

                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        LogUtil.i("ProctorDataInfoResult", "===" + ex.getMessage());
                                        hideLoadingDialog();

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
                        }
                    });
                    //取消
                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel behaves the same as the close icon.
                            pageIndex = 1;
                            loadData(searchKeyWord);
                            dialog.dismiss();
                        }
                    });


                }
            }

            // On this path the delay dialog never opens, and the list is not reloaded.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideLoadingDialog();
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
    public void onDestroyView() {
        // Undoes the registration from initView so events stop reaching this fragment once its
        // views are released.
        EventBus.getDefault().unregister(this);
        // Only the most recent confirmation dialog is checked and dismissed here.
        if (rejectDialog != null) {
            if (rejectDialog.isShowing()) {
                rejectDialog.dismiss();
            }

        }
        super.onDestroyView();
    }
}
