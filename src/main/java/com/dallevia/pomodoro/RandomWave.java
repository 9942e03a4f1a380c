package com.dallevia.pomodoro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import app.dispatch2.TaskRunner;

/**
 * A gently moving wave line along the bottom of the full-screen clock. TaskRunner 14 moves the
 * phase every 20 ms while animating and asks redrawHandler for a redraw; when the phase has
 * travelled one period a new random period is drawn.
 */
public class RandomWave extends View {
    public float phase;
    public int period;
    public float[] points = new float[0];
    public boolean animating;
    public final Handler loopHandler = new Handler(Looper.getMainLooper());
    /**
     * Messages to this handler invalidate on the main thread, whichever thread sends them.
     */
    public final Handler redrawHandler = new Handler(Looper.getMainLooper(), message -> {
        invalidate();
        return true;
    });
    public final Runnable loop = new TaskRunner(14, this);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final Random random = new Random();

    public RandomWave(Context context) {
        this(context, null);
    }

    public RandomWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0x80ffffff);
    }

    /** The wave's y for every 4 pixels of width: a sine of the current period shifted by the phase. */
    public float[] computePoints() {
        int width = getWidth();
        // The period is drawn once while it is 0: between width/2 and width-1, at least 60. Width
        // 400 gives 200..399. Math.max(1, ...) keeps nextInt's bound positive before the view is
        // laid out.
        if (period == 0) {
            period = Math.max(60, width / 2 + random.nextInt(Math.max(1, width / 2)));
        }
        // One y per 4 px, plus the right edge: width 400 gives 101 points, the last at x = 400.
        float[] ys = new float[width / 4 + 1];
        float middle = getHeight() / 2f;
        float height = getHeight() / 3f;
        for (int i = 0; i < ys.length; i++) {
            // The amplitude is a third of the height around the middle, so the line stays inside
            // the view.
            ys[i] = middle + height * (float) Math.sin(2 * Math.PI * (i * 4 - phase) / period);
        }
        return ys;
    }

    public void start() {
        // The loop is posted only once, so a second start does not double the speed.
        if (!animating) {
            animating = true;
            loopHandler.post(loop);
        }
    }

    public void stop() {
        animating = false;
        loopHandler.removeCallbacks(loop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until points have been computed.
        if (points.length == 0) {
            return;
        }
        path.reset();
        path.moveTo(0, points[0]);
        for (int i = 1; i < points.length; i++) {
            path.lineTo(i * 4, points[i]);
        }
        canvas.drawPath(path, paint);
    }
}
