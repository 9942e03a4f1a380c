/*
 * RemoteViews for a notification layout. As soon as it is built, it registers a receiver for the
 * local "updateNotification" broadcast with the application-wide LocalBroadcastManager.
 */
package app.focus;

import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.CustomRemoteView$UpdateNotificationReceiver;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class NotificationRemoteViews extends RemoteViews
{
    public static final int DEFAULT_VALUE;
    /**
     * Each instance creates and registers its own receiver, so building several of these views
     * registers several receivers.
     */
    public final CustomRemoteView$UpdateNotificationReceiver notificationReceiver;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public NotificationRemoteViews(final String packageName, final int layoutId) {
        super(packageName, layoutId);
        final IntentFilter intentFilter = new IntentFilter("updateNotification");
        this.notificationReceiver = new CustomRemoteView$UpdateNotificationReceiver();
        // Registers through BaseApplication.context rather than a caller's context. Local
        // broadcasts only reach receivers in this app's process.
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(this.notificationReceiver, intentFilter);
    }
}
