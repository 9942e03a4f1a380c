// Stand-in (thin adapter) for Play app-update's AppUpdateOptions.newBuilder as R8-typed in app.dispatch.DispatchCallback.
package update;

import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class TaskItemViewHolder {
    private TaskItemViewHolder() {}

    public static AppUpdateOptions.Builder newBuilder(int updateType) {
        return AppUpdateOptions.newBuilder(updateType);
    }
}
