// Stand-in (thin adapter) for Play app-update's AppUpdateInfo as app.dispatch.DispatchCallback's update role reads it (fields as written; an unreached role: nothing creates DispatchCallback 5/default).
package update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public class AppStore {
    public final AppUpdateInfo info;
    public final int installStatus;
    public final int updateAvailability;
    public final Integer stalenessDays;

    public AppStore(AppUpdateInfo info) {
        this.info = info;
        this.installStatus = info.installStatus();
        this.updateAvailability = info.updateAvailability();
        this.stalenessDays = info.clientVersionStalenessDays();
    }

    /** The options when this update type is allowed, else null. */
    public AppUpdateOptions optionFor(AppUpdateOptions options) {
        return info.isUpdateTypeAllowed(options) ? options : null;
    }
}
