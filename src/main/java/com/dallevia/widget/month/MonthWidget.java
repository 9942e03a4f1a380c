/*
 * Shows the current month's name and its focus hours; each redraw, whether a regular update or a
 * "PomodoroChange" broadcast, recomputes both from the database for every instance.
 */
package com.dallevia.widget.month;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dallevia.pomodoro.R;

import java.util.Date;

import app.support.DateScreenUtils;
import app.support.TaskStatistics;

/**
 * This month's focus: the month's name and its focus hours. Redrawn on "PomodoroChange".
 */
public class MonthWidget extends AppWidgetProvider {
    /**
     * Read on every redraw, so a new value assigned here takes effect on the next update.
     */
    public static int layoutId = R.layout.widget_month;

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // The month is taken from the current date, so the widget rolls into a new month on the
        // first redraw after it begins.
        Date monthStart = DateScreenUtils.startOfMonth(new Date());
        views.setTextViewText(R.id.month_text, DateScreenUtils.formatReportMonth(monthStart));
        // The range runs from the start to the end of the current month, so hours ending later
        // this month would still fall inside it.
        float hours = TaskStatistics.sumPomodoroHoursInRange(monthStart, DateScreenUtils.endOfMonth(new Date()));
        views.setTextViewText(R.id.month_info, DateScreenUtils.formatDecimal(hours) + context.getString(R.string.report_hour_util));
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
            // Redraws every instance of this provider at once.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }
}
