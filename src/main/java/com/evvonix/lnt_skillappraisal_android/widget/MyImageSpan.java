/*
 * An ImageSpan that centres its drawable on the middle of the surrounding text instead of on its
 * baseline. This applies both when measuring the line and when drawing.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 图片与文字垂直居中对齐的ImageSpan。
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            //文字中线相对基线的位置
            int centerY = (fmPaint.ascent + fmPaint.descent) / 2;
            // Ascent is negative and descent positive, so with ascent -30 and descent 8 the line
            // above puts the text's middle at -11 from the baseline.
            int drHeight = rect.height();
            //图片比文字高时，以文字中线为中心撑开行高
            fm.ascent = Math.min(fmPaint.ascent, centerY - drHeight / 2);
            // For a 60 px drawable, the ascent becomes min(-30, -11 - 30) = -41 and this line sets
            // the descent to max(8, -11 + 30) = 19. A shorter image keeps the text's own values.
            fm.descent = Math.max(fmPaint.descent, centerY + drHeight / 2);
            fm.top = Math.min(fmPaint.top, fm.ascent);
            fm.bottom = Math.max(fmPaint.bottom, fm.descent);
        }
        // The width is the right edge of the bounds, so the drawable's bounds must be set before
        // the span is laid out.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        //图片中心与文字中线对齐
        int transY = y + (fmPaint.ascent + fmPaint.descent) / 2 - rect.height() / 2 - rect.top;
        // The offset above puts the image's top at baseline + middle - half height - bounds top.
        // With y 100, middle -11, height 60 and top 0, that is 59, so the image spans 59 to 119
        // with its centre at 89.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
