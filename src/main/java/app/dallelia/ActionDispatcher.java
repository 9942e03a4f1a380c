/*
 * Backs many single-method callback interfaces with one class, where the final kind field chosen
 * at construction decides which branch some overrides take and others ignore it. Static helpers
 * build the timer widget's RemoteViews and push them to every placed DalleLia. The timer time,
 * text colour and buttons come from a TimerService when one is passed, otherwise from the string
 * state in app.timer.util.AppHelper, and the description comes from the shared CurrentTaskManager.
 * Other helpers delete EmojiSpans next to a collapsed cursor, build a calendar item style and hand
 * out a lazily created fallback dispatcher. Shared state is limited to the two static instance
 * fields and the singletons the methods read.
 */
package app.dallelia;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.RemoteViews;

import androidx.emoji2.text.EmojiSpan;
import androidx.recyclerview.widget.RecyclerView;

import compat.PolicyPresenter;

import androidx.core.util.Preconditions;
import com.google.android.gms.internal.measurement.w3_2;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerNotificationActionService;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.LauncherActivity;
import com.dallevia.task.SearchActivity;
import com.dallevia.widget.timer.DalleLia;
import com.xiaomi.xms.wearable.tasks.OnFailureListener;
import com.xiaomi.xms.wearable.tasks.OnSuccessListener;

import anim.AnimatableView;
import callbacks.ItemCallback;
import checks.TypeFilter;
import errors.NullChecks;
import app.event.Priority;
import flyme.FlymeIdClient;
import flyme.IdEntry;
import app.focus.DailyGoalManager;
import handlers.ResultHandler;
import app.support.PomodoroHelper;
import ids.IdSupplier;
import inject.InstanceFactory;
import di.scope.ValueProvider;
import input.EditConnection;
import modules.ModuleVersions;
import modules.VersionSource;
import scheduling.PriorityConfig;
import scheduling.ScheduleFlag;
import scheduling.SchedulerSettings;
import app.UserSession;
import setup.InitHelper;
import shape.ShapeModel;
import app.timer.util.AppHelper;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import app.ui2.SubtaskViewHolder2;
import app.ui2.TaskItemHolder2;
import util.ResourceUtils;
import app.task.helper.SqlObserver;

import pager.PomodoroCallback;

import runtime.StateChecks;
import runtime.WorkExecutor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

import menu.MenuCallback;
import menu.OptionMenu;

import tasks.TaskWrapper;

import app.model.Subtask;
import app.model.Task2;

import view.PriorityHeaderHolder;
import viewcompat.ViewCompatCache;

import insets.AvatarHolder;
import insets.InsetsListener;

/**
 * Each instance plays one role fixed by kind, so a dispatcher built for one interface can still be
 * passed where another is expected, and any override that does not switch on kind behaves the same
 * for every instance.
 */
