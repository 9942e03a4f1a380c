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
import app.dispatch2.Settings;
import app.dispatch2.SubtaskHolder;
import app.dispatch2.TaskExecutor;
import app.dispatch2.TaskHolder;
import app.dispatch2.UploadTask;
import app.rewards.RewardHelper;
import app.sync.SyncManager2;
import app.sync.SyncSession;
import app.task.helper.AppHelper;
import app.ui.ValueMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import checks.Errors;
import collect.ListUtils;
import notification.NotificationHelper;
import ranges.RangeUtils;
import work.ScheduledWork;
import work.WorkConstraints;
import work.WorkRequestBuilder;
import workimpl.WorkScheduler;
import workspec.WorkSpecification;
import app.dallelia.ActionDispatcher;

/**
 * Kind 0 keeps app-wide activity counts for the application target; any other kind forwards events
 * to the EventDispatcher's session tracking.
 */
public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    public final int kind;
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
        switch (this.kind) {
            case 0:
                return;
            default:
                // Failures in referrer handling are logged, and the finally block still informs
                // the session tracker.
                AppCore appCore = (AppCore) ((EventDispatcher) this.target).appCore;
                try {
                    Logger logger = appCore.logger;
                    AppCore.requireInitialized(logger);
                    logger.debug.log("onActivityCreated");
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        ((q6_2) p6_2.b.a.b()).getClass();
                        Settings settings = appCore.settings;
                        Flag referrerFlag = Flags.referrerFlag;
                        Uri uri = null;
                        Uri data;
                        // With the referrer flag off only the intent data is used; with it on, a
                        // missing or opaque data URI falls back to the store referral URL extra.
                        if (!settings.isEnabled(null, referrerFlag)) {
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
                                // Here data is either the parsed referral URL or null, never the
                                // opaque URI.
                                data = uri;
                            }
                        }
                        if (data != null && data.isHierarchical()) {
                            AppCore.requireCreated(appCore.referrerState);
                            String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                            // Only the three listed referrer names map to "gs"; every other value,
                            // including null, becomes "auto".
                            if (!"android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(stringExtra) && !"https://www.google.com".equals(stringExtra) && !"android-app://com.google.appcrawler".equals(stringExtra)) {
                                stringExtra = "auto";
                            } else {
                                stringExtra = "gs";
                            }
                            String queryParameter = data.getQueryParameter("referrer");
                            // A null saved-state bundle means this is a fresh create rather than a
                            // recreation.
                            boolean firstCreate = bundle == null;
                            TaskExecutor taskExecutor = appCore.taskExecutor;
                            AppCore.requireInitialized(taskExecutor);
                            taskExecutor.submit(new ReferrerTask(this, firstCreate, data, stringExtra, queryParameter));
                        }
                    }
                } catch (RuntimeException e) {
                    Logger logger2 = appCore.logger;
                    AppCore.requireInitialized(logger2);
                    logger2.settings.logException(e, "Throwable caught in onActivityCreated");
                } finally {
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
                // notification count is reset and the widget refreshed.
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
                SessionTracker sessionTracker = ((AppCore) ((EventDispatcher) this.target).appCore).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                // Only clears the current activity if it is the one being destroyed, so a later
                // activity stays tracked.
                synchronized (sessionTracker.lock) {
                    if (activity == sessionTracker.currentActivity) {
                        sessionTracker.currentActivity = null;
                    }
                }
                if (((AppCore) sessionTracker.appCore).settings.isCollectionEnabled()) {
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
                SessionTracker sessionTracker = ((AppCore) ((EventDispatcher) this.target).appCore).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                // Flags are flipped under the lock so readers never see resumed and paused both
                // true.
                synchronized (sessionTracker.lock) {
                    sessionTracker.resumed = false;
                    sessionTracker.paused = true;
                }
                ((AppCore) sessionTracker.appCore).clock.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // With collection disabled the screen is dropped and only a timed task runs;
                // otherwise the screen record is kept as the previous screen before clearing.
                if (!((AppCore) sessionTracker.appCore).settings.isCollectionEnabled()) {
                    sessionTracker.currentScreen = null;
                    TaskExecutor taskExecutor = ((AppCore) sessionTracker.appCore).taskExecutor;
                    AppCore.requireInitialized(taskExecutor);
                    taskExecutor.submit(new ConditionalTask(sessionTracker, elapsedRealtime, 1));
                } else {
                    SubtaskHolder subtaskHolder = sessionTracker.createScreen(activity);
                    sessionTracker.previousScreen = sessionTracker.currentScreen;
                    sessionTracker.currentScreen = null;
                    TaskExecutor taskExecutor2 = ((AppCore) sessionTracker.appCore).taskExecutor;
                    AppCore.requireInitialized(taskExecutor2);
                    taskExecutor2.submit(new PauseTask(sessionTracker, subtaskHolder, elapsedRealtime));
                }
                MainHandlerManager mainHandlerManager = ((AppCore) ((EventDispatcher) this.target).appCore).mainHandlerManager;
                AppCore.requireComponentInitialized(mainHandlerManager);
                ((AppCore) mainHandlerManager.appCore).clock.getClass();
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                TaskExecutor taskExecutor3 = ((AppCore) mainHandlerManager.appCore).taskExecutor;
                AppCore.requireInitialized(taskExecutor3);
                // The pause time is passed with mode 1; the resume path passes mode 0 for the same
                // task type.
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
                MainHandlerManager mainHandlerManager = ((AppCore) ((EventDispatcher) this.target).appCore).mainHandlerManager;
                AppCore.requireComponentInitialized(mainHandlerManager);
                ((AppCore) mainHandlerManager.appCore).clock.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                TaskExecutor taskExecutor = ((AppCore) mainHandlerManager.appCore).taskExecutor;
                AppCore.requireInitialized(taskExecutor);
                taskExecutor.submit(new ResumeTask(mainHandlerManager, elapsedRealtime, 0));
                SessionTracker sessionTracker = ((AppCore) ((EventDispatcher) this.target).appCore).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                synchronized (sessionTracker.lock) {
                    sessionTracker.resumed = true;
                    // Work inside this block runs only when a different activity comes to the
                    // front, not on a repeat resume of the same one.
                    if (activity != sessionTracker.currentActivity) {
                        synchronized (sessionTracker.lock) {
                            sessionTracker.currentActivity = activity;
                            sessionTracker.paused = false;
                        }
                        if (((AppCore) sessionTracker.appCore).settings.isCollectionEnabled()) {
                            sessionTracker.pendingScreen = null;
                            TaskExecutor taskExecutor2 = ((AppCore) sessionTracker.appCore).taskExecutor;
                            AppCore.requireInitialized(taskExecutor2);
                            taskExecutor2.submit(new TaskHolder(sessionTracker, 1));
                        }
                    }
                }
                // The collection check is made again outside the lock, so both branches below run
                // on every resume.
                if (!((AppCore) sessionTracker.appCore).settings.isCollectionEnabled()) {
                    sessionTracker.currentScreen = sessionTracker.pendingScreen;
                    TaskExecutor taskExecutor3 = ((AppCore) sessionTracker.appCore).taskExecutor;
                    AppCore.requireInitialized(taskExecutor3);
                    taskExecutor3.submit(new TaskHolder(sessionTracker, 0));
                } else {
                    SubtaskHolder subtaskHolder = sessionTracker.createScreen(activity);
                    sessionTracker.trackScreen(activity, subtaskHolder, false);
                    UploadTask uploadTask = ((AppCore) sessionTracker.appCore).getUploadTask();
                    ((AppCore) uploadTask.appCore).clock.getClass();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    TaskExecutor taskExecutor4 = ((AppCore) uploadTask.appCore).taskExecutor;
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
                SessionTracker sessionTracker = ((AppCore) ((EventDispatcher) this.target).appCore).sessionTracker;
                AppCore.requireComponentInitialized(sessionTracker);
                // Screen data is saved only with collection enabled and an existing record; it is
                // restored from the same bundle key.
                if (((AppCore) sessionTracker.appCore).settings.isCollectionEnabled() && bundle != null) {
                    SubtaskHolder subtaskHolder = (SubtaskHolder) sessionTracker.activityRecords.get(activity);
                    if (subtaskHolder == null) {
                        return;
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("id", subtaskHolder.id);
                    bundle2.putString("name", subtaskHolder.name);
                    bundle2.putString("referrer_name", subtaskHolder.referrerName);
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
                // The started count must rise before the timer service checks foreground state.
                BaseApplication.startedActivityCount++;
                TimerService timerService = AppState.timerService;
                if (timerService != null) {
                    timerService.updateForegroundState();
                }
                if (BaseApplication.initialized) {
                    SyncManager2 syncManager = SyncManager2.instance;
                    // Reconnects under the manager's lock, which the stop path also takes when it
                    // tears the session down.
                    synchronized (syncManager) {
                        SyncSession session = syncManager.session;
                        if (session != null) {
                            session.reconnect();
                        }
                    }
                    if (!syncManager.isRunning()) {
                        syncManager.init();
                        syncManager.start();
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
                        // Checked again on a fresh list so two entries are never added for the
                        // same date.
                        if (!RewardHelper.hasRewardOnDate(rewardList, time)) {
                            AbstractMap reward = new ValueMap();
                            reward.put("date", time);
                            Boolean notGot = Boolean.FALSE;
                            reward.put("isGotShareReward", notGot);
                            reward.put("isGotFocusTimeReward", notGot);
                            rewardList.add(reward);
                            UserSession.getInstance().saveDailyTasksRewardList(new JSONArray(rewardList).toString());
                        }
                    }
                    // Set when the app went to the background; cleared here so the reminder check
                    // and config sync run once per return.
                    if (BaseApplication.returnedFromBackground) {
                        final long currentTimeMillis = System.currentTimeMillis();
                        ((Executor) ReminderNotifier.getInstance().executor).execute(new BackgroundTimerTask(this, currentTimeMillis));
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
                BaseApplication baseApplication = (BaseApplication) this.target;
                // every started activity is stopped, so the app went to the background
                if (BaseApplication.startedActivityCount <= BaseApplication.stoppedActivityCount) {
                    BaseApplication.returnedFromBackground = true;
                    WorkRequestBuilder builder = new WorkRequestBuilder(0, AppTerminatedWork.class);
                    builder.workSpec.initialDelay = 1000L;
                    // Guards against overflow when the 1000 ms delay is added to the current time.
                    if (Long.MAX_VALUE - System.currentTimeMillis() > builder.workSpec.initialDelay) {
                        builder.workSpec.constraints = WorkConstraints.NONE;
                        builder.backoffCriteriaSet = true;
                        WorkSpecification workSpec = builder.workSpec;
                        workSpec.backoffPolicy = 2;
                        // The clamp keeps the 10000 ms backoff within 10000 to 18000000 ms, so it
                        // stays 10 seconds.
                        workSpec.backoffDelayDuration = RangeUtils.clamp(10000L, 10000L, 18000000L);
                        ScheduledWork work = builder.build();
                        WorkScheduler.getInstance(baseApplication).enqueue(work);
                        SyncManager2 syncManager = SyncManager2.instance;
                        synchronized (syncManager) {
                            SyncSession session = syncManager.session;
                            if (session != null) {
                                session.disconnect();
                                // The session is disconnected and its executor stopped before
                                // being dropped; the next start rebuilds it through init and
                                // start.
                                session.executor.shutdown();
                                syncManager.session = null;
                            }
                        }
                        Intent intent = new Intent("EnterBackground");
                        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
                    } else {
                        Errors.throwIllegalArgument("The given initial delay is too large and will cause an overflow!");
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
