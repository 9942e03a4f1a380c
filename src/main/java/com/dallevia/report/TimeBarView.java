package com.dallevia.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded bar in one colour; its length is its width, set by the caller through the layout params.
 */
public class TimeBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public TimeBarView(Context context) {
        this(context, null);
    }

    public TimeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Light grey until setColor is called.
        paint.setColor(0xFFE0E0E0);
    }

    public void setColor(int color) {
        paint.setColor(color);
        // Redraws with the new colour; the size does not change here.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        // A corner radius of half the height gives round ends: a 40 x 10 px bar has 5 px
        // semicircles.
        canvas.drawRoundRect(bounds, getHeight() / 2f, getHeight() / 2f, paint);
    }
}
