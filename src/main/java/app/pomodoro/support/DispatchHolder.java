/*
 * Bundles many unrelated roles into one class: the integer kind fixed at construction picks the
 * role, and the untyped value field holds the object that role works on, such as a notification
 * builder, a measurement wrapper, a ContentInfo, a provider client, a latch, a byte buffer, bind
 * arguments, a view or an activity. For the timer notification, createRemoteViews picks a layout,
 * setActionButtons wires six service intents, updateButtonVisibility shows the buttons for the
 * timer state, and showNotification fills in time and task text before starting the service in the
 * foreground. The session methods check expiry, raise a session flag and let startSession log the
 * session events. Each method casts value to its own role's type, so it must only be called on an
 * instance built for that role.
 */
package app.pomodoro.support;

import androidx.core.content.ContextCompat;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.OverScroller;
import android.widget.RemoteViews;

import widget.ActionMenuView;
import widget.Toolbar;
import androidx.fragment.app.z_2;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.google.android.gms.internal.measurement.l6_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.t7_2;
import widget.ExtendedFloatingActionButton;
import widget.ScrimInsetsFrameLayout;
import com.dallevia.common.BaseApplication;
import com.dallevia.group.NewGroupActivity;
import com.dallevia.login.LoginActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerNotificationActionService;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.LauncherActivity;

import app.UserSession;
import app.async.TaskRunnable;
import app.collections.CrashLogger;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.DiagnosticsHolder;
import app.dispatch2.EventInterceptor;
import app.dispatch2.EventDispatcher;
import app.dispatch2.EventStorage;
import app.dispatch2.Flags;
import app.dispatch2.LoadTaskRunnable;
import app.dispatch2.Logger;
import app.dispatch2.MainHandlerManager;
import app.focus.NotificationRemoteViews;
import app.focus.PayloadOption;
import app.focus.TimerServiceManager;
import app.group.ui.GroupMessageFragment;
import app.group.ui.NewGroupTaskRunnable;
import app.security.SecureRandoms;
import app.support.PomodoroHelper;
import app.task.DragHelper;
import app.ui.callbacks.MenuItemHolder;
import app.ui.callbacks.OverflowMenuHelper;
import app.ui.callbacks.ToolbarHolder;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import app.ui2.TagSelectListener;
import app.dallelia.ActionDispatcher;

import app.dispatch4.ToastHelper;
import account.ResultCallback;
import callbacks.ListCallback;
import di.scope.ValueProvider;
import compat.MenuHost;
import app.graphics.WindowInsetsType;
import app.frequency.FrequencySelectListener;
import app.menu.MenuCallback;
import app.menu.OptionMenu;
import notify.NotificationChannels;
import app.model.Subtask;
import app.model.Task2;
import app.keys.SignatureUpdater;
import app.view.DigestContributor;
import app.view.FocusRunnable;
import app.view.SqlBinder;
import viewcompat.ViewCompatCache;
import app.view.WindowInsetsCompat;
import app.view.WindowInsetsImpl;
import app.loader.ArrayPool;
import app.loader.ArrayPoolModelLoader;
import app.loader.DefaultModelLoader;
import app.loader.ModelLoader;
import app.loader.ModelLoaderFactory;
import app.loader.ModelLoaderRegistry;
import app.loader.MultiModelLoaderFactory;
import app.loader.ResourceUriLoader;
import app.provider.Provider;
import app.query.BindArgs;
import app.inject.ContextProvider;
import app.tasks.Releasable;
import app.tasks.ValueHolder;
import app.payload.PayloadHeader;
import androidx.sqlite.db.SupportSQLiteProgram;
import app.media.UriOpener;
import app.fetch.ContentResolverSource;
import app.fetch.DataSource;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import store.AppStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Every interface method reads value through a cast, and several also switch on kind, so one
 * instance serves only the interfaces that match the object it was built with.
 */
public class DispatchHolder implements AppStore, MenuCallback, SignatureUpdater, ListCallback, Callback, DigestContributor, ResultCallback, ModelLoaderFactory, ModelLoaderRegistry, ValueProvider, EventInterceptor, Provider, SqlBinder, TagSelectListener, SupportSQLiteQuery, UriOpener, Releasable, ValueHolder {
    /**
     * Lazily filled by getInstance with a kind 24 holder, whose value starts null until
     * showNotification puts a Notification.Builder there.
     */
    public static DispatchHolder instance;
    // Selects which of the implemented roles this instance plays.
    public final int kind;
    /**
     * Holds the role object; its runtime type follows kind, and a call meant for another role
     * fails with ClassCastException.
     */
    public Object value;

