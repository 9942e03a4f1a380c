/*
 * Lazily created singleton that owns a button, two text views, a root view, a Timer and the
 * application context. TimerClickListener reads its button and replaces its timer field.
 * launchProjectActivity gets its context through getContext, which falls back to the static
 * BaseApplication.context when the cached value is null.
 */
package app.dispatch3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.RoundCornerButton;
import com.dallevia.project.ProjectActivity;

import app.UserSession;

import base.BaseManager;

import java.util.Timer;

public final class TimerNotifier extends BaseManager {

    public static TimerNotifier instance;
    public RoundCornerButton button;
    public TextView titleView;
    public TextView subtitleView;
    public View view;
    public Timer timer;
    public long startTime;
    public int flags;
    public int state;
    public BaseApplication appContext;
    public static int notificationId = 0;

    public TimerNotifier(int kind) {
        super(kind);
    }

    /**
     * Returns true outside countdown mode; in countdown mode, disableBreak and autoStartPomodoro
     * must both be set. Example: countdown on, disableBreak on and auto-start off gives false.
     */
    public static boolean canShowOverlay() {
        if (!UserSession.getInstance().isCountdownMode()) {
            return true;
        }
        return UserSession.getInstance().isDisableBreak() && UserSession.getInstance().isAutoStartPomodoro();
    }

    /**
     * The first call builds the instance with kind 4, flags 14086, startTime 0, state -1 and the
     * current application context; later calls reuse it.
     */
    public static TimerNotifier getInstance() {
        TimerNotifier result = instance;
        if (result == null) {
            result = new TimerNotifier(4);
            result.flags = 14086;
            result.startTime = 0L;
            result.state = -1;
            result.appContext = BaseApplication.context;
            instance = result;
        }
        return result;
    }

    /**
     * Wraps an explicit ProjectActivity intent in a PendingIntent and sends it at once. The
     * new-task flag is needed because the context is the application, not an activity.
     */
    public final void launchProjectActivity() {
        Intent intent = new Intent(getContext(), ProjectActivity.class);
        intent.setFlags(0x10000000);
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0xC000000);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException exception) {
            exception.printStackTrace();
            exception.getLocalizedMessage();
        }
    }

    /**
     * Caches BaseApplication.context on first use, and still returns null if that static is unset.
     */
    public final Context getContext() {
        BaseApplication result = this.appContext;
        if (result == null) {
            result = BaseApplication.context;
            this.appContext = result;
        }
        return result;
    }
}
