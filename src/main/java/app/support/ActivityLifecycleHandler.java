/*
 * Receives activity lifecycle callbacks and routes each one by kind. Kind 0 keeps app-wide
 * foreground and background state, with target used as the BaseApplication; any other kind treats
 * target as an EventDispatcher and feeds the events into its measurement core. In the kind 0 path,
 * static started, stopped, resumed and paused counters in BaseApplication grow once per callback,
 * and comparing the started and stopped counts shows whether any activity is still visible. Going
 * to the background queues a delayed WorkManager job, shuts down the sync scheduler and broadcasts
 * an event; a later start, once the app is initialized, syncs, adds a daily reward entry and,
 * after a return from background, runs a reminder check. In the other path, the SessionTracker's
 * current activity and its resumed and paused flags change under its lock on the calling thread,
 * and tasks carrying timestamps are submitted to the core's task queue for the rest of the work.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.dallevia.common.AppTerminatedWork;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.TimerService;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.json.JSONArray;

import app.UserSession;
import app.dispatch2.AppCore;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.ConditionalTask;
import app.dispatch2.EventDispatcher;
import app.dispatch2.Flag;
import app.dispatch2.Flags;
import app.dispatch2.Logger;
import app.dispatch2.MainHandlerManager;
import app.dispatch2.PauseTask;
import app.dispatch2.ReferrerTask;
import app.dispatch2.ResumeTask;
import app.dispatch2.SessionTracker;
import app.dispatch2.MeasurementConfig;
import app.dispatch2.ScreenInfo;
import app.dispatch2.BackgroundTaskQueue;
import app.dispatch2.TaskHolder;
import app.dispatch2.UploadTask;
import app.rewards.RewardHelper;
import app.sync.SyncManager2;
import app.sync.SyncManager;
import app.event.EventClickListener;
import app.task.helper.AppHelper;
import app.ui.ValueMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import util.ListUtils;
import notification.NotificationHelper;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import java.util.concurrent.TimeUnit;
import app.dallelia.ActionDispatcher;

public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Selects the behavior of every callback: 0 for the app-state path, any other value for the
     * measurement path.
     */
    public final int kind;
    /**
     * A BaseApplication when kind is 0, as cast in onActivityStopped and by BackgroundTimerTask,
     * and an EventDispatcher otherwise; a wrong pairing fails with ClassCastException at the first
     * cast.
     */
    public final Object target;

    public ActivityLifecycleHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void onCreateCompat(Activity activity, Bundle bundle) {
    }

    private void onDestroyCompat(Activity activity) {
    }

    private void onSaveCompat(Activity activity, Bundle bundle) {
    }

    private void onStopCompat(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Kind 0 does nothing on creation; all of its bookkeeping starts in onActivityStarted.
        switch (this.kind) {
            case 0:
                return;
            default:
                // The core must be an AppMeasurementCore, since its logger, config, task queue and
                // session tracker are all read from it below.
                AppMeasurementCore appCore = (AppMeasurementCore) ((EventDispatcher) this.target).core;
                try {
                    Logger logger = appCore.logger;
                    AppCore.requireInitialized(logger);
                    logger.debug.log("onActivityCreated");
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        ((q6_2) p6_2.b.a.b()).getClass();
                        MeasurementConfig settings = appCore.config;
                        Flag referrerFlag = Flags.referrerFlag;
                        Uri uri = null;
                        Uri data;
                        // With the referrer flag off, only the intent's own data URI is used; with
                        // it on, a missing or non-hierarchical data URI is replaced by the store's
                        // referral URL extra when one is present.
                        if (!settings.getBoolean(null, referrerFlag)) {
                            uri = intent.getData();
                            data = uri;
                        } else {
                            data = intent.getData();
                            // fall back to the referral url passed by the store
                            if (data == null || !data.isHierarchical()) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    String string = extras.getString("com.android.vending.referral_url");
                                    if (!TextUtils.isEmpty(string)) {
                                        uri = Uri.parse(string);
                                    }
                                }
                                // When no non-empty referral URL exists, data becomes null here,
                                // so a non-hierarchical original URI is dropped rather than kept.
                                data = uri;
                            }
                        }
                        // Only hierarchical URIs go further, because Uri.getQueryParameter throws
                        // UnsupportedOperationException on opaque URIs.
                        if (data != null && data.isHierarchical()) {
                            AppMeasurementCore.checkCreated(appCore.uploadManager);
                            String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                            // A REFERRER_NAME equal to one of the three listed strings is tagged
                            // "gs"; any other value, including a missing extra (null), is tagged
                            // "auto".
                            if (!"android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(stringExtra) && !"https://www.google.com".equals(stringExtra) && !"android-app://com.google.appcrawler".equals(stringExtra)) {
                                stringExtra = "auto";
                            } else {
                                stringExtra = "gs";
                            }
                            String queryParameter = data.getQueryParameter("referrer");
                            // A null saved-state bundle means the activity is created fresh rather
                            // than restored, and the referrer task receives that as a flag.
                            boolean firstCreate = bundle == null;
                            BackgroundTaskQueue taskExecutor = appCore.taskQueue;
                            AppCore.requireInitialized(taskExecutor);
                            // The referrer work runs later on the core's task queue, not on the
                            // main thread, and the task is given this handler rather than the
                            // core.
                            taskExecutor.submit(new ReferrerTask(this, firstCreate, data, stringExtra, queryParameter));
                        }
                    }
                } catch (RuntimeException e) {
                    Logger logger2 = appCore.logger;
                    AppCore.requireInitialized(logger2);
                    logger2.error.log(e, "Throwable caught in onActivityCreated");
                } finally {
                    // Runs whether or not referrer handling succeeded, so the session tracker
                    // always sees the creation together with any saved state written by
                    // onActivitySaveInstanceState.
                    SessionTracker sessionTracker = appCore.sessionTracker;
                    AppCore.requireComponentInitialized(sessionTracker);
                    sessionTracker.onActivityCreated(activity, bundle);
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
            case 0:
                // Equal started and stopped counts mean no activity is visible, so the
                // notification number is reset and the widget refreshed; otherwise destruction
                // does nothing for kind 0.
                if (BaseApplication.startedActivityCount == BaseApplication.stoppedActivityCount) {
                    NotificationHelper.resetNotificationNum();
                    final ActionDispatcher dispatcher = ActionDispatcher.getInstance();
                    final BaseApplication application = BaseApplication.context;
                    dispatcher.getClass();
                    ActionDispatcher.updateWidget(application, null);
                    return;
                }
                return;
            default:
                SessionTracker sessionTracker = ((AppMeasurementCore) ((EventDispatcher) this.target).core).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                synchronized (sessionTracker.lock) {
                    // currentActivity is cleared only when it is this activity, so destroying a
                    // background activity leaves the foreground one in place.
                    if (activity == sessionTracker.currentActivity) {
                        sessionTracker.currentActivity = null;
                    }
                }
                // Per-activity screen records are removed only while collection is enabled, the
                // same condition under which onActivitySaveInstanceState reads them.
                if (((AppMeasurementCore) sessionTracker.core).config.isCollectionEnabled()) {
                    sessionTracker.activityRecords.remove(activity);
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        switch (this.kind) {
            case 0:
                BaseApplication.pausedActivityCount++;
                return;
            default:
                SessionTracker sessionTracker = ((AppMeasurementCore) ((EventDispatcher) this.target).core).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                // Both flags change under the shared lock that onActivityResumed and
                // onActivityDestroyed also take.
                synchronized (sessionTracker.lock) {
                    sessionTracker.resumed = false;
                    sessionTracker.paused = true;
                }
                ((AppMeasurementCore) sessionTracker.core).clock.getClass();
                // The pause time is read here on the calling thread before queuing, so the task
                // records when the pause happened rather than when it runs; elapsedRealtime is
                // monotonic and unaffected by wall-clock changes.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // With collection off, the current screen is cleared and a ConditionalTask is
                // queued with the pause time; with it on, a screen is built for this activity and
                // a PauseTask is queued with it.
                if (!((AppMeasurementCore) sessionTracker.core).config.isCollectionEnabled()) {
                    sessionTracker.currentScreen = null;
                    BackgroundTaskQueue taskExecutor = ((AppMeasurementCore) sessionTracker.core).taskQueue;
                    AppCore.requireInitialized(taskExecutor);
                    taskExecutor.submit(new ConditionalTask(sessionTracker, elapsedRealtime, 1));
                } else {
                    ScreenInfo subtaskHolder = sessionTracker.createScreen(activity);
                    // previousScreen must take the current screen before currentScreen is nulled,
                    // or the last screen would be lost.
                    sessionTracker.previousScreen = sessionTracker.currentScreen;
                    sessionTracker.currentScreen = null;
                    BackgroundTaskQueue taskExecutor2 = ((AppMeasurementCore) sessionTracker.core).taskQueue;
                    AppCore.requireInitialized(taskExecutor2);
                    taskExecutor2.submit(new PauseTask(sessionTracker, subtaskHolder, elapsedRealtime));
                }
                // Whichever branch ran, the main handler manager also gets its own timestamp
                // through a ResumeTask, queued here with 1 where onActivityResumed passes 0.
                MainHandlerManager mainHandlerManager = ((AppMeasurementCore) ((EventDispatcher) this.target).core).mainHandlerManager;
                AppCore.requireComponentInitialized(mainHandlerManager);
                ((AppMeasurementCore) mainHandlerManager.core).clock.getClass();
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                BackgroundTaskQueue taskExecutor3 = ((AppMeasurementCore) mainHandlerManager.core).taskQueue;
                AppCore.requireInitialized(taskExecutor3);
                taskExecutor3.submit(new ResumeTask(mainHandlerManager, elapsedRealtime2, 1));
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
            case 0:
                BaseApplication.resumedActivityCount++;
                return;
            default:
                MainHandlerManager mainHandlerManager = ((AppMeasurementCore) ((EventDispatcher) this.target).core).mainHandlerManager;
                AppCore.requireComponentInitialized(mainHandlerManager);
                ((AppMeasurementCore) mainHandlerManager.core).clock.getClass();
                // The main handler manager's task is submitted before any session tracking, so it
                // enters the queue ahead of the tracker's tasks for this resume.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                BackgroundTaskQueue taskExecutor = ((AppMeasurementCore) mainHandlerManager.core).taskQueue;
                AppCore.requireInitialized(taskExecutor);
                taskExecutor.submit(new ResumeTask(mainHandlerManager, elapsedRealtime, 0));
                SessionTracker sessionTracker = ((AppMeasurementCore) ((EventDispatcher) this.target).core).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                // The check and replacement of currentActivity happen under one hold of the lock;
                // the nested block on the same lock simply reenters it, as Java monitors are
                // reentrant.
                synchronized (sessionTracker.lock) {
                    sessionTracker.resumed = true;
                    // Only a change of activity resets paused and, with collection on, clears
                    // pendingScreen and queues a TaskHolder; resuming the activity that is already
                    // current skips this.
                    if (activity != sessionTracker.currentActivity) {
                        synchronized (sessionTracker.lock) {
                            sessionTracker.currentActivity = activity;
                            sessionTracker.paused = false;
                        }
                        if (((AppMeasurementCore) sessionTracker.core).config.isCollectionEnabled()) {
                            sessionTracker.pendingScreen = null;
                            BackgroundTaskQueue taskExecutor2 = ((AppMeasurementCore) sessionTracker.core).taskQueue;
                            AppCore.requireInitialized(taskExecutor2);
                            taskExecutor2.submit(new TaskHolder(sessionTracker, 1));
                        }
                    }
                }
                // With collection off, pendingScreen becomes the current screen; with it on, a
                // screen is built and tracked for the activity and an upload ConditionalTask is
                // queued with the resume time.
                if (!((AppMeasurementCore) sessionTracker.core).config.isCollectionEnabled()) {
                    sessionTracker.currentScreen = sessionTracker.pendingScreen;
                    BackgroundTaskQueue taskExecutor3 = ((AppMeasurementCore) sessionTracker.core).taskQueue;
                    AppCore.requireInitialized(taskExecutor3);
                    taskExecutor3.submit(new TaskHolder(sessionTracker, 0));
                } else {
                    ScreenInfo subtaskHolder = sessionTracker.createScreen(activity);
                    sessionTracker.trackScreen(activity, subtaskHolder, false);
                    UploadTask uploadTask = ((AppMeasurementCore) sessionTracker.core).getUploadTask();
                    ((AppMeasurementCore) uploadTask.core).clock.getClass();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    BackgroundTaskQueue taskExecutor4 = ((AppMeasurementCore) uploadTask.core).taskQueue;
                    AppCore.requireInitialized(taskExecutor4);
                    taskExecutor4.submit(new ConditionalTask(uploadTask, elapsedRealtime2, 0));
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0:
                return;
            default:
                SessionTracker sessionTracker = ((AppMeasurementCore) ((EventDispatcher) this.target).core).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                // Nothing is saved when collection is off, when the platform passes no bundle, or
                // when the activity has no screen record.
                if (((AppMeasurementCore) sessionTracker.core).config.isCollectionEnabled() && bundle != null) {
                    ScreenInfo subtaskHolder = (ScreenInfo) sessionTracker.activityRecords.get(activity);
                    if (subtaskHolder == null) {
                        return;
                    }
                    // The screen's id, name and class are nested under one key in the outgoing
                    // state, which comes back as the bundle given to onActivityCreated and is
                    // forwarded to the session tracker.
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("id", subtaskHolder.screenId);
                    bundle2.putString("name", subtaskHolder.screenName);
                    bundle2.putString("referrer_name", subtaskHolder.screenClass);
                    bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
                    return;
                }
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        switch (this.kind) {
            case 0:
                // The started count is compared with the stopped count in onActivityStopped and
                // onActivityDestroyed to tell whether any activity is still visible.
                BaseApplication.startedActivityCount++;
                TimerService timerService = AppState.timerService;
                // The timer service, when one is set in AppState, re-evaluates its foreground
                // state after each count change.
                if (timerService != null) {
                    timerService.updateForegroundState();
                }
                // All sync, daily-count and reward work is skipped until the application reports
                // that it is initialized.
                if (BaseApplication.initialized) {
                    SyncManager2 syncManager = SyncManager2.instance;
                    // The scheduler is read and used while holding the SyncManager2 monitor, the
                    // same one onActivityStopped holds while shutting it down and nulling it.
                    synchronized (syncManager) {
                        SyncManager session = syncManager.scheduler;
                        if (session != null) {
                            session.sync(syncManager.clientId, new EventClickListener(14, syncManager));
                        }
                    }
                    // When no sync is active, a sync is scheduled and a full sync started.
                    if (!syncManager.isSyncActive()) {
                        syncManager.scheduleSync();
                        syncManager.startFullSync();
                    }
                    AppHelper.getLegacyInstance().getClass();
                    AppHelper.updateDailyCount();
                    AppHelper.getLegacyInstance().getClass();
                    RewardHelper.getTypeTwentyFiveInstance().getClass();
                    ArrayList arrayList = RewardHelper.getDailyTasksRewardList();
                    // add an entry for today when the latest one is from another day
                    if (!DateUtils.isToday(arrayList.size() == 0 ? 0L : ((Long) ((HashMap) ListUtils.getFromEnd(arrayList, 1)).get("date")).longValue())) {
                        RewardHelper rewardHelper = RewardHelper.getTypeTwentyFiveInstance();
                        long time = new Date().getTime();
                        rewardHelper.getClass();
                        ArrayList rewardList = RewardHelper.getDailyTasksRewardList();
                        // The list is reloaded and checked against the current time again before
                        // appending, so a second entry for the same day is not added.
                        if (!RewardHelper.containsRewardOnDate(rewardList, time)) {
                            // The new entry stores the current time with both reward flags false,
                            // then the whole list is saved as one JSON array string.
                            AbstractMap reward = new ValueMap();
                            reward.put("date", time);
                            Boolean notGot = Boolean.FALSE;
                            reward.put("isGotShareReward", notGot);
                            reward.put("isGotFocusTimeReward", notGot);
                            rewardList.add(reward);
                            UserSession.getInstance().saveDailyTasksRewardList(new JSONArray(rewardList).toString());
                        }
                    }
                    // returnedFromBackground is set by onActivityStopped when the last activity
                    // stops and cleared here after the reminder task is queued and the user config
                    // synced, so each return from background runs this step once.
                    if (BaseApplication.returnedFromBackground) {
                        // The start time is captured now and handed to BackgroundTimerTask, which
                        // checks reminder launches against it on the executor's thread.
                        final long currentTimeMillis = System.currentTimeMillis();
                        ((Executor) ReminderNotifier.getExecutor().host).execute(new BackgroundTimerTask(this, currentTimeMillis));
                        PomodoroHelper.getInstance().getClass();
                        PomodoroHelper.syncUserConfig();
                        BaseApplication.returnedFromBackground = false;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        switch (this.kind) {
            case 0:
                BaseApplication.stoppedActivityCount++;
                TimerService timerService = AppState.timerService;
                if (timerService != null) {
                    timerService.updateForegroundState();
                }
                // In the kind 0 path target is the application, used here as the WorkManager
                // context.
                BaseApplication baseApplication = (BaseApplication) this.target;
                // every started activity is stopped, so the app went to the background
                if (BaseApplication.startedActivityCount <= BaseApplication.stoppedActivityCount) {
                    // Marks a pending return so that the next start, once the app is initialized,
                    // runs the reminder and config-sync step.
                    BaseApplication.returnedFromBackground = true;
                    // AppTerminatedWork is scheduled to run one second after the app goes to the
                    // background.
                    OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(AppTerminatedWork.class);
                    builder.setInitialDelay(1000L, TimeUnit.MILLISECONDS);
                    // Guards against overflow when the 1000 ms delay is added to the current time;
                    // any real clock value passes, otherwise the exception below is thrown.
                    if (Long.MAX_VALUE - System.currentTimeMillis() > 1000L) {
                        // No constraints apply, and a failed run is retried with linear backoff
                        // starting at 10 seconds.
                        builder.setConstraints(Constraints.NONE);
                        builder.setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS);
                        OneTimeWorkRequest work = builder.build();
                        WorkManager.getInstance(baseApplication).enqueue(work);
                        SyncManager2 syncManager = SyncManager2.instance;
                        // Under the same monitor onActivityStarted uses, the scheduler is finished
                        // if idle, its executor shut down and the reference nulled, so a later
                        // start sees null rather than a shut-down scheduler.
                        synchronized (syncManager) {
                            SyncManager session = syncManager.scheduler;
                            if (session != null) {
                                session.finishIfIdle();
                                session.executor.shutdown();
                                syncManager.scheduler = null;
                            }
                        }
                        // LocalBroadcastManager delivers "EnterBackground" only to receivers
                        // inside this process.
                        Intent intent = new Intent("EnterBackground");
                        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
                    } else {
                        throw new IllegalArgumentException("The given initial delay is too large and will cause an overflow!");
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
