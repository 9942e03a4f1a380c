/*
 * Routes many unrelated callbacks (swipe menus, pickers, calendar, billing, permission results,
 * window insets and a message-queue consumer) through one class, with each method casting target
 * to the object that callback expects. An instance is built for one role. Methods that switch on
 * type pick their branch from it, and the rest rely only on the class of target. The task edits
 * made here each change a Task2, clear its synced flag and save it through TaskStatistics. Target
 * must be assigned before a callback runs.
 */
package app.ui4;


import compat.ColorCompat;
import androidx.appcompat.app.AlertDialog;
import app.ui5.AlertDialogBuilder;


import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.d0_2;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.r_2;
import androidx.fragment.app.u0_2;

import app.ui.DialogClickListener;
import app.ui.WheelPickerHolder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.billingclient.api.Purchase;
import com.appeaser.sublimepickerlibrary.recurrencepicker.RecurrenceOptionCreator;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskDetailActivity;

import app.support.TaskStatistics;
import support.AvatarHolder;
import app.support.PrefixedEditor;
import app.support.Preferences;
import app.support.PomodoroHelper;
import app.support.DateScreenUtils;

import app.ui2.DetailViewHolder;
import app.ui2.RepeatDialog;
import app.ui2.ActionRunnable;
import app.ui2.TaskDetailClickListener;
import app.ui2.SearchDeleteListener;
import app.ui2.SearchPomodoroClickListener;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskItem;
import app.ui2.PomodoroInfoDialog;
import app.ui2.DetailClickListener;
import app.ui2.ProjectSelectListener;
import app.ui2.TagDialogFragment;
import app.ui2.DateCallback;
import app.ui2.DatePickerDialog;
import app.ui2.DeadlineDialog;
import app.ui2.TaskListFragment;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.CancellationSignal;
import com.ldf.calendar.interf.OnSelectDateListener;

import app.dialog.BaseDialogFragment;

import animation.AnimatableView;
import animation.ContextHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import app.model.Project;
import app.model.Task2;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import viewcompat.ViewCompatCache;

import app.focus.DailyGoalManager;

import app.ui3.ReadTask;
import holders.CompletedTitleViewHolder;
import holders.TaskCallback;

import listeners.DispatchListener;

import app.UserSession;
import app.TaskRunnable;
import app.ReaderSession;
import app.sync.SyncManager2;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import di.scope.CollectionInfoHolder;
import di.scope.ValueProvider;
import app.net.mq.NetRequest;
import calendar.decorator.CalendarDecorator;
import com.ldf.calendar.model.CalendarDate;
import app.calendar.state.DimenUtils;
import app.dispatch4.ToastHelper;

import views.InsetsView;

// Shared callback implementation: {@code type} selects the behavior, {@code target} is the object it acts on.
public final class ActionDispatcher implements PurchasesUpdatedListener, SwipeMenuItemClickListener, SwipeMenuCreator, ActivityResultCallback, CancellationSignal.OnCancelListener, OnApplyWindowInsetsListener, WheelPicker.OnItemSelectedListener, OnSelectDateListener, ProjectSelectListener, DateCallback, TaskListFragment, ValueProvider {
    /**
     * Set once by a constructor: 10 for the EditText constructor, 12 for the no-argument one, 0
     * for the singleton, otherwise the caller's value. Only onCancel, onApplyWindowInsets,
     * onItemSelected and provide read it.
     */
    public final int type;

    /**
     * Filled lazily by getInstance with a type-0 dispatcher whose target is a HashMap; it stays
     * null until that first call.
     */
    public static ActionDispatcher instance;

    /**
     * Each callback casts this to the class it needs, so a target of the wrong class fails with
     * ClassCastException when the callback runs. It is mutable, which lets getInstance fill it
     * after construction.
     */
    public Object target;

    /**
     * Role 10: the given EditText is wrapped in a ReadTask and kept as target.
     */
    public ActionDispatcher(EditText reference) {
        this.type = 10;
        this.target = new ReadTask(reference);
    }


    /**
     * Role 12: target starts as an empty LinkedHashSet, the set that removeListener takes
     * listeners out of.
     */
    public ActionDispatcher() {
        this.type = 12;
        this.target = new LinkedHashSet();
    }

