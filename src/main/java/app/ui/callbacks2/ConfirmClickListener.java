/*
 * Handles clicks for many screens through one switch on kind, with target cast to the object that
 * kind acts on. Most kinds close an activity. Others toggle a settings switch, store a preference,
 * drive a time or date picker, dispatch dialog button messages, confirm a pomodoro length, open a
 * new project screen or save repeat settings on a task. Kind 28 schedules work after a short
 * delay. Several actions first check DateScreenUtils.isRapidClick and do nothing for taps it
 * reports as rapid. The target type must match the kind, since each case casts it unchecked.
 */
package app.ui.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;

import app.model.Project;
import app.model.Task2;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.ui.MainListAdapter;
import app.ui.SettingSwitchAltHolder;
import app.ui.SettingSwitchHolder;
import app.ui.ViewClickHandler;
import app.ui2.ItemMoveListener;
import app.ui2.PomodoroInfoDialog;
import app.ui2.ProjectDetailAdapter;
import app.ui2.RepeatDialog;
import app.ui2.TaskDetailAdapter;
import app.dispatch4.ToastHelper;
import app.UserSession;
import util.StringUtils;

import com.appeaser.sublimepickerlibrary.timepicker.SublimeTimePicker;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.settings.AlarmPickerActivity;
import com.dallevia.settings.BadgeSettingActivity;
import com.dallevia.settings.ContactDevelopActivity;
import com.dallevia.settings.FocusVoiceReminderSettingsActivity;
import com.dallevia.settings.GeneralActivity;
import com.dallevia.settings.PolicyActivity;
import com.dallevia.settings.PomodoroTimerAlertSoundActivity;
import com.dallevia.settings.PomodoroTimerSettingsActivity;
import com.dallevia.settings.ProjectManagmentActivity;
import com.dallevia.settings.SettingsActivity;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.settings.UserGuideActivity;
import com.dallevia.settings.UserGuidePomodoroActivity;
import com.dallevia.settings.UserGuidePomodoroTechActivity;
import com.dallevia.settings.UserGuideProjectTaskActivity;
import com.dallevia.settings.UserGuideVideoActivity;
import com.dallevia.settings.WhiteListActivity;
import com.dallevia.settings.WhiteListNotificationActivity;
import com.dallevia.settings.permission.PermissionActivity;

import java.util.Date;
import java.util.UUID;

