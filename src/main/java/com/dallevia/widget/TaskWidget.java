package com.dallevia.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dallevia.pomodoro.R;

import app.support.ReminderNotifier;
import app.support.WidgetUpdateTask;
import app.widget.WidgetTaskViewsFactory;

import java.util.concurrent.Executor;

/**
 * Task list widget: the list of the widget's project (WidgetTaskViewsFactory, through
 * TaskWidget.ListService) under the project's title (WidgetUpdateTask 0).
 */
public class TaskWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.task_widget);
            Intent intent = new Intent(context, ListService.class);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Each widget gets its own adapter intent, so its id reaches the factory.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.task_list, intent);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        // Titles are read from the database off the main thread.
        ((Executor) ReminderNotifier.getExecutor().host).execute(new WidgetUpdateTask(context, 0));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if ("PomodoroChange".equals(intent.getAction())) {
            ((Executor) ReminderNotifier.getExecutor().host).execute(new WidgetUpdateTask(context, 0));
        }
    }

    /** Hands each task widget its list factory. */
    public static class ListService extends RemoteViewsService {
        @Override
        public RemoteViewsFactory onGetViewFactory(Intent intent) {
            WidgetTaskViewsFactory factory = new WidgetTaskViewsFactory();
            factory.context = getApplicationContext();
            factory.index = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            return factory;
        }
    }
}
