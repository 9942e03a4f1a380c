/*
 * Runs one of five short jobs chosen by kind, sharing target, payload and the two int slots value
 * and extra. kinds 0 and 1 copy chart data, a count and a seconds total into the month or week
 * report views held by a MultiTaskRunnable. kind 2 steps a fling: it advances an OverScroller,
 * shifts the view's matrix by the change and reposts itself each animation frame until the
 * scroller finishes. kind 3 starts a foreground service, and any other kind handles a calendar
 * intent by creating pomodoro events, then reloads and refreshes the calendar.
 */
package app.report;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.HistogramView;

import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.UserSession;
import app.pomodoro.support.DispatchHolder;
import app.calendar.ui.CalendarRefreshTask;
import app.sync.SyncManager2;
import app.model.EventRecord;
import app.model.Task2;
import zoom.ButtonViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public final class UiRunnable implements Runnable {
    /**
     * The receiver depends on kind: a MultiTaskRunnable, a ButtonViewHolder, a foreground service
     * or a CalendarActivity.
     */
    public final Object target;
    public final Object payload;
    /**
     * Not final: the fling step stores the last scroller x here between frames, and extra holds
     * the last y.
     */
    public int value;
    public int extra;
    public final int kind;

    /**
     * value and extra start at 0, which the first fling frame uses as the previous position.
     */
    public UiRunnable(ButtonViewHolder photoView, Context context) {
        kind = 2;
        target = photoView;
        payload = new DispatchHolder(context);
    }

    public UiRunnable(Runnable runnable, ArrayList scoredItems, int hours, int minutes, int kind) {
        this.kind = kind;
        target = runnable;
        payload = scoredItems;
        value = hours;
        extra = minutes;
    }

    /**
     * For the kind 3 path value holds the notification id and extra the foreground service type.
     */
    public UiRunnable(ContextWrapper service, int notificationId, Parcelable notification, int serviceType, int kind) {
        this.kind = kind;
        target = service;
        value = notificationId;
        payload = notification;
        extra = serviceType;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MultiTaskRunnable monthTask = (MultiTaskRunnable) target;
                MonthReportFragment reportFragment = (MonthReportFragment) monthTask.payload;
                // Views are updated only while the fragment is added; extra is read as total
                // seconds, so 5430 shows 1 h 30 min.
                if (reportFragment.isAdded()) {
                    ((HistogramView) monthTask.first).setData((ArrayList) payload, reportFragment.reportDate);
                    ((DinAutoFontSizeTextView) monthTask.second).setText(String.valueOf(value));
                    ((FocusTimeView) monthTask.third).setTime(extra / 3600, (extra % 3600) / 60);
                }
                return;
            case 1:
                MultiTaskRunnable task = (MultiTaskRunnable) target;
                WeekReportFragment weekReportFragment = (WeekReportFragment) task.payload;
                // Same as the month case; value is shown as text and extra is split into hours and
                // minutes.
                if (weekReportFragment.isAdded()) {
                    ((HistogramView) task.first).setData((ArrayList) payload, weekReportFragment.reportDate);
                    ((DinAutoFontSizeTextView) task.second).setText(String.valueOf(value));
                    ((FocusTimeView) task.third).setTime(extra / 3600, (extra % 3600) / 60);
                }
                return;
            case 2:
                ButtonViewHolder photoView = (ButtonViewHolder) target;
                DispatchHolder dispatchHolder = (DispatchHolder) payload;
                // A finished scroller ends the fling without reposting.
                if (!((OverScroller) dispatchHolder.value).isFinished()) {
                    View view = photoView.getView();
                    // Reposting also stops when the view is gone or computeScrollOffset reports
                    // the animation is over.
                    if (view != null && ((OverScroller) dispatchHolder.value).computeScrollOffset()) {
                        int x = ((OverScroller) dispatchHolder.value).getCurrX();
                        int y = ((OverScroller) dispatchHolder.value).getCurrY();
                        boolean debug = ButtonViewHolder.DEBUG;
                        // Moves by previous minus current position: going from 0 to a current x of
                        // -30 shifts the matrix by +30 on x.
                        photoView.translateMatrix.postTranslate(value - x, extra - y);
                        photoView.setDisplayMatrix(photoView.getDisplayMatrix());
                        // The position of this frame is kept so the next frame moves only by the
                        // new delta.
                        this.value = x;
                        this.extra = y;
                        // Post On animation
                        view.postOnAnimation(this);
                    }
                }
                return;
            case 3:
                int i = this.extra;
                Service service = (SystemForegroundService) target;
                Notification notification = (Notification) payload;
                int i2 = this.value;
                // The startForeground overload that takes a service type exists from API 29; older
                // releases use the two-argument form.
                if (Build.VERSION.SDK_INT >= 31) {
                    service.startForeground(i2, notification, i);
                    return;
                } else if (Build.VERSION.SDK_INT >= 29) {
                    service.startForeground(i2, notification, i);
                    return;
                } else {
                    service.startForeground(i2, notification);
                    return;
                }
            // Any kind not listed above treats target as a CalendarActivity; only value 100
            // creates events, and every path ends with loadData and a refresh post.
            default:
                CalendarActivity calendarActivity = (CalendarActivity) target;
                int i4 = this.value;
                if (i4 == 100) {
                    // The action packs task uuid, start time in millis and event count separated
                    // by '#'; fewer parts throw on indexing, and non-numeric parts throw while
                    // parsing.
                    String[] data = ((Intent) payload).getAction().split("#");
                    int length = data.length;
                    Task2 task2 = TaskStatistics.getInstance().getTaskByUuid(data[0]);
                    long startTime = Long.valueOf(data[1]);
                    int parseInt = Integer.parseInt(data[2]);
                    if (task2 != null) {
                        // Example with 25-minute pomodoros and 5-minute breaks: the step is 1800
                        // s, startTime moves 25 minutes ahead, and three events start at +25, +55
                        // and +85 minutes.
                        int x2 = UserSession.getInstance().getPomodoroMinutes() * 60;
                        int x3 = 60 * UserSession.getInstance().getBreakMinutes();
                        long durationInSeconds = x2 + x3;
                        long durationInMilliSeconds = UserSession.getInstance().getPomodoroMinutes() * 60000L;
                        startTime += durationInMilliSeconds;
                        long timesOverflowMillsec = durationInSeconds * 1000;
                        // Start of the last event; if it falls after the end of today and
                        // cross-day is not allowed, nothing is saved.
                        Date date = new Date(startTime + (timesOverflowMillsec * (parseInt - 1)));
                        if (date.after(DateScreenUtils.endOfDay(new Date())) && !UserSession.getInstance().isCrossDayAllowed()) {
                            // Posts refresh variant 0 instead of saving any events.
                            new Handler(Looper.getMainLooper()).post(new CalendarRefreshTask(this,0));
                        }else {
                            // Each pass saves one event with a new random UUID, spaced by one
                            // pomodoro plus one break; a count of zero saves nothing.
                            for (int i3 = 0; i3 < parseInt; i3++) {
                                String pomodoroUUID = UUID.randomUUID().toString();
                                PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;

                                EventRecord eventRecord = new EventRecord(null, pomodoroUUID,
                                        new Date(),
                                        new Date(startTime + (timesOverflowMillsec * i3)),
                                        false,
                                        UserSession.getInstance().getPomodoroMinutes() * 60,
                                        task2.uuid,
                                        "", 1);

                                TaskStatistics.getInstance().saveReminder(eventRecord);

                                // Two analytics events are logged for each event created.
                                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(calendarActivity);
                                String name = "创建日程";
                                mFirebaseAnalytics.logEvent(name, null);
                                mFirebaseAnalytics.logEvent(name + "一长按空白创建", null);
                            }
                            // One delayed sync is scheduled after all events are saved.
                            SyncManager2.instance.scheduleDelayedSync();
                        }

                    }
                }
                // Runs for every value, including when no task matched, followed by refresh
                // variant 1 on the main looper.
                calendarActivity.loadData();
                new Handler(Looper.getMainLooper()).post(new CalendarRefreshTask(this,1));
                return;
        }
    }

}
