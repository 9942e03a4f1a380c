/*
 * Draws rings that spread out from a centred circle of initialRadius and fade as they grow. start
 * posts waveRunnable once and sets running, and stop clears the flag and drops any pending post;
 * the WaveOffsetCalculator entries in waves are what onDraw paints. Each frame removes rings older
 * than duration and asks for another frame while any remain, so existing rings finish fading after
 * stop.
 */
package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import app.dispatch2.TaskRunner;
import app.focus.WaveOffsetCalculator;

/**
 * Rings spreading from the timer circle: every interval while running a ring is added
 * (TaskRunner 7); each grows from fromOffset to toOffset past the circle over duration
 * (WaveOffsetCalculator) and fades out.
 */
public class LineWaveView extends View {
    public long duration = 3000L;
    public float fromOffset = 0.0f;
    public float toOffset;
    public Interpolator interpolator = new DecelerateInterpolator();
    public long interval = 1000L;
    public long lastAddTime;
    public boolean running;
    public float initialRadius;
    public final ArrayList<WaveOffsetCalculator> waves = new ArrayList<>();
    public final Runnable waveRunnable = new TaskRunner(7, this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineWaveView(Context context) {
        this(context, null);
    }

    public LineWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is 2 dp: at density 3 the line is 6 px wide.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
    }

    /** The radius of the timer circle the rings start from. */
    public void setInitialRadius(float radius) {
        initialRadius = radius;
        // Rings end 40 % of the radius past the circle: a radius of 100 px gives toOffset 40 px.
        toOffset = radius * 0.4f;
    }

    public void start() {
        // The guard keeps a second start from posting a second runnable loop.
        if (!running) {
            running = true;
            post(waveRunnable);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(waveRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        // Walking from the end lets remove(i) drop a ring without shifting the ones not yet
        // visited.
        for (int i = waves.size() - 1; i >= 0; i--) {
            WaveOffsetCalculator wave = waves.get(i);
            long age = now - wave.startTime;
            if (age > duration) {
                waves.remove(i);
                continue;
            }
            // Opacity falls linearly with age: 750 ms into 3000 ms gives 255 × 0.75 = 191.
            paint.setAlpha((int) (255 * (1.0f - (float) age / duration)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + wave.getWaveOffset(), paint);
        }
        // New frames are requested only while rings remain, so an empty list leaves the view idle
        // until it is invalidated again.
        if (!waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
