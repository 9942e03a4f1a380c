/*
 * Draws one day as a horizontal strip. A grey track fills the middle half of the view's height,
 * and a coloured bar for each record spans from its start to its end minute, scaled over 1440
 * minutes. The caller fills the public lists, which are paired by index.
 */
package com.dallevia.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.model.PomodoroRecord;

/**
 * One day of the Gantt chart: projects holds the day's pomodoro records, entries the project
 * colour (hex without '#') of each record, worked out in the background; each record is a bar on
 * the 24-hour line.
 */
public class GanteView extends View {
    public ArrayList projects = new ArrayList<>();
    public ArrayList entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public GanteView(Context context) {
        this(context, null);
    }

    public GanteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bgTable));
        // The track and every bar share the same vertical band, from a quarter to three quarters
        // of the height.
        bar.set(0, height / 4, width, height * 3 / 4);
        canvas.drawRect(bar, paint);
        // The caller may set either list to null, and then only the empty track is drawn.
        if (projects == null || entries == null) {
            return;
        }
        // Looping to the shorter list means a record without a matching colour, or the reverse, is
        // not drawn.
        for (int i = 0; i < projects.size() && i < entries.size(); i++) {
            PomodoroRecord record = (PomodoroRecord) projects.get(i);
            if (record.endDate == null) {
                continue;
            }
            Calendar end = Calendar.getInstance();
            end.setTime(record.endDate);
            // Minute of the day at which the record ends, counting seconds as a fraction: 14:30:30
            // gives 870.5.
            float endMinute = end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE) + end.get(Calendar.SECOND) / 60f;
            // Duration is in seconds, so 1500 s is 25 minutes and the bar starts at 845.5. A
            // session that began before midnight is clamped to the left edge.
            float startMinute = Math.max(0f, endMinute - record.duration / 60f);
            try {
                paint.setColor(Color.parseColor("#" + entries.get(i)));
            } catch (RuntimeException e) {
                paint.setColor(ContextCompat.getColor(getContext(), R.color.themeRed));
            }
            // For example, at a width of 1440 px each minute is 1 px. The right edge is kept at
            // least 1 px past the left, so a very short record still shows.
            bar.set(width * startMinute / 1440f, height / 4, Math.max(width * endMinute / 1440f, width * startMinute / 1440f + 1), height * 3 / 4);
            canvas.drawRect(bar, paint);
        }
    }
}