public final class ActionDispatcher implements
        InsetsListener,
        InstanceFactory,
        ItemCallback,
        PomodoroCallback,
        AnimatableView,
        OnSuccessListener,
        OnFailureListener,
        IdSupplier,
        ValueProvider,
        VersionSource,
        TypeFilter,
        ResultHandler,
        MenuCallback {
    public static ActionDispatcher sharedInstance;
    /**
     * Set lazily by getInstance to a kind-21 dispatcher and then reused by every later call to
     * that method.
     */
    public static ActionDispatcher fallbackInstance;

    /**
     * Selects the branch in finalize, onSuccess, readOaid, applyItemElevation, newPresenter and
     * get, where any value without its own case label takes the default branch.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The activity is not stored; this constructor only fixes kind 9, which is the value
     * applyItemElevation tests for its TaskItemHolder2 branch.
     */
    public ActionDispatcher(SearchActivity activity) {
        this.kind = 9;
    }

    /**
     * Reads the MaterialCalendarItem attributes of the given style, but the colours, stroke width
     * and shape model are built and then dropped; only the four inset values reach the non-negative checks. The
     * result is always a new kind-6 dispatcher. A styleResId of 0 is rejected by the first check.
     */
    public static ActionDispatcher createItemStyle(Context context, int id) {
        Preconditions.checkArgument(id != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(id, com.google.android.material.R.styleable.MaterialCalendarItem);
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetLeft, 0), obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetTop, 0), obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetRight, 0), obtainStyledAttributes.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        ResourceUtils.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendarItem_itemFillColor);
        ResourceUtils.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendarItem_itemTextColor);
        ResourceUtils.getColorStateList(context, obtainStyledAttributes, com.google.android.material.R.styleable.MaterialCalendarItem_itemStrokeColor);
        obtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        ShapeModel.builder(context, obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendarItem_itemShapeAppearance, 0), obtainStyledAttributes.getResourceId(com.google.android.material.R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)).build();
        // The inset Rect is read before recycle because a recycled TypedArray can no longer be
        // read.
        obtainStyledAttributes.recycle();
        // The dispatcher is created before the inset checks, so a negative inset throws from a
        // check and the new object is never returned.
        ActionDispatcher dispatcher = new ActionDispatcher(6);
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        return dispatcher;
    }

    /**
     * Builds one set of widget views; a null timerService is allowed and switches every decision
     * to the AppHelper string state and to LauncherActivity intents.
     */
    public static RemoteViews buildDalleLiaViews(TimerService timerService, Context context) {
        String str;
        int minutes;
        int seconds;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.timer_widget);
        // The description is null when the manager reports none, which hides the desc view;
        // otherwise the subtask name wins over the task name, and an empty string is shown when
        // neither exists.
        CurrentTaskManager taskManager = Instances.instance;
        if (!taskManager.isNone()) {
            Subtask subtask = taskManager.currentItem;
            if (subtask != null) {
                str = subtask.name;
            } else {
                Task2 task = taskManager.currentTask;
                str = task == null ? "" : task.name;
            }
        } else {
            str = null;
        }
        // The state tests below are separate ifs, so a later match overwrites minutes, seconds and
        // colour set by an earlier one; a state outside 1 to 5 keeps 00:00 and sets no text colour
        // here.
        if (timerService != null) {
            // In state 1 countdown mode shows the full timer length, for example 1500 seconds
            // gives 25 and 0, that is 25:00, while count-up mode starts from 00:00.
            if (timerService.state == 1) {
                if (UserSession.getInstance().isCountdownMode()) {
                    PomodoroHelper.getInstance().getClass();
                    int timerDurationSeconds = PomodoroHelper.getTimerDurationSeconds();
                    minutes = timerDurationSeconds / 60;
                    seconds = timerDurationSeconds % 60;
                } else {
                    seconds = 0;
                    minutes = 0;
                }
                remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRed));
            } else {
                seconds = 0;
                minutes = 0;
            }
            int status = timerService.state;
            // States 2 and 5 read the live value: remaining time when counting down, elapsed time
            // otherwise, so 754 seconds left gives 12 minutes and 34 seconds.
            if (status == 2 || status == 5) {
                if (UserSession.getInstance().isCountdownMode()) {
                    int leftTime = timerService.remainingSeconds;
                    minutes = leftTime / 60;
                    seconds = leftTime % 60;
                } else {
                    int countingTime = timerService.elapsedSeconds;
                    minutes = countingTime / 60;
                    seconds = countingTime % 60;
                }
                remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRed));
            }
            // State 4 uses remaining seconds whatever the countdown setting, and switches to the
            // break colour.
            if (timerService.state == 4) {
                int leftTime = timerService.remainingSeconds;
                minutes = leftTime / 60;
                seconds = leftTime % 60;
                remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRedBlueBreakActionTitleColor));
            }
            if (timerService.state == 3) {
                // State 3 shows the whole break length, so 5 break minutes becomes 300 seconds and
                // displays 05:00.
                int breakSeconds = UserSession.getInstance().getBreakMinutes() * 60;
                minutes = breakSeconds / 60;
                seconds = breakSeconds % 60;
                remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRedBlueBreakActionTitleColor));
            }
        } else if (AppHelper.getState().equals("WaitingForBreak")) {
            int interval = AppHelper.getInterval();
            minutes = interval / 60;
            seconds = interval % 60;
            remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRedBlueBreakActionTitleColor));
        } else if (AppHelper.getState().equals("Pause")) {
            if (UserSession.getInstance().isCountdownMode()) {
                minutes = AppHelper.getLeftTime() / 60;
                seconds = AppHelper.getLeftTime() % 60;
            } else {
                minutes = AppHelper.getCountingTime() / 60;
                seconds = AppHelper.getCountingTime() % 60;
            }
            remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRed));
        } else {
            if (UserSession.getInstance().isCountdownMode()) {
                PomodoroHelper.getInstance().getClass();
                int timerDurationSeconds2 = PomodoroHelper.getTimerDurationSeconds();
                minutes = timerDurationSeconds2 / 60;
                seconds = timerDurationSeconds2 % 60;
            } else {
                seconds = 0;
                minutes = 0;
            }
            remoteViews.setTextColor(R.id.tv, context.getResources().getColor(R.color.themeRed));
        }
        // Each part is padded to at least two digits but minutes are not capped, so 6000 seconds
        // shows as 100:00.
        remoteViews.setTextViewText(R.id.tv, String.format("%02d", Integer.valueOf(minutes)) + ":" + String.format("%02d", Integer.valueOf(seconds)));
        if (str == null) {
            remoteViews.setViewVisibility(R.id.desc, 8);
        } else {
            remoteViews.setViewVisibility(R.id.desc, 0);
            remoteViews.setTextViewText(R.id.desc, str);
        }
        // A tap on the widget body opens LauncherActivity with the same request code in both
        // branches; only on API 26 and later are the options passed through PolicyPresenter and
        // the VIEW action set.
        Intent intent = new Intent(context, LauncherActivity.class);
        PendingIntent activity;
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityOptions options = ActivityOptions.makeBasic();
            PolicyPresenter.applyPolicy(options);
            intent.setAction("android.intent.action.VIEW");
            activity = PendingIntent.getActivity(context, 1223, intent, 201326592, options.toBundle());
        } else {
            activity = PendingIntent.getActivity(context, 1223, intent, 201326592);
        }
        remoteViews.setOnClickPendingIntent(R.id.notification_bar_base_view, activity);
        // Without a service, button taps start LauncherActivity with the same action and differ
        // only by the "action" extra; PendingIntent matching ignores extras, so the distinct
        // request codes keep the four intents apart.
        if (timerService == null) {
            Intent intent2 = new Intent(context, LauncherActivity.class);
            intent2.setAction("TIMER_WIDGET_BUTTON_ACTION");
            intent2.putExtra("action", "ActionStart");
            intent2.addFlags(268435456);
            PendingIntent activity2 = PendingIntent.getActivity(context, 112223, intent2, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.play_btn, activity2);
            Intent intent3 = new Intent(context, LauncherActivity.class);
            intent3.setAction("TIMER_WIDGET_BUTTON_ACTION");
            intent3.putExtra("action", "ActionContinue");
            intent3.addFlags(268435456);
            PendingIntent activity3 = PendingIntent.getActivity(context, 112224, intent3, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.continue_btn, activity3);
            Intent intent4 = new Intent(context, LauncherActivity.class);
            intent4.setAction("TIMER_WIDGET_BUTTON_ACTION");
            intent4.putExtra("action", "ActionStop");
            intent4.addFlags(268435456);
            PendingIntent activity4 = PendingIntent.getActivity(context, 112225, intent4, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.stop_btn, activity4);
            Intent intent5 = new Intent(context, LauncherActivity.class);
            intent5.setAction("TIMER_WIDGET_BUTTON_ACTION");
            intent5.putExtra("action", "ActionStartBreak");
            intent5.addFlags(268435456);
            PendingIntent activity5 = PendingIntent.getActivity(context, 112226, intent5, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.start_break_btn, activity5);
        } else {
            // With a service, each of the six buttons gets its own request code from 12223 to
            // 12228 so the intents, which differ only in extras, are not merged.
            Intent intent6 = new Intent(context, TimerNotificationActionService.class);
            intent6.putExtra("action", "ActionStart");
            PendingIntent service = PendingIntent.getService(context, 12223, intent6, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.play_btn, service);
            Intent intent7 = new Intent(context, TimerNotificationActionService.class);
            intent7.putExtra("action", "ActionStartBreak");
            PendingIntent service2 = PendingIntent.getService(context, 12224, intent7, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.start_break_btn, service2);
            Intent intent8 = new Intent(context, TimerNotificationActionService.class);
            intent8.putExtra("action", "ActionStop");
            PendingIntent service3 = PendingIntent.getService(context, 12225, intent8, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.stop_btn, service3);
            Intent intent9 = new Intent(context, TimerNotificationActionService.class);
            intent9.putExtra("action", "ActionPause");
            PendingIntent service4 = PendingIntent.getService(context, 12226, intent9, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.pause_btn, service4);
            Intent intent10 = new Intent(context, TimerNotificationActionService.class);
            intent10.putExtra("action", "ActionCompleteBreak");
            PendingIntent service5 = PendingIntent.getService(context, 12227, intent10, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.complete_break_btn, service5);
            Intent intent11 = new Intent(context, TimerNotificationActionService.class);
            intent11.putExtra("action", "ActionContinue");
            PendingIntent service6 = PendingIntent.getService(context, 12228, intent11, 201326592);
            remoteViews.setOnClickPendingIntent(R.id.continue_btn, service6);
        }
        // All six buttons get visibility 8 first, so each state below only has to set its own
        // buttons to 0.
        remoteViews.setViewVisibility(R.id.play_btn, 8);
        remoteViews.setViewVisibility(R.id.stop_btn, 8);
        remoteViews.setViewVisibility(R.id.pause_btn, 8);
        remoteViews.setViewVisibility(R.id.start_break_btn, 8);
        remoteViews.setViewVisibility(R.id.complete_break_btn, 8);
        remoteViews.setViewVisibility(R.id.continue_btn, 8);
        // Service states map to buttons: 1 play, 2 pause, 3 start break, 4 complete break, 5
        // continue and stop; any other value leaves every button at 8.
        if (timerService != null) {
            int status = timerService.state;
            if (status == 1) {
                remoteViews.setViewVisibility(R.id.play_btn, 0);
            }
            if (status == 2) {
                remoteViews.setViewVisibility(R.id.pause_btn, 0);
            }
            if (status == 4) {
                remoteViews.setViewVisibility(R.id.complete_break_btn, 0);
            }
            if (status == 3) {
                remoteViews.setViewVisibility(R.id.start_break_btn, 0);
            }
            if (status == 5) {
                remoteViews.setViewVisibility(R.id.continue_btn, 0);
                remoteViews.setViewVisibility(R.id.stop_btn, 0);
            }
        } else if (AppHelper.getState().equals("WaitingForBreak")) {
            remoteViews.setViewVisibility(R.id.start_break_btn, 0);
        } else if (AppHelper.getState().equals("Pause")) {
            remoteViews.setViewVisibility(R.id.continue_btn, 0);
            remoteViews.setViewVisibility(R.id.stop_btn, 0);
        } else {
            remoteViews.setViewVisibility(R.id.play_btn, 0);
        }
        return remoteViews;
    }

    /**
     * Works only with a collapsed cursor: spanStart and spanEnd are counts before and after it, in
     * code points when z is true and in chars otherwise. Returns true only when at least one
     * EmojiSpan meets that range and the widened range is deleted inside a batch edit.
     */
    public static boolean deleteSpansInRange(EditConnection list, Editable editable, int spanStart, int spanEnd, boolean z) {
        if (editable != null && spanStart >= 0 && spanEnd >= 0) {
            int spanStart2 = Selection.getSelectionStart(editable);
            int spanEnd2 = Selection.getSelectionEnd(editable);
            // -1 means no selection, and unequal ends mean a range is selected, so both cases fall
            // through to return false.
            if (spanStart2 != -1 && spanEnd2 != -1 && spanStart2 == spanEnd2) {
                if (z) {
                    // Step back by code points; a broken surrogate pair gives -1
                    int remaining = Math.max(spanStart, 0);
                    int length = editable.length();
                    if (spanStart2 >= 0 && length >= spanStart2 && remaining >= 0) {
                        boolean pendingHigh = false;
                        while (remaining != 0) {
                            spanStart2--;
                            // Running past the start stops at 0, unless the walk is halfway
                            // through a pair, which counts as broken.
                            if (spanStart2 < 0) {
                                spanStart2 = pendingHigh ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(spanStart2);
                            if (pendingHigh) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    spanStart2 = -1;
                                    break;
                                }
                                remaining--;
                                pendingHigh = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                spanStart2 = -1;
                                break;
                            } else {
                                pendingHigh = true;
                            }
                        }
                    } else {
                        spanStart2 = -1;
                    }
                    // Step forward by code points; a broken surrogate pair gives -1
                    int remaining2 = Math.max(spanEnd, 0);
                    int length2 = editable.length();
                    if (spanEnd2 >= 0 && length2 >= spanEnd2 && remaining2 >= 0) {
                        boolean pendingLow = false;
                        while (remaining2 != 0) {
                            // Reaching the end of the text stops at its length unless a high
                            // surrogate is still waiting for its low half.
                            if (spanEnd2 >= length2) {
                                spanEnd2 = pendingLow ? -1 : length2;
                                break;
                            }
                            char charAt2 = editable.charAt(spanEnd2);
                            if (pendingLow) {
                                if (!Character.isLowSurrogate(charAt2)) {
                                    spanEnd2 = -1;
                                    break;
                                }
                                remaining2--;
                                spanEnd2++;
                                pendingLow = false;
                            } else if (!Character.isSurrogate(charAt2)) {
                                remaining2--;
                                spanEnd2++;
                            } else if (Character.isLowSurrogate(charAt2)) {
                                spanEnd2 = -1;
                                break;
                            } else {
                                spanEnd2++;
                                pendingLow = true;
                            }
                        }
                    } else {
                        spanEnd2 = -1;
                    }
                    // If either walk hits a broken pair, nothing is deleted and false is returned.
                    if (spanStart2 == -1 || spanEnd2 == -1) {
                        return false;
                    }
                } else {
                    // Char counts are clamped to the text, so cursor 3 with a count of 10 before
                    // it starts at 0.
                    spanStart2 = Math.max(spanStart2 - spanStart, 0);
                    spanEnd2 = Math.min(spanEnd2 + spanEnd, editable.length());
                }
                // getSpans returns any span that overlaps the range, and the loop widens it to
                // each span's full extent, so an emoji only partly covered, such as a span at 3 to
                // 5 against a range of 4 to 5, is removed whole from 3 to 5.
                EmojiSpan[] spans = editable.getSpans(spanStart2, spanEnd2, EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (EmojiSpan span : spans) {
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        spanStart2 = Math.min(start, spanStart2);
                        spanEnd2 = Math.max(end, spanEnd2);
                    }
                    // Clamped again in case a span end lies outside the current text bounds.
                    int max3 = Math.max(spanStart2, 0);
                    int min2 = Math.min(spanEnd2, editable.length());
                    // The deletion is wrapped in a batch edit on the given connection.
                    list.beginBatchEdit();
                    editable.delete(max3, min2);
                    list.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first call creates a kind-21 dispatcher and each later call returns that same object.
     */
    public static ActionDispatcher getInstance() {
        if (fallbackInstance == null) {
            fallbackInstance = new ActionDispatcher(21);
        }
        return fallbackInstance;
    }

    /**
     * A null timerService is passed through to buildDalleLiaViews, which then falls back to the
     * AppHelper state.
     */
    public static void updateWidget(BaseApplication baseApplication, TimerService timerService) {
        AppWidgetManager instance = AppWidgetManager.getInstance(baseApplication);
        // Every placed DalleLia receives the same views, built once.
        instance.updateAppWidget(instance.getAppWidgetIds(new ComponentName(baseApplication, DalleLia.class)), buildDalleLiaViews(timerService, baseApplication));
    }

    @Override
    public Boolean acceptsNetworkInfo(Object object) {
        // A null argument is also accepted, as is any NetworkInfo subclass.
        return object instanceof NetworkInfo || object == null;
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 21:
                super.finalize();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Both identifier lookups pass straight through to ModuleVersions with the same arguments.
     */
    @Override
    public int getIdStatus(Context context, String str) {
        return ModuleVersions.getStatus(context, str);
    }

    @Override
    public int lookupIdentifier(Context context, String str, boolean z) {
        return ModuleVersions.lookup(context, str, z);
    }

    @Override
    public void onChanged(OptionMenu menuBuilder, boolean z) {
    }

    @Override
    public void onFailure(Exception exc) {
        PomodoroHelper helper = PomodoroHelper.getInstance();
        exc.getLocalizedMessage();
        helper.getClass();
    }

    @Override
    public void onReceive(Object object) {
    }

    @Override
    public void onSuccess(Object obj) {
        // A kind-11 dispatcher expects a Void result and every other kind expects an Integer, so a
        // result of another type throws ClassCastException at the cast.
        switch (this.kind) {
            case 11:
                Void result = (Void) obj;
                PomodoroHelper.getInstance().getClass();
                return;
            default:
                Integer num = (Integer) obj;
                return;
        }
    }

    /**
     * Kind 17 reads a cached or queried identifier through FlymeIdClient; every other kind reads
     * the saved id from app.task.helper.AppHelper. Both paths return null when context is null or
     * support checks fail.
     */
    @Override
    public String readOaid(Context context) {
        String str = null;
        switch (this.kind) {
            case 17:
                if (context != null) {
                    Context context2;
                    try {
                        // The reflective Method is cached in ResourceUtils on first use, so later
                        // calls only invoke it; any failure leaves context2 null and skips the
                        // lookup.
                        if (ResourceUtils.currentApplicationMethod == null) {
                            (ResourceUtils.currentApplicationMethod = Class.forName("android.app.ActivityThread")
                                    .getMethod("currentApplication", null)).setAccessible(true);
                        }
                        context2 = (Context) ResourceUtils.currentApplicationMethod.invoke(null, null);
                    } catch (Exception e2) {
                        e2.toString();
                        context2 = null;
                    }
                    if (context2 == null ? false : FlymeIdClient.getInstance().isSupported(context2, false)) {
                        FlymeIdClient client = FlymeIdClient.getInstance();
                        Context applicationContext = context.getApplicationContext();
                        IdEntry entry = (IdEntry) client.idCache;
                        // A cached entry still within its expiry time is returned without touching
                        // the content resolver.
                        if (entry.expiresAt > System.currentTimeMillis()) {
                            str = entry.value;
                        } else if (client.isSupported(applicationContext, true)) {
                            Cursor cursor = null;
                            try {
                                // The query passes the entry's queryArg as its only selection
                                // argument, and parsing a non-null cursor overwrites the cached
                                // value and expiry for later calls.
                                cursor = applicationContext.getContentResolver().query(Uri.parse("content://com.meizu.flyme.openidsdk/"), null, null, new String[]{entry.queryArg}, null);
                                if (cursor != null) {
                                    w3_2 result = FlymeIdClient.parseResult(cursor);
                                    str = (String) result.d;
                                    entry.value = str;
                                    entry.expiresAt = result.c;
                                    if (result.b != 1000) {
                                        client.refresh(applicationContext);
                                        if (!client.isSupported(applicationContext, false)) {
                                            "not support, forceQuery isSupported: "
                                                    .concat(String.valueOf(client.isSupported(applicationContext, true)));
                                        }
                                    }
                                } else if (client.isSupported(applicationContext, false)) {
                                    "forceQuery isSupported : "
                                            .concat(String.valueOf(client.isSupported(applicationContext, true)));
                                }
                            } catch (Exception e3) {
                                // Any exception during the query is swallowed, so the method
                                // returns whatever str held at that point, and the finally block
                                // still closes the cursor.
                                e3.getMessage();
                            } finally {
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                return str;
            default:
                if (context != null) {
                    app.task.helper.AppHelper.getInstance(context).getClass();
                    if (app.task.helper.AppHelper.identifierSupported) {
                        app.task.helper.AppHelper.getInstance(context).getClass();
                        if (app.task.helper.AppHelper.identifierSupported) {
                            str = app.task.helper.AppHelper.savedId;
                            // When nothing is saved yet, the pending state is cleared and a
                            // SqlObserver is registered, and the null check keeps that to one
                            // registration; savedId is then read again and may still be null.
                            if (str == null) {
                                app.task.helper.AppHelper.clearPending(0);
                                if (app.task.helper.AppHelper.observer == null) {
                                    Context appContext = app.task.helper.AppHelper.appContext;
                                    app.task.helper.AppHelper defaultClient = app.task.helper.AppHelper.defaultInstance;
                                    SqlObserver sqlObserver = new SqlObserver(null);
                                    sqlObserver.owner = defaultClient;
                                    sqlObserver.type = 0;
                                    app.task.helper.AppHelper.observer = sqlObserver;
                                    appContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, app.task.helper.AppHelper.observer);
                                }
                                str = app.task.helper.AppHelper.savedId;
                            }
                        }
                    }
                }
                return str;
        }
    }

    /**
     * State 2 lifts the row with elevation 10 and translation Z 5, state 0 resets both to 0, and 1
     * or any other value leaves the view unchanged.
     */
    @Override
    public void applyItemElevation(RecyclerView.ViewHolder holder, int i) {
        switch (this.kind) {
            case 9:
                if (i == 2) {
                    holder.itemView.setBackgroundResource(R.color.bgMain);
                    ((TaskItemHolder2) holder).itemView.setBackgroundResource(R.drawable.item_unselected_state);
                    holder.itemView.setElevation(10.0f);
                    holder.itemView.setTranslationZ(5.0f);
                    return;
                } else if (i == 1) {
                    return;
                } else {
                    if (i == 0) {
                        holder.itemView.setElevation(0.0f);
                        holder.itemView.setTranslationZ(0.0f);
                        return;
                    }
                    return;
                }
            default:
                if (i == 2) {
                    holder.itemView.setBackgroundResource(R.color.bgMain);
                    // Other kinds recolour baseView only for SubtaskViewHolder2; any other holder
                    // gets only the itemView changes.
                    if (holder instanceof SubtaskViewHolder2) {
                        ((SubtaskViewHolder2) holder).baseView.setBackgroundResource(R.drawable.item_unselected_state);
                    }
                    holder.itemView.setElevation(10.0f);
                    holder.itemView.setTranslationZ(5.0f);
                    return;
                } else if (i == 1) {
                    return;
                } else {
                    if (i == 0) {
                        holder.itemView.setElevation(0.0f);
                        holder.itemView.setTranslationZ(0.0f);
                        return;
                    }
                    return;
                }
        }
    }

    @Override
    public Object newPresenter() {
        // Each call returns a new object: InitHelper for kind 4 and TaskWrapper for every other
        // kind.
        switch (this.kind) {
            case 4:
                return new InitHelper();
            default:
                return new TaskWrapper();
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 19:
                // Every call builds a new WorkExecutor with its own single-thread executor, so
                // callers should keep the result rather than call again.
                return new WorkExecutor(0, Executors.newSingleThreadExecutor());
            default: {
                // Builds configs for DEFAULT, HIGHEST and VERY_LOW, where only VERY_LOW carries
                // the DEVICE_IDLE flag, and wraps them with a DailyGoalManager in
                // SchedulerSettings.
                DailyGoalManager clock = new DailyGoalManager(1);
                HashMap hashMap = new HashMap<>();
                Set set2 = Collections.EMPTY_SET;
                SchedulerSettings settings = null;
                if (set2 != null) {
                    PriorityConfig defaultSchedulerConfig = new PriorityConfig(30000L, 86400000L, set2);
                    hashMap.put(Priority.DEFAULT, defaultSchedulerConfig);
                    if (set2 != null) {
                        PriorityConfig highestSchedulerConfig = new PriorityConfig(1000L, 86400000L, set2);
                        hashMap.put(Priority.HIGHEST, highestSchedulerConfig);
                        if (set2 != null) {
                            ScheduleFlag[] flags = {ScheduleFlag.DEVICE_IDLE};
                            Set idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
                            if (idleFlags != null) {
                                PriorityConfig veryLowSchedulerConfig = new PriorityConfig(86400000L, 86400000L, idleFlags);
                                hashMap.put(Priority.VERY_LOW, veryLowSchedulerConfig);
                                // The map holds three keys, so adding a Priority constant without
                                // its own config sends this path to StateChecks.fail, and if that
                                // call returns, settings stays null.
                                if (hashMap.keySet().size() >= Priority.values().length) {
                                    new HashMap<>();
                                    settings = new SchedulerSettings(clock, hashMap);
                                } else {
                                    StateChecks.fail("Not all priorities have been configured");
                                }
                            } else {
                                NullChecks.fail("Null flags");
                            }
                        } else {
                            NullChecks.fail("Null flags");
                        }
                    } else {
                        NullChecks.fail("Null flags");
                    }
                } else {
                    NullChecks.fail("Null flags");
                }
                return settings;
            }
        }
    }

    @Override
    public void transformPage(View view, float f2) {
        // Alpha is the square root of 1 minus the absolute offset: 1 at offset 0, 0.5 at plus or
        // minus 0.75 and 0 at plus or minus 1.
        view.setAlpha((float) Math.sqrt(1.0f - Math.abs(f2)));
    }

    @Override
    public boolean canSkip(OptionMenu menuBuilder) {
        return false;
    }

    /**
     * avatarHolder is changed in place, so after the call its fields hold the original padding
     * plus the insets, and those sums become the view's relative padding.
     */
    @Override
    public PriorityHeaderHolder applyWindowInsets(View view, PriorityHeaderHolder insets, AvatarHolder avatarHolder) {
        avatarHolder.bottom += insets.bottomInset();
        WeakHashMap viewCache = ViewCompatCache.viewCache;
        boolean z = true;
        // With layout direction 1, start and end take the right and left insets in swapped order:
        // left 10 and right 20 add 20 to start and 10 to end.
        if (view.getLayoutDirection() != 1) {
            z = false;
        }
        int b = insets.leftInset();
        int c = insets.rightInset();
        avatarHolder.start += z ? c : b;
        avatarHolder.end += z ? b : c;
        view.setPaddingRelative(avatarHolder.start, avatarHolder.top, avatarHolder.end, avatarHolder.bottom);
        // The same insets object is returned to the caller.
        return insets;
    }
}
