/*
 * TimerTask whose type picks the work done on each tick. Type 0 reloads group users. Types 1, 2,
 * 3, 5 and 6 post TaskRunner, TaskDispatcher or UiTask to the main looper with this task as
 * argument. Type 4 updates the fullscreen clock on its UI thread, and any other type sends a
 * socket heartbeat for a NetRequest. Timer threads are not the UI thread, so each UI-bound case is
 * handed over through a Handler or runOnUiThread.
 */
package app.group.ui;

import android.os.Handler;
import android.os.Looper;

import com.dallevia.pomodoro.clock.FullscreenClockActivity;

import java.net.Socket;
import java.util.TimerTask;

import app.dispatch2.TaskRunner;
import app.dispatch3.TaskDispatcher;
import app.rank.UiTask;
import app.sync.SyncManager2;
import clock.ClockRunnable;
import app.net.mq.NetRequest;

public final class ScheduledTask extends TimerTask {
    public final int type;
    /**
     * Its class depends on type: GroupUserFragment for 0, FullscreenClockActivity for 4,
     * NetRequest for the default branch; types 1, 2, 3, 5 and 6 ignore it and pass this task
     * instead.
     */
    public final Object target;

    public ScheduledTask(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.type) {
            case 0:
                // loadUsers starts its own thread, so the timer thread is not held by the load.
                GroupUserFragment.loadUsers((GroupUserFragment) target);
                break;
            case 1:
                Handler handler = new Handler(Looper.getMainLooper());
                TaskRunner runner = new TaskRunner(13, this);
                handler.post(runner);
                break;
            case 2:
                Handler handler2 = new Handler(Looper.getMainLooper());
                TaskRunner runner2 = new TaskRunner(19, this);
                handler2.post(runner2);
                break;
            case 3:
                Handler handler3 = new Handler(Looper.getMainLooper());
                TaskRunner runner3 = new TaskRunner(21, this);
                handler3.post(runner3);
                break;
            case 4:
                FullscreenClockActivity activity = (FullscreenClockActivity) target;
                ClockRunnable clockRunnable = new ClockRunnable(activity, 1);
                activity.runOnUiThread(clockRunnable);
                break;
            case 5:
                Handler handler4 = new Handler(Looper.getMainLooper());
                TaskDispatcher dispatcher = new TaskDispatcher(3, this);
                handler4.post(dispatcher);
                break;
            case 6:
                Handler handler5 = new Handler(Looper.getMainLooper());
                UiTask uiTask = new UiTask(5, this);
                handler5.post(uiTask);
                break;
            default:
                NetRequest request = (NetRequest) target;
                // The counter goes up on every tick before the write, whether the write later
                // succeeds or not.
                ++request.missedHeartbeats;

                try {
                    String sessionId = request.sessionId;
                    Socket socket = request.socket;
                    // heartbeat: a single newline on an open socket
                    if (socket != null && !socket.isClosed()) {
                        try {
                            request.outputStream = request.socket.getOutputStream();
                            // Byte 10 is the newline character.
                            request.outputStream.write(10);
                            request.outputStream.flush();
                        } catch (Throwable writeError) {
                            writeError.printStackTrace();
                        }
                    }

                    // Both checks can fire in the same tick, and then cancelSync is called twice.
                    if (request.missedHeartbeats > 3600000) {
                        sessionId = request.sessionId;
                        SyncManager2.instance.cancelSync();
                    }

                    if (request.isTimedOut()
) {
                        sessionId = request.sessionId;
                        SyncManager2.instance.cancelSync();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
        }

    }
}
