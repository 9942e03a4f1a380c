package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.focus.ProgressTicker;

/**
 * The session's progress bar: the done part is filled, and while the timer runs stripes move
 * through it (the offset grows by step every interval milliseconds: ProgressTicker 0 during work,
 * ProgressTicker 1, slower, during a break).
 */
public class ProgressView extends View {
    public final Runnable firstTicker = new ProgressTicker(this, 0);
    public final Runnable secondTicker = new ProgressTicker(this, 1);
    public boolean running;
    public float offset;
    public float step = 2.0f;
    public int interval = 40;
    /** The done part, 0..1. */
    public float progress;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33ffffff);
        barPaint.setColor(0xccffffff);
        stripePaint.setColor(0x33000000);
        stripePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(float progress) {
        // Out-of-range values are clamped: 1.3 draws a full bar, -0.2 an empty one.
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate();
    }

    /** The stripes move: a work session (fast) or a break (slow). */
    public void start(boolean work) {
        // Both tickers are removed first, so calling start again never leaves two tickers posting
        // and doubling the stripes' speed.
        stop();
        running = true;
        step = work ? 2.0f : 1.0f;
        post(work ? firstTicker : secondTicker);
    }

    public void stop() {
        running = false;
        removeCallbacks(firstTicker);
        removeCallbacks(secondTicker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        float done = width * progress;
        canvas.drawRect(0, 0, done, height, barPaint);
        canvas.save();
        // The stripes are cut to the done part.
        canvas.clipRect(0, 0, done, height);
        // Stripes repeat every six stroke widths: at density 2 the stroke is 8 px, so they are 48
        // px apart.
        float gap = 6 * stripePaint.getStrokeWidth();
        // Each stripe leans one height to the right. Starting one height and one gap left of 0,
        // shifted by offset modulo gap, keeps the left edge covered for any offset. The loop ends
        // one height past done for the same reason.
        for (float x = -height + offset % gap - gap; x < done + height; x += gap) {
            canvas.drawLine(x, height, x + height, 0, stripePaint);
        }
        canvas.restore();
    }
}
