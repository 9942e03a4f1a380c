/*
 * Runs one of three follow-up steps on a PomodoroFregment, chosen by kind. Kind 0, queued from
 * PomodoroClickListener, refreshes Instances.instance and then hands a kind-2 runnable to the
 * MainThreadExecutor, so refreshViews runs after that refresh. Kind 1 starts the timer display
 * when a timer service exists and the fragment still has a view.
 */
package app.focus;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.clock.FeedbackPlayer;
import app.support.AppState;
import app.support.MainThreadExecutor;
import app.support.ReminderNotifier;
import app.ui2.Instances;
import util.Strings;
import app.dispatch4.ToastHelper;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;

public final class PomodoroRunnable implements Runnable {
    public final PomodoroFregment fragment;
    public final int kind;

    public PomodoroRunnable(PomodoroFregment pomodoroFregment, int kind) {
        this.kind = kind;
        this.fragment = pomodoroFregment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Instances.instance.refresh();
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new PomodoroRunnable(this.fragment, 2));
                return;
            case 1:
                // Does nothing without a timer service or once the fragment's view is gone.
                if (AppState.timerService != null) {
                    PomodoroFregment pomodoroFregment = this.fragment;
                    if (pomodoroFregment.getView() != null) {
                        Intent intent = new Intent("StartTimer");
                        // StartTimer goes out as a local broadcast before the fragment updates
                        // itself.
                        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
                        int ordinal = Strings.ordinal(AppState.timerService.state);
                        // Mode 2 is set only when the state's ordinal is 0, 2, 3 or 4; ordinal 1
                        // and anything above 4 keep the current mode.
                        if (ordinal == 0 || ordinal == 2 || ordinal == 3 || ordinal == 4) {
                            pomodoroFregment.switchMode(2);
                        }
                        pomodoroFregment.timerView.start();
                        pomodoroFregment.refreshHost();
                        new ToastHelper(15).show(1);
                        FeedbackPlayer.instance.playConfirm();
                        return;
                    }
                    return;
                }
                return;
            default:
                this.fragment.refreshViews();
                return;
        }
    }
}
