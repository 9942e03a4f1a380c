package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

/**
 * The notification channel of the timer (ongoing timer and its reminders). Created on first use;
 * channels exist from API 26, and callers check the version before calling.
 */
public final class NotificationChannels {
    public static final String TIMER_CHANNEL_ID = "pomodoro_timer";

    private NotificationChannels() {
    }

    public static Notification.Builder applyChannel(Notification.Builder builder) {
        Context context = BaseApplication.context;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only once. The platform keeps its sound and vibration as first
        // created, so changing them here does not alter an existing channel.
        if (manager.getNotificationChannel(TIMER_CHANNEL_ID) == null) {
            NotificationChannel channel = new NotificationChannel(TIMER_CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            // The timer plays its own sounds; the channel stays silent.
            channel.setSound(null, null);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }
        // setChannelId needs API 26, so callers check the version first.
        return builder.setChannelId(TIMER_CHANNEL_ID);
    }
}
