/*
 * Click handler whose mode selects the action: mode 0 toggles the running timer service, and any
 * other mode may reveal the owner's button. In both cases the owner's Timer is then replaced by a
 * new one that runs a ScheduledTask once after 3000 ms.
 */
package app.dispatch3;

import android.view.View;

import com.dallevia.pomodoro.TimerService;

import app.support.AppState;

import app.UserSession;

import app.group.ui.ScheduledTask;

import java.util.Timer;

public final class TimerClickListener implements View.OnClickListener {

    public final int mode;
    public final TimerNotifier owner;

    public TimerClickListener(TimerNotifier owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Both branches cancel and clear the old Timer before storing the new one. Through this
     * listener the notifier therefore holds at most one pending task, and repeated clicks push the
     * deadline to 3 seconds after the last click.
     */
    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                TimerService timerService = AppState.timerService;
                // With no timer service nothing happens at all, not even the reschedule.
                if (timerService != null) {
                    timerService.toggleTimer();
                    TimerNotifier notifier = this.owner;
                    Timer timer = notifier.timer;
                    if (timer != null) {
                        timer.cancel();
                        notifier.timer = null;
                    }
                    Timer timer2 = new Timer();
                    ScheduledTask task = new ScheduledTask(5, notifier);
                    notifier.timer = timer2;
                    // 0xBB8 is 3000 milliseconds; a fresh Timer is created because a cancelled
                    // Timer cannot schedule again.
                    timer2.schedule(task, 0xBB8);
                }
                return;
            }
            default: {
                // The button is shown only when countdown mode and premium are both set; the
                // reschedule below runs either way.
                if (UserSession.getInstance().isCountdownMode() && UserSession.getInstance().isPremium()) {
                    View button = this.owner.button;
                    if (button != null) {
                        // 0 is View.VISIBLE.
                        button.setVisibility(0);
                    }
                }
                TimerNotifier notifier = this.owner;
                Timer timer = notifier.timer;
                if (timer != null) {
                    timer.cancel();
                    notifier.timer = null;
                }
                Timer timer2 = new Timer();
                ScheduledTask task = new ScheduledTask(5, notifier);
                notifier.timer = timer2;
                timer2.schedule(task, 0xBB8);
                return;
            }
        }
    }
}
