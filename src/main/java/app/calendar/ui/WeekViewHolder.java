/*
 * Holds one adapter row's WeekView and configures it once in the constructor. It sets listeners
 * for month changes, long presses on events and empty space, event clicks and scrolling, plus a
 * date-time interpreter, each picked by a numeric code on a shared helper class. Only the
 * empty-space and event-click listeners are given this holder.
 */
package app.calendar.ui;


import compat.ColorCompat;
import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alamkanak.weekview.WeekView;
import com.dallevia.pomodoro.R;

import androidx.core.content.ContextCompat;
import calendar.decorator.CalendarDecorator;
import app.event.EventClickListener;
import app.focus.DailyGoalManager;
import app.focus.StatisticsHelper;
import app.listener.CallbackRouter;
import app.ui2.MultiTypeListAdapter;

public final class WeekViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeListAdapter host;
    public final WeekView weekView;

    public WeekViewHolder(MultiTypeListAdapter multiTypeListAdapter, View view) {
        super(view);
        this.host = multiTypeListAdapter;
        WeekView weekView = (WeekView) view.findViewById(R.id.weekView);
        this.weekView = weekView;
        weekView.setMonthChangeListener(new DailyGoalManager(9));
        weekView.setEventLongPressListener(new StatisticsHelper(9));
        weekView.setEmptyViewLongPressListener(new CallbackRouter(4, this));
        weekView.setOnEventClickListener(new EventClickListener(9, this));
        weekView.setScrollListener(new CalendarDecorator(10));
        weekView.setDateTimeInterpreter(new DailyGoalManager(10));
        // A horizontal scrolling speed of zero stops the week from being dragged sideways.
        weekView.setXScrollingSpeed(0.0f);
        Activity activity = multiTypeListAdapter.activity;
        // Colours come from the adapter's activity. Today's header uses the theme red, and both
        // today and other days get a transparent background.
        weekView.setTodayHeaderTextColor(ColorCompat.getColor(activity, R.color.themeRed));
        weekView.setHeaderRowBackgroundColor(ColorCompat.getColor(activity, R.color.bgTable));
        weekView.setHeaderColumnTextColor(ColorCompat.getColor(activity, R.color.textDesc));
        weekView.setTodayBackgroundColor(ColorCompat.getColor(activity, R.color.colorTransparent));
        weekView.setDayBackgroundColor(ColorCompat.getColor(activity, R.color.colorTransparent));
    }
}
