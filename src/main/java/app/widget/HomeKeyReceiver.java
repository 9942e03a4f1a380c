/*
 * Closes the owning screen when a broadcast reports a home-key press. The receiver is built with a
 * BaseActivity and a mode. On each broadcast it checks for the close-system-dialogs action, reads
 * the reason extra, and calls finish() when the extra equals the home-key value. Mode 0 casts the
 * activity to WidgetProjectSelectorActivity and any other mode casts it to NewTaskActivity, so the
 * mode must match the activity's real class or the cast throws ClassCastException.
 */
package app.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dallevia.common.BaseActivity;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.widget.WidgetProjectSelectorActivity;

public final class HomeKeyReceiver extends BroadcastReceiver {
    public final BaseActivity activity;
    public final String homeKeyValue;
    public final String reasonKey;
    public final String recentAppsValue;
    public final int mode;

    /**
     * The key and the two values are fixed strings. onReceive compares the reason extra against
     * them with TextUtils.equals, so a missing extra (null) is simply a non-match.
     */
    public HomeKeyReceiver(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.reasonKey = "reason";
        this.homeKeyValue = "homekey";
        this.recentAppsValue = "recentapps";
    }

    public void onReceive(Context context, Intent intent) {
        String action;
        String stringExtra;
        switch (mode) {
            case 0:
                action = intent.getAction();
                if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    stringExtra = intent.getStringExtra(this.reasonKey);
                    if (TextUtils.equals(stringExtra, this.homeKeyValue)) {
                        ((WidgetProjectSelectorActivity) this.activity).finish();
                    } else if (TextUtils.equals(stringExtra, this.recentAppsValue)) {

                    }
                }
                break;
            default:
                action = intent.getAction();
                if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                    stringExtra = intent.getStringExtra(this.reasonKey);
                    if (TextUtils.equals(stringExtra, this.homeKeyValue)) {
                        ((NewTaskActivity) this.activity).finish();
                    } else if (TextUtils.equals(stringExtra, this.recentAppsValue)) {

                    }
                }
                break;
        }
    }
}
