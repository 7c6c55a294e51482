/*
 * Turns a picture picked from the gallery into a scaled Bitmap in two steps. First the content Uri
 * is copied to a cache file, then that path is decoded at reduced size.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选取二维码图片用
 */
public class BitMapUtil {

    /**
     * 把相册返回的 Uri 对应的图片复制到缓存目录，返回文件路径；失败返回 null
     */
    public static String getPicturePathFromUri(Context context, Uri uri) {
        // The cache file always has the same name, so each call overwrites the previous copy.
        File file = new File(context.getCacheDir(), "pick_picture");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按比例压缩图片（宽高不超过1000像素），无法解码时返回 null
     */
    public static Bitmap compressPicture(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass decodes only the size into outWidth and outHeight and allocates no
        // pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until both sides fit within 1000. A 3000 x 2000 image tries 1
        // (3000), then 2 (1500), then 4 (750 x 500), so it is decoded at a quarter of each side.
        while (options.outWidth / sampleSize > 1000 || options.outHeight / sampleSize > 1000) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
