/*
 * Each cell of the month calendar draws its day number and, for days of the shown month, a ring.
 * The cell's draw step asks ratio() for its fraction: it scans the shared static list for the map
 * whose date matches the cell's day and returns time divided by goal. dispatchDraw paints the ring
 * before the children, so the number sits on top. Because the list is static, every cell and every
 * copy() reads the same data, and it must be filled before the cells redraw.
 */
package com.dallevia.report;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.DayView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Day cell of the month-goal calendar (layout goal_day): the day number in a ring that fills with
 * the day's focus time against its goal. monthGoalData holds one map per day of the shown month
 * ("time" and "goal" in hours, "date"), set by ReportDataTask type 0.
 */
public class GoalPomodoroDayView extends DayView {
    /**
     * Static and shared by every cell. Replacing its contents affects all cells on their next
     * draw.
     */
    public static ArrayList monthGoalData = new ArrayList();
    private final TextView dateView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public GoalPomodoroDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateView = (TextView) findViewById(R.id.date);
        paint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    @Override
    public void refreshContent() {
        // day can be null before the calendar binds one, and then the text is left unchanged.
        if (day != null) {
            dateView.setText(String.valueOf(day.date.day));
            boolean inMonth = day.state == Day.State.CURRENT_MONTH || day.state == Day.State.SELECT;
            // Days outside the shown month get a transparent colour, so their numbers are hidden
            // but still take up space.
            dateView.setTextColor(ContextCompat.getColor(context, inMonth ? R.color.textTitle : R.color.colorTransparent));
        }
        super.refreshContent();
    }

    /**
     * Returns -1 when no ring should be drawn (no day, or a day outside the month). It returns 0
     * when there is no entry or no positive goal, and time/goal otherwise, which may be above 1.
     */
    private float ratio() {
        if (day == null || (day.state != Day.State.CURRENT_MONTH && day.state != Day.State.SELECT)) {
            return -1f;
        }
        for (Object item : monthGoalData) {
            HashMap map = (HashMap) item;
            Calendar c = Calendar.getInstance();
            c.setTime((Date) map.get("date"));
            // Calendar.MONTH counts from 0 while day.date.month is compared after adding 1, so
            // March is 2 + 1 = 3 on both sides.
            if (c.get(Calendar.YEAR) == day.date.year && c.get(Calendar.MONTH) + 1 == day.date.month && c.get(Calendar.DAY_OF_MONTH) == day.date.day) {
                // "goal" and "time" must be boxed Float values; any other type throws
                // ClassCastException here.
                float goal = ((Float) map.get("goal")).floatValue();
                float time = ((Float) map.get("time")).floatValue();
                // A goal of 0 gives 0 rather than dividing by zero. For example, time 3 against
                // goal 4 gives 0.75.
                return goal > 0 ? time / goal : 0f;
            }
        }
        return 0f;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float ratio = ratio();
        if (ratio >= 0) {
            // A 2 dp stroke converted to pixels, so it is 6 px at a density of 3.
            float stroke = 2 * getResources().getDisplayMetrics().density;
            // The stroke is taken off twice, so the arc, which is centred on the oval's edge, is
            // not clipped at the view bounds.
            float size = Math.min(getWidth(), getHeight()) - stroke * 2;
            ring.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setStrokeWidth(stroke);
            paint.setColor(ContextCompat.getColor(context, R.color.bgTable));
            canvas.drawArc(ring, 0, 360, false, paint);
            if (ratio > 0) {
                paint.setColor(ContextCompat.getColor(context, R.color.themeRed));
                // The arc starts at 12 o'clock and runs clockwise, capped at a full circle. A
                // ratio of 0.75 sweeps 270°, and 1.4 sweeps 360°.
                canvas.drawArc(ring, -90, Math.min(1f, ratio) * 360f, false, paint);
            }
        }
        // The ring is painted first, and the children such as the day number are drawn after it,
        // on top.
        super.dispatchDraw(canvas);
    }

    @Override
    public IDayRenderer copy() {
        // Each copy inflates the same layout and reads the same static month data.
        return new GoalPomodoroDayView(context, layoutResource);
    }
}
