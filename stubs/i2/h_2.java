// Stand-in for WorkManager's ForegroundInfo (app.newtask.DispatchRunnable 14): the notification a foreground worker shows.
package i2;

import android.app.Notification;

public class h_2 {
    public final int notificationId;
    public final Notification notification;

    public h_2(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
