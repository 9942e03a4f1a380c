/*
 * Shows this week's pomodoro count, focus time and completed-task count by passing the week's
 * range and its own view ids to TodayDetailWidget.fill, and redraws every instance on a regular
 * update or a "PomodoroChange" broadcast.
 */
package com.dallevia.widget.week;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dallevia.pomodoro.R;
import com.dallevia.widget.todaydetail.TodayDetailWidget;

import java.util.Date;

import app.support.DateScreenUtils;

/**
 * This week's numbers: pomodoros, focus time and completed tasks. Redrawn on "PomodoroChange".
 */
public class WeekWidget extends AppWidgetProvider {
    public static int layoutId = R.layout.widget_week;

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // The start comes from startOfThisWeek and the end from endOfWeek of the current date, so
        // both bounds describe the current week; the three ids must exist in this layout.
        TodayDetailWidget.fill(views, DateScreenUtils.startOfThisWeek(), DateScreenUtils.endOfWeek(new Date()),
                R.id.complete_pom_num_week_value, R.id.complete_pom_time_week_value, R.id.complete_task_week_value);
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
            // Collects every instance of this provider and redraws them all.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }
}
