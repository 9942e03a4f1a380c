/*
 * Binds the week-view row of the task list. The holder finds the WeekView in its item view,
 * registers listener objects that each keep a reference back to this holder, and styles the view
 * with theme colors, a stored hour height and a fixed corner radius. Listeners reach the adapter
 * and week view only through the two public fields. Both fields are assigned before any listener
 * is created.
 */
package app.calendar.ui;


import compat.ColorCompat;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.WeekView;
import com.dallevia.pomodoro.R;

import app.focus.DailyGoalManager;
import app.UserSession;
import app.support.DateScreenUtils;
import app.support.Preferences;
import androidx.core.content.ContextCompat;
import calendar.decorator.CalendarDecorator;
import calendar.view.WeekViewDragListener;

public final class CalendarViewHolder extends RecyclerView.ViewHolder {
    public final WeekView weekView;
    public final TaskListAdapter host;

    public CalendarViewHolder(TaskListAdapter adapter, View itemView) {
        super(itemView);

        host = adapter;

        weekView = itemView.findViewById(R.id.weekView);
        // Each slot gets a newly created listener object. The same class registered for several
        // slots therefore yields separate instances that share nothing but this holder.
        weekView.setMonthChangeListener(new CalendarDecorator(8));
        weekView.setEventLongPressListener(new CalendarEventListener(this));
        weekView.setEmptyViewLongPressListener(new CalendarGestureListener(this));
        weekView.setDragTaskListener(new CallbackHolder(this));
        weekView.setOnDragListener(new WeekViewDragListener(1, this));
        weekView.setOnEventClickListener(new CalendarEventListener(this));
        weekView.setScrollListener(new CalendarGestureListener(this));
        weekView.setDateTimeInterpreter(new DailyGoalManager(8));
        weekView.setSwitchPlanedToNormalModeListener(new CallbackHolder(this));
        weekView.setCopyEventListener(new CallbackHolder(this));
        weekView.setDeleteEventListener(new CalendarEventListener(this));
        weekView.setStartPomodoroListener(new CalendarGestureListener(this));
        weekView.setSetHourHeightListener(new CallbackHolder(this));
        weekView.setDraglListener(new CallbackHolder(this));

        Context context = adapter.activity;
        weekView.setTodayHeaderTextColor(ColorCompat.getColor(context, R.color.themeRed));
        weekView.setHeaderRowBackgroundColor(ColorCompat.getColor(context, R.color.bgTable));
        weekView.setHeaderColumnTextColor(ColorCompat.getColor(context, R.color.textDesc));
        weekView.setTodayBackgroundColor(ColorCompat.getColor(context, R.color.colorTransparent));

        weekView.setDayBackgroundColor(ColorCompat.getColor(context, R.color.colorTransparent));

        // Hour height comes from the CalendarHourHeight preference in dp, defaulting to 120, and
        // is converted to pixels for the device density.
        weekView.setHourHeight(DateScreenUtils.dpToPx(context, ((Preferences) UserSession.getInstance().preferences).getInt("CalendarHourHeight", 120)));

        weekView.n0 = context.getString(R.string.project_completed);
        weekView.m0 = context.getString(R.string.calendar_planed_title);
        // Corner radius is a fixed 8 dp converted to pixels.
        weekView.setEventCornerRadius(DateScreenUtils.dpToPx(context, 8));
        weekView.setDragEventShadowColor(ColorCompat.getColor(context, R.color.colorEvnetDragShadow));


    }
}
