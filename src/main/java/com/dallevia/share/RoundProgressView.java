/*
 * Draws a progress ring. A full background ring comes first, then a red arc clockwise from twelve
 * o'clock for the clamped ratio. Both setters store their value and invalidate, and the stroke
 * width defaults to 3 dp.
 */
package com.dallevia.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

/**
 * A ring that fills clockwise from the top with the ratio (0..1; larger values draw a full ring).
 */
public class RoundProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float ratio;
    private float circleWidth;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 3 dp converted to pixels; setCircleWidth later takes raw pixels.
        circleWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setCircleWidth(int width) {
        this.circleWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = circleWidth / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // Inset by half the stroke so the thick stroke fits inside the centred square.
        bounds.set(left + half, top + half, left + size - half, top + size - half);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bgTable));
        canvas.drawArc(bounds, 0, 360, false, paint);
        // NaN counts as 0 and the value is clamped to 0..1; a ratio of 0.25 gives a 90-degree
        // sweep ending at three o'clock.
        float sweep = Math.max(0f, Math.min(1f, Float.isNaN(ratio) ? 0f : ratio)) * 360f;
        // With nothing to fill, no red arc is drawn, so only the background ring shows.
        if (sweep > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.themeRed));
            canvas.drawArc(bounds, -90, sweep, false, paint);
        }
    }
}
