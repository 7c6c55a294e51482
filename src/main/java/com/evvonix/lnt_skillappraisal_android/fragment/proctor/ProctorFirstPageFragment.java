/*
 * Shows the proctor's home page: a decorative image carousel, a list holding the proctor's current
 * exam fetched over HTTP with the stored access token, and a top bar that appears once the page
 * scrolls past it. A successful fetch saves the exam and room IDs to shared preferences. List rows
 * call back here for three actions: opening the room's papers screen, showing a QR-code dialog,
 * and closing the room. The QR dialog waits for Glide to deliver the code image, then builds a
 * card bitmap in drawBitmap before it enables its save button. Closing a room posts the room ID
 * and, on success, fetches the exam again so the list refreshes.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.activity.proctor.ExamRmDocumActivity;
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.HomeProctorListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorFirstExamListBean;
import com.evvonix.lnt_skillappraisal_android.utils.BitmapUtils;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.GlideImageLoader;
import com.evvonix.lnt_skillappraisal_android.widget.ProtcorRejectDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 监考端-首页
 * */
public class ProctorFirstPageFragment extends BaseFragment implements HomeProctorListAdapter.OnItemClickListener, HomeProctorListAdapter.OnItemQRCodeClickListener, HomeProctorListAdapter.OnItemCloseExamClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Top bar that ScrollChange shows and hides; its laid-out top and bottom are the scroll
     * thresholds.
     */
    @BindView(R.id.Line_top)
    LinearLayout Line_top;

    private HomeProctorListAdapter proctorListAdapter;
    /**
     * Holds the single DataBean from the latest successful fetch; the three click callbacks index
     * it by adapter position, so it must be the same list the adapter was given.
     */
    private List<ProctorFirstExamListBean.DataBean> dataBeanList=new ArrayList<>();
    private AlertDialog.Builder builder;
    /**
     * Kept in a field so onDestroyView can dismiss it; each QR click replaces it with a new
     * dialog.
     */
    private AlertDialog dialog;
    private ImageView imgView;
    private ImageView imageClose;
    private TextView examRoomPSw,txtNotice;
    private Button btn_saveAlbum;
    /**
     * bm_head is the QR bitmap delivered by Glide and mBitmap is the card drawn from it; mBitmap
     * stays null until the first QR image arrives, which is why the save button starts disabled.
     */
    private Bitmap bm_head, mBitmap;
    private String imgUrl;
    private Canvas mCanvas;
    /**
     * These paints are shared across calls; drawBitmap sets their colour and size each time before
     * it uses them.
     */
    private Paint mPicturePaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mDataPaint = new Paint();
    private Paint noticeAdPaint = new Paint();
    private Paint noticePaint = new Paint();
    private Paint mNoticePaint = new Paint();
    private ProtcorRejectDialog rejectDialog;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ProctorFirstPageFragment newInstance() {
        ProctorFirstPageFragment fragment = new ProctorFirstPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        //状态栏文字颜色为暗色
        StatusBarUtil.setTranslucentStatusFontColor(getActivity(), true);
        return R.layout.fragment_proctor_first_page;
    }

    /**
     * getProctorDataInfo only starts a request; its success callback uses proctorListAdapter,
     * which is assigned further down in this method.
     */
    @Override
    protected void initView(View view) {
        // Replaces the thread policy with one that permits everything, so StrictMode flags no disk
        // or network work on this thread, such as the file written in drawBitmap.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //获取监考界面考试信息
        getProctorDataInfo();
        //初始化Banner
        initBannerInfo();
        //考试列表信息
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        proctorListAdapter=new HomeProctorListAdapter(context);
        recycler.setAdapter(proctorListAdapter);
        proctorListAdapter.setOnItemClickListener(this);
        proctorListAdapter.setOnItemQRCodeClickListener(this);
        proctorListAdapter.setOnItemCloseExamClickListener(this);

        //禁止RecyclerView自身纵向滚动
        recycler.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setFocusable(false);
        // Scroll position drives the visibility of Line_top.
        scroll.setOnScrollChangeListener(new ScrollChange());
    }

    //获取考试信息
    private void getProctorDataInfo() {
        showLoadingDialog();
        RequestParams params = new RequestParams("http://203.0.113.1/lnt/skill-appraisal/proctor/exam?access_token="+SharedPreferencesUtil.getStringDate("access_token"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("ProctorDataInfoResult","==="+result);
                hideLoadingDialog();
                ProctorFirstExamListBean bean=new Gson().fromJson(result,ProctorFirstExamListBean.class);
                if (bean.getResp_code()==200){
                    ProctorFirstExamListBean.DataBean dataBeans=bean.getData();
                    if (null!=dataBeans){
                        // A fresh one-item list is built and handed to the adapter, so
                        // dataBeanList and the rows on screen match position for position.
                        dataBeanList=new ArrayList<>();
                        dataBeanList.add(dataBeans);
                        proctorListAdapter.setData(dataBeanList);
                        //存储考试ID和考场ID
                        SharedPreferencesUtil.setStringDate("examId",dataBeans.getExamId());
                        SharedPreferencesUtil.setStringDate("examRoomId",dataBeans.getExamRoomId());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("ProctorDataInfoResult","==="+ex.getMessage());
                hideLoadingDialog();
                // Only an error whose message is exactly "Unauthorized" triggers the token-failure
                // handling; any other error is only logged.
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

    //考场试卷
    @Override
    public void onItemClick(int position) {
        // The whole DataBean goes into the Intent under the key "dataBean", so it must be a
        // Serializable or Parcelable type for putExtra to accept it.
        ProctorFirstExamListBean.DataBean bean=dataBeanList.get(position);
        Intent intent=new Intent();
        intent.putExtra("dataBean",bean);
        intent.setClass(context, ExamRmDocumActivity.class);
        startActivity(intent);
    }

    //二维码弹窗
    @Override
    public void onItemQRCodeClick(int position) {
        // The URL and the password come from the same row; the relative QR path is appended to the
        // server root to form imgUrl.
        String qrcodeUrl=dataBeanList.get(position).getQrcodeUrl();
        String password=dataBeanList.get(position).getPassword();
        LogUtil.i("qrcodeUrl","==="+qrcodeUrl);
        imgUrl="http://203.0.113.1/"+qrcodeUrl;
        LogUtil.i("qrcodeUrl","==="+qrcodeUrl);
        //绘制弹窗界面
        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);
        imageClose = view.findViewById(R.id.imgClose);
        //考场二维码
        imgView = view.findViewById(R.id.imgView);
        examRoomPSw = view.findViewById(R.id.examRoomPSw);
        txtNotice = view.findViewById(R.id.txtNotice);
        btn_saveAlbum=view.findViewById(R.id.btn_saveAlbum);
        // Stays disabled until drawBitmap has produced mBitmap, so the save click never receives a
        // null bitmap.
        btn_saveAlbum.setEnabled(false);
        //二维码在后台加载，加载后再绘制要保存的图片
        Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgView.setImageBitmap(resource);
                bm_head=resource;
                drawBitmap(password);
                btn_saveAlbum.setEnabled(true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // The label "考场密码：" is five characters long, so offset 5 is where the password starts. For
        // password "123456", psWord has length 11 and the bold, colour and size spans cover
        // indices 5 to 11, which is only the password.
        String psWord="考场密码："+password;
        //设置考场密码分段处理
        SpannableString spandanble = new SpannableString(psWord);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spandanble.setSpan(boldSpan, 5, psWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //根据Hex设置颜色
        spandanble.setSpan(new ForegroundColorSpan(Color.parseColor("#46596B")), 5, psWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置考场密码字体大小
        spandanble.setSpan(new AbsoluteSizeSpan(23, true), 5, psWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置后开始赋值
        examRoomPSw.setText(spandanble);

        //加载提示
        SpannableString spannbleNotice = new SpannableString("(注：考场密码仅供使用电脑参加考试的考生入场使用)");
        // Indices 1 to 3 cover "注：" right after the opening bracket, so only those two characters
        // turn red.
        spannbleNotice.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4444")), 1, 3, 0);
        //加载提示
        txtNotice.setText(spannbleNotice);

        // dialog is the instance returned by show(). Because it is not cancelable, back presses
        // and outside taps leave it open, and only the close icon or the save button dismisses it.
        builder = new AlertDialog.Builder(getActivity(), R.style.mdialog).setView(view);
        builder.create();
        builder.setCancelable(false);
        dialog = builder.show();
        //弹窗体关闭按钮监听
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //保存图片并关闭弹窗
        btn_saveAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the composed card mBitmap, not the bare QR image shown in imgView.
                BitmapUtils.saveImage(context, mBitmap, "entranceCard");
                ToastUtil.showToast(context,"保存成功");
                dialog.dismiss();
            }
        });
    }

    /**
     * Draws the card in the background image's pixel coordinates, with the size decodeResource
     * gives after scaling for screen density. The QR code goes at y = 260 and is centred
     * horizontally. For example, a 920 px background and a 400 px QR give x = (920 − 400) / 2 =
     * 260. The password line sits at bmHeadH + 400 and the notice at bmHeadH + 450. The result
     * stays in mBitmap and is also written as a PNG.
     */
    private void drawBitmap(String examRoomPsWord) {
        //获取背景图
        Bitmap levelPic = BitmapFactory.decodeResource(getResources(), R.mipmap.my_dialog_white_bg);
        //获得图片的宽高
        int picWidth = levelPic.getWidth();
        int picHeight = levelPic.getHeight();

        //需要绘制的文字
        String title = "考场密码：";

        /**
         * 创建一个和原图一样大小的图片*/
        mBitmap = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.ARGB_8888);

        mCanvas = new Canvas(mBitmap);

        /**
         * 将原图画入画布*/
        mCanvas.drawBitmap(levelPic, 0, 0, mPicturePaint);


        /**
         * 画二维码*/
        LogUtil.i("bm_headResultH","==="+bm_head);
        int bmHeadW=bm_head.getWidth();
        int bmHeadH=bm_head.getHeight();
        mCanvas.drawBitmap(bm_head, (picWidth-bmHeadW)/2, 260, mPicturePaint);

        //绘制圆角矩形
        Paint paint=new Paint();
        paint.setStyle(Paint.Style.FILL);//充满
        paint.setColor(getResources().getColor(R.color.color_F5F7F9));
        paint.setAntiAlias(true);// 设置画笔的抗锯齿效果
        mCanvas.drawText("画圆角矩形:",10,300,paint);
        RectF oval3=new RectF(40,bmHeadH+540,880,bmHeadH+290);// 设置个新的长方形
        mCanvas.drawRoundRect(oval3,20,15,paint);//第二个参数是x半径，第三个参数是y半径
        /*设置考场密码标签的样式*/
        mTextPaint.setColor(getResources().getColor(R.color.color_627C97));
        mTextPaint.setTextSize(40);
        /*设置考场密码的样式*/
        mDataPaint.setColor(getResources().getColor(R.color.color_46596B));
        mDataPaint.setTextSize(60);

        noticeAdPaint.setColor(getResources().getColor(R.color.color_627C97));
        noticeAdPaint.setTextSize(30);
        mNoticePaint.setColor(getResources().getColor(R.color.color_627C97));
        noticePaint.setColor(getResources().getColor(R.color.noticeRed));
        mNoticePaint.setTextSize(30);
        noticePaint.setTextSize(30);

        // Measures all five characters of the label with its own paint, because the label and the
        // password use different text sizes.
        float wPingCe= mTextPaint.measureText(title,0,5);
        float wExamRoomPsWords= mDataPaint.measureText(examRoomPsWord,0,examRoomPsWord.length());
        /*计算两段字符串和中间间隔居中后的起始X坐标*/
        float startX = (picWidth - wPingCe - wExamRoomPsWords-mTextPaint.measureText(" ",0,1)) / 2;
        /*绘制考场密码标签*/
        mCanvas.drawText(title,startX,bmHeadH+400,mTextPaint);
        /*绘制考场密码*/
        mCanvas.drawText(examRoomPsWord,startX+wPingCe,bmHeadH+400,mDataPaint);
        mCanvas.drawText(" ",startX+wPingCe+wExamRoomPsWords, bmHeadH+400,mTextPaint );

        // The notice is drawn in three pieces at fixed x positions so that "注：" can use the red
        // paint. The offsets are not measured, so changing these text sizes can make the pieces
        // overlap or leave gaps.
        mCanvas.drawText("(",60, bmHeadH+450,noticeAdPaint );
        mCanvas.drawText("注：",70, bmHeadH+450,noticePaint );
        mCanvas.drawText("考场密码仅供使用电脑参加考试的考生入场使用)",120, bmHeadH+450,mNoticePaint );

        mCanvas.save();
        mCanvas.restore();
        //压缩图片并保存
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/share_pic.png");
        Log.i("CXC", Environment.getExternalStorageDirectory().getPath());
        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    //强制交卷并关闭考场
    @Override
    public void ItemCloseExamClick(int position) {
        String examRoomId=dataBeanList.get(position).getExamRoomId();
        rejectDialog = new ProtcorRejectDialog(getActivity(), R.style.MyDialogStyle);
        rejectDialog.setMessage("关闭后将自动提交所有考生试卷，是否确定关闭考场！");
        // 设置确定按钮
        rejectDialog.setYesOnclickListener("确定", new ProtcorRejectDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                rejectDialog.dismiss();
                //关闭考场信息
                getCloseExamRoomInfo(examRoomId);
            }
        });
        // 设置取消按钮
        rejectDialog.setNoOnclickListener("取消", new ProtcorRejectDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                rejectDialog.dismiss();
            }
        });
        rejectDialog.show();
    }

    //关闭考场信息
    private void getCloseExamRoomInfo(String examRoomId) {
        RequestParams params = new RequestParams("http://203.0.113.1/lnt/skill-appraisal/proctor/close?access_token="+SharedPreferencesUtil.getStringDate("access_token"));
        params.addBodyParameter("examRoomId",examRoomId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("CloseExamRoomInfoResult","==="+result);
                getProctorDataInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("CloseExamRoomInfoResult","==="+ex.toString());
                LogUtil.i("ProctorDataInfoResult","==="+ex.getMessage());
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

    //初始化Banner
    private void initBannerInfo() {
        List<Drawable> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(i, getResources().getDrawable(R.drawable.default_banner));
            //设置Banner轮播
            banner.setImageLoader(new GlideImageLoader());
            //设置banner样式
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置圆角
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Rounds the banner's corners with a 10 px radius; the clip call below makes
                    // its content follow that outline.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
                }
            });
            banner.setClipToOutline(true);
            //设置图片集合
            banner.setImages(list);
            //开始轮播
            banner.start();
        }
    }

    //ScrollView滑动监听事件
    class ScrollChange implements NestedScrollView.OnScrollChangeListener {
        @Override
        public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            if (scrollY > Line_top.getBottom()){
                Line_top.setVisibility(View.VISIBLE);
            }
            if (scrollY < Line_top.getTop()||scrollY<70){
                Line_top.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * Closes the QR and close-room dialogs before the view goes away, so neither is left showing
     * without the view it was built for.
     */
    @Override
    public void onDestroyView() {
        //关闭仍在显示的弹窗
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
        if (rejectDialog != null) {
            if (rejectDialog.isShowing())
                rejectDialog.dismiss();
        }
        super.onDestroyView();
    }
}
