/*
 * Renders one calendar day cell: each refresh reads the day's state and today's date, then toggles
 * the two background views and picks the number's color; copy builds another cell from the same
 * layout.
 */
package com.dallevia.task;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallevia.pomodoro.R;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Day;
import com.ldf.calendar.view.DayView;

/**
 * Day cell of the deadline dialog's month calendar (layout selected_day): the day number over the
 * picked-day background or the today background; days of other months are not shown.
 */
public class SelectedDayView extends DayView {
    private final TextView dateView;
    private final View selectedBackground;
    private final View todayBackground;

    public SelectedDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateView = (TextView) findViewById(R.id.date);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        if (day != null && dateView != null) {
            dateView.setText(String.valueOf(day.date.day));
            CalendarDate today = new CalendarDate();
            // A CalendarDate made with no arguments is compared field by field as today's date.
            boolean isToday = today.year == day.date.year && today.month == day.date.month && today.day == day.date.day;
            boolean selected = day.state == Day.State.SELECT;
            // A selected day counts as in the month even though its state is SELECT, so it keeps
            // visible text.
            boolean inMonth = selected || day.state == Day.State.CURRENT_MONTH;
            if (selectedBackground != null) {
                selectedBackground.setVisibility(selected ? VISIBLE : INVISIBLE);
            }
            if (todayBackground != null) {
                // For example, today in the shown month but not picked: selected background
                // hidden, today background shown; once picked, only the selected one shows.
                todayBackground.setVisibility(!selected && inMonth && isToday ? VISIBLE : INVISIBLE);
            }
            if (selected) {
                dateView.setTextColor(0xFFFFFFFF);
            } else if (inMonth) {
                dateView.setTextColor(ContextCompat.getColor(context, R.color.textTitle));
            } else {
                // Alpha zero hides days of other months while the cell keeps its place in the
                // grid.
                dateView.setTextColor(0x00000000);
            }
        }
        // Runs outside the null check, so the base class refreshes even without a day.
        super.refreshContent();
    }

    @Override
    public IDayRenderer copy() {
        // Returns a new cell rather than this one, sharing only the context and layout resource.
        return new SelectedDayView(context, layoutResource);
    }
}
