package app.frequency;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskDetailActivity;
import app.calendar.pager.CalendarPagerAdapter;
import com.xiaomi.xms.wearable.Wearable;
import com.xiaomi.xms.wearable.auth.Permission;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import java.util.Date;
import java.util.List;

import app.calendar.PageCallback;
import app.focus.ItemClickCallback;
import app.model.Subtask;
import app.model.Task2;
import app.rewards.RewardHelper;
import app.support.AppState;
import app.support.TaskStatistics;
import app.ui2.ActionClickListener;
import app.ui2.ClickHandler;
import app.ui2.DatePickListener;
import app.ui2.DeadlineDialog;
import app.ui2.PomodoroInfoDialog;
import app.ui2.RepeatDialog;
import app.ui2.TaskClickHandler;
import app.ui2.TaskDetailAdapter;
import wear.WearableHolder;

/**
 * One listener class for several pickers and callbacks; {@link #kind} picks the role and
 * {@link #activity} holds the object the role works on:
 * 10 product details of the upgrade screen (UpgradeActivity2),
 * 17 month page of the deadline dialog's calendar (DeadlineDialog),
 * 18 pomodoro length wheel (PomodoroInfoDialog),
 * 20 repeat frequency wheel (RepeatDialog),
 * 21 task picked in the task list's task selector (TaskClickHandler),
 * 22 deadline picked for the task on the detail screen (ClickHandler),
 * 24 the watch's permission answer (WearableHolder),
 * 28 minutes wheel of the timer (ActionClickListener whose target is the TimerView).
 */
public final class FrequencySelectListener implements ProductDetailsResponseListener, PageCallback,
        WheelPicker.OnItemSelectedListener, WheelPicker.OnWheelChangeListener, ItemClickCallback,
        DatePickListener, OnSuccessListener<Boolean> {
    /**
     * activity is cast per role in each method, so a listener must only be registered where its
     * kind's callbacks are called.
     */
    public final int kind;
    public final Object activity;
    /**
     * AppCompat role of this merged class (CascadingMenuPopup's item hover listener): the popup it
     * belongs to, read by app.report.MultiTaskRunnable 9 (an unreached library case); null here.
     */
    public Object menuPopup;

    public FrequencySelectListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** Kind 10: the products' details are kept for the purchase buttons. */
    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> list) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            UpgradeActivity2 upgradeActivity = (UpgradeActivity2) activity;
            // Assigned on the UI thread so UI-thread readers see it. A non-OK result or a null
            // list leaves productList as it was.
            upgradeActivity.runOnUiThread(() -> upgradeActivity.productList = list);
        }
    }

    /** Kind 17: the month shown by the calendar changed; its title follows. */
    @Override
    public void onPageSelected(int position) {
        DeadlineDialog dialog = (DeadlineDialog) activity;
        // The title comes from the shared selectedDate, not from position.
        dialog.monthText.setText(dialog.formatMonth(CalendarPagerAdapter.selectedDate));
    }

    /**
     * The scroll callbacks here and the wheel's scroll callbacks below do nothing in any role.
     */
    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrolled() {
    }

    /** Kinds 18 and 20: a wheel item was picked. */
    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Any kind other than 18 is treated as the repeat dialog.
        if (kind == 18) {
            PomodoroInfoDialog dialog = (PomodoroInfoDialog) activity;
            // Wheel positions start at 0 and minutes at 1: position 24 gives 25 minutes.
            dialog.lengthMinutes = position + 1;
            dialog.updateDescription();
        } else {
            ((RepeatDialog) activity).updateDescription();
        }
    }

    @Override
    public void onWheelScrolled(int offset) {
    }

    /**
     * Kind 28: the minutes picked on the timer's wheel (position + 1) become the length of the
     * pomodoro about to start (state 1) or of the break about to start (state 3).
     */
    @Override
    public void onWheelSelected(int position) {
        TimerService service = AppState.timerService;
        // Only before a pomodoro or break starts; a running timer keeps its length.
        if (service == null || (service.state != 1 && service.state != 3)) {
            return;
        }
        // Position 24 gives 1500 s, and the remaining time restarts at the full length.
        service.interval = (position + 1) * 60;
        service.remainingSeconds = service.interval;
        service.durationEdited = true;
        service.updateNotification();
        ((com.dallevia.pomodoro.TimerView) ((ActionClickListener) activity).target).refresh();
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }

    /** Kind 21: the task selector was closed. */
    @Override
    public void onClose() {
        TaskActivity taskActivity = ((TaskClickHandler) activity).target;
        // Null when the selector was never shown.
        if (taskActivity.taskSelectorDialog != null) {
            taskActivity.taskSelectorDialog.dismiss();
        }
    }

    /**
     * Kind 21: a task was picked in the task list's selector: it is marked done or not done as the
     * selector of today's list does (RewardHelper), and the list is reloaded.
     */
    @Override
    public void onItemClick(Task2 task, Subtask subtask) {
        TaskClickHandler handler = (TaskClickHandler) activity;
        // Marked done or not done first, then the list is reloaded so it shows the new state.
        new RewardHelper(handler).onItemClick(task, subtask);
        handler.target.reloadTasks();
    }

    /** Kind 22: the deadline picked for the task shown on the detail screen (null clears it). */
    @Override
    public void onDateSelected(Date date) {
        TaskDetailAdapter adapter = ((ClickHandler) activity).owner;
        Task2 task = (Task2) adapter.data;
        // A null date clears the deadline. synced = false makes the change go out on the next
        // sync.
        task.deadline = date;
        task.synced = false;
        TaskStatistics.saveTask(task);
        // Notified only after the task is saved.
        TaskDetailAdapter.notifyDeadlineChanged(adapter);
    }

    /** Kind 24: without the watch's permission, it is asked for. */
    @Override
    public void onSuccess(Boolean granted) {
        // A null answer is treated like a refusal.
        if (granted == null || !granted) {
            Wearable.getAuthApi(BaseApplication.context).requestPermissions(((WearableHolder) activity).nodeId, Permission.DEVICE_MANAGER);
        }
    }

    /**
     * Menu-builder callback role of the toolbar (the copied toolbar menu code in
     * app.pomodoro.support.DispatchHolder calls it when the menu changes mode): nothing to update.
     */
    public void onPrepareMenu(app.menu.OptionMenu menu) {
    }
}
