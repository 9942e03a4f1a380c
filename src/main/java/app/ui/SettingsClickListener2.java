/*
 * Handles taps on settings rows created by MainListAdapter. The action code fixed at construction
 * picks one destination, and host.context, cast to PomodoroTimerAlertSoundActivity, starts it.
 * Most branches open another screen with enter and exit animations. The others open a web page,
 * the store listing, an SMS composer or the store page through ReminderAnalytics, or show a toast.
 * Any unknown code opens the policy screen. Most branches first skip the action when
 * DateScreenUtils.isRapidClick reports a rapid click.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ReminderAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.ContactDevelopActivity;
import com.dallevia.settings.PolicyActivity;
import com.dallevia.settings.PomodoroTimerAlertSoundActivity;
import com.dallevia.settings.ProjectManagmentActivity;
import com.dallevia.settings.ThemeActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.settings.UserGuideActivity;
import com.dallevia.settings.permission.PermissionActivity;

public final class SettingsClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick; values 0 to 12 have their own case and every other value falls
     * through to the policy screen.
     */
    public final int action;
    /**
     * Its context is cast to the settings activity in every branch, so a context of another type
     * makes onClick throw ClassCastException.
     */
    public final MainListAdapter host;

    public SettingsClickListener2(MainListAdapter host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        PomodoroTimerAlertSoundActivity activity;
        Context ctx;
        Intent intent;
        PomodoroTimerAlertSoundActivity act;
        switch (action) {
            case 0:
                activity = (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    intent = new Intent((Context) activity, (Class<?>) ProjectManagmentActivity.class);
                    activity.startActivity(intent);
                    // Applies the enter and exit animations to this launch; it has to follow
                    // startActivity to take effect.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            case 1:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    intent = new Intent((Context) act, (Class<?>) UserGuideActivity.class);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            case 2:
                if (!DateScreenUtils.isRapidClick()) {
                    String url = "https://www.timer-app.example/";
                    Uri uri = Uri.parse(url);
                    // An implicit VIEW intent lets whichever installed app handles web links open
                    // the page.
                    Intent si = new Intent("android.intent.action.VIEW", uri);
                    // Without such an app, startActivity throws ActivityNotFoundException;
                    // catching it makes the tap do nothing.
                    try {
                        ((PomodoroTimerAlertSoundActivity) host.context).startActivity(si);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return;
            case 3:
                if (!DateScreenUtils.isRapidClick()) {
                    ctx = (PomodoroTimerAlertSoundActivity) host.context;
                    try {
                        String pkg = "com.dallevia.pomodoro";
                        if (!TextUtils.isEmpty(pkg)) {
                            PomodoroFregment fragment = AppState.pomodoroFragment;
                            // Builds a market details URI for the app's own package id, which an
                            // installed store app can resolve.
                            String marketUrl = "market://details?id=" + pkg;
                            Uri marketUri = Uri.parse(marketUrl);
                            Intent mi = new Intent("android.intent.action.VIEW", marketUri);
                            if (!TextUtils.isEmpty("")) {
                                mi.setPackage("");
                            }
                            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, so the store opens in
                            // its own task instead of on the settings back stack.
                            mi.addFlags(0x10000000);
                            ctx.startActivity(mi);
                        }
                    } catch (Exception ex) {
                        // Any failure, including no app handling the market URI, is only printed,
                        // so nothing visible happens on the screen.
                        ex.getLocalizedMessage();
                        ex.printStackTrace();
                    }
                }
                return;
            case 4:
                PomodoroTimerAlertSoundActivity sendActivity =
                        (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    // SENDTO with the bare smsto: scheme opens a messaging app with no recipient
                    // set, so the user picks one; the body is prefilled from the message_body
                    // string.
                    Intent smsIntent = new Intent("android.intent.action.SENDTO");
                    Uri smsUri = Uri.parse("smsto:");
                    smsIntent.setData(smsUri);
                    PomodoroFregment fragment = AppState.pomodoroFragment;
                    String body = sendActivity.getString(R.string.message_body);
                    smsIntent.putExtra("sms_body", body);
                    try {
                        sendActivity.startActivity(smsIntent);
                    } catch (ActivityNotFoundException ae) {
                    }
                }
                return;
            case 5:
                // This launch and case 12 skip the rapid-click check, so every tap starts the
                // contact screen.
                act = (PomodoroTimerAlertSoundActivity) host.context;
                intent = new Intent((Context) act, (Class<?>) ContactDevelopActivity.class);
                act.startActivity(intent);
                act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            case 6:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    intent = new Intent((Context) act, (Class<?>) ThemeActivity.class);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            case 7:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    intent = new Intent((Context) act, (Class<?>) PermissionActivity.class);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            // Same destination and behaviour as case 7.
            case 8:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    intent = new Intent((Context) act, (Class<?>) PermissionActivity.class);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            case 9:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                if (!DateScreenUtils.isRapidClick()) {
                    intent = new Intent((Context) act, (Class<?>) UpgradeActivity2.class);
                    act.startActivity(intent);
                    act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            case 10:
                // Store navigation for this row is left entirely to
                // ReminderAnalytics.openStorePage, which receives the activity.
                ReminderAnalytics.openStorePage((PomodoroTimerAlertSoundActivity) host.context);
                return;
            case 11:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                // Only shows a short toast with the newest-version message; no screen is opened.
                String msg = act.getString(R.string.settings_version_newest_version);
                Toast.makeText((Context) act, msg, Toast.LENGTH_SHORT).show();
                return;
            case 12:
                act = (PomodoroTimerAlertSoundActivity) host.context;
                intent = new Intent((Context) act, (Class<?>) ContactDevelopActivity.class);
                act.startActivity(intent);
                act.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                // Reached for any action outside 0 to 12; it opens the policy screen with no
                // transition animation and no rapid-click check.
                ctx = (PomodoroTimerAlertSoundActivity) host.context;
                Intent policyIntent = new Intent((Context) ctx, (Class<?>) PolicyActivity.class);
                ctx.startActivity(policyIntent);
                return;
        }
    }
}
