/*
 * Loads a Bitmap from a URL string and saves a Bitmap to the device's image store.
 */
package com.evvonix.lnt_skillappraisal_android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    /**
     * 同步读取本地或网络图片，失败返回 null
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        try {
            // Any scheme that java.net.URL can open works. The read blocks, so network URLs must
            // be loaded off the main thread. A stream that is not an image makes decodeStream
            // return null.
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存图片到系统相册
     */
    public static void saveImage(Context context, Bitmap bitmap, String name) {
        // The current time in milliseconds is appended to the title, so repeated saves get
        // different titles.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name + System.currentTimeMillis(), null);
    }
}
