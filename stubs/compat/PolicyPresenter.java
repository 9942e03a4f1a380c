// Stand-in for androidx.core's ActivityOptionsCompat background-start helper (core 1.13+, newer than the served 1.5): on API 34+ a PendingIntent started from the widget may start the activity from the background.
package compat;

import android.app.ActivityOptions;
import android.os.Build;

public final class PolicyPresenter {
    private PolicyPresenter() {}

    public static ActivityOptions applyPolicy(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }
}
