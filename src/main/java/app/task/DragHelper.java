package app.task;

import android.app.Notification;
import android.os.LocaleList;
import android.widget.RemoteViews;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Static wrappers of newer platform calls: the first locale of a list, custom notification views,
 * and closing an executor (shut down, then wait until its tasks have finished).
 */
public final class DragHelper {

    private DragHelper() {
    }

    public static Locale firstLocale(LocaleList locales) {
        return locales.get(0);
    }

    public static Notification.Builder setCustomContentView(Notification.Builder builder, RemoteViews views) {
        return builder.setCustomContentView(views);
    }

    public static Notification.Builder setCustomBigContentView(Notification.Builder builder, RemoteViews views) {
        return builder.setCustomBigContentView(views);
    }

    public static void shutdownExecutor(ExecutorService executor) {
        if (executor.isTerminated()) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
