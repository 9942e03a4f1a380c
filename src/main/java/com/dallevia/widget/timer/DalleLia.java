package com.dallevia.widget.timer;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.dallelia.ActionDispatcher;
import app.support.AppState;

/**
 * Home-screen timer widget (R.layout.timer_widget); its views and buttons come from
 * ActionDispatcher.buildDalleLiaViews for the running timer service, if any.
 */
public class DalleLia extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // One set of views is applied to every id at once. timerService may be null when no timer
        // runs.
        appWidgetManager.updateAppWidget(appWidgetIds, ActionDispatcher.buildDalleLiaViews(AppState.timerService, context));
    }
}
