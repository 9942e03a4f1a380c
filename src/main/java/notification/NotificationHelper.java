package notification;

/**
 * Count of notifications posted while no screen of the app is visible (the launcher badge); it
 * starts again from zero once the last screen is gone.
 */
public final class NotificationHelper {
    public static int notificationNum;

    private NotificationHelper() {
    }

    /**
     * Called once the last screen is gone, so the badge count starts over from zero.
     */
    public static void resetNotificationNum() {
        notificationNum = 0;
    }
}
