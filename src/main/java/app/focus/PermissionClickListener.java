/*
 * Opens the system screen for one permission when a row is clicked, chosen by kind: 0 for usage
 * access, 1 for drawing over other apps, and any other value for notification access. Each path
 * ignores the click when DateScreenUtils.isRapidClick() returns true. Each path also casts
 * host.context to PermissionInfoActivity, so the host adapter must belong to that activity. The
 * usage and overlay screens are started for a result with request codes 12 and 1, which that
 * activity's result handling receives. Notification access is started without a result.
 */
package app.focus;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.support.DateScreenUtils;
import app.ui.MainListAdapter;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PermissionInfoActivity;

public final class PermissionClickListener implements View.OnClickListener {

    public final int kind;
    public final MainListAdapter host;

    static final int USAGE = 0;
    static final int OVERLAY = 1;

    public PermissionClickListener(MainListAdapter host, int type) {
        this.kind = type;
        this.host = host;
    }

    @Override
    public void onClick(final View view) {
        int switchValue = this.kind;
        MainListAdapter host = this.host;

        switch (switchValue) {
            case OVERLAY: {

                if (!DateScreenUtils.isRapidClick()) {
                    BaseApplication application = BaseApplication.context;

                    PermissionInfoActivity activity = (PermissionInfoActivity) host.context;
                    // The overlay screen opens only while the grant is missing, so a click when it
                    // is already granted does nothing.
                    if (!Settings.canDrawOverlays(activity)) {

                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Any failure to start is swallowed, not just a missing screen, and the
                        // click then has no effect.
                        try {
                            activity.startActivityForResult(intent, 1);
                        }
                        catch (Throwable ignored) {

                        }
                    }
                }
                break;
            }
            case USAGE: {

                if (!DateScreenUtils.isRapidClick()) {
                    BaseApplication application = BaseApplication.context;

                    PermissionInfoActivity activity = (PermissionInfoActivity) host.context;
                    try {
                        // Only ActivityNotFoundException is caught, so other exceptions reach the
                        // caller.
                        activity.startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 12);
                    }
                    catch (ActivityNotFoundException ignored) {

                    }
                }
                break;
            }
            default:{

                if (DateScreenUtils.isRapidClick()) {
                    return;
                }

                BaseApplication application = BaseApplication.context;
                PermissionInfoActivity activity = (PermissionInfoActivity) host.context;
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Fallback when that action cannot be resolved: an explicit component in the
                    // system Settings app, with an extra naming the fragment to show. If this also
                    // fails, the stack trace is printed and nothing opens.
                    try {
                        Intent mainIntent = new Intent();
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mainIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                        mainIntent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                        activity.startActivity(mainIntent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
