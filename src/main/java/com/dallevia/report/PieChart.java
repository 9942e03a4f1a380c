/*
 * Draws a donut chart in the middle of the view. Slices are taken in list order from 12 o'clock
 * clockwise, each coloured from its hex string. With no slices, or a total of zero or less, a
 * plain light grey disc is drawn instead. The caller fills slices and total and must precompute
 * each slice's angle; total is used here only to detect the empty case.
 */
package com.dallevia.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.report2.ProjectRatio;

/**
 * Project-ratio pie of the task report: one slice per ProjectRatio, its angle already worked out
 * by the caller (UiTask 12), coloured by its hex colour; total is the sum of the values.
 */
public class PieChart extends View {
    /**
     * Final, so callers fill or clear this same list in place and then redraw.
     */
    public final ArrayList slices = new ArrayList<>();
    public float total;
    public boolean sortEnabled = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The pie's diameter is 80% of the view's smaller side, centred both ways.
        float size = Math.min(getWidth(), getHeight()) * 0.8f;
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        // A list that has items but a total of 0 or less is also treated as empty.
        if (slices.isEmpty() || total <= 0) {
            paint.setColor(0xFFEEEEEE);
            canvas.drawOval(bounds, paint);
            return;
        }
        // -90° is the top of the circle. Each slice starts where the previous one ended, so the
        // angles should add up to 360 to close the circle.
        float start = -90f;
        for (Object item : slices) {
            ProjectRatio slice = (ProjectRatio) item;
            paint.setColor(parse(slice.hexColor));
            canvas.drawArc(bounds, start, slice.angle, true, paint);
            start += slice.angle;
        }
        paint.setColor(Color.WHITE);
        // A white disc with a radius of size/4, half the pie's radius, cuts out the donut hole. It
        // stays white whatever the background is.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), size / 4, paint);
    }

    private static int parse(String hex) {
        try {
            // Accepts hex with or without a leading '#', so "FF0000" and "#FF0000" give the same
            // red.
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }
}
