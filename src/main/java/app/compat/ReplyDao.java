/*
 * Another multi-role holder: an int kind and two untyped slots, lock and store, whose contents
 * depend on the constructor used. Its roles include a map of in-progress work tokens keyed by
 * WorkKey and guarded by the lock object, an exclusive lock on a ".lck" file, forwarding of
 * support action mode calls to a framework callback, in-app review requests, removal of a pending
 * review listener, and a wheel picker handler that saves a long-break value. Each method casts
 * lock and store to the types its matching constructor put there.
 */
package app.compat;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenu;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;


import app.support.Logger;
import app.support.PrefixedEditor;
import app.support.Preferences;
import app.UserSession;
import app.ui.MultiTypeAdapter;
import app.ui.WheelPickerHolder2;
import app.ui3.WorkKey;

import appcompat.ActionModeHost;
import appcompat.CallbackWrapper;
import appcompat.AnimationEndListener;


import com.aigestudio.wheelpicker.WheelPicker;
import com.alamkanak.weekview.WeekView;
import com.google.android.gms.common.api.Status;
import com.google.android.play.core.review.ReviewException;
import com.dallevia.common.BaseActivity;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.R;

import completion.ResultListener;
import completion.ResultSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;




import review.InAppReviewClient;
import review.ReviewFlowCallback;

import reviewerrors.ReviewErrors;

import reviewservice.ReviewService;
import reviewservice.ServiceTask;

import runtime.RunToken;


import solver.SolverCache;
import solver.SolverRow;

import tasks.PendingResult;

import util.StringUtils;


public final class ReplyDao implements CancellationSignal.OnCancelListener, WheelPicker.OnItemSelectedListener, ResultListener {

    public final int kind;
    public Object lock;
    public Object store;

    /**
     * Kind 6: lock is a plain monitor object and store a LinkedHashMap from WorkKey to RunToken;
     * every map method below holds that monitor, so reads and writes do not interleave.
     */
    public ReplyDao() {
        this.kind = 6;
        this.lock = new Object();
        this.store = new LinkedHashMap<>();
    }

    public boolean containsKey2(WorkKey key) {
        synchronized (lock) {
            return ((LinkedHashMap<WorkKey, RunToken>) store).containsKey(key);
        }
    }

    /**
     * Needs the kind 9 form, where lock is the lock-file path; once a channel is held in store,
     * later calls return at once.
     */
    public void lockFile() throws IOException {
        String filePath = (String) lock;
        FileChannel currentLock = (FileChannel) store;
        if (currentLock == null) {
            try {
                File lockFile = new File(filePath);
                File lockDirectory = lockFile.getParentFile();
                if (lockDirectory != null) {
                    // Parent directories are created first because FileOutputStream fails when
                    // they do not exist.
                    lockDirectory.mkdirs();
                }
                // Opening the stream creates or truncates the file; the channel goes into store
                // before lock() so the catch can close it if locking throws. FileChannel.lock
                // blocks until the exclusive lock is granted.
                FileOutputStream out = new FileOutputStream(lockFile);
                currentLock = out.getChannel();
                store = currentLock;
                if (currentLock != null)
                    currentLock.lock();
            } catch (Throwable thrown) {
                // On any failure the channel is closed and store is reset to null so a later call
                // can retry, and the cause is wrapped in an IllegalStateException that names the
                // path.
                AbstractInterruptibleChannel openChannel = (FileChannel) store;
                if (openChannel != null) {
                    openChannel.close();
                }
                store = null;
                throw new IllegalStateException(StringUtils.concat("Unable to lock file: '", filePath, "'."), thrown);
            }
        }
    }

    public ReplyDao(String filename) {
        this.kind = 9;
        // For "data/app.db" the lock path is "data/app.db.lck".
        this.lock = filename.concat(".lck");
    }

