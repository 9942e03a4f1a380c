/*
 * Tracks the timer service binding, but only in mode 0. On connect it publishes the service in
 * AppState, updates TimerServiceManager's binding flags and posts every queued callback to the
 * main thread. On disconnect it clears the service and both flags. Any other mode ignores both
 * events.
 */
package app.focus;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;

import app.support.AppState;

public final class TimerServiceConnection implements ServiceConnection
{
    public final int mode;
    
    public TimerServiceConnection(final int mode) {
        this.mode = mode;
    }
    
    private final void handleConnected(final ComponentName componentName, final IBinder binder) {
    }
    
    private final void handleDisconnected(final ComponentName componentName) {
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        switch (mode) {
            case 0: {
                // The cast requires the binder to be a TimerServiceBinder; otherwise a
                // ClassCastException is thrown.
                AppState.timerService = ((TimerServiceBinder) binder).service;
                int i = 0;
                // Both flags are set before queued work is posted, so every posted callback runs
                // with isBound already true.
                TimerServiceManager.isBinding = false;
                TimerServiceManager.isBound = true;
                final ArrayList pendingCallbacks = TimerServiceManager.pendingCallbacks;
                // Posts the callbacks queued while the service was not yet bound.
                if (!pendingCallbacks.isEmpty()) {
                    // The queue is copied and then cleared before posting. Work added to
                    // pendingCallbacks from here on is not part of this batch.
                    final ArrayList list = new ArrayList<>(pendingCallbacks);
                    pendingCallbacks.clear();
                    final int size = list.size();
                    while (i < size) {
                        final Object o = list.get(i);
                        i++;
                        final Runnable runnable = (Runnable) o;
                        // Null entries in the queue are skipped.
                        if (runnable == null) {
                            continue;
                        }
                        // Each runnable is posted to the main looper rather than run inline, so
                        // they run later, in queue order.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        switch (mode) {
            case 0:
                // From here on, AppState.timerService is null until the next connect.
                AppState.timerService = null;
                TimerServiceManager.isBinding = false;
                TimerServiceManager.isBound = false;
                return;
            default:
                return;
        }
    }
}
