/*
 * Draws today's total focus time, from TaskStatistics, into every placed instance of this widget,
 * both on the system's regular update and whenever a "PomodoroChange" broadcast arrives.
 */
package com.dallevia.widget.focustimetoday;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dallevia.pomodoro.R;

import app.support.DateScreenUtils;
import app.support.TaskStatistics;

/**
 * Today's focus time in hours. Redrawn on "PomodoroChange".
 */
public class FocusTimeTodayWidget extends AppWidgetProvider {

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_focus_time_today);
        // The total arrives as a float number of hours, so fractions of an hour are kept until
        // formatDecimal renders them.
        float hours = TaskStatistics.getTotalFocusDurationForToday();
        views.setTextViewText(R.id.focus_time, DateScreenUtils.formatDecimal(hours) + context.getString(R.string.report_hour_util));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("PomodoroChange".equals(intent.getAction())) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            // Every instance of this provider is looked up by its component and redrawn, not only
            // the ones the broadcast may name; super.onReceive has already handled the standard
            // widget actions.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }
}
