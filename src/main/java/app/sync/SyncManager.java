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
import app.TaskRunnable;
import app.net.mq.NetRequest;
import app.support.ServerUrlSwitcher;
import frames.ParamSigner;
import okhttp3.HttpUrl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.HashMap;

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
                worker.connection.disconnect();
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

    /** Port of the push channel (STOMP) on the sync server's host; the setting server.push.port overrides it. */
    public static final int PUSH_PORT = Integer.getInteger("server.push.port", 61613);

    /**
     * Opens the push channel (LoadTaskRunnable 19, run on this manager's executor): a socket to
     * the sync server's host, a CONNECT frame with the client id and account, then a reader
     * (ReaderSession + daemon thread running app.TaskRunnable 0, which subscribes with the headers
     * set here and reads frames; NetRequest.readFrames hands SYNC / UPDATE_USER_INFO / LOGOUT
     * messages to the listener). A session still attached is stopped first; a failure to connect
     * leaves none attached. The caller clears started afterwards.
     */
    public final void openPushChannel(String clientId, EventClickListener listener) {
        detachAndStop(this);
        UserSession session = UserSession.getInstance();
        NetRequest connection = new NetRequest();
        connection.headers = new HashMap();
        connection.port = PUSH_PORT;
        connection.timeoutMillis = 60000;
        try {
            String host = HttpUrl.get(ServerUrlSwitcher.currentServerUrl).host();
            connection.socket = new Socket(host, connection.port);
            connection.reader = new BufferedReader(new InputStreamReader(connection.socket.getInputStream(), "UTF-8"));
            HashMap connectHeaders = new HashMap();
            connectHeaders.put("client-id", clientId);
            connectHeaders.put("login", session.getAccount());
            connectHeaders.put("passcode", session.getUserId());
            connection.sendFrame(connection.socket, new ParamSigner("CONNECT", connectHeaders).build(false));
        } catch (IOException | RuntimeException e) {
            connection.disconnect();
            return;
        }
        // The subscription: the user's topic, without the messages this client sent itself.
        connection.setHeader("ack", "auto");
        connection.setHeader("destination", "/topic/" + session.getUserId());
        connection.setHeader("selector", "clientId <> '" + clientId + "'");

        final ReaderSession reader = new ReaderSession();
        reader.connection = connection;
        reader.listener = listener;
        reader.reading = true;
        final Job[] job = new Job[1];
        Thread readerThread = new Thread(() -> {
            try {
                new TaskRunnable(0, reader).run();
            } finally {
                if (job[0] != null) {
                    job[0].busy = false;
                }
            }
        }, "mq-consumer-reader");
        readerThread.setDaemon(true);
        reader.readerThread = readerThread;
        job[0] = new Job(readerThread);
        synchronized (this.lock) {
            this.worker = reader;
            this.user = job[0];
        }
        readerThread.start();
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
