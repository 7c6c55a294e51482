/*
 * Shows the students of a proctored exam room as a paged, pull-to-refresh list and lets the
 * proctor review or update each student's record. Every list load posts a JSON body with the page
 * settings and a filter of keyword and status. EventBus events change the keyword or status and
 * restart at page 1, while scrolling to the end asks for the next page. Row callbacks from the
 * adapter fetch one student's record and open a dialog whose save button posts an update. Both
 * dialogs share the builder, dialog and close-icon fields; EventBus registration runs in initView
 * and unregistration in onDestroyView.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ExamRoomRecordAdapter;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.StudentExamStatuAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseLazyLoadFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ExamRoomRecordBean;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorDeviceErrorBean;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorLoginErrorBean;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProtockExamStatuBean;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.StudentExamStatuBean;
import com.evvonix.lnt_skillappraisal_android.event.ProctorLoginErroMessageEvent;
import com.evvonix.lnt_skillappraisal_android.event.ProctorRmDocumMessageEvent;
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

/**
 * 监考考生页面
 */
public class ExamRoomRecordFragment extends BaseLazyLoadFragment implements ExamRoomRecordAdapter.OnItemClickListener,
       ExamRoomRecordAdapter.OnItemExamStatusListener,ExamRoomRecordAdapter.OnItemLoginErrorListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * 1-based page number sent as pageIndex. Refresh, search and status events reset it to 1, and
     * load-more raises it by one before its request.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per page.
     */
    private int pageSize = 30;
    /**
     * Sent unchanged in the page object on every request; no response updates it.
     */
    private int total = 10;
    /**
     * Rows currently shown. Adapter positions index into it, so every row callback reads from
     * here. On page 1 it is replaced by the list parsed from the response, which may be null.
     */
    private List<ExamRoomRecordBean.DataBean> dataBeanList = new ArrayList<>();
    private ExamRoomRecordAdapter recordAdapter;
    /**
     * Status filter sent with each list request and passed to the adapter with the data; it stays
     * 0 until a ProctorRmDocumMessageEvent sets it.
     */
    private int status;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    private ImageView imageClose;//关闭弹出框
    private RecyclerView recyclerView;
    private AlertDialog.Builder builder;
    /**
     * Dialog currently on screen, shared by the exam-status and login-error dialogs. A newer
     * dialog overwrites it, and onDestroyView dismisses whichever one is held.
     */
    private AlertDialog dialog;
    @BindView(R.id.relaException)
    RelativeLayout relaException;
    @BindView(R.id.txtException)
    TextView txtException;
    private Button btn_saveAlbum;
    /**
     * Keyword sent as "like"; it is null until the first search event arrives.
     */
    private String searchKeyWord;
    private EditText editRemark;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    private String remark;
    private TextView txtNotice;
    /**
     * isUnusual value for the login-error save: 0 when the dialog opens, 1 after rbNormal is
     * checked, 0 after rbError.
     */
    private int erroType;
    private String remarkError;
    /**
     * Result code loaded from the server for the opened student; a value of 3 locks the save
     * button.
     */
    private int resultResean;
    /**
     * Result code sent on save. It is set to 3 when the dialog opens and to the tapped option's id
     * (1 or 3) after that.
     */
    private int resultType;

    /**
     * Main-thread handler for a search event. It keeps the keyword so later pages and refreshes
     * use it, shows the loading dialog, and reloads from page 1 with the current status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExamRoomRecordThread(SearchMyExamRecordMessageEvent event){
        searchKeyWord = event.getMessage();
        LogUtil.i("msgResult","==="+searchKeyWord);
        showLoadingDialog();
        pageIndex = 1;
        getData(status,searchKeyWord);
    }
    /**
     * Main-thread handler for a status change. It resets to page 1 and reloads with the kept
     * keyword, without showing the loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProctorRmDocumMessageEvent(ProctorRmDocumMessageEvent event){
        status = event.getMessage();
        LogUtil.i("indexResult","==="+status);
        pageIndex = 1;
        getData(status,searchKeyWord);

    }
    /**
     * First visible load, using whatever status and keyword are set at this point.
     */
    @Override
    protected void onLazyLoad() {
        showLoadingDialog();
        getData(status,searchKeyWord);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_exam_room_record;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView, so events reach the fragment only while its
        // view exists.
        EventBus.getDefault().register(this);

        // Layout manager that always reports vertical scrolling as allowed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recycler.setLayoutManager(layoutManager);

        recordAdapter = new ExamRoomRecordAdapter(context);
        recordAdapter.setOnItemClickListener(this);
        recordAdapter.setOnItemExamStatusListener(this);
        recordAdapter.setOnItemLoginErrorListener(this);

        // The same listener is given to the adapter and added as a scroll listener. When it fires,
        // the page number goes up before the request, so with 30 rows per page the second call
        // asks for pageIndex 2.
        OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                pageIndex++;
                getData(status,searchKeyWord);
            }
        };
        recordAdapter.setOnLoadMoreListener(onLoadMoreListener);
        recordAdapter.setHasStableIds(true);
        recycler.setAdapter(recordAdapter);
        recycler.addOnScrollListener(onLoadMoreListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_262626);
        // Pull-to-refresh reloads from page 1 without the loading dialog. The spinner is stopped
        // in the success, error and offline paths.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(status,searchKeyWord);
            }
        });
    }

    /**
     * Checks connectivity first. When offline it stops both loading indicators and shows the
     * exception panel without sending a request. When online it hides the panel and calls
     * requestData, whose arguments come in the opposite order.
     */
    private void getData(int status,String keyWord) {
        if (NetworkUtils.isNetworkConnected()){
            relaException.setVisibility(View.GONE);
            requestData(keyWord,status);
        }else {
            hideLoadingDialog();
            swipeRefreshLayout.setRefreshing(false);
            relaException.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds {"page":{pageIndex,pageSize,total},"obj":{like,status}} and posts it as JSON. For
     * example, page 2 with status 1 sends pageIndex 2, pageSize 30, total 10, status 1. Depending
     * on pageIndex, the response replaces or extends dataBeanList.
     */
    private void requestData(String keyWord,int status) {
        JSONObject pageJson = new JSONObject();
        pageJson.put("pageIndex",pageIndex);
        pageJson.put("pageSize",pageSize);
        pageJson.put("total",total);
        JSONObject searchJson = new JSONObject();
        searchJson.put("like",keyWord);
        searchJson.put("status",status);
        JSONObject json = new JSONObject();
        json.put("page",pageJson);
        json.put("obj",searchJson);
        // The access token is read from shared preferences on each call and appended to the query
        // string.
        RequestParams params=new RequestParams("http://203.0.113.10/lnt/skill-appraisal/proctor/student?access_token="+ SharedPreferencesUtil.getStringDate("access_token"));
        params.setAsJsonContent(true);
        params.setBodyContent(json.toString());
        LogUtil.i("ExamRoomRecordResult","===="+pageJson.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                hideLoadingDialog();
                LogUtil.i("ExamRoomRecordResult","===="+s);
                swipeRefreshLayout.setRefreshing(false);
                // Hides the load-more footer before the response decides whether to show it again.
                recordAdapter.setHideLoadMore();
                ExamRoomRecordBean recordBean = new Gson().fromJson(s, ExamRoomRecordBean.class);
                // Any code other than 200 only shows a failure toast and leaves the list as it
                // was.
                if (recordBean.getResp_code() == 200) {
                    //下拉刷新
                    if (pageIndex == 1){
                        //清除原有数据
                        dataBeanList.clear();
                        // The field now holds the list parsed from the response, so later pages
                        // are appended to it. It is null when the response carries no data, which
                        // the check below handles.
                        dataBeanList = recordBean.getData();
                    }else {//上拉加载
                        //判断是否还有更多数据
                        int size=recordBean.getData().size();
                        // An empty next page marks the end of the list. Rows are left as they are,
                        // and pageIndex keeps its raised value.
                        if (size==0){
                            recordAdapter.setNoMore();
                        }else {
                            recordAdapter.setShowLoadMore();
                            dataBeanList.addAll(recordBean.getData());
                        }
                    }
                    // For a null or empty list the adapter still receives it, so old rows go away.
                    // The exception panel then shows the no-data message together with txtNoData.
                    if (dataBeanList == null || dataBeanList.size() == 0){
                        relaException.setVisibility(View.VISIBLE);
                        recordAdapter.setData(dataBeanList,status);
                        txtException.setText(R.string.txt_no_goods);
                        txtNoData.setVisibility(View.VISIBLE);
                    }else {
                        //设置数据
                        recordAdapter.setData(dataBeanList,status);
                    }

                }else {
                    ToastUtil.showToast(context,"请求失败");
                }
            }

            // A network or HTTP failure stops both indicators and shows a toast; the list is left
            // unchanged.
            @Override
            public void onError(Throwable throwable, boolean b) {
                hideLoadingDialog();
                swipeRefreshLayout.setRefreshing(false);
                ToastUtil.showToast(context,"请求失败");
                // An "Unauthorized" message is passed to Utils.TokenFailure with the host
                // activity.
                if ("Unauthorized".equals(throwable.getMessage())) {
                    Utils.TokenFailure(getActivity());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Opens ProctorCheckCardActivity for the tapped row and passes the row object as the
     * "dataBean" extra. The position must be valid in dataBeanList.
     */
    @Override
    public void itemClick(int position) {
        ExamRoomRecordBean.DataBean selectDataBean = dataBeanList.get(position);
        Intent intent=new Intent();
        intent.putExtra("dataBean",selectDataBean);
        intent.setClass(context, ProctorCheckCardActivity.class);
        context.startActivity(intent);
    }


    /**
     * Fetches the tapped student's status record by skillExamStudentId, then builds a dialog with
     * the stored remark and a two-option result picker. Saving posts the chosen result and the
     * remark. If the response code is not 200, no dialog opens and nothing is shown.
     */
    @Override
    public void itemExamStatusClick(int position) {
        ExamRoomRecordBean.DataBean instance = dataBeanList.get(position);
        RequestParams params=new RequestParams("http://203.0.113.10/lnt/skill-appraisal//proctor/get?access_token="+ SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("examStudentId",instance.getSkillExamStudentId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("StudentExamStatusInfoResult","==="+result);
                StudentExamStatuBean statuBean = new Gson().fromJson(result, StudentExamStatuBean.class);
                if (statuBean.getResp_code() == 200) {
                    // The stored result decides whether the dialog is read-only.
                    resultResean = statuBean.getData().getResult();
                    remark = statuBean.getData().getRemark();
                    View inflate = LayoutInflater.from(context).inflate(R.layout.my_exam_room_record, null);
                    txtNotice = inflate.findViewById(R.id.txtNotice);
                    imageClose = inflate.findViewById(R.id.imgClose);
                    btn_saveAlbum = inflate.findViewById(R.id.btn_saveAlbum);
                    recyclerView = inflate.findViewById(R.id.recyclerView);
                    editRemark = inflate.findViewById(R.id.editRemark);
                    // The remark passes through the EditText, so a blank server remark becomes an
                    // empty string and any other remark is trimmed.
                    editRemark.setText(remark);
                    if (TextUtils.isEmpty(editRemark.getText().toString().trim())){
                        remark = "";
                    }else {
                        remark = editRemark.getText().toString().trim();
                    }
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    StudentExamStatuAdapter statuAdapter = new StudentExamStatuAdapter(context);
                    recyclerView.setAdapter(statuAdapter);
                    // Fixed options in display order: position 0 is id 1 labelled 正常, and position
                    // 1 is id 3 labelled 作弊. Tapping position 1 sets resultType to 3.
                    List<ProtockExamStatuBean> list = new ArrayList<>();
                    ProtockExamStatuBean examStatuBean = new ProtockExamStatuBean();
                    examStatuBean.setId(1);
                    examStatuBean.setName("正常");
                    ProtockExamStatuBean examStatuBean1 = new ProtockExamStatuBean();
                    examStatuBean1.setId(3);
                    examStatuBean1.setName("作弊");
                    list.add(examStatuBean);
                    list.add(examStatuBean1);
                    statuAdapter.setData(list);
                    // This value is sent if the proctor saves without tapping an option.
                    resultType = 3;
                    statuAdapter.setOnItemClickListener(new StudentExamStatuAdapter.OnRecyclerViewClickListener() {
                        @Override
                        public void onItemClick(View mView, int mPosition) {
                            statuAdapter.setDefSelect(mPosition);
                            resultType = list.get(mPosition).getId();
                        }
                    });
                    // A stored result of 3 preselects position 1 (id 3), then greys out and
                    // disables the save button with the text "已保存". No click listener is set in
                    // that case.
                    if (resultResean==3){
                        statuAdapter.setDefSelect(1);
                        btn_saveAlbum.setBackgroundResource(R.drawable.check_admission_gray_ticket);
                        btn_saveAlbum.setEnabled(false);
                        btn_saveAlbum.setText("已保存");
                    }else {
                        btn_saveAlbum.setEnabled(true);
                        btn_saveAlbum.setBackgroundResource(R.drawable.check_admission_ticket);
                        btn_saveAlbum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The row is looked up again by position at click time, so it
                                // reads whatever dataBeanList holds at that moment.
                                int skillExamStudentId = dataBeanList.get(position).getSkillExamStudentId();
                                remark = editRemark.getText().toString().trim();
                                JSONObject json = new JSONObject();
                                json.put("remark",remark);
                                json.put("skillExamStudentId",skillExamStudentId);
                                // result is resultType at the moment of the click; for example, it
                                // is 1 if the first option was the last one tapped.
                                json.put("result",resultType);
                                RequestParams params=new RequestParams("http://203.0.113.10/lnt/skill-appraisal//proctor/update?access_token="+ SharedPreferencesUtil.getStringDate("access_token"));
                                params.setAsJsonContent(true);
                                params.setBodyContent(json.toString());
                                x.http().post(params, new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onSuccess(String s) {
                                        // Any response body is parsed and its message shown as a
                                        // toast, then the dialog closes. resp_code is not checked
                                        // and the list is not reloaded.
                                        ProctorLoginErrorBean resultBean = new Gson().fromJson(s, ProctorLoginErrorBean.class);
                                        ToastUtil.showToast(context,resultBean.getResp_msg());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable throwable, boolean b) {
                                        if ("Unauthorized".equals(throwable.getMessage())) {
                                            Utils.TokenFailure(getActivity());
                                        }
                                    }

                                    @Override
                                    public void onCancelled(CancelledException e) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }

                                });
                            }
                        });
                    }
                    String notice = getString(R.string.exam_room_record_notice);
                    SpannableString spannableString = new SpannableString(notice);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffff4444"));
                    // Colours the characters at index 1 and 2 of the notice red, since end index 3
                    // is exclusive; 0 is passed as the span flags.
                    spannableString.setSpan(foregroundColorSpan, 1 , 3, 0);
                    txtNotice.setText(spannableString);
                    // Non-cancelable, so back presses and outside taps do not close it. Only the
                    // close icon or a successful save response dismisses it.
                    builder = new AlertDialog.Builder(getActivity(),R.style.mdialog).setView(inflate);
                    builder.create();
                    builder.setCancelable(false);
                    dialog = builder.show();
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                if ("Unauthorized".equals(throwable.getMessage())) {
                    Utils.TokenFailure(getActivity());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     * Fetches the login-anomaly record for the tapped row by its exam unusual id. It shows the
     * reason, the remark, and the first and current login time and device id. Saving posts
     * isUnusual and the remark, then reloads the list and broadcasts an event.
     */
    @Override
    public void ItemLoginErrorClick(int position) {
        ExamRoomRecordBean.DataBean instance = dataBeanList.get(position);
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/unusual/get?access_token="+SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("unsualId",instance.getExamUnusualId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("DeviceInfoResult", "===" + result);
                ProctorDeviceErrorBean deviceErrorBean = new Gson().fromJson(result, ProctorDeviceErrorBean.class);
                if (deviceErrorBean.getResp_code() == 200) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.my_exam_room_login_error, null);
                    imageClose = inflate.findViewById(R.id.imgClose);
                    EditText editMark = inflate.findViewById(R.id.editMark);
                    // Appending to an empty string makes the value passed to setText a String.
                    editMark.setText(""+deviceErrorBean.getData().getRemark());
                    RadioGroup rgGroup = inflate.findViewById(R.id.rgGroup);
                    Button btn_saveAlbum = inflate.findViewById(R.id.btn_saveAlbum);
                    TextView txtDeviceReason = inflate.findViewById(R.id.txtDeviceReason);
                    txtDeviceReason.setText(deviceErrorBean.getData().getReason());
                    TextView txtFirstTime = inflate.findViewById(R.id.txtFirstTime);
                    TextView txtThisTime = inflate.findViewById(R.id.txtThisTime);
                    txtFirstTime.setText(deviceErrorBean.getData().getFirstDate());
                    txtThisTime.setText(deviceErrorBean.getData().getThisTimeDate());
                    TextView txtDeviceNum = inflate.findViewById(R.id.txtDeviceNum);
                    TextView txtDeviceNumed = inflate.findViewById(R.id.txtDeviceNumed);
                    txtDeviceNum.setText(deviceErrorBean.getData().getFirstDeviceId());
                    txtDeviceNumed.setText(deviceErrorBean.getData().getThisTimeDeviceId());
                    // Replaces the shared builder and dialog fields, so the close listener and the
                    // save callback below dismiss this dialog. Like the status dialog, it cannot
                    // be cancelled by back presses or outside taps.
                    builder = new AlertDialog.Builder(getActivity(),R.style.mdialog).setView(inflate);
                    builder.create();
                    builder.setCancelable(false);
                    dialog = builder.show();
                    imageClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Reset each time the dialog opens so an earlier choice is not carried over;
                    // with no radio change, 0 is sent.
                    erroType = 0;
                    rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            // Maps radio ids to isUnusual: rbNormal gives 1 and rbError gives 0.
                            // Any other id leaves the value unchanged.
                            switch (i) {
                                case R.id.rbNormal:
                                    LogUtil.i("rbNormal", "===" + "存在异常");
                                    erroType = 1;
                                    break;
                                case R.id.rbError:
                                    LogUtil.i("rbNormal", "===" + "无异常");
                                    erroType = 0;
                                    break;
                            }
                        }
                    });
                    btn_saveAlbum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            remarkError = editMark.getText().toString().trim();
                            // The unusual id is read from dataBeanList by position at click time.
                            String examUnusualId = dataBeanList.get(position).getExamUnusualId();
                            JSONObject updateJson = new JSONObject();
                            updateJson.put("remark",remarkError);
                            updateJson.put("examUnusualId",examUnusualId);
                            updateJson.put("isUnusual",erroType);
                            RequestParams params = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/unusual/update?access_token="+SharedPreferencesUtil.getStringDate("access_token"));
                            params.setAsJsonContent(true);
                            params.setBodyContent(updateJson.toString());
                            LogUtil.i("SaveLoginError","==="+updateJson.toString());
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.i("SaveLoginError","==="+result);
                                    ProctorLoginErrorBean loginErrorBean = new Gson().fromJson(result, ProctorLoginErrorBean.class);
                                    // On code 200 it shows a toast, reloads the list, and posts
                                    // ProctorLoginErroMessageEvent with "10000" for other
                                    // subscribers. The dialog closes whatever the code.
                                    if (loginErrorBean.getResp_code()==200){
                                        ToastUtil.showToast(context,loginErrorBean.getResp_msg());
                                            // Reuses the current pageIndex, status and keyword as
                                            // they stand.
                                            getData(status,searchKeyWord);
                                            EventBus.getDefault().post(new ProctorLoginErroMessageEvent("10000"));
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    if ("Unauthorized".equals(throwable.getMessage())) {
                                        Utils.TokenFailure(getActivity());
                                    }
                                }

                                @Override
                                public void onCancelled(CancelledException e) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtil.i("DeviceInfoResult", "===" + throwable.toString());
                if ("Unauthorized".equals(throwable.getMessage())) {
                    Utils.TokenFailure(getActivity());
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Dismisses any dialog still showing so none outlives the fragment's view, then unregisters
     * from EventBus before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