/** Click listener shared by several screens; {@code kind} selects the action taken on {@code target}. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ConfirmClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Sets kind 28, which no case names, so clicks land in the default branch with the task as
     * target.
     */
    public ConfirmClickListener(MainListAdapter mainListAdapter, Task2 task) {
        this.kind = 28;
        this.target = task;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SheetDialog sheetDialog = (SheetDialog) this.target;
                // Acts only on a cancelable dialog that is showing. The close-on-touch-outside
                // flag is read from the theme on the first such click, cached through
                // canceledOnTouchOutsideSet, and defaults to true when the theme leaves it unset.
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    if (!sheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray attributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.canceledOnTouchOutside = attributes.getBoolean(0, true);
                        attributes.recycle();
                        sheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (sheetDialog.canceledOnTouchOutside) {
                        sheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((AlarmPickerActivity) this.target).finish();
                return;
            case 2:
                BadgeSettingActivity badgeSettingActivity = (BadgeSettingActivity) this.target;
                badgeSettingActivity.finish();
                // The transition override must follow finish for these animations to apply to this
                // close.
                badgeSettingActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            case 3:
                ((ContactDevelopActivity) this.target).finish();
                return;
            case 4:
                ((FocusVoiceReminderSettingsActivity) this.target).finish();
                return;
            case 5:
                ((GeneralActivity) this.target).finish();
                return;
            case 6:
                ((PolicyActivity) this.target).finish();
                return;
            case 7:
                ((PomodoroTimerAlertSoundActivity) this.target).finish();
                return;
            case 8:
                SettingSwitchHolder settingSwitchHolder = (SettingSwitchHolder) this.target;
                // A tap on the row flips its switch.
                settingSwitchHolder.switchView.setChecked(!settingSwitchHolder.switchView.isChecked());
                return;
            case 9:
                ((PomodoroTimerSettingsActivity) this.target).finish();
                return;
            case 10:
                ((ProjectManagmentActivity) this.target).finish();
                return;
            case 11:
                ((SettingsActivity) this.target).finish();
                return;
            case 12:
                SettingSwitchAltHolder settingSwitchAltHolder = (SettingSwitchAltHolder) this.target;
                // The switch's own click listener (MultiTypeAdapter setting 37): the tap has
                // already toggled it, so its new state is stored as TimerToBeEndRemind.
                UserSession.getInstance().editor.putBoolean("TimerToBeEndRemind", settingSwitchAltHolder.switchView.isChecked()).apply();
                return;
            case 13:
                ((UserGuideActivity) this.target).finish();
                return;
            case 14:
                ((UserGuidePomodoroActivity) this.target).finish();
                return;
            case 15:
                ((UserGuidePomodoroTechActivity) this.target).finish();
                return;
            case 16:
                ((UserGuideProjectTaskActivity) this.target).finish();
                return;
            case 17:
                ((UserGuideVideoActivity) this.target).finish();
                return;
            case 18:
                ((WhiteListActivity) this.target).finish();
                return;
            case 19:
                ((WhiteListNotificationActivity) this.target).finish();
                return;
            case 20:
                SublimeTimePicker sublimeTimePicker = (SublimeTimePicker) this.target;
                // Only the four picker labels react. The AM and PM labels call the static a with 0
                // and 1, and the hours and minutes labels call m with 0 and 1. Any other view
                // returns before the haptic feedback.
                if (view.getId() == com.appeaser.sublimepickerlibrary.R.id.am_label) {
                    SublimeTimePicker.a(sublimeTimePicker, 0);
                } else if (view.getId() == com.appeaser.sublimepickerlibrary.R.id.pm_label) {
                    SublimeTimePicker.a(sublimeTimePicker, 1);
                } else if (view.getId() == com.appeaser.sublimepickerlibrary.R.id.hours) {
                    sublimeTimePicker.m(0, true, true);
                } else if (view.getId() == com.appeaser.sublimepickerlibrary.R.id.minutes) {
                    sublimeTimePicker.m(1, true, true);
                } else {
                    return;
                }
                sublimeTimePicker.performHapticFeedback(4);
                return;
            case 21:
                ((PermissionActivity) this.target).finish();
                return;
            case 22:
                // The adapter's context must be a PermissionActivity or the cast throws. The
                // intent asks the system to exempt this app's own package, passed as a package:
                // URI, from battery optimizations.
                Context permissionActivity = (PermissionActivity) ((MainListAdapter) this.target).context;
                permissionActivity.getClass();
                Intent intent = new Intent();
                String packageName = permissionActivity.getPackageName();
                PowerManager powerManager = (PowerManager) permissionActivity.getSystemService("power");
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                intent.setData(Uri.parse("package:" + packageName));
                permissionActivity.startActivity(intent);
                return;
            case 23:
                com.google.android.material.datepicker.k_2 calendar = (com.google.android.material.datepicker.k_2) this.target;
                // Swaps o0_3 between 2 and 1 through S: 2 leads to S(1) and 1 to S(2); any other
                // value leaves the picker unchanged.
                int selector = calendar.o0_3;
                if (selector == 2) {
                    calendar.S(1);
                    return;
                } else if (selector == 1) {
                    calendar.S(2);
                    return;
                } else {
                    return;
                }
            case 24:
                e.d_2 alertController = (e.d_2) this.target;
                Message message;
                // Message.obtain copies the stored button message, so the stored one stays usable
                // for later clicks. A copy is sent only for the button that was clicked, and only
                // if that button has a message.
                if (view == alertController.j && alertController.l != null) {
                    message = Message.obtain(alertController.l);
                } else if (view == alertController.m && alertController.o != null) {
                    message = Message.obtain(alertController.o);
                } else if (view == alertController.p && alertController.r != null) {
                    message = Message.obtain(alertController.r);
                } else {
                    message = null;
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Whichever view was clicked, including one with no message, message 1 carrying b
                // is then sent through handler F.
                alertController.F.obtainMessage(1, alertController.b).sendToTarget();
                return;
            case 25:
                PomodoroInfoDialog pomodoroInfoDialog = (PomodoroInfoDialog) this.target;
                if (!DateScreenUtils.isRapidClick()) {
                    // Confirms without an upgrade when the chosen length equals lengthMinutes or
                    // the user is premium. The callback gets the initial count and the length in
                    // seconds, so 25 minutes becomes 1500.
                    if (pomodoroInfoDialog.selectedLength == pomodoroInfoDialog.lengthMinutes || UserSession.getInstance().isPremium()) {
                        ItemMoveListener itemMoveListener = pomodoroInfoDialog.callback;
                        if (itemMoveListener != null) {
                            itemMoveListener.onItemMove(pomodoroInfoDialog.initialPomodoroCount, pomodoroInfoDialog.lengthMinutes * 60);
                        }
                        pomodoroInfoDialog.dismiss();
                        return;
                    }
                    // Nothing starts when getContext returns null.
                    Context context = pomodoroInfoDialog.getContext();
                    if (context != null) {
                        // Otherwise the upgrade screen opens while the dialog stays open; the
                        // slide animation is applied only while the dialog still has an activity.
                        pomodoroInfoDialog.startActivity(new Intent(context, (Class<?>) UpgradeActivity2.class));
                        if (pomodoroInfoDialog.getActivity() != null) {
                            pomodoroInfoDialog.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 26:
                // The adapter's contextOrMode must be an Activity. The new project gets a random
                // UUID, the current date and a random theme name from PomodoroHelper, and
                // ProjectInfoType 0 is sent with it.
                Activity activity = (Activity) ((ProjectDetailAdapter) this.target).contextOrMode;
                Intent projectIntent = new Intent(activity, ProjectInfoActivity.class);
                Bundle bundle = new Bundle();
                TaskStatistics.getInstance().getClass();
                bundle.putSerializable("project", new Project(UUID.randomUUID().toString(), new Date(), Boolean.FALSE, Boolean.FALSE, "", TaskStatistics.maxProjectScore(), 1000, PomodoroHelper.getInstance().randomThemeName(), 0, 3));
                projectIntent.putExtras(bundle);
                projectIntent.putExtra("ProjectInfoType", 0);
                activity.startActivity(projectIntent);
                return;
            case 27:
                RepeatDialog repeatDialog = (RepeatDialog) this.target;
                if (!DateScreenUtils.isRapidClick()) {
                    ToastHelper toastHelper = repeatDialog.callback;
                    // Picker positions start at zero, so the first frequency row means 1. The
                    // repeat type maps 0 to days, 1 to weeks, 2 to months and any other value to
                    // years.
                    int frequency = repeatDialog.frequencyPicker.getCurrentItemPosition() + 1;
                    int repeatType = repeatDialog.repeatTypePicker.getCurrentItemPosition();
                    String selectedWeekdays = repeatDialog.getSelectedWeekdays();
                    // The callback's target chain leads to the TaskDetailAdapter whose data task
                    // is edited in place.
                    TaskDetailAdapter taskDetailAdapter = (TaskDetailAdapter) ((ViewClickHandler) toastHelper.target).owner;
                    ((Task2) taskDetailAdapter.data).priority = Integer.valueOf(frequency);
                    // Only weekly repeats store the selected weekdays, in colorHex; other types
                    // leave that field as it was.
                    if (repeatType == 0) {
                        ((Task2) taskDetailAdapter.data).summary = "days";
                    } else if (repeatType == 1) {
                        ((Task2) taskDetailAdapter.data).summary = "weeks";
                        ((Task2) taskDetailAdapter.data).colorHex = selectedWeekdays;
                    } else if (repeatType != 2) {
                        ((Task2) taskDetailAdapter.data).summary = "years";
                    } else {
                        ((Task2) taskDetailAdapter.data).summary = "months";
                    }
                    ((Task2) taskDetailAdapter.data).synced = Boolean.FALSE;
                    // Without a deadline, both deadline and dueDate become the end of today and
                    // the adapter is told the deadline changed; with one, dueDate copies it.
                    if (((Task2) taskDetailAdapter.data).deadline == null) {
                        ((Task2) taskDetailAdapter.data).deadline = DateScreenUtils.endOfDay(new Date());
                        ((Task2) taskDetailAdapter.data).dueDate = DateScreenUtils.endOfDay(new Date());
                        TaskDetailAdapter.notifyDeadlineChanged(taskDetailAdapter);
                    } else {
                        ((Task2) taskDetailAdapter.data).dueDate = ((Task2) taskDetailAdapter.data).deadline;
                    }
                    // A null or empty note is replaced by a fresh UUID string before saving.
                    if (((Task2) taskDetailAdapter.data).getNote() == null || ((Task2) taskDetailAdapter.data).getNote().equals("")) {
                        ((Task2) taskDetailAdapter.data).note = UUID.randomUUID().toString();
                    }
                    TaskStatistics.getInstance().getClass();
                    // The task is saved only after every field is set; the adapter is then
                    // notified through notifyRepeatChanged and for item 1 before the dialog
                    // closes.
                    TaskStatistics.saveTask((Task2) taskDetailAdapter.data);
                    TaskDetailAdapter.notifyRepeatChanged(taskDetailAdapter);
                    taskDetailAdapter.notifyItemChanged(1);
                    repeatDialog.dismiss();
                    return;
                }
                return;
            default:
                // Default branch, reached by kind 28 from the task-row constructor. Unless the
                // click is rapid, and only while AppState.pomodoroFragment is set, o_2(1) is
                // posted to run 200 ms later on a Handler for the current thread.
                if (!DateScreenUtils.isRapidClick()) {
                    String tag = ((Task2) this.target).name;
                    UserSession.getInstance().getCurrentTaskId();
                    if (AppState.pomodoroFragment != null) {
                        new Handler().postDelayed(new androidx.emoji2.text.o_2(1), 200L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
