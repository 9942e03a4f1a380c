/*
 * Handles clicks for two unrelated controls, chosen by mode: a snackbar action button and a
 * floating-window switch in a settings list. Mode 0 forwards the click to a wrapped listener and
 * then closes the snackbar. Any other mode checks premium status and overlay permission before the
 * switch may turn on the floating timer window. When the setting changes, it refreshes the running
 * timer service.
 */
package app.ui6;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;

import app.UserSession;
import app.support.AppState;
import app.support.TaskStatistics;
import app.ui.MultiTypeAdapter;
import app.ui.OverlayPermissionListener;
import androidx.appcompat.app.AlertDialog;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.settings.UpgradeActivity2;
import com.google.android.material.snackbar.Snackbar;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * In mode 0, target is a Snackbar and extra is the action listener; in any other mode, target
     * is a MultiTypeAdapter and extra is the Switch that was clicked.
     */
    public final int mode;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target,int mode,Object extra ) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        final int mode =this.mode;
        final Object extra = this.extra;
        final Object target = this.target;
        switch (mode) {
            case 0: {
                Snackbar snackbar = (Snackbar) target;
                View.OnClickListener listener = (View.OnClickListener) extra;
                // The caller's listener runs first, then the snackbar is dismissed whatever the
                // listener did.
                listener.onClick(view);
                snackbar.dismiss();
                break;
            }
            default:{
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.target;
                Switch toggle = (Switch) this.extra;
                BaseActivity activity = (BaseActivity) adapter.context;
                // Non-premium users reach the else branch, which unchecks the switch and opens the
                // upgrade screen sliding in from the right.
                if (UserSession.getInstance().isPremium()){
                    boolean checkState = toggle.isChecked();
                    TaskStatistics statistics = new TaskStatistics(9);
                    BaseApplication applicationContext = BaseApplication.context;
                    // Only turning the switch on needs the permission; turning it off goes
                    // straight to saving false.
                    if (checkState && !Settings.canDrawOverlays(applicationContext)){
                        // Overlay permission missing: ask the user to grant it first
                        toggle.setChecked(false);
                        // The stored setting is saved as false too, so it matches the unchecked
                        // switch.
                        UserSession.getInstance().setTimerFloatingWindow(false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        int title = R.string.settings_timer_floating_window;
                        builder.setTitle(title);
                        int desc = R.string.settings_timer_floating_window_permission_desc;
                        builder.setMessage(desc);
                        int negativeText = R.string.cancel;
                        builder.setNegativeButton(negativeText, null);
                        int btnText = R.string.open_permission;
                        // The positive button gets an OverlayPermissionListener holding the
                        // adapter and the statistics object; it runs when the user taps the
                        // open-permission button.
                        OverlayPermissionListener overlayPermissionListener = new OverlayPermissionListener(adapter,statistics);
                        builder.setPositiveButton(btnText, overlayPermissionListener);
                        builder.show();
                    }else {
                        UserSession.getInstance().setTimerFloatingWindow(checkState);
                        // Without a running timer service the refresh is skipped, and only the
                        // saved setting changes.
                        TimerService timerService = AppState.timerService;
                        if (timerService != null) {
                            timerService.refreshFloatingWindow();
                        }
                    }
                }else {
                    toggle.setChecked(false);
                    Intent to2 = new Intent(activity, UpgradeActivity2.class);
                    activity.startActivity(to2);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
            break;
        }
    }
}
