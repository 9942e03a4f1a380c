// Stand-in for Firebase measurement internal: the screen tracker (current, previous and pending screen per activity).
package app.dispatch2;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionTracker extends WorkerComponent {
    public final Object lock = new Object();
    public final Map<Activity, ScreenInfo> activityRecords = new ConcurrentHashMap<>();
    public volatile Activity currentActivity;
    public volatile ScreenInfo currentScreen;
    public ScreenInfo previousScreen;
    public volatile ScreenInfo pendingScreen;
    public ScreenInfo pending;
    public volatile boolean resumed;
    public volatile boolean paused;

    public SessionTracker(AppMeasurementCore core) {
        super(core);
    }

    /** The screen record of the activity, made from its class name on first use. */
    public ScreenInfo createScreen(Activity activity) {
        ScreenInfo screen = activityRecords.get(activity);
        if (screen == null) {
            screen = new ScreenInfo(null, activity.getClass().getCanonicalName(), core.uploadManager.randomIdSeed.incrementAndGet());
            activityRecords.put(activity, screen);
        }
        return screen;
    }

    public ScreenInfo getScreen(boolean includeCurrent) {
        return includeCurrent ? currentScreen : null;
    }

    /** Restores the screen record the activity saved before it was recreated. */
    public void onActivityCreated(Activity activity, Bundle savedState) {
        if (savedState == null) {
            return;
        }
        Bundle screen = savedState.getBundle("com.google.app_measurement.screen_service");
        if (screen != null) {
            activityRecords.put(activity, new ScreenInfo(screen.getString("name"), screen.getString("referrer_name"), screen.getLong("id")));
        }
    }

    public void trackScreen(Activity activity, ScreenInfo screen, boolean force) {
        if (force || screen != currentScreen) {
            previousScreen = currentScreen;
            currentScreen = screen;
        }
    }
}
