/*
 * Draws one rounded bar per value in data, scaled against the largest value, with weekday labels
 * when there are at most seven values and day numbers otherwise. Touches go to a GestureDetector
 * built on WeekViewGestureListener; indexAt maps an x position to a bar, and selectedIndex marks
 * the bar drawn in another colour with its value above it. setData replaces the values, clears the
 * selection and redraws.
 */
package com.dallevia.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import calendar.view.WeekViewGestureListener;

/**
 * Focus hours per day of a week or month as bars; a tap on a bar shows its value (the gestures go
 * through WeekViewGestureListener kind 1).
 */
public class HistogramView extends View {
    /** Touch state shared by the report charts (read by the gesture listener). */
    public static int touchState;
    /**
     * -1 means no bar is selected; onDraw compares it with each index, so any value outside 0 to
     * count-1 selects none.
     */
    public int selectedIndex = -1;
    private ArrayList data = new ArrayList<>();
    private Date reportDate = new Date();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final GestureDetector gestureDetector;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 10 sp converted with scaledDensity, so the labels follow the user's font size setting.
        textPaint.setTextSize(10 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gestureDetector = new GestureDetector(context, new WeekViewGestureListener(1, this));
    }

    /** Hours per day in calendar order, and a date inside the reported week or month. */
    public void setData(ArrayList data, Date reportDate) {
        this.data = data;
        this.reportDate = reportDate;
        // The selection is cleared because an old index may point past the end of the new data or
        // at a different day.
        this.selectedIndex = -1;
        invalidate();
    }

    /** Index of the bar under x, or -1. */
    public static int indexAt(HistogramView view, float x) {
        int count = view.data.size();
        if (count == 0 || view.getWidth() == 0) {
            return -1;
        }
        // Each bar owns an equal slot of the width: with 7 values on a 700 px view, x 250 gives
        // 250 / 100 = 2. The cast truncates toward zero, so x just left of 0 still maps to bar 0,
        // while x at or past the width gives count and returns -1.
        int index = (int) (x / (view.getWidth() / (float) count));
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees each event first; events it does not consume fall through to
        // View's own handling.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = data.size();
        if (count == 0) {
            return;
        }
        // A band of 1.6 text heights is reserved above the bars for the selected value and another
        // below for the axis labels; chartHeight is what remains for the bars.
        float labelHeight = textPaint.getTextSize() * 1.6f;
        float chartHeight = getHeight() - labelHeight * 2;
        // max starts at 0, so negative values never raise it, and when every value is 0 or less
        // each bar gets height 0 instead of a division by zero.
        float max = 0f;
        for (Object value : data) {
            max = Math.max(max, ((Number) value).floatValue());
        }
        float slot = getWidth() / (float) count;
        // Bars take half their slot but never less than 2 px, so a month of bars on a narrow view
        // stays visible.
        float barWidth = Math.max(2f, slot * 0.5f);
        Calendar day = Calendar.getInstance();
        day.setTime(reportDate);
        for (int i = 0; i < count; i++) {
            float value = Math.max(0f, ((Number) data.get(i)).floatValue());
            float height = max > 0 ? chartHeight * value / max : 0f;
            float cx = slot * i + slot / 2;
            // Bars grow upward from the bottom of the chart band: with chartHeight 200, max 4 and
            // value 3, the bar is 150 px tall and its top is 50 px below the upper label band.
            bar.set(cx - barWidth / 2, labelHeight + chartHeight - height, cx + barWidth / 2, labelHeight + chartHeight);
            paint.setColor(ContextCompat.getColor(getContext(), i == selectedIndex ? R.color.themeRed : R.color.bgSegmentSelected));
            canvas.drawRoundRect(bar, barWidth / 4, barWidth / 4, paint);
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textDesc));
            // Seven or fewer values get a label under every bar; longer data labels only indexes
            // 0, 5, 10 and so on plus the last, shown as day numbers 1, 6, 11 and count.
            if (count <= 7 || i % 5 == 0 || i == count - 1) {
                canvas.drawText(count <= 7 ? weekday(i) : String.valueOf(i + 1), cx, getHeight() - labelHeight / 3, textPaint);
            }
            if (i == selectedIndex) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.textTitle));
                // The value is printed with one decimal in the default locale, a quarter of a
                // label height above the bar top.
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", value), cx, bar.top - labelHeight / 4, textPaint);
            }
        }
    }

    private String weekday(int index) {
        int[] names = {R.string.task_detail_repeat_mon, R.string.task_detail_repeat_tue, R.string.task_detail_repeat_wed,
                R.string.task_detail_repeat_thu, R.string.task_detail_repeat_fri, R.string.task_detail_repeat_sat, R.string.task_detail_repeat_sun};
        // The index is clamped to 6, so any index past the seventh reuses the last name; index 0
        // always gets the first name in the array.
        return getContext().getString(names[Math.min(index, 6)]);
    }
}
