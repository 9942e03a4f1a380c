package app.focus;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.TimerService;

import app.project.ui.ProjectActionTask;
import app.support.AppState;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Utility for binding, starting and stopping the TimerService.
 *
 * <p>Callbacks handed to {@code bindTimerService()} while a bind is still underway are
 * queued in {@code pendingCallbacks}.
 */
public abstract class TimerServiceManager {
    /**
     * Holds callbacks queued while a bind is underway; only added to here, running and clearing
     * them is left to the connection.
     */
    public static final ArrayList pendingCallbacks = new ArrayList<>();

    // Result of the last bindService() call
    public static boolean isBound = false;

    // Indicates the bind process is underway, but not yet completed
    public static boolean isBinding = false;

    // Indicates whether we've explicitly started the timer service or not
    public static boolean isStarted = false;

    public static final TimerServiceConnection connection = new TimerServiceConnection(0);

    /**
     * Binds the TimerService to the application context, or runs the callback right away
     * when the service is already available.
     */
    public static void bindTimerService(Context context, ProjectActionTask tscb) {
        // A live service means no bind is needed, so the callback is posted to the main looper at
        // once instead of queued.
        if (AppState.timerService != null) {
            if (tscb != null) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(tscb);
            }
        } else {
            Context applicationContext = null;
            if (context != null) {
                applicationContext = context.getApplicationContext();
            }

            // Do not evoke the bind method if it's already in progress
            if (!isBinding && applicationContext != null) {
                if (tscb != null) {
                    pendingCallbacks.add(tscb);
                }

                // A bind that reported success but never delivered the service is dropped first,
                // so the same connection is not bound twice.
                if (isBound) {
                    try {
                        applicationContext.unbindService(connection);
                    } catch (IllegalArgumentException ignored) {
                        // Service wasn't registered, we can continue with the bind as planned.
                    }
                    isBound = false;
                }

                isBinding = true;
                // Binding through the application context keeps the binding from being tied to an
                // activity's lifetime; BIND_AUTO_CREATE creates the service if it isn't running.
                isBound = applicationContext.bindService(new Intent(applicationContext, TimerService.class), connection, Context.BIND_AUTO_CREATE);

                // The bind failed, so no bind is in progress anymore
                if (!isBound) {
                    // bindService returned false, so no connection callback will arrive and the
                    // flag would otherwise stay set forever.
                    isBinding = false;
                }
            } else {
                if (tscb != null) {
                    pendingCallbacks.add(tscb);
                }
            }
        }
    }

    /**
     * Binds first when nothing is bound or binding, then starts the service so it outlives its
     * bindings. A null context leaves appContext null and the start fails inside the try.
     */
    public static void startTimerService(final BaseApplication context) {
        Context appContext = null;
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        if (AppState.timerService == null) {
            if (appContext != null && !isBound && !TimerServiceManager.isBinding) {
                bindTimerService(appContext, null);
            }
        }

        // Then start the timer service. This is called even if the
        // timer service is already bound.
        Intent timerServiceIntent = new Intent(appContext, TimerService.class);
        try {
            // From API 26 a background start must go through startForegroundService.
            if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(appContext, timerServiceIntent);
            } else {
                appContext.startService(timerServiceIntent);
            }

            // Only set when the start call did not throw; a failed start is swallowed and leaves
            // isStarted unchanged.
            isStarted = true;
        } catch (Exception ex) {
            String message = ex.getMessage();
        }
    }

    /**
     * Unbinds, then stops the live service and clears the shared reference so the next bind
     * creates a new one.
     */
    public static void stopTimerService(ContextWrapper contextWrapper) {
        Context applicationContext = null;
        if (contextWrapper != null) {
            applicationContext = contextWrapper.getApplicationContext();
        }
        if (applicationContext != null && isBound) {
            try {
                applicationContext.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
                // Service wasn't registered
            }

            isBound = false;
            // Also clears an unfinished bind so a later bindTimerService call is not turned away.
            isBinding = false;
        }

        if (AppState.timerService != null) {
            try {
                // Take it out of the foreground
                AppState.timerService.stopForeground(true);
                AppState.timerService.stopSelf();
            } catch(Exception e) {}

            AppState.timerService = null;
            isStarted = false;
        }
    }
}
