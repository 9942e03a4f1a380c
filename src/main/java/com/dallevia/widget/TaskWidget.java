package com.dallevia.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dallevia.pomodoro.R;
import com.dallevia.project.LauncherActivity;

import app.report.MultiTaskRunnable;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.support.WidgetUpdateTask;
import app.widget.WidgetTaskViewsFactory;

import java.util.concurrent.Executor;

import sync.TaskSync;

/**
 * Task list widget: the list of the widget's project (WidgetTaskViewsFactory, through
 * TaskWidget.ListService) under the project's title (WidgetUpdateTask 0); its rows' taps come
 * back as ACTION_ROW_TAP.
 */
public class TaskWidget extends AppWidgetProvider {
    /**
     * Row taps come back to this provider as broadcasts with this action, and onReceive matches on
     * it.
     */
    public static final String ACTION_ROW_TAP = "com.dallevia.widget.ROW_TAP";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.task_widget);
            Intent intent = new Intent(context, ListService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Each widget gets its own adapter intent, so its id reaches the factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.task_list, intent);
            // A tap on a row comes back here with the row's fill-in ("type" and the task's "id").
            Intent tap = new Intent(context, TaskWidget.class).setAction(ACTION_ROW_TAP);
            // The request code is the widget id, so each widget keeps its own tap PendingIntent.
            // FLAG_MUTABLE lets each row's fill-in intent add its "type" and "id" extras to the
            // template.
            views.setPendingIntentTemplate(R.id.task_list, PendingIntent.getBroadcast(context, appWidgetId, tap,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        // Titles are read from the database off the main thread.
        ((Executor) ReminderNotifier.getExecutor().host).execute(new WidgetUpdateTask(context, 0));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so the base class still routes the standard widget broadcasts to onUpdate.
        super.onReceive(context, intent);
        if ("PomodoroChange".equals(intent.getAction())) {
            ((Executor) ReminderNotifier.getExecutor().host).execute(new WidgetUpdateTask(context, 0));
        }
        if (ACTION_ROW_TAP.equals(intent.getAction())) {
            // A tap without a "type" extra is treated as 2 and opens the task detail.
            openRow(context, intent.getIntExtra("type", 2), intent.getStringExtra("id"));
        }
    }

    /**
     * A row's buttons (WidgetTaskViewsFactory's fill-ins): type 0 completes the task, 1 starts it
     * on the timer, 2 opens its detail; the app handles the last two (TaskDispatcher 8).
     */
    public static void openRow(Context context, int type, String taskId) {
        // Type 0 returns before any activity is started; only types 1 and 2 open the app.
        if (type == 0) {
            // Completed as a watch's request is (a connected watch gets the new list), then the
            // widgets reload their lists.
            ((Executor) ReminderNotifier.getExecutor().host).execute(new MultiTaskRunnable(TaskSync.instance, taskId, "", context, 8));
            PomodoroHelper.notifyTasksChanged();
            return;
        }
        Intent open = new Intent(context, LauncherActivity.class);
        open.setAction(type == 1 ? "com.dallevia.widget.START_TASK" : "com.dallevia.widget.TASK_DETAIL");
        open.putExtra("id", taskId);
        // Needed because the start comes from a broadcast receiver's context, not from an
        // activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    /** Hands each task widget its list factory. */
    public static class ListService extends RemoteViewsService {
        @Override
        public RemoteViewsFactory onGetViewFactory(Intent intent) {
            WidgetTaskViewsFactory factory = new WidgetTaskViewsFactory();
            factory.context = getApplicationContext();
            // Without the extra the factory gets index 0.
            factory.index = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            return factory;
        }
    }
}
