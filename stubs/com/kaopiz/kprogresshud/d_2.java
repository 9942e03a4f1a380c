// Stand-in for the KProgressHUD library's spinning indicator (library not served; name and fields as the app's code writes them).
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Spins while attached: onAttachedToWindow starts a runnable that adds 30 degrees to a, wraps it
 * below 360 and reposts itself every b ms until detaching clears c.
 */
public class d_2 extends View {
    /** Rotation in degrees. */
    public float a;
    /** Frame time in ms. */
    public int b = 83;
    /** While true the view keeps rotating. */
    public boolean c;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            float rotation = a + 30.0f;
            a = rotation < 360.0f ? rotation : rotation - 360.0f;
            invalidate();
            if (c) {
                postDelayed(this, b);
            }
        }
    };

    public d_2(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        c = true;
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        c = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(getWidth() / 12f);
        canvas.save();
        canvas.rotate(a, cx, cy);
        for (int i = 0; i < 12; i++) {
            paint.setAlpha(255 * (i + 1) / 12);
            canvas.drawLine(cx, getHeight() * 0.1f, cx, getHeight() * 0.3f, paint);
            canvas.rotate(30, cx, cy);
        }
        canvas.restore();
    }
}
