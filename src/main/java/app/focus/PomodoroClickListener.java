/*
 * Handles clicks for many controls of the pomodoro screen: each listener is bound to one
 * PomodoroFregment, and kind picks the behaviour. Cases change the fragment's timer mode through
 * switchMode, open dialogs, start activities with a right-to-left slide, or hand work to the
 * executor from ReminderNotifier.getExecutor(). Many cases do nothing when
 * DateScreenUtils.isRapidClick() returns true. Several read AppState.timerService and its state to
 * refuse a change while a timer is in certain states. The default case starts a session and keeps
 * a start count and one-time tip flags in preferences.
 */
package app.focus;

import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;

import app.UserSession;
import app.async.TaskMap;
import app.dialog.BaseDialogFragment;
import app.clock.FeedbackPlayer;
import app.group.ui.ScheduledTask;
import app.report2.ReportDialogBuilder;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.Preferences;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickHandler;
import app.ui.DialogClickListener;
import app.ui.ItemData;
import app.ui.callbacks.MultiRoleCallback;
import app.ui2.PickerListAdapter;
import app.dispatch4.ToastHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;
import com.dallevia.settings.PomodoroTimerSettingsActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.settings.permission.PermissionActivity;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.Executor;

public final class PomodoroClickListener implements View.OnClickListener {
    public final PomodoroFregment fragment;
    /**
     * Selects a branch of onClick: 0 to 15, with any other value taking the start-timer path.
     */
    public final int kind;

