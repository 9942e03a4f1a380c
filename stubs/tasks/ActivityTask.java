// Stand-in for a library's weak reference to its host activity, used by a handler case of ActionHandler.
package tasks;

import android.app.Activity;

public class ActivityTask {
    public Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }
}
