/*
 * Gives Banner a loader that passes each item's path object, of whatever type, to Glide, which
 * draws the result into that slide's ImageView.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载器，用Glide显示轮播图。
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
