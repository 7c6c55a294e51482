/*
 * Captures a hand-drawn signature. SignatureView reports finger moves, which set haveSign and hide
 * the tip. The confirm button checks storage permissions through EasyPermissions: if they are
 * granted it saves at once, otherwise it requests them with code 300 and saves from the grant
 * callback. Saving writes the view's cached bitmap through BitmapUtils and also as a JPEG on
 * external storage, shows that file in the preview, and then clears the pad. haveSign is shared by
 * the move listener, clearClick and sureClick.
 */
package com.evvonix.lnt_skillappraisal_android.SingName;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.evvonix.lnt_skillappraisal_android.R;
import com.evvonix.lnt_skillappraisal_android.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

public class SingNameActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private MyImageView mSignShowIv;
    private SignatureView mSignView;
    private View mTipView;
    private View mContentView;

    /**
     * Becomes true on the first stroke movement and false again in clearClick; sureClick refuses
     * to save while it is false.
     */
    private boolean haveSign = false;

    //需要申请的权限
    private String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sing_name);

        initView();
    }

    /**
     * Description:初始化view
     */
    private void initView() {
        mSignShowIv = findViewById(R.id.iv_show_sign);
        mTipView = findViewById(R.id.tv_sign_tip);
        mSignView = findViewById(R.id.sv_sign_view);
        mContentView = findViewById(R.id.content_view);

        //获取焦点
        mSignView.requestFocus();
        //清空点击事件
        findViewById(R.id.btn_clear).setOnClickListener(this);
        //确定点击事件
        findViewById(R.id.btn_sure).setOnClickListener(this);
        //滑动监听
        mSignView.setOnMyMoveListener(new SignatureView.OnMyMoveListener() {
            @Override
            public void onMyMove() {
                // Any single move event counts as a signature.
                haveSign = true;
                mTipView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Description:清屏
     */
    private void clearClick() {
        mSignView.clear();
        haveSign = false;
        mTipView.setVisibility(View.VISIBLE);
    }

    /**
     * Description:确定电子签名完成
     */
    private void sureClick() {
        if (!haveSign) {
            Toast.makeText(this, "没有输入任何内容", Toast.LENGTH_SHORT).show();
        } else {
            // The same bitmap is stored twice: once by BitmapUtils under the name "entranceCard"
            // and once by saveFile under a timestamped name.
            Bitmap cachebBitmap = mSignView.getCachebBitmap();
            BitmapUtils.saveImage(this,cachebBitmap,"entranceCard");
            String filePath = saveFile(cachebBitmap);
            Log.i("wttResult",filePath);
            // The preview is decoded back from the written file, so it shows what actually reached
            // disk.
            if (!TextUtils.isEmpty(filePath)) {
                mSignShowIv.setImageBitmap(BitmapFactory.decodeFile(filePath));
            }
            // Resetting after a save means the next confirm needs a fresh stroke.
            clearClick();
        }
    }

    /**
     * 将签名保存成文件
     *
     * @param bmp   bitmap对象
     * @return filePath 文件路径
     */
    private String saveFile(Bitmap bmp) {
        ByteArrayOutputStream stream = null;
        // Assigned before the write is attempted, so an IOException during writing still returns
        // the path.
        String filePath = null;
        try {
            //保存图片
            String storage = Environment.getExternalStorageDirectory() + "/WttSingDemo/";//设置图片保存路径
            File file = new File(storage);
            if (!file.exists()) {
                // Creates the folder and any missing parents on first use.
                file.mkdirs();
            }
            // The name uses second resolution, so a save at 14:05:09 gives IMG_<date>_140509.jpg,
            // and two saves within the same second share one name, the later overwriting the
            // earlier.
            filePath = storage + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";

            stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the bytes are buffered in memory, then
            // written in one call.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            byte[] buff = stream.toByteArray();

            if (buff != null) {
                // Try-with-resources closes the file stream even when the write throws.
                try (FileOutputStream out = new FileOutputStream(new File(filePath))) {
                    out.write(buff);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                //清屏
                clearClick();
                break;
            case R.id.btn_sure:
                //获取存储权限
                if (EasyPermissions.hasPermissions(this, mPermissions)) {
                    sureClick();
                } else {
                    // Request code 300 must match the check in onPermissionsGranted, or a grant
                    // will not trigger the save.
                    EasyPermissions.requestPermissions(this, "请打开文件存储权限", 300, mPermissions);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Description:获取权限回调(复写Activity的方法)
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Description:获取权限后需要实现的方法
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        if (requestCode == 300) {
            sureClick();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }


}
