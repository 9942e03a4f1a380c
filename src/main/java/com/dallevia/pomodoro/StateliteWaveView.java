/*
 * Each onDraw walks the shared waves list from its end, drops rings older than duration and draws
 * the rest as closed 91-point outlines around the view's centre. While any ring remains it asks
 * for the next animation frame, so drawing keeps itself going until the list empties.
 */
package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import app.dispatch2.TaskRunner;
import app.focus.WaveState;

/**
 * Wavy rings orbiting out from the timer circle: every interval while running a ring is added
 * (TaskRunner 15); each (WaveState, random wave count, height and phase) grows from startValue to
 * endValue over duration and fades out.
 */
public class StateliteWaveView extends View {
    public long duration = 4000L;
    public float startValue;
    public float endValue;
    public Interpolator interpolator = new LinearInterpolator();
    public long interval = 1300L;
    public long lastAddTime;
    public boolean running;
    public final ArrayList<WaveState> waves = new ArrayList<>();
    public final Runnable waveRunnable = new TaskRunner(15, this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public StateliteWaveView(Context context) {
        this(context, null);
    }

    public StateliteWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
        paint.setColor(0xffffffff);
    }

    /** The radius of the timer circle the rings start from. */
    public void setInitialRadius(float radius) {
        startValue = radius;
        // The rings reach 1.4 times the start radius, e.g. radius 100 gives endValue 140.
        endValue = radius * 1.4f;
    }

    public void start() {
        // The guard keeps a second start from posting waveRunnable a second time.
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
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long now = System.currentTimeMillis();
        // Walking backwards lets remove(i) drop a ring without skipping the one after it.
        for (int i = waves.size() - 1; i >= 0; i--) {
            WaveState wave = waves.get(i);
            // Age is measured on the wall clock against startTime, so a ring past duration is
            // removed before it is drawn.
            if (now - wave.startTime > duration) {
                waves.remove(i);
                continue;
            }
            float radius = wave.getProgress();
            // The ring's edge waves waveCount times around, waveLength / 30 pixels high.
            float height = wave.waveLength / 30f;
            path.reset();
            // Degrees 0 to 360 in steps of 4 give 91 points, and the last one meets the first.
            for (int degree = 0; degree <= 360; degree += 4) {
                double angle = Math.toRadians(degree);
                float r = radius + height * (float) Math.sin(Math.toRadians(degree * wave.waveCount + wave.phase));
                float x = cx + r * (float) Math.cos(angle);
                float y = cy + r * (float) Math.sin(angle);
                if (degree == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // getAlpha is clamped to 0..255, the range Paint alpha accepts.
            paint.setAlpha(Math.max(0, Math.min(255, wave.getAlpha())));
            canvas.drawPath(path, paint);
        }
        // Once the last ring is removed, no further frame is requested, so the view stays still
        // until something else invalidates it.
        if (!waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
