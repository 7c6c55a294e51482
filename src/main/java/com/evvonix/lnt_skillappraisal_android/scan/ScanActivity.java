/*
 * Hosts a live QR scanner and also lets the user pick a gallery image to decode. onCreate reads
 * skillExamStudentId from the launching intent and posts it on EventBus. It then hands the
 * DecoratedBarcodeView to a CaptureManager, and every lifecycle callback below is forwarded to
 * that manager, so it must be built in onCreate before any of them run. The gallery path runs
 * checkStorage (permission), then ACTION_PICK, then onActivityResult, which compresses the chosen
 * picture and decodes it with setZxingResult. A gallery decode that succeeds opens
 * DisPlayExamWaitingActivity with the decoded text and the same student id.
 */
package com.evvonix.lnt_skillappraisal_android.scan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.event.ScanResultMessageEvent;
import com.evvonix.lnt_skillappraisal_android.utils.BitMapUtil;
import com.evvonix.lnt_skillappraisal_android.utils.LogUtil;
import com.evvonix.lnt_skillappraisal_android.utils.StatusBarUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class ScanActivity extends FragmentActivity  {
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    private ImageView ivBack,light,imgAlbum;
    public static final int SCAN_RESULT = 1120;// 扫描结果
    /**
     * Request code for the gallery pick; onActivityResult only acts when it sees this value.
     */
    public static final int DEVICE_PHOTO_REQUEST = 1234;// 相册
    /**
     * Forwarded unchanged to the waiting screen after a gallery decode succeeds.
     */
    private Integer skillExamStudentId;
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Starts true because the torch is assumed off when the scanner opens; light() is the only
     * place that changes it, so it mirrors what light() last asked the view to do.
     */
    private boolean torchOff = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_barcode_scanner_activity);
        StatusBarUtil.setTranslucentStatus(this);
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        ivBack = findViewById(R.id.ivBack);
        imgAlbum = findViewById(R.id.imgAlbum);
        // getIntExtra returns 0 when the extra is absent, so 0 means no id was passed.
        skillExamStudentId =  getIntent().getIntExtra("skillExamStudentId",0);
        LogUtil.i("skillExamStudentIdResult","==="+skillExamStudentId);
        // Posted once per creation, before any code has been scanned.
        EventBus.getDefault().post(new ScanResultMessageEvent(skillExamStudentId));
        //初始化扫码框并扫码
        capture = new CaptureManager(this, barcodeScannerView);
        // initializeFromIntent must run before decode so the manager picks up the launching
        // intent's options and any saved state.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        //设置点击取消
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStorage();
            }
        });
        light = findViewById(R.id.light);
        // Devices without a flash never show the torch button, so light() can't be reached from
        // the UI there.
        if (!hasFlash()) {
            light.setVisibility(View.GONE);
        }
        light.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                light();
            }
        });
    }
    /**
     * Asks for write-storage access through PermissionX. After a first denial a reason dialog is
     * shown, and after a permanent denial a dialog points to app settings. Only when every
     * requested permission is granted does it launch the image picker; otherwise a short toast is
     * shown.
     */
    private void checkStorage() {
        PermissionX.init(ScanActivity.this)
                .permissions(WRITE_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NotNull ExplainScope scope, @NotNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList,"读取相册需要该权限","允许");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NotNull ForwardScope scope, @NotNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList,"需要在应用程序设置中手动开启","OK");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NotNull List<String> grantedList, @NotNull List<String> deniedList) {
                        if (allGranted) {
                            Intent innerIntent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(innerIntent, DEVICE_PHOTO_REQUEST);
                        } else {
                            Toast.makeText(ScanActivity.this,"权限已拒绝",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Flips the flag first and then picks the icon from the new value. For example, with torchOff
     * true the torch is switched on, torchOff becomes false and the torch_on icon is shown.
     */
    protected void light() {
        if (torchOff) {
            torchOff = false;
            barcodeScannerView.setTorchOn();
        } else {
            torchOff = true;
            barcodeScannerView.setTorchOff();
        }
        int imageResource = torchOff ? R.drawable.torch_off
                : R.drawable.torch_on;
        light.setImageResource(imageResource);
    }

    /**
     * Checks the system feature flag, which reports a flash on any camera of the device.
     */
    private boolean hasFlash() {
        return getApplicationContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the camera preview only runs while the screen is visible.
        capture.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        Log.i("resultScan","==="+requestCode+"==="+resultCode+"=="+data);
        switch (requestCode) {
            case DEVICE_PHOTO_REQUEST:
                // Data is null when the picker is cancelled, so nothing is decoded.
                if (data == null) {//未选择照片
                    return;
                }
                Uri uri = data.getData();
                //通过Uri获取照片路径
                path = BitMapUtil.getPicturePathFromUri(this,uri);
                /**
                 * 使用Google的Zxing库识别二维码
                 * 原理就是先压缩 在调用zxing识别图片就可以了。
                 * */
                Result result = setZxingResult(BitMapUtil.compressPicture(path));
                //分为成功和失败
                if (result == null){
                    Toast.makeText(this, "识别失败，请试试其它二维码", Toast.LENGTH_SHORT).show();
                }else {
                    Log.i("resultScan","==="+result.getText());
                    // The scanner is not finished here, so it stays on the back stack behind the
                    // waiting screen.
                    Intent intent1= new Intent(ScanActivity.this, DisPlayExamWaitingActivity.class);
                    intent1.putExtra("ScanResult",result.getText().toString());
                    intent1.putExtra("skillExamStudentId",skillExamStudentId);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Decodes QR codes only. It copies the bitmap's ARGB pixels into one int per pixel (an 800×600
     * image gives 480,000 ints), then RGBLuminanceSource turns them into grey levels and
     * HybridBinarizer thresholds those into black and white. QRCodeReader decodes the result as
     * UTF-8 with TRY_HARDER for a slower, more thorough search. It returns null for a null bitmap
     * or when any of the three decode exceptions is thrown.
     */
    private static Result setZxingResult(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        LogUtil.i("bitMapResult","decodeFromPicture:图片大小： "+bitmap.getByteCount()+"M");
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource rgbLuminanceSource = new RGBLuminanceSource(w, h, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(rgbLuminanceSource));
        QRCodeReader qrCodeReader = new QRCodeReader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, true);
        try {
            return qrCodeReader.decode(binaryBitmap, hints);
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
            return null;
        }
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        capture.onPause();

    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        capture.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }
    /**
     * Hands camera permission results to CaptureManager, which issued that request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets first chance at each key, and only keys it does not handle fall
        // through to the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
