package com.dallevia.pomodoro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.pomodoro.support.DispatchHolder;
import app.support.AppState;

/**
 * Local receiver for "updateNotification" (registered by each NotificationRemoteViews): rebuilds
 * the ongoing timer notification from the running timer service.
 */
public class CustomRemoteView$UpdateNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TimerService timerService = AppState.timerService;
        // No running timer service means there is nothing to show, so the broadcast is dropped.
        if (timerService != null) {
            DispatchHolder.getInstance().showNotification(timerService);
        }
    }
}
