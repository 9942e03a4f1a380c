/*
 * Draws one day as a timeline. A grey rounded track fills the middle half of the height, then each
 * usable PomodoroRecord in data becomes a red bar placed by its minute of the day out of 1440.
 * setData replaces the list and invalidates the view.
 */
package com.dallevia.share;

import android.content.Context;
import android.graphics.Canvas;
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
 * One day of pomodoro records on a 24-hour line: each record is a bar from its start (end minus
 * duration) to its end.
 */
public class PomodoroRecordsView extends View {
    /**
     * May be set to null, directly or through setData; onDraw then draws only the track.
     */
    public ArrayList data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    public PomodoroRecordsView(Context context) {
        this(context, null);
    }

    public PomodoroRecordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ArrayList data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bgTable));
        // With a corner radius of height/4, which is half the track's height, both ends are fully
        // round.
        bar.set(0, height / 4, width, height * 3 / 4);
        canvas.drawRoundRect(bar, height / 4, height / 4, paint);
        if (data == null) {
            return;
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.themeRed));
        for (Object item : data) {
            // Skips elements that are not records, and records with no end time, instead of
            // failing.
            if (!(item instanceof PomodoroRecord) || ((PomodoroRecord) item).endDate == null) {
                continue;
            }
            PomodoroRecord record = (PomodoroRecord) item;
            Calendar end = Calendar.getInstance();
            end.setTime(record.endDate);
            // Local minute of the day, with seconds as a fraction; an end at 14:30:30 gives 870.5.
            float endMinute = end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE) + end.get(Calendar.SECOND) / 60f;
            // duration is divided by 60 to get minutes, so it is read as seconds: 1500 gives 25
            // minutes and a start of 845.5. A start before midnight is clamped to 0, so only the
            // part after midnight is drawn.
            float startMinute = Math.max(0f, endMinute - record.duration / 60f);
            // The bar is forced to at least 1 px wide, so a zero-length record still shows.
            bar.set(width * startMinute / 1440f, height / 4, Math.max(width * endMinute / 1440f, width * startMinute / 1440f + 1), height * 3 / 4);
            canvas.drawRect(bar, paint);
        }
    }
}
