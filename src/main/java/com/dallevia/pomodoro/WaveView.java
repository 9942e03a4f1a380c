/*
 * A white ripple view: start and stop switch a self-reposting runnable on and off, and onDraw
 * draws each live ripple, drops the expired ones and keeps redrawing until none are left.
 */
package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

import app.dispatch2.TaskRunner;
import app.focus.WaveAnimator;

/**
 * Ripples filling the colour circle: every interval while running a ripple is added
 * (TaskRunner 20); its level goes from fromLevel to toLevel (0..1 of the circle's radius) over
 * duration (WaveAnimator) while it fades.
 */
public class WaveView extends View {
    /**
     * Lifetime of one ripple in milliseconds; it sets both when the ripple is dropped and how fast
     * it fades.
     */
    public long duration = 2500L;
    public float fromLevel = 0.2f;
    public float toLevel = 1.0f;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public long interval = 800L;
    public long lastAddTime;
    public boolean running;
    public final ArrayList<WaveAnimator> waves = new ArrayList<>();
    /**
     * Only posted while running is true; start and stop keep at most one copy queued.
     */
    public final Runnable waveRunnable = new TaskRunner(20, this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
    }

    public void start() {
        // The guard keeps a second start from queueing a second runnable.
        if (!running) {
            running = true;
            post(waveRunnable);
        }
    }

    /**
     * The waves list is left as it is, so ripples already drawn keep fading until they expire.
     */
    public void stop() {
        running = false;
        removeCallbacks(waveRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        // Walks backwards so that removing an expired ripple does not skip the next one.
        for (int i = waves.size() - 1; i >= 0; i--) {
            WaveAnimator wave = waves.get(i);
            long age = now - wave.startTime;
            if (age > duration) {
                waves.remove(i);
                continue;
            }
            // Alpha falls from 60 to 0 over the ripple's life; at 1250 ms of 2500 it is (int)(60 *
            // 0.5) = 30.
            paint.setAlpha((int) (60 * (1.0f - (float) age / duration)));
            // The radius is a share of half the shorter side: a 200x300 view with level 0.5 gives
            // 50.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * wave.getInterpolatedLevel(), paint);
        }
        // Drawing keeps rescheduling itself while any ripple is alive, even after stop.
        if (!waves.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
