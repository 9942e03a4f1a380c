/*
 * Draws a page of bars from `data`, with the newest entry first in the list and the oldest bar
 * drawn on the left. Each bar stacks one rectangle per entry of its item map, coloured by project.
 * Any gap up to the bar's `ratio` is filled with a neutral colour. All heights are scaled by the
 * largest `ratio` in the whole list. Touches go through a GestureDetector. `indexAt` maps an x
 * position to a bar slot, and `selectedIndex` picks the bar whose value is drawn above it.
 */
package com.dallevia.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.model.Project;
import app.report2.DailyStats;
import calendar.view.WeekViewGestureListener;

/**
 * Report bar chart: getItemCount() bars, oldest on the left; each bar is stacked by project (the
 * DailyStats item map, name → {value, project}) and a tap shows its total (gestures through
 * WeekViewGestureListener kind 3). BarChart1 shows focus hours, BarChart2 task counts.
 */
public class BarChart extends View {
    /** Touch state shared by the report charts (read by the gesture listener). */
    public static int touchState;
    /**
     * -1 means no bar is selected. `onDraw` compares this with the left-to-right slot `i`, not
     * with an index into `data`.
     */
    public int selectedIndex = -1;
    /** Bars newest first, as the loader builds them. */
    public ArrayList<DailyStats> data = new ArrayList<>();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final GestureDetector gestureDetector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 scaled pixels, so label text follows the user's font size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new WeekViewGestureListener(3, this));
    }

    /** Number of bars on one page. */
    public int getItemCount() {
        return 7;
    }

    public void setData(ArrayList<DailyStats> data) {
        this.data = data;
        // The old selection may point at a different bar or a missing one in the new list, so it
        // is cleared.
        this.selectedIndex = -1;
        invalidate();
    }

    /** Index (left to right) of the bar under x, or -1. */
    public static int indexAt(BarChart chart, float x) {
        int count = chart.getItemCount();
        // Before layout the width is 0. Dividing by a zero slot would make x = 0 come out as NaN,
        // and casting NaN to int gives bar 0.
        if (chart.getWidth() == 0) {
            return -1;
        }
        // Example: width 700 and 7 bars give a slot of 100. x = 250 gives bar 2, while x = 700
        // gives 7, which is out of range, so -1.
        int index = (int) (x / (chart.getWidth() / (float) count));
        return index >= 0 && index < count ? index : -1;
    }

    /** The text shown over a selected bar. */
    protected String formatValue(float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector does not consume fall back to View's own handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private String label(DailyStats stats) {
        if (stats.date == null) {
            return "";
        }
        String pattern;
        // The value of `stats.dayOfMonth` picks the pattern: 1 gives the day, 2 gives month/day, 4
        // gives the year, and any other value gives the month number.
        switch (stats.dayOfMonth) {
            case 1:
                pattern = "d";
                break;
            case 2:
                pattern = "M/d";
                break;
            case 4:
                pattern = "yyyy";
                break;
            default:
                pattern = "M";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(stats.date);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        float labelHeight = textPaint.getTextSize() * 1.6f;
        // One label band sits below the bars for dates and one above them for the selected value
        // text.
        float chartHeight = getHeight() - labelHeight * 2;
        float max = 0f;
        // The scale comes from every entry in `data`, including those past the page.
        for (DailyStats stats : data) {
            max = Math.max(max, stats.ratio);
        }
        float slot = getWidth() / (float) count;
        float barWidth = slot * 0.45f;
        for (int i = 0; i < count && i < data.size(); i++) {
            // This reverses the list. With 10 entries, i = 0..6 reads indices 9..3, so the three
            // newest entries (0..2) are not drawn.
            DailyStats stats = data.get(data.size() - 1 - i);
            float cx = slot * i + slot / 2;
            float bottom = labelHeight + chartHeight;
            float left = cx - barWidth / 2;
            float right = cx + barWidth / 2;
            float stacked = 0f;
            if (stats.itemCounts != null && max > 0) {
                // Segments are stacked from the bottom in HashMap iteration order. Example: with
                // `max` 4 and `chartHeight` 200, values 1 then 2 fill bottom..bottom-50 and then
                // bottom-50..bottom-150.
                for (Object entry : ((HashMap) stats.itemCounts).values()) {
                    Map part = (Map) entry;
                    float value = ((Number) part.get("value")).floatValue();
                    Project project = (Project) part.get("project");
                    float top = bottom - chartHeight * (stacked + value) / max;
                    bar.set(left, top, right, bottom - chartHeight * stacked / max);
                    paint.setColor(color(project));
                    canvas.drawRect(bar, paint);
                    stacked += value;
                }
            }
            // If the segments already reach or pass `ratio`, no filler is drawn.
            if (max > 0 && stacked < stats.ratio) {
                // time or tasks without a known project
                bar.set(left, bottom - chartHeight * stats.ratio / max, right, bottom - chartHeight * stacked / max);
                paint.setColor(ContextCompat.getColor(getContext(), R.color.bgSegmentSelected));
                canvas.drawRect(bar, paint);
            }
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textDesc));
            canvas.drawText(label(stats), cx, getHeight() - labelHeight / 3, textPaint);
            if (i == selectedIndex) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textTitle));
                // When `max` is 0 no bar was drawn, so the value text sits just above the
                // baseline.
                float top = max > 0 ? bottom - chartHeight * stats.ratio / max : bottom;
                canvas.drawText(formatValue(stats.ratio), cx, top - labelHeight / 4, textPaint);
            }
        }
    }

    /**
     * `project.color` is hex without the '#'. A missing colour or one that parseColor rejects
     * falls back to the theme red.
     */
    private int color(Project project) {
        if (project == null || project.color == null) {
            return ContextCompat.getColor(getContext(), R.color.themeRed);
        }
        try {
            return Color.parseColor("#" + project.color);
        } catch (RuntimeException e) {
            return ContextCompat.getColor(getContext(), R.color.themeRed);
        }
    }
}