    /**
     * Kind 28 gets a one-count latch released by release or onSuccess, kind 27 gets the eight-byte
     * buffer that updateDigest reuses, and kind 24 leaves value null for the notification builder.
     * Every other kind gets an ArrayPool, which build hands on for kind 12.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 28:
                this.value = new CountDownLatch(1);
                break;
            case 27:
                this.value = ByteBuffer.allocate(8);
                break;
            case 24:
                break;
            default:
                this.value = new ArrayPool(7);
                break;
        }
    }

    public DispatchHolder(ContentInfo info) {
        this.kind = 8;
        // The getClass call throws NullPointerException for a null info, so a kind 8 holder never
        // wraps null.
        info.getClass();
        this.value = info;
    }

    public DispatchHolder(Context context) {
        this.kind = 11;
        this.value = new OverScroller(context);
    }

    /**
     * Each button gets its own request code because PendingIntents that differ only in extras
     * would otherwise count as the same intent, and the last "action" extra would overwrite the
     * rest. All six target the same action service and use the same flag value.
     */
    public static void setActionButtons(NotificationRemoteViews remoteViews, TimerService timerService) {
        Intent intent = new Intent(timerService, TimerNotificationActionService.class);
        intent.putExtra("action", "ActionStart");
        PendingIntent service = PendingIntent.getService(timerService, 12223, intent, 201326592);
        remoteViews.setOnClickPendingIntent(R.id.play_btn, service);
        Intent intent2 = new Intent(timerService, TimerNotificationActionService.class);
        intent2.putExtra("action", "ActionStartBreak");
        PendingIntent service2 = PendingIntent.getService(timerService, 12224, intent2, 201326592);
        remoteViews.setOnClickPendingIntent(R.id.start_break_btn, service2);
        Intent intent3 = new Intent(timerService, TimerNotificationActionService.class);
        intent3.putExtra("action", "ActionStop");
        PendingIntent service3 = PendingIntent.getService(timerService, 12225, intent3, 201326592);
        remoteViews.setOnClickPendingIntent(R.id.stop_btn, service3);
        Intent intent4 = new Intent(timerService, TimerNotificationActionService.class);
        intent4.putExtra("action", "ActionPause");
        PendingIntent service4 = PendingIntent.getService(timerService, 12226, intent4, 201326592);
        remoteViews.setOnClickPendingIntent(R.id.pause_btn, service4);
        Intent intent5 = new Intent(timerService, TimerNotificationActionService.class);
        intent5.putExtra("action", "ActionCompleteBreak");
        PendingIntent service5 = PendingIntent.getService(timerService, 12227, intent5, 201326592);
        remoteViews.setOnClickPendingIntent(R.id.complete_break_btn, service5);
        Intent intent6 = new Intent(timerService, TimerNotificationActionService.class);
        intent6.putExtra("action", "ActionContinue");
        PendingIntent service6 = PendingIntent.getService(timerService, 12228, intent6, 201326592);
        remoteViews.setOnClickPendingIntent(R.id.continue_btn, service6);
    }

    /**
     * Hides all six buttons with GONE first and then makes only the ones for the state VISIBLE.
     * State 1 shows play, 2 pause, 3 start break, 4 complete break, and 5 both continue and stop.
     * Any other state leaves every button hidden.
     */
    public static void updateButtonVisibility(NotificationRemoteViews notificationRemoteViews, int i) {
        notificationRemoteViews.setViewVisibility(R.id.play_btn, 8);
        notificationRemoteViews.setViewVisibility(R.id.stop_btn, 8);
        notificationRemoteViews.setViewVisibility(R.id.pause_btn, 8);
        notificationRemoteViews.setViewVisibility(R.id.start_break_btn, 8);
        notificationRemoteViews.setViewVisibility(R.id.complete_break_btn, 8);
        notificationRemoteViews.setViewVisibility(R.id.continue_btn, 8);
        if (i == 1) {
            notificationRemoteViews.setViewVisibility(R.id.play_btn, 0);
        }
        if (i == 2) {
            notificationRemoteViews.setViewVisibility(R.id.pause_btn, 0);
        }
        if (i == 4) {
            notificationRemoteViews.setViewVisibility(R.id.complete_break_btn, 0);
        }
        if (i == 3) {
            notificationRemoteViews.setViewVisibility(R.id.start_break_btn, 0);
        }
        if (i == 5) {
            notificationRemoteViews.setViewVisibility(R.id.continue_btn, 0);
            notificationRemoteViews.setViewVisibility(R.id.stop_btn, 0);
        }
    }

    /**
     * Creates the shared holder on first use with kind 24, so its value is null and
     * showNotification builds the Notification.Builder lazily.
     */
    public static DispatchHolder getInstance() {
        if (instance == null) {
            instance = new DispatchHolder(24);
        }
        return instance;
    }

