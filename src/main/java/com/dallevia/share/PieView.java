/*
 * Draws a ring chart from a list of ScoredItem entries. setData swaps the list and schedules a
 * redraw. onDraw first sums all scores, then walks the list again and draws one arc per item,
 * clockwise from twelve o'clock, each arc's share being its score over that sum.
 */
package com.dallevia.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.report.ScoredItem;

/**
 * A ring chart: one slice per item, sized by its score, coloured by its label (a hex colour without '#').
 */
public class PieView extends View {
    /**
     * onDraw casts every element to ScoredItem, so any other element type throws
     * ClassCastException while drawing.
     */
    private ArrayList data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(ArrayList data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a sixth of the smaller side, and bounds are inset by half the stroke so
        // the ring stays inside a centred square; a 300x200 view gives size 200, stroke about 33.3
        // and a left edge of 50 + 16.7.
        float stroke = size / 6;
        bounds.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2, (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        paint.setStrokeWidth(stroke);
        float total = 0f;
        for (Object item : data) {
            total += ((ScoredItem) item).score;
        }
        // This also covers an empty list, which leaves the total at 0.
        if (total <= 0) {
            paint.setColor(0xFFEEEEEE);
            canvas.drawArc(bounds, 0, 360, false, paint);
            return;
        }
        float start = -90f;
        for (Object item : data) {
            ScoredItem scored = (ScoredItem) item;
            // For scores 1 and 3 the sweeps are 90 and 270, and the second arc starts at 0, which
            // is three o'clock.
            float sweep = scored.score / total * 360f;
            paint.setColor(parse(scored.label));
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }

    /**
     * Adds the missing '#'. A malformed or null label throws a RuntimeException inside the try, so
     * that slice is grey.
     */
    static int parse(String hex) {
        try {
            return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }
}
