package app.sync;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.UserSession;
import app.ReaderSession;
import app.ui4.ActionDispatcher;
import jobs.Job;
import threading.PomodoroCallback;
import app.dispatch2.LoadTaskRunnable;
import app.rank.UiTask;
import util.StringUtils;
import app.event.EventClickListener;

/**
 * Coordinates one sync run at a time; the flags and sessions are guarded by the lock.
 */
public final class SyncManager {
    public final Object lock = new Object();
    /**
     * A single thread keeps start and stop tasks in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new PomodoroCallback(2));
    /** The push connection's job while one is open (set by LoadTaskRunnable 19). */
    public Job user;
    public volatile boolean started = false;
    public ReaderSession worker;
    public volatile boolean stopping = false;
    public ActionDispatcher request;

    // Detaches the sessions under the lock and stops them outside of it.
    public static void detachAndStop(SyncManager manager) {
        ReaderSession worker;
        ActionDispatcher request;
        Job user;
        synchronized (manager.lock) {
            worker = manager.worker;
            request = manager.request;
            user = manager.user;
            manager.worker = null;
            manager.request = null;
            manager.user = null;
        }
        stopAll(worker, request, user);
    }

    public static void stopAll(ReaderSession worker, ActionDispatcher request, Job user) {
        // Each stop step catches everything, so one failing session never prevents the others from
        // being stopped.
        if (worker != null) {
            try {
                // Cleared before closing so the reader loop sees the stop request when the close
                // wakes it.
                worker.reading = false;
                worker.connection.close();
                Thread readerThread = worker.readerThread;
                if (readerThread != null) {
                    readerThread.interrupt();
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }

        if (request != null) {
            try {
                ((Job) request.target).cancel();
            } catch (Throwable e) {
                e.getMessage();
            }
        }

        if (user != null) {
            try {
                user.cancel();
            } catch (Throwable e) {
                e.getMessage();
            }
        }

    }

    public final void sync(String value, EventClickListener listener) {
        // Without a signed-in account sync only reaches finishIfIdle.
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            this.finishIfIdle();
            return;
        }
        // Sets started under the lock so two callers cannot both queue a load task.
        synchronized (this.lock) {
            if (this.started) {
                return;
            }
            Job current = this.user;
            // A busy network request counts as running, so no second sync is started.
            if (current != null && current.busy) {
                return;
            }
            this.started = true;
        }

        this.executor.execute(new LoadTaskRunnable(19, this, value, listener, false));
    }

    public final void finishIfIdle() {
        Objects.toString(this.user);
        Objects.toString(this.worker);
        synchronized (this.lock) {
            if (this.stopping) {
                return;
            }
            // Nothing to stop when not started and no session is attached.
            if (!this.started && this.user == null && this.request == null && this.worker == null) {
                return;
            }
            // Set under the lock so only one stop task is queued until the flag is cleared.
            this.stopping = true;
        }
        this.executor.execute(new UiTask(13, this));
    }

    public final boolean isReady() {
        synchronized (this.lock) {
            // When not started, readiness depends only on a busy network request of the user
            // session.
            if (!this.started) {
                Job current = this.user;
                if (current == null) {
                    return false;
                }
                return current.busy;
            }
        }
        return true;
    }
}