    /**
     * Builds a byte record by concatenating twelve parts in a fixed order. Its length is 24 plus
     * the salt length. For example, a 16-byte salt gives 40 bytes. The record is returned in a
     * kind 29 holder.
     */
    public static DispatchHolder buildPayload(String firstKey, long secondKey, PayloadHeader header, short payloadSize, PayloadOption option) throws UnsupportedEncodingException {
        byte[] payload = null;

        SecureRandom secureRandom = SecureRandoms.instance;
        // Keeps only the low byte of the first two characters, so firstKey needs at least two
        // characters or charAt throws.
        byte[] firstKeyBytes = {(byte) (firstKey.charAt(0) & 255), (byte) (firstKey.charAt(1) & 255)};
        // Writes secondKey little-endian, low byte first: 0x0102 becomes 02 01 followed by six
        // zero bytes.
        byte[] secondKeyBytes = {(byte) secondKey, (byte) (secondKey >> 8), (byte) (secondKey >> 16), (byte) (secondKey >> 24), (byte) (secondKey >> 32), (byte) (secondKey >> 40), (byte) (secondKey >> 48), (byte) (secondKey >> 56)};
        byte[] randomBytes1 = new byte[2];
        SecureRandoms.get().nextBytes(randomBytes1);

        // prepare runs before type, flags and salt are read. The salt is cloned so later changes
        // to the header do not reach the payload.
        header.prepare();
        byte headerType = header.type;
        byte headerFlags = header.flags;
        byte[] headerData = (byte[]) header.salt.clone();
        // Writes payloadSize little-endian as well: 300 (0x012C) becomes 0x2C then 0x01.
        byte[] sizeBytes = {(byte) payloadSize, (byte) (payloadSize >> 8)};
        byte[] randomBytes2 = new byte[2];
        SecureRandoms.get().nextBytes(randomBytes2);
        byte[] optionsBytes = (byte[]) new byte[0].clone();
        byte[] randomBytes3 = new byte[4];
        SecureRandoms.get().nextBytes(randomBytes3);

        // A literal 1 leads the record, and a literal 0 sits just before the empty options part.
        byte[][] allParts = {new byte[]{1}, firstKeyBytes, secondKeyBytes, randomBytes1, new byte[]{headerType}, new byte[]{headerFlags}, headerData, sizeBytes, randomBytes2, new byte[]{0}, optionsBytes, randomBytes3};

        // The first pass only sums the lengths so the output array can be sized once.
        int totalLength = 0;
        for (int i3 = 0; i3 < 12; i3++) {
            int i5 = allParts[i3].length;
            totalLength += i5;
        }
        int i4 = 0;
        for (int i6 = 0; i6 < 12; i6++) {
            byte[] part = allParts[i6];
            // Arrays.copyOf copies the first part and pads it with zeros to the full length. Each
            // later part is copied in at the running offset i4.
            if (payload == null) {
                payload = Arrays.copyOf(part, totalLength);
                i4 = part.length;
            } else {
                System.arraycopy(part, 0, payload, i4, part.length);
                i4 += part.length;
            }
        }
        return new DispatchHolder(29, payload);
    }

    /**
     * viewType 1 picks the big layout and 2 the low-version layout. Any other value, including 0,
     * gives the standard layout. All three are built from the service's own package.
     */
    public static NotificationRemoteViews createRemoteViews(TimerService timerService, int viewType) {
        int i = NotificationRemoteViews.DEFAULT_VALUE;
        if (viewType == 1) {
            return new NotificationRemoteViews(timerService.getPackageName(), R.layout.notification_bar_big);
        }
        if (viewType == 2) {
            return new NotificationRemoteViews(timerService.getPackageName(), R.layout.notification_bar_low_version);
        }
        return new NotificationRemoteViews(timerService.getPackageName(), R.layout.notification_bar);
    }