    public PomodoroClickListener(PomodoroFregment pomodoroFregment, int kind) {
        this.kind = kind;
        this.fragment = pomodoroFregment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PomodoroFregment pomodoroFregment = this.fragment;
        switch (kind) {
            // Mode 5 with no rapid-click guard. The host is refreshed only when it is a
            // TaskActivity or a SearchActivity.
            case 0:
                pomodoroFregment.switchMode(5);
                if (pomodoroFregment.getActivity() instanceof TaskActivity) {
                    pomodoroFregment.refreshHost();
                }
                if (pomodoroFregment.getActivity() instanceof SearchActivity) {
                    pomodoroFregment.refreshHost();
                    return;
                }
                return;
            case 1:
                // Mode 2, then the same host refresh, toast and confirm sound that the default
                // start path ends with, but without its permission and notification checks.
                if (!DateScreenUtils.isRapidClick()) {
                    pomodoroFregment.switchMode(2);
                    if (pomodoroFregment.getActivity() instanceof TaskActivity) {
                        pomodoroFregment.refreshHost();
                    }
                    if (pomodoroFregment.getActivity() instanceof SearchActivity) {
                        pomodoroFregment.refreshHost();
                    }
                    new ToastHelper(15).show(1);
                    FeedbackPlayer.instance.playConfirm();
                    return;
                }
                return;
            case 2: {
                // Stop confirmation: only the positive button acts, through ConfirmDialogAction 14
                // with this listener. The null negative listener just lets the button dismiss the
                // dialog.
                FragmentActivity activity = pomodoroFregment.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(pomodoroFregment.getString(R.string.pomodoro_stop_description));
                builder.setPositiveButton(pomodoroFregment.getString(R.string.pomodoro_stop_alert_btn), new ConfirmDialogAction(14, this));
                builder.setNegativeButton(pomodoroFregment.getString(R.string.cancel), null);
                builder.show();
                return;
            }
            case 3:
                // Mode 4 with a confirm sound. Case 4 sets mode 1 silently, and neither case is
                // guarded against rapid clicks.
                pomodoroFregment.switchMode(4);
                FeedbackPlayer.instance.playConfirm();
                return;
            case 4:
                pomodoroFregment.switchMode(1);
                return;
            case 5:
                if (!DateScreenUtils.isRapidClick()) {
                    // On a rapid click, both the timer action and its tap sound are skipped.
                    pomodoroFregment.onTimerClick();
                    FeedbackPlayer.instance.playTap();
                    return;
                }
                return;
            case 6:
                if (!DateScreenUtils.isRapidClick() && pomodoroFregment.getActivity() != null) {
                    // Logs an analytics event under a fixed name, then opens timer settings with
                    // the slide transition. A detached fragment (null activity) does nothing.
                    FirebaseAnalytics.getInstance(pomodoroFregment.getActivity()).logEvent("进入设置一番茄钟", null);
                    Intent intent = new Intent(pomodoroFregment.getActivity(), (Class<?>) PomodoroTimerSettingsActivity.class);
                    pomodoroFregment.getActivity().startActivity(intent);
                    FragmentActivity settingsHost = pomodoroFregment.getActivity();
                    int enterAnim = R.anim.slide_in_right;
                    int exitAnim = R.anim.slide_out_left;
                    settingsHost.overridePendingTransition(enterAnim, exitAnim);
                    return;
                }
                return;
            case 7: {
                FeedbackPlayer.instance.playTap();
                // In state 2 the pause button is clicked first, so its handler runs before the
                // timer view stops.
                TimerService timerService = AppState.timerService;
                if (timerService != null && timerService.state == 2) {
                    pomodoroFregment.pauseButton.performClick();
                }
                // The timer view is stopped whether or not a timer was running.
                pomodoroFregment.timerView.stop();
                ((Executor) ReminderNotifier.getExecutor().host).execute(new PomodoroRunnable(pomodoroFregment, 0));
                pomodoroFregment.refreshHost();
                return;
            }
            case 8:
                Objects.toString(Looper.myLooper());
                if (!DateScreenUtils.isRapidClick()) {
                    FeedbackPlayer.instance.playTap();
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new TimerCompletionTask(this, 0));
                    return;
                }
                return;
            case 9:
                if (pomodoroFregment.getActivity() != null && !DateScreenUtils.isRapidClick()) {
                    // A new dialog is made on every open and kept on the fragment.
                    // BaseDialogFragment.dialogStyle is a static field, so the 0 set here is
                    // shared with every other reader of it.
                    pomodoroFregment.taskSelectorDialog = new TaskSelectorDialog();
                    FragmentActivity activity = pomodoroFregment.getActivity();
                    MultiRoleCallback callback = new MultiRoleCallback(27, pomodoroFregment);
                    BaseDialogFragment.dialogStyle = 0;
                    TaskSelectorDialog taskSelectorDialog = pomodoroFregment.taskSelectorDialog;
                    taskSelectorDialog.context = activity;
                    taskSelectorDialog.callback = callback;
                    // Adding tasks is switched off in this selector, and MultiRoleCallback 27 is
                    // bound to this fragment.
                    taskSelectorDialog.addEnabled = false;
                    if (!taskSelectorDialog.isAdded()) {
                        pomodoroFregment.taskSelectorDialog.show(pomodoroFregment.getActivity().getSupportFragmentManager(), null);
                    }
                }
                // The tap sound plays even when the rapid-click guard or a null activity skipped
                // the dialog.
                FeedbackPlayer.instance.playTap();
                return;
            case 10:
                // The tap sound comes first, even when the fragment is detached and no dialog
                // follows.
                FeedbackPlayer.instance.playTap();
                if (pomodoroFregment.getActivity() != null) {
                    String muteTitle = pomodoroFregment.getString(R.string.task_detail_no_value);
                    // Sixteen sounds, each with a label and an asset file name. The two flags are
                    // false and false for the first four, true and false for ClassRoom and
                    // Wilderness, and false and true for the rest.
                    ItemData itemData0 = new ItemData(muteTitle, "Mute.m4a", false, false);
                    ItemData itemData1 = new ItemData(pomodoroFregment.getString(R.string.alarm_ticking), "Ticking.m4a", false, false);
                    ItemData itemData2 = new ItemData(pomodoroFregment.getString(R.string.alarm_fast_ticking), "FastTicking.m4a", false, false);
                    ItemData itemData3 = new ItemData(pomodoroFregment.getString(R.string.alarm_wind_with_crickets), "WindWithCrickets.m4a", false, false);
                    ItemData itemData4 = new ItemData(pomodoroFregment.getString(R.string.alarm_class_room), "ClassRoom.m4a", true, false);
                    ItemData itemData5 = new ItemData(pomodoroFregment.getString(R.string.alarm_wilderness), "Wilderness.m4a", true, false);
                    ItemData itemData6 = new ItemData(pomodoroFregment.getString(R.string.alarm_stream), "Stream.m4a", false, true);
                    ItemData itemData7 = new ItemData(pomodoroFregment.getString(R.string.alarm_ocean_shore), "OceanShore.m4a", false, true);
                    ItemData itemData8 = new ItemData(pomodoroFregment.getString(R.string.alarm_rain), "Rain.m4a", false, true);
                    ItemData itemData9 = new ItemData(pomodoroFregment.getString(R.string.alarm_coffice_shop), "CofficeShop.m4a", false, true);
                    ItemData itemData10 = new ItemData(pomodoroFregment.getString(R.string.alarm_fire_burning), "FireBurning.m4a", false, true);
                    ItemData itemData11 = new ItemData(pomodoroFregment.getString(R.string.alarm_library), "Library.m4a", false, true);
                    ItemData itemData12 = new ItemData(pomodoroFregment.getString(R.string.alarm_wind_through_trees), "WindThroughTrees.m4a", false, true);
                    ItemData itemData13 = new ItemData(pomodoroFregment.getString(R.string.alarm_frogs), "Frogs.m4a", false, true);
                    ItemData itemData14 = new ItemData(pomodoroFregment.getString(R.string.alarm_brown_noise), "BrownNoise.m4a", false, true);
                    ItemData itemData15 = new ItemData(pomodoroFregment.getString(R.string.alarm_metronome), "Metronome.m4a", false, true);
                    // Wrapping the fixed-size Arrays.asList in an ArrayList is what lets the
                    // leading null be inserted below.
                    ArrayList noiseItems = new ArrayList<>(Arrays.asList(itemData0, itemData1, itemData2, itemData3, itemData4, itemData5, itemData6, itemData7, itemData8, itemData9, itemData10, itemData11, itemData12, itemData13, itemData14, itemData15));
                    FragmentActivity activity = pomodoroFregment.getActivity();
                    WhiteNoiseAdapter whiteNoiseAdapter0 = new WhiteNoiseAdapter();
                    whiteNoiseAdapter0.player = null;
                    whiteNoiseAdapter0.activity = activity;
                    // The adapter keeps this same list, so the null inserted next also shows in
                    // the adapter, at position 0, for 17 rows in all.
                    whiteNoiseAdapter0.items = noiseItems;
                    // The first row stands for no white noise.
                    noiseItems.add(0, null);
                    whiteNoiseAdapter0.inflater = LayoutInflater.from(activity);
                    pomodoroFregment.whiteNoiseAdapter = whiteNoiseAdapter0;
                    FragmentActivity dialogHost = pomodoroFregment.getActivity();
                    AlertDialog.Builder builder = new AlertDialog.Builder(dialogHost);
                    builder.setTitle(pomodoroFregment.getString(R.string.settings_white_noise));
                    // The button labelled confirm is the negative button and runs
                    // ConfirmDialogAction 15. The dismiss listener l_2(1, this) runs however the
                    // dialog closes.
                    builder.setNegativeButton(pomodoroFregment.getString(R.string.confirm), new ConfirmDialogAction(15, this));
                    // With a null item listener, the dialog adds no row-click handling of its own.
                    builder.setAdapter(pomodoroFregment.whiteNoiseAdapter, null);
                    Dialog dialog = builder.create();
                    dialog.setOnDismissListener(new l_2(1, this));
                    dialog.show();
                    return;
                }
                return;
            case 11:
                FeedbackPlayer.instance.playTap();
                if (pomodoroFregment.getActivity() == null) return;
                // The fullscreen clock opens only while AppState.timerService exists; the tap
                // sound has already played either way.
                if (!DateScreenUtils.isRapidClick() && AppState.timerService != null) {
                    FragmentActivity activity = pomodoroFregment.getActivity();
                    Intent intent = new Intent(activity, (Class<?>) FullscreenClockActivity.class);
                    pomodoroFregment.getActivity().startActivity(intent);
                    FragmentActivity transitionHost = pomodoroFregment.getActivity();
                    int enterAnim = R.anim.slide_in_right;
                    int exitAnim = R.anim.slide_out_left;
                    transitionHost.overridePendingTransition(enterAnim, exitAnim);
                    return;
                }
                return;
            case 12:
                // Here too the tap sound plays before the guards.
                FeedbackPlayer.instance.playTap();
                if (pomodoroFregment.getActivity() != null && !DateScreenUtils.isRapidClick()) {
                    TimerService timerService2 = AppState.timerService;
                    if (timerService2 != null) {
                        int state = timerService2.state;
                        // States 2 and 5 block a focus-mode change with a short toast.
                        if (state == 2 || state == 5) {
                            Toast.makeText(pomodoroFregment.getContext(), pomodoroFregment.getString(R.string.wait_timer_end_tip), 0).show();
                            return;
                        }
                    }
                    FragmentActivity activity = pomodoroFregment.getActivity();
                    UserSession.getInstance().getFocusMode();
                    StatisticsHelper modeAdapter = new StatisticsHelper(0);
                    // A new FocusModeDialog is created each time and opened at mode 0, with a
                    // StatisticsHelper of kind 0 as its adapter.
                    pomodoroFregment.focusModeDialog = new FocusModeDialog(1, activity);
                    FocusModeDialog focusModeDialog = pomodoroFregment.focusModeDialog;
                    focusModeDialog.currentMode = 0;
                    focusModeDialog.modeAdapter = modeAdapter;
                    if (!focusModeDialog.isAdded()) {
                        pomodoroFregment.focusModeDialog.show(pomodoroFregment.getActivity().getSupportFragmentManager(), null);
                        return;
                    }
                    return;
                }
                return;
            case 13:
                FeedbackPlayer.instance.playTap();
                if (pomodoroFregment.getActivity() != null) {
                    TimerService timerService3 = AppState.timerService;
                    if (timerService3 != null) {
                        int state = timerService3.state;
                        // Only states other than 4, 2 and 5 allow a mode change. With no timer
                        // service, the code falls through to the same wait toast.
                        if (state != 4 && state != 2 && state != 5) {
                            if (DateScreenUtils.isRapidClick()) {
                                return;
                            }
                            TaskMap modeOption0 = new TaskMap();
                            modeOption0.put("type", 0);
                            // Two options, type 0 and type 1. Their selected flags are opposite
                            // values of isCountdownMode(), so exactly one starts selected. Only
                            // type 0 carries isAddable, from the IsCountDownAddable preference
                            // (default false).
                            modeOption0.put("selected", UserSession.getInstance().isCountdownMode());
                            modeOption0.put("isAddable", ((Preferences) UserSession.getInstance().preferences).getBoolean("IsCountDownAddable", false));
                            TaskMap modeOption1 = new TaskMap();
                            modeOption1.put("type", 1);
                            modeOption1.put("selected", !UserSession.getInstance().isCountdownMode());
                            ArrayList timerModes = new ArrayList<>(Arrays.asList(modeOption0, modeOption1));
                            FragmentActivity activity = pomodoroFregment.getActivity();
                            PickerListAdapter pickerListAdapter0 = new PickerListAdapter(2);
                            pickerListAdapter0.listener = activity;
                            pickerListAdapter0.items = timerModes;
                            pickerListAdapter0.context = LayoutInflater.from(activity);
                            FragmentActivity dialogHost = pomodoroFregment.getActivity();
                            AlertDialog.Builder builder = new AlertDialog.Builder(dialogHost);
                            builder.setTitle(pomodoroFregment.getString(R.string.pomodoro_timer_mode));
                            // The confirm handler receives this listener, code 4 and the adapter
                            // holding both options.
                            builder.setPositiveButton(pomodoroFregment.getString(R.string.confirm), new DialogClickHandler(this, 4, pickerListAdapter0));
                            builder.setNegativeButton(pomodoroFregment.getString(R.string.cancel), null);
                            builder.setAdapter(pickerListAdapter0, null);
                            builder.create().show();
                            return;
                        }
                    }
                    Toast.makeText(pomodoroFregment.getContext(), pomodoroFregment.getString(R.string.wait_timer_end_tip), 0).show();
                    return;
                }
                return;
            case 14:
                // Quick action needs both a non-rapid click and the session's quick-action
                // setting.
                if (!DateScreenUtils.isRapidClick() && UserSession.getInstance().isQuickActionEnabled()) {
                    pomodoroFregment.onQuickAction();
                    return;
                }
                return;
            case 15:
                // Without a timer service the click is ignored, premium or not.
                if (AppState.timerService != null) {
                    // Without premium, the upgrade screen opens from the activity of
                    // AppState.pomodoroFragment, not this fragment's. If that static is null,
                    // nothing happens.
                    if (!UserSession.getInstance().isPremium()) {
                        // The Intent uses the application context but is started from an activity,
                        // so no new-task flag is needed.
                        Intent intent = new Intent(BaseApplication.context, (Class<?>) UpgradeActivity2.class);
                        Fragment hostFragment = AppState.pomodoroFragment;
                        if (hostFragment != null) {
                            hostFragment.getActivity().startActivity(intent);
                            AppState.pomodoroFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        }
                        return;
                    }
                    AppState.timerService.runPremiumAction();
                    // Any pending delay timer is cancelled first, so only the latest click's
                    // ScheduledTask is pending. It runs 3000 ms later on the Timer's own
                    // background thread.
                    Timer previousTimer = pomodoroFregment.delayTimer;
                    if (previousTimer != null) {
                        previousTimer.cancel();
                        pomodoroFregment.delayTimer = null;
                    }
                    Timer timer = new Timer();
                    pomodoroFregment.delayTimer = timer;
                    timer.schedule(new ScheduledTask(1, pomodoroFregment), 3000L);
                    return;
                }
                return;
            default:
                if (!DateScreenUtils.isRapidClick()) {
                    UserSession session = UserSession.getInstance();
                    // First start only: while IsShowedPermissionTip is false, the click opens
                    // PermissionActivity with isPop-up set to 1, sets the flag and returns without
                    // starting. If the activity is null, the flag stays false.
                    if (!((Preferences) session.preferences).getBoolean("IsShowedPermissionTip", false)) {
                        if (pomodoroFregment.getActivity() != null) {
                            FragmentActivity activity = pomodoroFregment.getActivity();
                            Intent intent = new Intent(activity, (Class<?>) PermissionActivity.class);
                            intent.putExtra("isPop-up", 1);
                            pomodoroFregment.getActivity().startActivity(intent);
                            FragmentActivity transitionHost = pomodoroFregment.getActivity();
                            int enterAnim = R.anim.slide_in_right;
                            int exitAnim = R.anim.slide_out_left;
                            transitionHost.overridePendingTransition(enterAnim, exitAnim);
                            UserSession tipSession = UserSession.getInstance();
                            ((PrefixedEditor) tipSession.editor).putBoolean("IsShowedPermissionTip", true);
                            ((PrefixedEditor) tipSession.editor).apply();
                            return;
                        }
                        return;
                    }
                    FragmentActivity hostActivity = pomodoroFregment.getActivity();
                    // Past the tip, starting needs an attached activity and a timer service;
                    // otherwise the click does nothing.
                    if (hostActivity != null && AppState.timerService != null) {
                        // This count lives in BaseApplication's preferences, not in the
                        // UserSession store used for the other flags.
                        int tryCount = BaseApplication.getPreferences().getInt("notification_permission_try_count", 0);
                        if (pomodoroFregment.getActivity() != null) {
                            FragmentActivity activity = pomodoroFregment.getActivity();
                            boolean notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
                            // Ask for the notification permission at most three times.
                            if (!notificationsEnabled && tryCount < 3) {
                                // For example, counts 0, 1 and 2 show the prompt and store 1, 2
                                // and 3. At 3 the check fails, and the timer starts with
                                // notifications still off. Each prompt returns without starting.
                                BaseApplication.getEditor().putInt("notification_permission_try_count", tryCount + 1);
                                // The new count is saved before the dialog appears, so dismissing
                                // the prompt still uses up a try.
                                BaseApplication.getEditor().apply();
                                FragmentActivity dialogHost = pomodoroFregment.getActivity();
                                AlertDialog.Builder builder = new AlertDialog.Builder(dialogHost);
                                builder.setTitle(pomodoroFregment.getString(R.string.no_notification_alert_title));
                                builder.setMessage(pomodoroFregment.getString(R.string.no_notification_alert_description));
                                // Cancel uses DialogClickListener 13. The permission button uses
                                // ConfirmDialogAction 16, bound to the fragment rather than to
                                // this listener.
                                builder.setNegativeButton(pomodoroFregment.getString(R.string.cancel), new DialogClickListener(13));
                                builder.setPositiveButton(pomodoroFregment.getString(R.string.open_permission), new ConfirmDialogAction(16, pomodoroFregment));
                                builder.show();
                                return;
                            }
                        }
                        // Start: mode 2, and StartTimerCount in the UserSession store goes up by
                        // one per start.
                        pomodoroFregment.switchMode(2);
                        UserSession countSession = UserSession.getInstance();
                        ((PrefixedEditor) countSession.editor).putInt("StartTimerCount", ((Preferences) countSession.preferences).getInt("StartTimerCount", 0) + 1);
                        ((PrefixedEditor) countSession.editor).apply();
                        // The focus tip shows when the count reaches 2, on the second start.
                        // IsSHowedFocusTip then keeps it from ever showing again.
                        if (((Preferences) UserSession.getInstance().preferences).getInt("StartTimerCount", 0) == 2 && !((Preferences) UserSession.getInstance().preferences).getBoolean("IsSHowedFocusTip", false)) {
                            Context context = pomodoroFregment.getContext();
                            ReportDialogBuilder tipBuilder = new ReportDialogBuilder(context);
                            tipBuilder.title = pomodoroFregment.getString(R.string.task_guide_tip5_title);
                            tipBuilder.message = pomodoroFregment.getString(R.string.task_guide_tip5_desc);
                            tipBuilder.confirmText = pomodoroFregment.getString(R.string.OK);
                            tipBuilder.cancelable = false;
                            // The tip is built non-cancelable, with mode 1 and the focus icon
                            // passed to ReportDialogBuilder.
                            tipBuilder.icon = ContextCompat.getDrawable(BaseApplication.context, R.drawable.alert_focus);
                            tipBuilder.mode = 1;
                            tipBuilder.create().show();
                            UserSession tipSession = UserSession.getInstance();
                            ((PrefixedEditor) tipSession.editor).putBoolean("IsSHowedFocusTip", true);
                            ((PrefixedEditor) tipSession.editor).apply();
                        }
                        // The host checks use hostActivity, which was read before the tip dialog.
                        if (hostActivity instanceof TaskActivity) {
                            pomodoroFregment.refreshHost();
                        }
                        if (hostActivity instanceof SearchActivity) {
                            pomodoroFregment.refreshHost();
                        }
                        // Ends like case 1: ToastHelper 15 and the confirm sound.
                        new ToastHelper(15).show(1);
                        FeedbackPlayer.instance.playConfirm();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
