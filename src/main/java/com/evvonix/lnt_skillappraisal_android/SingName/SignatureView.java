/*
 * Lets the user draw a signature with a finger. The stroke in progress lives in path and is drawn
 * on top of a cached bitmap on every onDraw. When the finger lifts, the stroke is painted into
 * that bitmap and the path is cleared, so finished strokes persist and getCachebBitmap returns
 * everything drawn. The bitmap exists only after the first onSizeChanged, so drawing and a finger
 * lift need the view to have been laid out.
 */
package com.evvonix.lnt_skillappraisal_android.SingName;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 电子签名画板：手指滑动画出笔迹，笔迹画在白底的缓存Bitmap上，保存时取这张Bitmap。
 */
public class SignatureView extends View {
    private Paint paint;
    //缓存画布和它的Bitmap，抬手后笔迹画到这里
    private Canvas cacheCanvas;
    /**
     * Sized to the view and recreated blank on every size change, which drops the earlier strokes.
     */
    private Bitmap cachebBitmap;
    //当前这一笔的路径
    private Path path;
    /**
     * The previous touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;
    private OnMyMoveListener onMyMoveListener;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp converted to pixels, for example 12 px on a screen with density 3.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        path = new Path();
    }

    /**
     * 获取签名图片
     */
    public Bitmap getCachebBitmap() {
        // Returns the live bitmap itself, so later drawing changes what the caller holds; it is
        // null before layout.
        return cachebBitmap;
    }

    /**
     * 清空签名
     */
    public void clear() {
        // The canvas is null before the first layout, so in that case only the pending path is
        // reset.
        if (cacheCanvas != null) {
            cacheCanvas.drawColor(Color.WHITE);
        }
        path.reset();
        invalidate();
    }

    public void setOnMyMoveListener(OnMyMoveListener onMyMoveListener) {
        this.onMyMoveListener = onMyMoveListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // ARGB_8888 at full view size uses 4 bytes per pixel, so a 1000 by 400 view takes
        // 1,600,000 bytes.
        cachebBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cachebBitmap);
        //白色背景，保存成JPEG时不会变黑
        cacheCanvas.drawColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(cachebBitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //用二次贝塞尔曲线让笔迹平滑
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                // Called on every move step, not once per stroke.
                if (onMyMoveListener != null) {
                    onMyMoveListener.onMyMove();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Closes the gap from the last midpoint to the point where the finger lifted
                // before the stroke is committed.
                path.lineTo(x, y);
                //这一笔画到缓存Bitmap上
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                break;
        }
        // Redraws after every event, so the stroke in progress shows as it grows.
        invalidate();
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving.
        return true;
    }

    /**
     * 签名滑动监听，用来隐藏提示文字
     */
    public interface OnMyMoveListener {
        void onMyMove();
    }
}
