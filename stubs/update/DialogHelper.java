// Stand-in (thin adapter) for Play app-update's AppUpdateManager.startUpdateFlow as app.dispatch.DispatchCallback calls it.
package update;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class DialogHelper {
    private DialogHelper() {}

    public static void start(AppStore update, Activity activity, AppUpdateOptions options) {
        AppUpdateManagerFactory.create(activity).startUpdateFlow(update.info, activity, options);
    }
}
