/*
 * Lists the proctor's exam rooms and offers three actions per room: open its documents, show a QR
 * code and password dialog, or confirm closing the room. initView starts an asynchronous POST for
 * the room data and sets up the RecyclerView with this fragment as all three item listeners.
 * dataBeanList is filled by the response and read by every click handler by position. In the QR
 * dialog, Glide loads the code image into bm_head, and drawBitmap then composes a card into
 * mBitmap; the dialog's save button writes that card to the album.
 */
package com.evvonix.lnt_skillappraisal_android.fragment.proctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.evvonix.lnt_skillappraisal_android.adapter.proctor.ProctorExamRoomListAdapter;
import com.evvonix.lnt_skillappraisal_android.base.BaseFragment;
import com.evvonix.lnt_skillappraisal_android.bean.Proctor.ProctorFirstExamListBean;
import com.evvonix.lnt_skillappraisal_android.utils.BitmapUtils;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.SharedPreferencesUtil;
import com.evvonix.lnt_skillappraisal_android.utils.ToastUtil;
import com.evvonix.lnt_skillappraisal_android.utils.Utils;
import com.evvonix.lnt_skillappraisal_android.widget.ProtcorRejectDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description: 监考考场
 */
public class ProctorExamRoomFragment extends BaseFragment implements HomeProctorListAdapter.OnItemClickListener, HomeProctorListAdapter.OnItemQRCodeClickListener, HomeProctorListAdapter.OnItemCloseExamClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private ImageView imageClose;
    private ImageView imgView;
    private TextView examRoomPSw;
    private TextView txtNotice;
    private Button btn_saveAlbum;
    /**
     * Holds the loaded QR bitmap. drawBitmap reads its size, so it must be set before drawBitmap
     * runs, as the Glide callback does.
     */
    private Bitmap bm_head;
    /**
     * Holds the composed card. It is valid only after drawBitmap and is what the save button
     * stores.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * These paints are reused across dialogs, and drawBitmap resets their colors and sizes on each
     * call.
     */
    private Paint mPicturePaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mDataPaint = new Paint();
    private Paint noticeAdPaint = new Paint();
    private Paint noticePaint = new Paint();
    private Paint mNoticePaint = new Paint();
    private Bitmap bitmap;
    private ProctorExamRoomListAdapter listAdapter;
    private HomeProctorListAdapter proctorListAdapter;//考场列表
    private ProtcorRejectDialog rejectDialog;
    /**
     * Positions here must match adapter positions. onSuccess replaces the list with one holding a
     * single DataBean, so it has at most one entry.
     */
    private List<ProctorFirstExamListBean.DataBean> dataBeanList = new ArrayList<>();
    private String imgUrl;

    public static ProctorExamRoomFragment newInstance() {
        ProctorExamRoomFragment fragment = new ProctorExamRoomFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_proctor_exam_room;
    }

    @Override
    protected void initView(View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //获取考场列表
        getProctorDataInfo();

        // The request above is asynchronous, so the adapter created below exists by the time a
        // response calls setData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        proctorListAdapter = new HomeProctorListAdapter(context);
        recycler.setAdapter(proctorListAdapter);
        //考场点击事件
        proctorListAdapter.setOnItemClickListener(this);
        //二维码获得点击
        proctorListAdapter.setOnItemQRCodeClickListener(this);
        //关闭考场
        proctorListAdapter.setOnItemCloseExamClickListener(this);
    }

    /**
     * 获取考场数据列表
     */
    private void getProctorDataInfo() {
        // The loading dialog shown here is hidden again in both onSuccess and onError.
        showLoadingDialog();
        // The access token saved in SharedPreferences is sent as a query parameter.
        RequestParams params = new RequestParams("http://203.0.113.10/lnt/skill-appraisal/proctor/exam?access_token=" + SharedPreferencesUtil.getStringDate("access_token"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("ProctorDataInfoResult", "===" + result);
                hideLoadingDialog();
                ProctorFirstExamListBean proctorFirstExamListBean = new Gson().fromJson(result, ProctorFirstExamListBean.class);
                // A resp_code of 200 means success. The single data object is wrapped in a fresh
                // list shared by the adapter and the click handlers. A non-200 code or null data
                // leaves the previous list unchanged.
                if (proctorFirstExamListBean.getResp_code() == 200) {
                    ProctorFirstExamListBean.DataBean data = proctorFirstExamListBean.getData();
                    if (data != null) {
                        dataBeanList = new ArrayList<>();
                        dataBeanList.add(data);
                        proctorListAdapter.setData(dataBeanList);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("ProctorDataInfoResult", "===" + ex.getMessage());
                hideLoadingDialog();
                // An "Unauthorized" message hands off to Utils.TokenFailure; any other error is
                // only logged.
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

    @Override
    protected void initData(Context context) {

    }

    /**
     * Composes a card from the background resource, the QR code in bm_head and the password in
     * data, then writes it as a PNG to share_pic.png in the external storage root. Preconditions:
     * bm_head and data must be non-null.
     */
    private void drawBitmap(String data) {
        /**
         * 加载图片工具类
         */
        Bitmap btpic4 = BitmapFactory.decodeResource(getResources(), R.mipmap.my_dialog_white_bg);

        /**
         * 创建空位图
         * width获得加载图片宽度
         * height获得加载图片高度
         * 位图配置 ARGB_8888
         */
        int width = btpic4.getWidth();
        int height = btpic4.getHeight();
        // The card takes the background's size, so anything drawn past its edges is clipped.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        /**
         * 画布
         */
        mCanvas = new Canvas(mBitmap);
        /**
         * 把图片画在画布上 ，画笔mPicturePaint
         */
        mCanvas.drawBitmap(btpic4, 0, 0, mPicturePaint);
        LogUtil.i("bm_headResultH", "===" + bm_head);
        //加载二维码
        int bm_headWidth = bm_head.getWidth();
        int bm_headHeight = bm_head.getHeight();
        // Centres the QR code horizontally 260 px from the top. For example, a 1000 px background
        // with a 400 px code gives x = 300.
        mCanvas.drawBitmap(bm_head, (width - bm_headWidth) / 2, 260, mPicturePaint);

        //画圆角矩形
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.color_F5F7F9));
        paint.setAntiAlias(true);//设置画笔的锯齿效果
        mCanvas.drawText("画圆角矩形:", 10, 300, paint);
        RectF oval3 = new RectF(40, 540+bm_headHeight, 880, 290+bm_headHeight);// 设置个新的长方形
        mCanvas.drawRoundRect(oval3, 20, 15, paint);//第二个参数是x半径，第三个参数是y半径

        /**
         * 自定义画笔颜色 规定画笔大小
         */
        mTextPaint.setColor(getResources().getColor(R.color.color_627C97));
        // Paint text sizes are in pixels. The password uses 60 px, larger than the 40 px label and
        // the 30 px notice.
        mTextPaint.setTextSize(40);

        mDataPaint.setColor(getResources().getColor(R.color.color_46596B));
        mDataPaint.setTextSize(60);

        noticeAdPaint.setColor(getResources().getColor(R.color.color_627C97));
        noticeAdPaint.setTextSize(30);

        mNoticePaint.setColor(getResources().getColor(R.color.color_627C97));
        noticePaint.setColor(getResources().getColor(R.color.noticeRed));
        mNoticePaint.setTextSize(30);
        noticePaint.setTextSize(30);

        /**
         *计算文本宽度
         */
        String text = "考场密码：";

        // The label is five characters long, so measuring characters 0 to 5 gives the width of the
        // whole label.
        float normalTextWidth = mTextPaint.measureText(text, 0, 5);
        String dataText = data;
        float sumLength = mDataPaint.measureText(dataText, 0, dataText.length());
        String resultString = " ";
        float sumLength2 = mTextPaint.measureText(resultString, 0, 1);
        // Centres label, password and a trailing space as one line, drawing each piece where the
        // previous one ends. For example, width 1000, label 200, password 300 and space 20 give
        // startX = (1000 - 200 - 300 - 20) / 2 = 240.
        float startX = (width - normalTextWidth - sumLength - sumLength2) / 2;
        mCanvas.drawText(text, startX, 400+bm_headHeight, mTextPaint);
        mCanvas.drawText(dataText, startX+normalTextWidth, 400+bm_headHeight, mDataPaint);
        mCanvas.drawText(resultString, startX+normalTextWidth+sumLength, 400+bm_headHeight, mTextPaint);

        String noticeNormal = "(";
        // The notice line is drawn in three pieces at fixed x positions 60, 70 and 120; only the
        // middle piece uses the red paint.
        mCanvas.drawText(noticeNormal, 60, 450+bm_headHeight, noticeAdPaint);
        String noticeRed = "注：";
        mCanvas.drawText(noticeRed, 70, 450+bm_headHeight, noticePaint);
        String addText = "考场密码仅供使用电脑参加考试的考生入场使用)";
        mCanvas.drawText(addText, 120, 450+bm_headHeight, mNoticePaint);

        mCanvas.save();
        mCanvas.restore();

        /**
         * 保存文件
         */
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/share_pic.png");
        Log.i("CXC", Environment.getExternalStorageDirectory().getPath());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect. If the file cannot be
            // opened, the error is only printed and mBitmap is still kept for the album save.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 跳转进入下一页考生文档
     */
    @Override
    public void onItemClick(int position) {
        // position indexes dataBeanList, and the chosen bean travels to ExamRmDocumActivity as the
        // "dataBean" extra.
        ProctorFirstExamListBean.DataBean dataBean = dataBeanList.get(position);
        Intent intent = new Intent();
        intent.putExtra("dataBean", dataBean);
        intent.setClass(context, ExamRmDocumActivity.class);
        startActivity(intent);
    }

    /**
     * 弹出二维码弹窗
     */
    @Override
    public void onItemQRCodeClick(int position) {
        String qrcodeUrl = dataBeanList.get(position).getQrcodeUrl();
        String password = dataBeanList.get(position).getPassword();
        LogUtil.i("qrcodeUrl", "===" + qrcodeUrl);
        // qrcodeUrl is a relative path, joined here to the server host.
        imgUrl = "http://203.0.113.10/" + qrcodeUrl;
        View view = LayoutInflater.from(context).inflate(R.layout.my_dialog, null);
        imageClose = view.findViewById(R.id.imgClose);
        imgView = view.findViewById(R.id.imgView);
        examRoomPSw = view.findViewById(R.id.examRoomPSw);
        txtNotice = view.findViewById(R.id.txtNotice);
        btn_saveAlbum = view.findViewById(R.id.btn_saveAlbum);
        // Saving stays disabled until this dialog's QR code has loaded and drawBitmap has filled
        // mBitmap, so the button can only save the card drawn for this dialog.
        btn_saveAlbum.setEnabled(false);
        //二维码在后台加载，加载后再绘制要保存的图片
        Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imgView.setImageBitmap(resource);
                bm_head = resource;//二维码图片
                drawBitmap(password);
                btn_saveAlbum.setEnabled(true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        String strPsw = "考场密码：";
        // The label is five characters, so the spans below start at index 5 and cover only the
        // password. For example, password "123456" is styled from index 5 to 11.
        String password1 = strPsw + password;
        SpannableString spannable = new SpannableString(password1);
        StyleSpan span = new StyleSpan(Typeface.BOLD);//加粗
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#46596B"));//高亮
        // With the true flag, the size 23 is in dp rather than pixels.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(23, true);//size为dp字体宽高
        spannable.setSpan(span, 5, password1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(colorSpan, 5, password1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(absoluteSizeSpan, 5, password1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        examRoomPSw.setText(spannable);
        String remarkString = "(注：考场密码仅供使用电脑参加考试的考生入场使用)";
        SpannableString spannable2 = new SpannableString(remarkString);
        // Indices 1 to 3 colour the two characters right after the opening parenthesis.
        spannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4444")), 1, 3, 0);
        txtNotice.setText(spannable2);
        builder = new AlertDialog.Builder(getActivity(), R.style.mdialog).setView(view);
        builder.create();
        // The dialog cannot be cancelled, so only the close icon or the save button dismisses it.
        builder.setCancelable(false);
        dialog = builder.show();
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_saveAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the composed card under the name "entranceCard", then closes the dialog.
                BitmapUtils.saveImage(context, mBitmap, "entranceCard");
                ToastUtil.showToast(context, "保存成功");
                dialog.dismiss();
            }
        });
    }

    /**
     * 关闭考场监听
     */
    @Override
    public void ItemCloseExamClick(int position) {
        // Asks for confirmation before closing the room; both buttons only dismiss the dialog.
        rejectDialog = new ProtcorRejectDialog(getActivity(), R.style.MyDialogStyle);
        rejectDialog.setMessage("关闭后将自动提交所有考生试卷，是否确定关闭考场！");
        rejectDialog.setYesOnclickListener("确定", new ProtcorRejectDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                rejectDialog.dismiss();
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


    @Override
    public void onDestroyView() {
        //控制Dialog生命周期使其dismiss，否则会leaked
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // 控制rejectDialog生命周期使其dismiss，否则会leaked
        if (rejectDialog != null && rejectDialog.isShowing()) {
            rejectDialog.dismiss();
        }
        super.onDestroyView();
    }

}
