/*
 * A TextView that reports a touch as handled only when it lands on a link, so taps on plain text
 * go to the parent. CustomLinkMovementMethod finds the span under the touch and, on a hit, sets
 * the widget's linkHit flag. onTouchEvent clears that flag, lets the movement method run inside
 * super, then returns the flag. The view must be given CustomLinkMovementMethod; otherwise linkHit
 * is never set and no touch is consumed.
 */
package com.evvonix.lnt_skillappraisal_android.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 只消费点在链接（ClickableSpan）上的触摸事件的TextView，点在其他文字上时由父布局处理点击。
 */
public class MyTextView extends AppCompatTextView {
    //本次触摸是否点在链接上
    private boolean linkHit;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before each event so that an earlier hit does not carry over.
        linkHit = false;
        super.onTouchEvent(event);
        return linkHit;
    }

    /**
     * 只处理链接点击的MovementMethod：点在ClickableSpan上时抬起触发onClick，否则不处理。
     */
    public static class CustomLinkMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance serves every view; per-touch state is kept on the widget, not here.
         */
        private static CustomLinkMovementMethod sInstance;

        public static CustomLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new CustomLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            // Only down and up are checked. A down on a link returns true so that the up is
            // delivered; a down anywhere else returns false.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                //触摸点对应的文字位置
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                // Like x, y is changed from view to layout coordinates by removing padding and
                // adding scroll. The layout then maps the point to a line and a character offset.
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Only the first span at that offset is clicked, and only when the finger
                        // is lifted.
                        links[0].onClick(widget);
                    }
                    if (widget instanceof MyTextView) {
                        ((MyTextView) widget).linkHit = true;
                    }
                    return true;
                }
            }
            return false;
        }
    }
}
