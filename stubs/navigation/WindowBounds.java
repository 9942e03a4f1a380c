// Stand-in for Material's internal window-bounds helper (WindowUtils.getCurrentWindowBounds): the bounds of an activity's window on screen.
package navigation;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;

public final class WindowBounds {
    private WindowBounds() {
    }

    public static Rect currentBounds(Activity activity) {
        if (Build.VERSION.SDK_INT >= 30) {
            return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }
}
