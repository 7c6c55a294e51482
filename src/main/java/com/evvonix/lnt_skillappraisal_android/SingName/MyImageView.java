/*
 * An AppCompatImageView with only the two standard constructors, so it can be declared in XML
 * layouts; it adds no behaviour of its own.
 */
package com.evvonix.lnt_skillappraisal_android.SingName;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 显示保存后的签名图片。
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
