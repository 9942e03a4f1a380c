package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import app.focus.BreathWavePath;
import app.focus.BreathWaveTask;

/**
 * A "breathing" circle: the outline is four cubic Bézier segments (BreathWavePath) whose points
 * swell from the circle to a random jitter and back during each breath (wavePhase 0..100), then
 * a new jitter is drawn. The frame loop is BreathWaveTask 0; BreathWaveTask 1 ends it after a pause.
 */
public class BreathWaveView extends View {
    public float radius;
    public int wavePhase;
    public int startPhase;
    public long frameDelay = 30L;
    public volatile boolean isAnimating;
    /**
     * A view that was never started counts as paused.
     */
    public volatile boolean isPaused = true;
    public final BreathWaveTask waveTask = new BreathWaveTask(this, 0);
    public BreathWavePath wavePath;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public BreathWaveView(Context context) {
        this(context, null);
    }

    public BreathWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33ffffff);
    }

    /** The radius of the resting circle (set once the timer's width is known). */
    public void setInitialRadius(float radius) {
        this.radius = radius;
        // Dropping the path makes the next onDraw rebuild it around the new radius and the view's
        // current centre.
        wavePath = null;
    }

    public void start() {
        isPaused = false;
        // Only one frame loop is posted: a second start() while isAnimating only clears isPaused.
        if (!isAnimating) {
            isAnimating = true;
            post(waveTask);
        }
    }

    public void stop() {
        isPaused = true;
        // waveTask is not removed here; BreathWaveTask 1 is queued behind it on the same looper.
        post(new BreathWaveTask(this, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // BreathWavePath jitters up to 35 % of the radius: a radius under 3 pixels leaves no room.
        if (radius < 3) {
            return;
        }
        if (wavePath == null) {
            // The centre is taken from the size at the first draw after a reset of wavePath.
            wavePath = new BreathWavePath(this, getWidth() / 2, getHeight() / 2);
            wavePath.randomizeWave(false);
        }
        // The && skips the increment while not animating, so a stopped view redraws the same
        // shape. For example, phase 25 gives a swell of sin(π/4) ≈ 0.71.
        if (isAnimating && ++wavePhase > 100) {
            wavePath.randomizeWave(false);
        }
        // The jitter swells and ebbs with the breath: none at phase 0 and 100, all of it at 50.
        float swell = (float) Math.sin(Math.PI * wavePhase / 100.0);
        path.reset();
        PointF start = point(wavePath.basePoints, wavePath.wavePoints, 0, swell);
        path.moveTo(start.x, start.y);
        // Segment i runs from point i to point (i + 1) % 4, with control points 2i and 2i + 1. The
        // point lists need 4 entries and the control lists need 8; segment 3 ends back at point 0.
        for (int i = 0; i < 4; i++) {
            PointF c1 = point(wavePath.baseControlPoints, wavePath.waveControlPoints, 2 * i, swell);
            PointF c2 = point(wavePath.baseControlPoints, wavePath.waveControlPoints, 2 * i + 1, swell);
            PointF end = point(wavePath.basePoints, wavePath.wavePoints, (i + 1) % 4, swell);
            path.cubicTo(c1.x, c1.y, c2.x, c2.y, end.x, end.y);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * This is a linear blend: swell 0 gives the base point and 1 the wave point. The raw lists
     * must hold PointF, or the casts throw.
     */
    private static PointF point(java.util.ArrayList base, java.util.ArrayList wave, int index, float swell) {
        PointF from = (PointF) base.get(index);
        PointF to = (PointF) wave.get(index);
        return new PointF(from.x + (to.x - from.x) * swell, from.y + (to.y - from.y) * swell);
    }
}