    /**
     * Does nothing unless the timer service manager reports it started. Every failure while
     * building or posting is swallowed, so the widget update at the end still runs.
     */
    public void showNotification(TimerService timerService) {
        int minutes;
        int seconds;

        if (!TimerServiceManager.isStarted) {
            return;
        }
        try {
            // The builder is created once and kept in value, so later calls reuse it and only swap
            // in fresh content views.
            if (((Notification.Builder) this.value) == null) {
                this.value = new Notification.Builder(timerService);
            }
            ArrayList<NotificationRemoteViews> arrayList = new ArrayList<>();
            // From API 31 two views are built: index 0 becomes the big view and index 1 the
            // collapsed view. Older versions get a single low-version view used as the whole
            // content.
            if (Build.VERSION.SDK_INT >= 31) {
                int i = NotificationRemoteViews.DEFAULT_VALUE;
                arrayList.add(createRemoteViews(timerService, 1));
                arrayList.add(createRemoteViews(timerService, 0));
            } else {
                int i2 = NotificationRemoteViews.DEFAULT_VALUE;
                arrayList.add(createRemoteViews(timerService, 2));
            }

            for (int i3 = 0; i3 < arrayList.size(); i3++) {
                String str = null;
                NotificationRemoteViews remoteViews = arrayList.get(i3);
                CurrentTaskManager taskManager = Instances.instance;
                // str stays null when there is no current item, which hides the description line
                // further down. Otherwise a subtask name wins over a task name, and an empty
                // string is used when neither exists.
                if (!taskManager.isNone()) {
                    Subtask subtask = taskManager.currentItem;
                    if (subtask != null) {
                        str = subtask.name;
                    } else {
                        Task2 task2 = taskManager.currentTask;
                        if (task2 != null) {
                            str = task2.name;
                        } else {
                            str = "";
                        }
                    }
                }
                // State 1 shows the full configured duration in countdown mode and 00:00
                // otherwise. All other states start from 00:00 and are overridden below.
                if (timerService.state == 1) {
                    if (UserSession.getInstance().isCountdownMode()) {
                        PomodoroHelper pomodoroHelper = PomodoroHelper.getInstance();
                        pomodoroHelper.getClass();
                        int timerDurationSeconds = PomodoroHelper.getTimerDurationSeconds();
                        minutes = timerDurationSeconds / 60;
                        seconds = timerDurationSeconds % 60;
                    } else {
                        minutes = 0;
                        seconds = 0;
                    }
                    remoteViews.setTextColor(R.id.tv, timerService.getResources().getColor(R.color.themeRed));
                } else {
                    minutes = 0;
                    seconds = 0;
                }
                // States 2 and 5 show remaining seconds in countdown mode and elapsed seconds
                // otherwise. For example, 1505 seconds renders as 25:05.
                if (timerService.state == 2 || timerService.state == 5) {
                    if (UserSession.getInstance().isCountdownMode()) {
                        minutes = timerService.remainingSeconds / 60;
                        seconds = timerService.remainingSeconds % 60;
                    } else {
                        minutes = timerService.elapsedSeconds / 60;
                        seconds = timerService.elapsedSeconds % 60;
                    }
                    remoteViews.setTextColor(R.id.tv, timerService.getResources().getColor(R.color.themeRed));
                }
                if (timerService.state == 4) {
                    minutes = timerService.remainingSeconds / 60;
                    seconds = timerService.remainingSeconds % 60;
                    remoteViews.setTextColor(R.id.tv, timerService.getResources().getColor(R.color.themeRedBlueBreakActionTitleColor));
                }
                // The break length is converted to seconds and split again, so the seconds part is
                // always 0. For example, 5 break minutes shows 05:00.
                if (timerService.state == 3) {
                    int k = UserSession.getInstance().getBreakMinutes() * 60;
                    minutes = k / 60;
                    seconds = k % 60;
                    remoteViews.setTextColor(R.id.tv, timerService.getResources().getColor(R.color.themeRedBlueBreakActionTitleColor));
                }
                // %02d pads to two digits but does not truncate, so 100 or more minutes shows
                // three digits.
                StringBuilder append = new StringBuilder().append(String.format("%02d", Integer.valueOf(minutes))).append(":");
                String format = String.format("%02d", Integer.valueOf(seconds));
                remoteViews.setTextViewText(R.id.tv, append.append(format).toString());
                // On API 31 and up a non-null description only has its text set, and its
                // visibility is left alone. Before 31 the time text grows to 36 when there is no
                // description and shrinks to 24 when there is one.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (str == null) {
                        remoteViews.setViewVisibility(R.id.desc, 8);
                    } else {
                        remoteViews.setTextViewText(R.id.desc, str);
                    }
                } else if (str == null) {
                    remoteViews.setViewVisibility(R.id.desc, 8);
                    remoteViews.setTextViewTextSize(R.id.tv, 1, 36.0f);
                } else {
                    remoteViews.setViewVisibility(R.id.desc, 0);
                    remoteViews.setTextViewText(R.id.desc, str);
                    remoteViews.setTextViewTextSize(R.id.tv, 1, 24.0f);
                }
                // Tapping the notification body opens the launcher activity. The buttons are
                // rewired and their visibility is reset for each view on every refresh.
                PendingIntent activity = PendingIntent.getActivity(timerService, 1223, new Intent(timerService, LauncherActivity.class), 201326592);
                remoteViews.setOnClickPendingIntent(R.id.notification_bar_base_view, activity);
                setActionButtons(remoteViews, timerService);
                updateButtonVisibility(remoteViews, timerService.state);
            }
            if (Build.VERSION.SDK_INT >= 31) {
                Notification.Builder builder = (Notification.Builder) this.value;
                Notification.Builder context = DragHelper.setCustomContentView(DragHelper.setCustomBigContentView(builder.setSmallIcon(R.drawable.notify_small_icon).setShowWhen(false), (RemoteViews) arrayList.get(0)), (RemoteViews) arrayList.get(1)).setContentTitle("").setContentText("").setSound(null).setVibrate(null).setOnlyAlertOnce(true);
                context.setOngoing(true);
            } else {
                ((Notification.Builder) this.value).setSmallIcon(R.drawable.notify_small_icon).setShowWhen(false).setContent((RemoteViews) arrayList.get(0)).setContentTitle("").setContentText("").setSound(null).setVibrate(null).setOnlyAlertOnce(true).setOngoing(true);
            }
            // Notification channels exist only from API 26, so the channel is applied only there.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannels.applyChannel((Notification.Builder) this.value);
            }
            Notification build = ((Notification.Builder) this.value).build();
            // The flags are overwritten with a fixed set after build, replacing whatever the
            // builder set. The notification is then posted with the constant id 309 through
            // startForeground.
            build.flags = 106;
            timerService.startForeground(309, build);
        } catch (Throwable th) {
        }
        // The widget is refreshed after every attempt, including one whose notification step
        // failed.
        ActionDispatcher instance2 = ActionDispatcher.getInstance();
        BaseApplication baseApplication = BaseApplication.context;
        instance2.getClass();
        ActionDispatcher.updateWidget(baseApplication, timerService);
    }

    /**
     * If the held view is itself a text editor, or is in edit mode, it takes focus directly.
     * Otherwise the view currently focused in its window is used, falling back to the content
     * root. The FocusRunnable is posted only when that view has window focus, and a null view does
     * nothing.
     */
    public void focusView() {
        View findViewById;
        View view = (View) this.value;
        if (view != null) {
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                findViewById = view;
            } else {
                findViewById = view.getRootView().findFocus();
            }
            if (findViewById == null) {
                findViewById = view.getRootView().findViewById(android.R.id.content);
            }
            if (findViewById != null && findViewById.hasWindowFocus()) {
                findViewById.post(new FocusRunnable(findViewById, 0));
            }
        }
    }

    /**
     * Must run on the worker thread. When the stored session has expired at the current wall-clock
     * time, the new-session flag is raised. A session is started right away, without the extra
     * request marker, only if the process importance is foreground (100).
     */
    public void onAppForeground() {
        MainHandlerManager mainHandlerManager = (MainHandlerManager) this.value;
        mainHandlerManager.checkOnWorkerThread();
        AppMeasurementCore appMeasurementCore = (AppMeasurementCore) mainHandlerManager.core;
        EventStorage eventStorage = appMeasurementCore.eventStorage;
        AppMeasurementCore.checkEventStorage(eventStorage);
        appMeasurementCore.clock.getClass();
        if (eventStorage.isSessionExpired(System.currentTimeMillis())) {
            EventStorage eventStorage2 = appMeasurementCore.eventStorage;
            AppMeasurementCore.checkEventStorage(eventStorage2);
            eventStorage2.sessionFlag.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                Logger logger = appMeasurementCore.logger;
                AppMeasurementCore.checkLogger(logger);
                logger.debug.log("Detected application was in foreground");
                appMeasurementCore.clock.getClass();
                startSession(System.currentTimeMillis(), false);
            }
        }
    }

    /**
     * Returns true only when no initial app id is set and the logger's tag is loggable at DEBUG
     * level (3).
     */
    public boolean isLoggable() {
        AppMeasurementCore mDispatcher = (AppMeasurementCore) this.value;
        if (TextUtils.isEmpty(mDispatcher.initialAppId)) {
            Logger xLogger = mDispatcher.logger;
            AppMeasurementCore.checkLogger(xLogger);
            if (Log.isLoggable(xLogger.getTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run on the worker thread. An expired session raises the new-session flag and flushes
     * the task queue if that flag is enabled. The timestamp is always stored as the latest
     * activity time, and a session starts whenever the flag is up, including when it was raised by
     * an earlier call such as onAppForeground.
     */
    public void checkSessionExpiry(long timestamp, boolean recordRequest) {
        MainHandlerManager mainHandlerManager = (MainHandlerManager) this.value;
        mainHandlerManager.checkOnWorkerThread();
        mainHandlerManager.ensureHandler();
        AppMeasurementCore appMeasurementCore = (AppMeasurementCore) mainHandlerManager.core;
        EventStorage eventStorage = appMeasurementCore.eventStorage;
        AppMeasurementCore.checkEventStorage(eventStorage);
        if (eventStorage.isSessionExpired(timestamp)) {
            EventStorage eventStorage2 = appMeasurementCore.eventStorage;
            AppMeasurementCore.checkEventStorage(eventStorage2);
            eventStorage2.sessionFlag.set(true);
            t7_2.a();

            if (appMeasurementCore.config.getBoolean(null, Flags.SESSION_FLUSH)) {
                appMeasurementCore.taskQueue.flush();
            }
        }
        EventStorage eventStorage3 = appMeasurementCore.eventStorage;
        AppMeasurementCore.checkEventStorage(eventStorage3);
        eventStorage3.sessionTimer.set(timestamp);
        EventStorage eventStorage4 = appMeasurementCore.eventStorage;
        AppMeasurementCore.checkEventStorage(eventStorage4);
        if (eventStorage4.sessionFlag.get()) {
            startSession(timestamp, recordRequest);
        }
    }

    /**
     * Does nothing when the measurement core is disabled. The session id is the timestamp in whole
     * seconds: 123456789 ms gives 123456. The id is set as the "_sid" user property and stored,
     * the flag is cleared so the next check does not restart the session, and an "_s" event is
     * logged.
     */
    public void startSession(long timestamp, boolean recordRequest) {
        MainHandlerManager mainHandlerManager = (MainHandlerManager) this.value;
        mainHandlerManager.checkOnWorkerThread();
        AppMeasurementCore appMeasurementCore = (AppMeasurementCore) mainHandlerManager.core;
        if (appMeasurementCore.isEnabled()) {
            EventStorage eventStorage = appMeasurementCore.eventStorage;
            AppMeasurementCore.checkEventStorage(eventStorage);
            eventStorage.sessionTimer.set(timestamp);
            appMeasurementCore.clock.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Logger logger = appMeasurementCore.logger;
            AppMeasurementCore.checkLogger(logger);
            logger.debugLog.logValue(elapsedRealtime, "Session started, time");
            long j = timestamp / 1000;
            Long l = j;
            EventDispatcher eventDispatcher = appMeasurementCore.eventDispatcher;
            AppMeasurementCore.checkDispatcher(eventDispatcher);
            eventDispatcher.setUserProperty(timestamp, l, "auto", "_sid");
            EventStorage eventStorage2 = appMeasurementCore.eventStorage;
            AppMeasurementCore.checkEventStorage(eventStorage2);
            eventStorage2.sessionId.set(j);
            EventStorage eventStorage3 = appMeasurementCore.eventStorage;
            AppMeasurementCore.checkEventStorage(eventStorage3);
            eventStorage3.sessionFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", j);
            // "_aib" is added only when its feature flag is on and the caller asked for it.
            // onAppForeground always passes false.
            if (appMeasurementCore.config.getBoolean(null, Flags.SESSION_AIB) && recordRequest) {
                bundle.putLong("_aib", 1L);
            }
            EventDispatcher eventDispatcher2 = appMeasurementCore.eventDispatcher;
            AppMeasurementCore.checkDispatcher(eventDispatcher2);
            eventDispatcher2.logEvent(timestamp, bundle, "auto", "_s");

            ((m6_2) l6_2.b.a.b()).getClass();
            // A second "_ssr" event carries the stored referrer, and is logged only when its flag
            // is on and the referrer is non-empty.
            if (appMeasurementCore.config.getBoolean(null, Flags.SESSION_REFERRER)) {
                EventStorage eventStorage4 = appMeasurementCore.eventStorage;
                AppMeasurementCore.checkEventStorage(eventStorage4);
                String str = eventStorage4.referrer.get();
                if (!TextUtils.isEmpty(str)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("_ffr", str);
                    EventDispatcher eventDispatcher3 = appMeasurementCore.eventDispatcher;
                    AppMeasurementCore.checkDispatcher(eventDispatcher3);
                    eventDispatcher3.logEvent(timestamp, bundle2, "auto", "_ssr");
                }
            }
        }
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public void onAnalyticsEvent(Bundle bundle, String str) {
        // A null or empty app id is dropped, with an error logged only when a core is attached.
        // Otherwise the event is handed to the diagnostics task queue, so it is not processed on
        // the caller's thread.
        if (TextUtils.isEmpty(str)) {
            DiagnosticsHolder diagnosticsHolder = (DiagnosticsHolder) this.value;
            AppMeasurementCore appMeasur = diagnosticsHolder.core;
            if (appMeasur != null) {
                Logger xLogger = appMeasur.logger;
                AppMeasurementCore.checkLogger(xLogger);
                xLogger.errorLog.logValue("_err", "AppId not known when logging event");
            }
            return;
        }
        ((DiagnosticsHolder) this.value).getTaskQueue().submit(new LoadTaskRunnable(1, this, str, bundle, false));
    }

    @Override
    public void onResult(boolean b) {
        // The choice is stored first and then read back from the session. When it is checked, the
        // checked image is shown and the login button is clicked, so accepting the policy
        // continues the login.
        UserSession.getInstance().setPolicyChecked(b);
        if (UserSession.getInstance().isPolicyChecked()) {
            ((LoginActivity) this.value).policyImage.setImageDrawable(ContextCompat.getDrawable((LoginActivity) this.value, R.drawable.policy_checked));
            ((LoginActivity) this.value).loginButton.performClick();
        } else {
            ((LoginActivity) this.value).policyImage.setImageDrawable(ContextCompat.getDrawable((LoginActivity) this.value, R.drawable.policy_unchecked));
        }
    }

    /**
     * A null client is a no-op. Any throwable from closing is rethrown unchecked through rethrow
     * rather than wrapped.
     */
    @Override
    public void close() {
        Object obj = this.value;
        try {
            ContentProviderClient contentProviderClient = (ContentProviderClient) obj;
            if (contentProviderClient != null) {
                if (contentProviderClient instanceof AutoCloseable) {
                    ((AutoCloseable) contentProviderClient).close();
                } else if (contentProviderClient instanceof ExecutorService) {
                    DragHelper.shutdownExecutor((ExecutorService) contentProviderClient);
                } else {
                    contentProviderClient.release();
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int getHeight() {
        // Measured height of the extended FAB held in value. It is 0 before the first measure
        // pass.
        return ((ExtendedFloatingActionButton) this.value).getMeasuredHeight();
    }

    @Override
    public Cursor query(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(bArr);
        synchronized ((ByteBuffer) this.value) {
            ((Buffer) this.value).position(0);
            messageDigest.update(((ByteBuffer) this.value).putLong(l.longValue()).array());
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (kind) {
            case 24:
                super.finalize();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public int getHorizontalPadding() {
        // Returns the FAB field R_2 unchanged. getTotalWidth also adds it.
        return ((ExtendedFloatingActionButton) this.value).R_2;
    }

    @Override
    public Object get() {
        String packageName = ((Context) ((ContextProvider) this.value).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        CrashLogger.error("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public void onResponse(Call call, Response httpRequestResult) throws IOException {
        switch (kind) {
            case 6:
                String nBody = httpRequestResult.body().string();
                GroupMessageFragment groupMessageFragment = (GroupMessageFragment) this.value;
                try {
                    if (new JSONObject(nBody).getInt("status") == 0) {
                        groupMessageFragment.loadMembers();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            default:
                NewGroupActivity newGroupActivity = (NewGroupActivity) this.value;
                String body = httpRequestResult.body().string();
                try {
                    if (new JSONObject(body).getInt("status") == 0) {
                        newGroupActivity.runOnUiThread(new NewGroupTaskRunnable(this, 1));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    newGroupActivity.runOnUiThread(new NewGroupTaskRunnable(this, 2));
                }
                return;
        }
    }

    @Override
    public DataSource open(Uri uri) {
        // Returns a new content-resolver source for the given uri on each call. The held resolver
        // is shared across them.
        return new ContentResolverSource((ContentResolver) this.value, uri, 0);
    }

    @Override
    public void release() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.value;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        switch (kind) {
            case 6:
                iOException.getMessage();
                return;
            default:
                iOException.getMessage();
                ((NewGroupActivity) this.value).runOnUiThread(new NewGroupTaskRunnable(this, 0));
                return;
        }
    }

    @Override
    public int getOffset() {
        // Returns the FAB field Q unchanged. getTotalWidth also adds it.
        return ((ExtendedFloatingActionButton) this.value).Q;
    }

    @Override
    public String getSql() {
        return ((BindArgs) this.value).sql;
    }

    /** Room query role: the number of bind positions (position 0 is unused). */
    @Override
    public int getArgCount() {
        // Bind positions are 1-based as in SQLite, so slot 0 of types is unused. A types array of
        // length 3 means two arguments.
        return ((BindArgs) this.value).types.length - 1;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        switch (kind) {
            case 12:
                return new ArrayPoolModelLoader(1, (ArrayPool) this.value);
            case 13:
                return new ResourceUriLoader((Resources) this.value, multiFactory.build(Uri.class, InputStream.class));
            default:
                return new DefaultModelLoader(this);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.value;
        if (scrimInsetsFrameLayout.b == null) {
            scrimInsetsFrameLayout.b = new Rect();
        }
        scrimInsetsFrameLayout.b.set(windowInsetsCompat.getInsetLeft(), windowInsetsCompat.getInsetTop(), windowInsetsCompat.getInsetRight(), windowInsetsCompat.getInsetBottom());
        scrimInsetsFrameLayout.e(windowInsetsCompat);
        WindowInsetsImpl impl = windowInsetsCompat.impl;
        boolean notBeDefault = impl.getType().equals(WindowInsetsType.DEFAULT_TYPE) || scrimInsetsFrameLayout.a == null;
        scrimInsetsFrameLayout.setWillNotDraw(notBeDefault);
        WeakHashMap weakHashMap = ViewCompatCache.tags;
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return impl.consumeAll();
    }

    @Override
    public void bindTo(SupportSQLiteProgram sqlProgram) {
        // Walks positions 1 to length minus 1. Type 1 binds a long, 2 a double, 3 a string, 4 a
        // blob and 5 a null. Any other code binds nothing at that position. A null string or blob
        // under type 3 or 4 throws at getClass before binding.
        BindArgs args = (BindArgs) this.value;
        int i = args.types.length;
        for (int i2 = 1; i2 < i; i2++) {
            int b = args.types[i2];
            if (b != 1) {
                if (b != 2) {
                    if (b != 3) {
                        if (b != 4) {
                            if (b == 5) {
                                sqlProgram.bindNull(i2);
                            }
                        } else {
                            byte[] bArr = args.blobs[i2];
                            bArr.getClass();
                            sqlProgram.bindBlob(i2, bArr);
                        }
                    } else {
                        String str = args.strings[i2];
                        str.getClass();
                        sqlProgram.bindString(i2, str);
                    }
                } else {
                    sqlProgram.bindDouble(i2, args.doubles[i2]);
                }
            } else {
                sqlProgram.bindLong(i2, args.longs[i2]);
            }
        }
    }

    @Override
    public void onTagsSelected(ArrayList arrayList) {
        // Posts to the main looper, so the selection is handled on the UI thread whichever thread
        // delivered it.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 29, arrayList));
    }

    @Override
    public boolean onMenuItemSelected(OptionMenu menu, MenuItem menuItem) {
        switch (kind) {
            case 1:
                ToolbarHolder toolbarHolder = ((ActionMenuView) this.value).Q;
                if (toolbarHolder != null) {
                    Toolbar toolbar = (Toolbar) ((ToastHelper) toolbarHolder).target;
                    Iterator it = ((CopyOnWriteArrayList) toolbar.W.c).iterator();
                    boolean z = false;
                    while (true) {
                        if (it.hasNext()) {
                            if (((z_2) it.next()).a.p()) {
                                z = true;
                                break;
                            }
                        } else {
                            MenuItemHolder menuItemHolder = toolbar.b0;
                            z = menuItemHolder != null ? ((MenuHost) ((ToastHelper) menuItemHolder).target).callback.onMenuItemSelected(0, menuItem) : false;
                            break;
                        }
                    }
                    if (z) {
                        return true;
                    }
                }
            default:
                return false;
        }
    }

    @Override
    public int getTotalWidth() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.value;
        // Measured width minus twice the collapsed padding, plus Q and R_2. For example, 200 -
        // 2*16 + 8 + 8 = 184.
        return (extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.getCollapsedPadding() * 2)) + extendedFloatingActionButton.Q + extendedFloatingActionButton.R_2;
    }

    @Override
    public String toString() {
        // Only kind 8 prints the wrapped ContentInfo. Other kinds use the default object string.
        switch (kind) {
            case 8:
                return "ContentInfoCompat{" + ((ContentInfo) this.value) + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Returns wrap-content (-2) for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public void onPrepareMenu(OptionMenu menu) {
        // Kind 1 forwards to the action menu view's callback when one is set. Other kinds treat
        // value as a Toolbar: while its overflow menu is not showing, t is called on each
        // registered provider, and then the toolbar's listener is told in every case.
        switch (kind) {
            case 1:
                MenuCallback menuCallback = ((ActionMenuView) this.value).L;
                if (menuCallback != null) {
                    menuCallback.onPrepareMenu(menu);
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) this.value;
                OverflowMenuHelper overflowMenu = toolbar.a.J;
                if (overflowMenu == null || !overflowMenu.isOverflowShowing()) {
                    for (z_2 menuProvider : (CopyOnWriteArrayList<z_2>) toolbar.W.c) {
                        menuProvider.a.t();
                    }
                }
                FrequencySelectListener listener = toolbar.h0;
                if (listener != null) {
                    listener.onPrepareMenu(menu);
                }
                return;
        }
    }

    /**
     * Hides the soft keyboard through the view's window token. A null view is a no-op.
     */
    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * General constructor, used by buildPayload with kind 29 and by any role whose value is passed
     * in ready-made.
     */
    public DispatchHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public DispatchHolder(Context context, Uri uri) {
        this.kind = 0;
        // The unstable client is null when no provider matches the uri. query and close both
        // accept that null.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    /**
     * Extended FAB size role (written by UI for app.ui3.ViewHelper): the wrap-content width, taken
     * as the measured width of the button held in value.
     */
    public int measuredWidth() {
        return ((android.view.View) this.value).getMeasuredWidth();
    }
}