    /**
     * Double-checked locking. The outer test skips the lock once the singleton exists, and the
     * inner test stops a thread that waited on the lock from building a second one. The HashMap
     * target is set before the dispatcher is assigned to instance.
     */
    public static ActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (ActionDispatcher.class) {
                if (instance == null) {
                    ActionDispatcher dispatcher = new ActionDispatcher(0);
                    dispatcher.target = new HashMap<>();
                    instance = dispatcher;
                }
            }
        }
        return instance;
    }

    /**
     * Target is left null, so the caller must assign it before any callback that casts it.
     */
    public ActionDispatcher(int type) {
        this.type = type;
    }

    public ActionDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Forwards the page index from the calendar view to the DeadlineDialog's calendar pager.
     */
    @Override
    public void onSelectOtherMonth(int page) {
        ((DeadlineDialog) this.target).calendarPager.E(page);
    }

    public void onClose() {
        ((Activity) this.target).finish();
    }

    /**
     * Handles a tap on a swipe-menu item in the SearchActivity list. Direction picks the side (-1
     * or 1), adapter position picks the row in taskItems, and the menu position picks the item.
     * Rows whose item priority is 0 or 4 get task actions. Rows with priority 10 are handled in a
     * separate block at the end.
     */
    @Override
    public void onItemClick(SwipeMenuBridge action) {
        String title;
        // The menu is closed first on every branch, before any dialog opens or the list changes.
        action.closeMenu();
        int actionId = action.getDirection();
        int position = action.getAdapterPosition();
        int selection = action.getPosition();
        SearchActivity activity = (SearchActivity) this.target;
        // Read once here. The priority-10 check at the end reads the item again instead of reusing
        // this value.
        int priority = ((TaskItem) activity.taskItems.get(position)).priority;
        if (priority == 0 || priority == 4) {
            // Direction 1: menu item 0 sets the deadline, 1 opens the pomodoro info dialog and 2
            // opens the tag dialog; other values do nothing.
            if (actionId != -1) {
                if (actionId == 1) {
                    Task2 task;
                    task = ((TaskItem) activity.taskItems.get(position)).task;
                    if (selection != 0) {
                        if (selection != 1) {
                            if (selection == 2) {
                                // Existing tags come from a comma-separated string. An empty
                                // string splits into one empty entry, so the dialog then starts
                                // with a list of size one.
                                TagDialogFragment tagDialog = TagDialogFragment.newInstance(1, activity, new ArrayList<String>(Arrays.asList(task.getTags().split(","))), new ReadTask(this, 4, task));
                                if (!tagDialog.isShowing()) {
                                    tagDialog.show(activity.getSupportFragmentManager(), null);
                                }
                            }
                        } else {
                            PomodoroInfoDialog deadlineDialog = new PomodoroInfoDialog(1, activity, task, new TaskCallback(4, this, task, false));
                            if (!deadlineDialog.isShowing()) {
                                deadlineDialog.show(activity.getSupportFragmentManager(), null);
                            }
                        }
                    } else {
                        // The current items are copied before the task changes, and that copy goes
                        // to refreshList afterwards.
                        ArrayList arrayList = activity.copyItems(activity.taskItems);

                        // The deadline comes from DateScreenUtils.endOfDayOffset(0). Clearing
                        // synced means the change counts as not yet synced when the sync queued by
                        // scheduleDelayedSync runs.
                        task.deadline = DateScreenUtils.endOfDayOffset(0);
                        task.synced = false;
                        TaskStatistics.saveTask(task);
                        SyncManager2.instance.scheduleDelayedSync();
                        activity.refreshList(arrayList);
                    }
                }
            } else if (selection == 0) {
                // Direction -1, item 0 opens a priority picker. Its Cancel button is the only
                // button set on the builder.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                title = activity.getString(R.string.new_task_project_pop_title);
                builder.setTitle(title);
                builder.setNegativeButton(activity.getString(R.string.cancel), null);
                AlertDialog dialog = builder.show();
                // AlertDialog installs its own layout when first shown, so the selector layout is
                // set after show() in order to replace it rather than be overwritten by it.
                dialog.setContentView(R.layout.task_priority_selector);
                View priorityHigh = dialog.findViewById(R.id.new_task_priority_high);
                View priorityMedium = dialog.findViewById(R.id.new_task_priority_medium);
                View priorityLow = dialog.findViewById(R.id.new_task_priority_low);
                View priorityNone = dialog.findViewById(R.id.new_task_priority_none);
                // The four choices pass codes 0 to 3 (high, medium, low, none) to
                // SearchPomodoroClickListener, together with the row position and the dialog.
                priorityHigh.setOnClickListener(new SearchPomodoroClickListener(activity, position, dialog, 0));
                priorityMedium.setOnClickListener(new SearchPomodoroClickListener(activity, position, dialog, 1));
                priorityLow.setOnClickListener(new SearchPomodoroClickListener(activity, position, dialog, 2));
                priorityNone.setOnClickListener(new SearchPomodoroClickListener(activity, position, dialog, 3));
            } else if (selection == 1) {
                // Item 1 opens a deadline picker seeded with the task's current deadline, and its
                // AlertDialogBuilder callback gets the row position and code 5. The dialog is kept
                // on activity.deadlineDialog and then shown through that field.
                DeadlineDialog deadlineDialog = DeadlineDialog.newInstance(1, activity, ((TaskItem) activity.taskItems.get(position)).task.deadline, new AlertDialogBuilder(position, 5, activity));
                activity.deadlineDialog = deadlineDialog;
                if (!deadlineDialog.isShowing()) {
                    activity.deadlineDialog.show(activity.getSupportFragmentManager(), null);
                }
            } else if (selection == 2) {
                // Item 2 asks for delete confirmation. The two repeatType tests are exclusive, so
                // exactly one dialog opens. A value of 0 gives one delete button (mode 0). Any
                // other value offers deleting the series (mode 1, negative button) or only this
                // occurrence (mode 2, positive button).
                if (((TaskItem) activity.taskItems.get(position)).task.repeatType == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    title = String.format(activity.getString(R.string.project_delete_title), ((TaskItem) activity.taskItems.get(position)).task.name);
                    builder.setTitle(title);
                    builder.setMessage(activity.getString(R.string.task_normal_delete_description));
                    builder.setPositiveButton(activity.getString(R.string.task_detail_menu_delete), new SearchDeleteListener(this, position, 0));
                    builder.setNegativeButton(activity.getString(R.string.cancel), new DialogClickListener(1));
                    builder.show();
                    new ToastHelper(15).show(0);
                }

                if (((TaskItem) activity.taskItems.get(position)).task.repeatType != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    title = String.format(activity.getString(R.string.project_delete_title), ((TaskItem) activity.taskItems.get(position)).task.name);
                    builder.setTitle(title);
                    builder.setMessage(activity.getString(R.string.task_repeat_delete_description));
                    builder.setNegativeButton(activity.getString(R.string.task_delete_repeat), new SearchDeleteListener(this, position, 1));
                    builder.setPositiveButton(activity.getString(R.string.task_delete_current), new SearchDeleteListener(this, position, 2));
                    builder.setNeutralButton(activity.getString(R.string.cancel), new DialogClickListener(2));
                    builder.show();
                    new ToastHelper(15).show(0);
                }
            }
        }

        // Rows with item priority 10 behave differently. Direction -1, item 0 posts a runnable to
        // the UI thread with the position and code 9, then returns. Direction 1 shows a short
        // toast containing the row and menu indexes.
        if (((TaskItem) activity.taskItems.get(position)).priority == 10) {
            if (actionId == -1) {
                if (selection == 0) {
                    activity.runOnUiThread(new androidx.emoji2.text.i_2(position, 9, this));
                    return;
                }
            } else if (actionId == 1) {
                Toast.makeText(activity, "list第" + position + "; 左侧菜单第" + selection, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Turns the picked calendar cell into a Date at 12:00:00 local time and shows it in the
     * DeadlineDialog.
     */
    @Override
    public void onSelectDate(CalendarDate date) {
        DeadlineDialog deadlineDialog = (DeadlineDialog) this.target;
        date.toString();
        deadlineDialog.calendarAdapter.getClass();
        // The pick is stored in a static field, so the last picked date is visible to any code
        // reading DimenUtils.pickedDate, not only to this dialog.
        DimenUtils.pickedDate = date;
        Calendar calendar = Calendar.getInstance();
        // CalendarDate's month is treated as 1-based and Calendar's is 0-based, so a month of 3
        // becomes Calendar index 2 (March).
        calendar.set(date.year, date.month - 1, date.day, 12, 0, 0);
        deadlineDialog.showDate(calendar.getTime());
    }

    /**
     * Configures the target NetRequest with the headers ack=auto, destination (the listener's
     * toString) and selector (the given string). It then returns a new ReaderSession whose reader
     * thread has been started.
     */
    public ReaderSession createConsumer(AvatarHolder heartbeatListener, String clientPassword) {
        NetRequest cise = (NetRequest) this.target;
        // Only a failure to set the ack header is caught and printed. A failure setting
        // destination or selector propagates to the caller.
        try {
            cise.setHeader("ack", "auto");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ((NetRequest) this.target).setHeader("destination", heartbeatListener.toString());
        ((NetRequest) this.target).setHeader("selector", clientPassword);
        NetRequest connection = (NetRequest) this.target;

        ReaderSession readerSession = new ReaderSession();
        readerSession.reading = false;
        readerSession.connection = connection;
        System.out.println("StompMessageConsumer");
        // The thread check and the start run under the session's lock, so callers sharing a
        // session could not both start a reader.
        synchronized (readerSession) {
            if (readerSession.readerThread == null || !readerSession.readerThread.isAlive()) {
                // Reading is set to true before start(), so the new thread sees it as true.
                readerSession.reading = true;
                readerSession.readerThread = new Thread(new TaskRunnable(0, readerSession), "mq-consumer-reader");
                // The thread is a daemon, so the reader does not keep the JVM alive at exit.
                readerSession.readerThread.setDaemon(true);
                readerSession.readerThread.start();
            }
            return readerSession;
        }
    }

    /**
     * Type 4 forwards cancellation to the target's a() method.
     */
    @Override
    public void onCancel() {
        switch (this.type) {
            case 4:
                u0_2 inputHandler = (u0_2) this.target;
                inputHandler.a();
                break;
            default:
                int optionCode = RecurrenceOptionCreator.b0;
                throw null;
        }
    }

    /**
     * Translates a permission-result map into the arrays that onRequestPermissionsResult takes and
     * hands them to the fragment that asked. Keys and values come from the same map, so index i of
     * both arrays refers to the same permission.
     */
    @Override
    public void onActivityResult(Object obj) {
        Map<String, Boolean> map = (Map<String, Boolean>) obj;
        g0_2 launcher = (g0_2) this.target;
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList<Boolean> resultValues = new ArrayList(map.values());
        int[] grantResults = new int[resultValues.size()];
        for (int i = 0; i < resultValues.size(); i++) {
            // True becomes 0 (PackageManager.PERMISSION_GRANTED) and false becomes -1
            // (PERMISSION_DENIED). For example, {CAMERA=true, RECORD_AUDIO=false} gives [0, -1].
            grantResults[i] = resultValues.get(i) ? 0 : -1;
        }
        // Pending requests are taken oldest first. With none waiting, the result is dropped.
        d0_2 pendingRequest = (d0_2) launcher.C.pollFirst();
        if (pendingRequest == null) {
            return;
        }
        String who = pendingRequest.a;
        // The fragment is looked up by the id stored with the request. If it does not resolve,
        // nothing is delivered, but the request has still been removed from the queue.
        r_2 fragment = launcher.c.p(who);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(pendingRequest.b, permissions, grantResults);
        }
    }

    /**
     * Applies a picked reminder date to the task on a detail screen. It updates the row's
     * subtitle, saves the task, reschedules reminders and then may send the user to a system
     * settings screen.
     */
    @Override
    public void onDateChosen(Date date) {
        Objects.toString(date);
        DetailClickListener cellDecorator = (DetailClickListener) this.target;
        DetailViewHolder deadlineLabel = cellDecorator.row;
        TaskDetailAdapter adapter = cellDecorator.detail;
        TaskDetailActivity adapterActions = (TaskDetailActivity) adapter.activity;
        Task2 task = (Task2) adapter.data;
        task.reminder = date;
        // A null date clears the reminder and shows the no-value text. The task is still saved
        // below.
        if (date == null) {
            deadlineLabel.subtitle.setTextColor(ColorCompat.getColor(adapterActions, R.color.textDesc));
            deadlineLabel.subtitle.setText(((TaskDetailActivity) adapter.activity).getString(R.string.task_detail_no_value));
        } else {
            // buildDueMap supplies isOverDue, which chooses red or the normal description color,
            // and dateString, which is the text shown.
            HashMap deadlineMap = DateScreenUtils.buildDueMap(adapterActions, date.getTime());
            if ((Boolean) deadlineMap.get("isOverDue")) {
                deadlineLabel.subtitle.setTextColor(ColorCompat.getColor((TaskDetailActivity) adapter.activity, R.color.colorOverDueRed));
            } else {
                deadlineLabel.subtitle.setTextColor(ColorCompat.getColor((TaskDetailActivity) adapter.activity, R.color.textDesc));
            }
            deadlineLabel.subtitle.setText((String) deadlineMap.get("dateString"));
            // A set date shows the arrow and reserves 40 dp at the end of the subtitle. The null
            // branch leaves both as they were.
            deadlineLabel.arrow.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams paramsDeadlineSub = (ViewGroup.MarginLayoutParams) deadlineLabel.subtitle.getLayoutParams();
            paramsDeadlineSub.setMarginEnd(DateScreenUtils.dpToPx((TaskDetailActivity) adapter.activity, 40));
            deadlineLabel.subtitle.setLayoutParams(paramsDeadlineSub);
        }
        ((Task2) adapter.data).synced = false;
        // The task is saved on both branches after synced is cleared, and reminders are then
        // rescheduled from the activity.
        TaskStatistics.getInstance().saveTask((Task2) adapter.data);
        PomodoroHelper.getInstance().rescheduleRemindersAsync((TaskDetailActivity) adapter.activity);
        Context contextActivity = (TaskDetailActivity) adapter.activity;
        int sdkVersion = Build.VERSION.SDK_INT;
        // On API 31 and up, the exact-alarm permission is checked; below that, the
        // battery-optimization exemption is checked. Each prompt is capped at 3 attempts by its
        // own counter in Preferences: a stored count of 2 becomes 3 and opens settings once more,
        // while a count of 3 skips the prompt.
        if (sdkVersion >= 31) {
            try {
                AlarmManager alarmManager = (AlarmManager) contextActivity.getSystemService(Context.ALARM_SERVICE);
                // The counter is raised and applied before the settings screen opens, so a prompt
                // that fails to start still counts.
                if (!alarmManager.canScheduleExactAlarms() && ((Preferences) UserSession.getInstance().preferences).getInt("CanScheduleExactAlarms", 0) < 3) {
                    UserSession userSession = UserSession.getInstance();
                    int currentValue = ((Preferences) UserSession.getInstance().preferences).getInt("CanScheduleExactAlarms", 0) + 1;
                    ((PrefixedEditor) userSession.editor).putInt("CanScheduleExactAlarms", currentValue);
                    ((PrefixedEditor) userSession.editor).apply();
                    Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    intent.setData(Uri.parse("package:" + contextActivity.getPackageName()));
                    contextActivity.startActivity(intent);
                    return;
                }
            } catch (Exception ex) {
                // Any failure here, including a missing settings screen, is printed and ignored,
                // and the task stays saved.
                ex.printStackTrace();
            }
        } else {
            try {
                PowerManager powerManager = (PowerManager) contextActivity.getSystemService(Context.POWER_SERVICE);
                if (!powerManager.isIgnoringBatteryOptimizations(contextActivity.getPackageName()) && ((Preferences) UserSession.getInstance().preferences).getInt("IgnoreBatteryConsumptionTryCount", 0) < 3) {
                    UserSession userSession = UserSession.getInstance();
                    int currentValue = ((Preferences) UserSession.getInstance().preferences).getInt("IgnoreBatteryConsumptionTryCount", 0) + 1;
                    ((PrefixedEditor) userSession.editor).putInt("IgnoreBatteryConsumptionTryCount", currentValue);
                    ((PrefixedEditor) userSession.editor).apply();
                    Intent intent2 = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                    intent2.setData(Uri.parse("package:" + contextActivity.getPackageName()));
                    contextActivity.startActivity(intent2);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Type 5 dispatches insets through a CoordinatorLayout and its children's behaviors. Other
     * types store three kinds of insets on an InsetsView. Both branches return the incoming insets
     * unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View allDay, WindowInsetsCompat view2) {
        switch (this.type) {
            case 5:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                WindowInsetsCompat lastInsets = coordinatorLayout.getLastWindowInsets();
                WindowInsetsCompat preInsets = view2;
                // The work is skipped when the insets equal those the layout last recorded.
                if (!Objects.equals(lastInsets, view2)) {
                    ViewCompat.onApplyWindowInsets(coordinatorLayout, view2);
                    // Drawing stays enabled when there is a positive top inset or a background.
                    // With neither, the layout is marked as not drawing.
                    boolean drawStatusBarBackground = view2.getSystemWindowInsetTop() > 0;
                    coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);

                    // Children are offered the insets in index order. A child counts only if it
                    // fits system windows and has a behavior, and the loop stops as soon as a
                    // behavior consumes the insets.
                    if (!preInsets.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; ++i) {
                            View child = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = ViewCompatCache.cache;
                            if (child.getFitsSystemWindows()) {
                                CoordinatorLayout.LayoutParams childLp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                                if (childLp.getBehavior() != null) {
                                    preInsets = childLp.getBehavior().onApplyWindowInsets(coordinatorLayout, child, preInsets);
                                    if (preInsets.isConsumed()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // A layout pass is requested whenever the insets changed.
                    coordinatorLayout.requestLayout();
                }
                return view2;
            default:
                // Gesture, mandatory gesture and tappable-element insets are copied onto the view
                // before applyInsets is called.
                InsetsView cal = (InsetsView) this.target;
                cal.gestureInsets = view2.getSystemGestureInsets();
                cal.mandatoryGestureInsets = view2.getMandatorySystemGestureInsets();
                cal.tappableInsets = view2.getTappableElementInsets();
                cal.applyInsets();
                return view2;
        }
    }

    /**
     * Builds a new CompletedTitleViewHolder on each call. It uses the context held in the
     * CollectionInfoHolder target, a fresh DailyGoalManager and CalendarDecorator, and the
     * constant 5.
     */
    @Override
    public Object get() {
        return new CompletedTitleViewHolder((Context) ((CollectionInfoHolder) this.target).value, new DailyGoalManager(1), new CalendarDecorator(1), 5);
    }

    /**
     * Target is an ActionRunnable whose own target is the TaskDetailClickListener. The project id
     * is set to the item's uuid and the task is saved as unsynced before the project label is
     * updated.
     */
    @Override
    public void onProjectSelected(Project item) {
        TaskDetailClickListener projectOption = (TaskDetailClickListener) ((ActionRunnable) this.target).target;
        projectOption.activity.task.projectId = item.uuid;
        projectOption.activity.task.synced = false;
        TaskStatistics.getInstance().saveTask(projectOption.activity.task);
        projectOption.activity.projectText.setText(item.getDisplayName());

    }

    /**
     * Type 26 reaches through a nested dispatcher, whose target is the AnimatableView, and wraps
     * that view's context in a new ContextHolder. Any other type returns the AnimatableView's
     * context directly.
     */
    public Object provide() {
        return this.type == 26 ? new ContextHolder(((AnimatableView) ((ActionDispatcher) this.target).target).context) : ((AnimatableView) this.target).context;
    }

    /**
     * Billing response 0 is OK, 1 is USER_CANCELED and 7 is ITEM_ALREADY_OWNED. An OK result with
     * a null list falls to the general failure branch. Purchase buttons are re-enabled after a
     * pending purchase, a cancel or a failure, but not on the already-owned path or after
     * handlePurchase.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List purchasesList) {
        UpgradeActivity2 activity = (UpgradeActivity2) this.target;
        int pendingCode = UpgradeActivity2.REQUEST_CODE;
        int responseCode = billingResult.getResponseCode();

        if (responseCode == 0 && purchasesList != null) {
            // Success Case
            for (Purchase purchase : (List<Purchase>) purchasesList) {
                // Only a pending purchase (JSON purchaseState 4) waits; every other state goes to
                // handlePurchase.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    activity.handlePurchase(purchase);
                } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    activity.showMessage("Payment is pending. Premium will be active once confirmed.");
                    activity.setButtonsEnabled(true);
                }
            }
        } else if (responseCode == 1) {
            // User Canceled Case
            activity.setButtonsEnabled(true);
        } else if (responseCode == 7) { // BillingResponse.ITEM_ALREADY_OWNED
            // Item Already Owned Case
            Objects.toString(purchasesList);
            // Already-owned is passed to the static handleError together with the activity.
            UpgradeActivity2.handleError(activity);
        } else {
            // General Failure Case
            String errorMessage = "Purchase Failed, error message: " + billingResult.getDebugMessage();
            // The billing result's debug message is appended, so the text shown varies with the
            // failure.
            activity.showMessage(errorMessage);
            activity.setButtonsEnabled(true);
        }
    }

    /**
     * Type 8 sets the daily goal, type 15 sets the hour on a date picker, and any other type
     * drives the repeat dialog.
     */
    @Override
    public void onItemSelected(WheelPicker wheelPicker, Object value, int pos) {
        switch (this.type) {
            case 8:
                UserSession sessionManager = UserSession.getInstance();
                // Picker positions start at 0 and goals at 1, so pos 2 stores a goal of 3.
                int dailyGoal = pos + 1;
                ((PrefixedEditor) sessionManager.editor).putInt("DailyGoal", dailyGoal);
                ((PrefixedEditor) sessionManager.editor).apply();
                ((WheelPickerHolder) this.target).labelView.setText("");
                break;
            case 15:
                Calendar sTime = Calendar.getInstance();
                DatePickerDialog picker = (DatePickerDialog) this.target;
                sTime.setTime(picker.selectedDate);
                // Only the hour changes; the date, minutes and seconds come from selectedDate.
                // Picking pos 14 on a 09:30 time gives 14:30 on the same day.
                sTime.set(Calendar.HOUR_OF_DAY, pos);
                // The view is updated first, then selectedDate takes the new value, which the next
                // pick starts from.
                picker.updateTime(sTime.getTime());
                picker.selectedDate = sTime.getTime();
                break;
            default:
                RepeatDialog repeatDialog = (RepeatDialog) this.target;
                int selectedIndex = repeatDialog.repeatTypePicker.getCurrentItemPosition();
                // Only position 1 enables the weekday row. Chosen weekdays are kept as a
                // comma-separated string in task.colorHex. An empty string is passed to
                // selectWeekdays instead of being split.
                if (pos == 1) {
                    repeatDialog.setWeekdaysEnabled();
                    String currentRepeatRule = repeatDialog.task.colorHex;
                    if (currentRepeatRule.equals("")) {
                        repeatDialog.selectWeekdays("");
                    } else {
                        repeatDialog.applyWeekdaySelection(currentRepeatRule.split(","), repeatDialog.weekdayViews);
                    }
                } else {
                    repeatDialog.setWeekdaysDisabled();
                }
                // The description is refreshed for every position.
                repeatDialog.updateDescription();
                break;
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu prevMenuItem, SwipeMenu nextMenuItem, int pos) {
        TaskDetailActivity activity = (TaskDetailActivity) this.target;
        int iconW = DateScreenUtils.dpToPx(activity, 78);

        // The third argument is the row kind, and only kinds 6 and 7 get an item: a red delete
        // button added to the second menu. Other kinds get no menu items.
        switch (pos) {
            case 6:
            case 7:
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackgroundColorResource(R.color.colorOverDueRed);
                deleteItem.setImage(R.drawable.delete);
                // The item is 78 dp wide and as high as the row (-1).
                deleteItem.setWidth(iconW);
                deleteItem.setHeight(-1);
                nextMenuItem.addMenuItem(deleteItem);
                break;
            default:
                break;
        }
    }

    public void onDismissRequested() {
        ((BaseDialogFragment) this.target).dismiss();
    }

    public void onRecurrenceEvent() {
        RecurrenceOptionCreator creator = (RecurrenceOptionCreator) this.target;
        creator.x.getClass();
        throw null;
    }

    /**
     * Synchronized on this dispatcher so a removal from the role-12 set cannot overlap other
     * synchronized calls on it. Removing a listener that is not in the set changes nothing.
     */
    public synchronized void removeListener(DispatchListener listener) {
        ((LinkedHashSet) this.target).remove(listener);
    }
}