    public void destroyActionMode(androidx.appcompat.view.ActionMode mode) {
        // lock must be the CallbackWrapper and store the ActionModeHost; the wrapped framework
        // callback is told first, with the support mode converted to a framework ActionMode.
        CallbackWrapper componentContainer = (CallbackWrapper) lock;
        ((ActionMode.Callback) componentContainer.callback).onDestroyActionMode(componentContainer.wrapMode(mode));
        ActionModeHost activityMode = (ActionModeHost) store;
        // A pending popup show is removed so it cannot appear after the mode is gone.
        if (activityMode.modePopup != null) {
            activityMode.window.getDecorView().removeCallbacks(activityMode.showPopupRunnable);
        }
        if (activityMode.modeView != null) {
            ViewPropertyAnimatorCompat viewAnimation = activityMode.fadeAnimation;
            if (viewAnimation != null) {
                // Any running fade is cancelled before a new fade-out to alpha 0 is started and
                // tracked, so only one animation drives the view; the end listener is given this
                // object.
                viewAnimation.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(activityMode.modeView);
            fadeOut.alpha(0.0f);
            activityMode.fadeAnimation = fadeOut;
            fadeOut.setListener(new AnimationEndListener(2, this));
        }
        // The host's mode is cleared and insets are reapplied before onModeFinished is called.
        activityMode.actionMode = null;
        ViewGroup decor = activityMode.subDecor;
        ViewCompat.requestApplyInsets(decor);
        activityMode.onModeFinished();
    }

    public boolean prepareActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
        ViewGroup decor = ((ActionModeHost) store).subDecor;
        ViewCompat.requestApplyInsets(decor);
        CallbackWrapper componentContainer = (CallbackWrapper) lock;
        ActionMode.Callback callback = (ActionMode.Callback) componentContainer.callback;
        ActionMode supportMode = componentContainer.wrapMode(mode);
        SimpleArrayMap mappedMenus = (SimpleArrayMap) componentContainer.menus;
        // Each support menu is wrapped once and the wrapper is cached in the menus map, so
        // repeated prepare calls hand the callback the same framework Menu.
        Menu menuWrapper = (Menu) mappedMenus.get(menu);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) componentContainer.context, (SupportMenu) menu);
            mappedMenus.put(menu, menuWrapper);
        }
        return callback.onPrepareActionMode(supportMode, menuWrapper);
    }

    @Override
    public void removeCallback(PendingResult result) {
        // lock holds the review service and store the listener source, which is removed from
        // pendingSources while holding the service's listener lock.
        ReviewService service = (ReviewService) lock;
        ResultSource listener = (ResultSource) store;
        synchronized (service.listenerLock) {
            service.pendingSources.remove(listener);
        }
    }

    public RunToken removeEntry(WorkKey key) {
        LinkedHashMap<WorkKey, RunToken> inProgressTaskMap;
        synchronized (lock) {
            inProgressTaskMap = (LinkedHashMap<WorkKey, RunToken>) store;
            return inProgressTaskMap.remove(key);
        }
    }

    /**
     * namespace.getClass() rejects null before the lock is taken.
     */
    public List removeMatching(String namespace) {
        namespace.getClass();
        List arrayList;
        synchronized (lock) {
            LinkedHashMap<WorkKey, RunToken> inProgressTaskMap = (LinkedHashMap<WorkKey, RunToken>) store;
            // Matches are gathered into a separate map first and removed afterwards, because
            // removing while iterating the entry set would throw ConcurrentModificationException;
            // the returned list keeps insertion order.
            LinkedHashMap<WorkKey, RunToken> matching = new LinkedHashMap();
            for (Map.Entry<WorkKey, RunToken> entry : inProgressTaskMap.entrySet()) {
                if (Intrinsics.areEqual(((WorkKey) entry.getKey()).id, namespace)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkKey key : matching.keySet()) {
                ((LinkedHashMap<WorkKey, RunToken>) store).remove(key);
            }
            arrayList = CollectionsKt.toList(matching.values());
        }
        return arrayList;
    }

    public PendingResult requestInAppReview() {
        InAppReviewClient reviewClient = (InAppReviewClient) lock;
        String packageName = reviewClient.packageName;
        Logger logger = InAppReviewClient.LOGGER;
        logger.debug("requestInAppReview (%s)", packageName);
        ReviewService reviewService = reviewClient.service;
        // With no review service, the error is logged only when error-level logging is enabled for
        // the tag, and a PendingResult already failed with a ReviewException of code -1 is
        // returned instead of starting a request.
        if (reviewService == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Logger.error(logger.tag, "Play Store app is either not installed or not the official version", args);
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrors.MESSAGES;
            Integer lookupCode = -1;
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(lookupCode) ? ""
                    : (String) messages.get(lookupCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + (String) ReviewErrors.CODE_NAMES.get(lookupCode) + ")");
            ReviewException exception = new ReviewException(-1);
            PendingResult task = new PendingResult();
            task.setError(exception);
            return task;
        }
        // Otherwise a new ResultSource is created, a ServiceTask carrying it and a
        // ReviewFlowCallback is posted to the service's handler, and the source's result is
        // returned at once.
        ResultSource taskCompletionSource = new ResultSource();
        ReviewFlowCallback listener = new ReviewFlowCallback(reviewClient, taskCompletionSource, taskCompletionSource);
        ServiceTask runnable = new ServiceTask(reviewService, taskCompletionSource, taskCompletionSource, listener);
        reviewService.handler().post(runnable);
        return taskCompletionSource.result;
    }

    public RunToken getOrCreate(WorkKey key) {
        synchronized (lock) {
            LinkedHashMap<WorkKey, RunToken> inProgressTaskMap = (LinkedHashMap<WorkKey, RunToken>) store;
            RunToken inProgressTask = inProgressTaskMap.get(key);
            // Returns the existing token for the key, or creates, stores and returns a new one,
            // all under the monitor, so two callers asking for the same key get the same token.
            if (inProgressTask == null) {
                inProgressTask = new RunToken(key);
                inProgressTaskMap.put(key, inProgressTask);
            }
            return inProgressTask;
        }
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Stores position + 1 under LongBreakInterval, then reads it back with default 15 and
        // shows it with the localized minutes label; position 14 gives "15 " and that label.
        UserSession settings = UserSession.getInstance();
        ((PrefixedEditor) settings.editor).putInt("LongBreakInterval", position + 1);
        ((PrefixedEditor) settings.editor).apply();
        ((WheelPickerHolder2) lock).titleView.setText(String.valueOf(((Preferences) UserSession.getInstance().preferences).getInt("LongBreakInterval", 15)) + " "
                + ((BaseActivity) ((MultiTypeAdapter) store).context).getString(R.string.minutes));
    }

    public ReplyDao(SolverCache monitor) {
        // Kind 10 stores the monitor in store and leaves lock null.
        this.kind = 10;
        this.store = monitor;
    }

    public ReplyDao(WeekView weekView) {
        // Kind 1 keeps the week view in store with lock null.
        this.kind = 1;
        this.store = weekView;
        lock = null;
    }

    @Override
    public void onCancel() {
        ((Animator) lock).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(store);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 10: {
                // Prints the first nine weights of the row in lock between brackets, then the row
                // itself, so the weights array must hold at least nine entries; if lock is null
                // the loop is skipped and the text is "[ ] null".
                SolverRow row = (SolverRow) lock;
                StringBuilder log = new StringBuilder(256);
                log.append("[ ");
                if (row != null) {
                    for (int i = 0; i < 9; i++) {
                        log.append(((SolverRow) lock).weights[i]).append(" ");
                    }
                }
                log.append("] ").append((SolverRow) lock);
                return log.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Generic form: first goes to lock and second to store.
     */
    public ReplyDao(Object first, int kind, Object second) {
        this.kind = kind;
        this.lock = first;
        this.store = second;
    }

    public ReplyDao(InAppReviewClient call) {
        this.kind = 7;
        // Kind 7 puts a Handler on the main looper in store and the review client used by
        // requestInAppReview in lock.
        this.store = new Handler(Looper.getMainLooper());
        lock = call;
    }

    /**
     * Note the order: d goes to store and progressBar to lock.
     */
    public ReplyDao(int i, Object d, Object progressBar, boolean z) {
        this.kind = i;
        this.store = d;
        this.lock = progressBar;
    }

    public ReplyDao(PomodoroRoomDatabase_Impl db) {
        this.kind = 0;
        lock = db;
        // Kind 0 keeps the database in lock and an EntityInsertAdapter of mode 3 in store.
        store = new EntityInsertAdapter(3);
    }

}
