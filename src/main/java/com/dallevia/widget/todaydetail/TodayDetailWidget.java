/*
 * Shows today's pomodoro count, total focus time and number of completed tasks. Its fill method
 * does the counting for any date range and any three view ids, which WeekWidget reuses for the
 * week. Every instance is redrawn on a regular update and on a "PomodoroChange" broadcast.
 */
package com.dallevia.widget.todaydetail;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dallevia.pomodoro.R;

import java.util.ArrayList;
import java.util.Date;

import app.compat.TaskQueryBuilder;
import app.model.PomodoroRecord;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;

/**
 * Today's numbers: pomodoros, focus time and completed tasks. Redrawn on "PomodoroChange".
 */
public class TodayDetailWidget extends AppWidgetProvider {
    public static int layoutId = R.layout.widget_today_detail;

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        // Today runs from the start to the end of the current day.
        fill(views, DateScreenUtils.startOfDay(new Date()), DateScreenUtils.endOfDay(new Date()),
                R.id.complete_pom_num_today_value, R.id.complete_pom_time_today_value, R.id.complete_task_today_value);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** Pomodoro count, focus time ("H:MM") and completed-task count between start and end. */
    public static void fill(RemoteViews views, Date start, Date end, int countId, int timeId, int taskId) {
        ArrayList records = TaskStatistics.listPomodorosInRange(start, end);
        int seconds = 0;
        for (Object record : records) {
            // Durations are added up in seconds; the total is turned into whole minutes below.
            seconds += ((PomodoroRecord) record).duration;
        }
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setCompleted(true);
        // Only completed tasks whose completion time, in epoch milliseconds, falls within start to
        // end inclusive are counted.
        query.where("COMPLETED_TIME >= ? AND COMPLETED_TIME <= ?", start.getTime(), end.getTime());
        // With no records in range the count is "0" and the time shows zero minutes.
        views.setTextViewText(countId, String.valueOf(records.size()));
        // Integer division drops leftover seconds: 5459 seconds gives 90 minutes, shown as 1:30.
        views.setTextViewText(timeId, DateScreenUtils.formatMinutesClock(seconds / 60));
        views.setTextViewText(taskId, String.valueOf(TaskStatistics.queryTasks(query).size()));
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
            // Every instance of this provider is redrawn, not only the ones named in the
            // broadcast.
            onUpdate(context, manager, manager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }
}
