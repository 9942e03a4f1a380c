/*
 * Runnable that updates ProjectActivity in one of two modes chosen by the constructor. Mode 0
 * shows or hides the reward badge with a fixed count. Mode 1 waits until the pomodoro fragment is
 * in a timer display mode, then pushes the activity's items into its adapter. The ticks field is
 * shared: it is the badge count in mode 0 and the retry counter in mode 1.
 */
package app.project.ui;

import android.view.View;
import android.widget.TextView;

import com.dallevia.project.ProjectActivity;

import app.support.MainThreadExecutor;
import app.support.ReminderNotifier;
import app.focus.TimerDisplayMode;

public final class BadgeUpdateTask implements Runnable {

    public final ProjectActivity activity;
    public final int mode;
    /**
     * Badge value in mode 0; number of retries made so far in mode 1.
     */
    public int ticks;

    public BadgeUpdateTask(ProjectActivity activity, int count) {
        this.mode = 0;
        this.activity = activity;
        ticks = count;
    }

    public BadgeUpdateTask(ProjectActivity activity) {
        this.mode = 1;
        this.activity = activity;
        ticks = 0;
    }

    @Override
    public void run() {
        switch (mode)
        {
            case 0:
                TextView badgeView = activity.rewardBadge;
                if (ticks > 0) {
                    // The number is padded with two spaces on each side, e.g. 45 is shown as "  45
                    // ".
                    badgeView.setText("  " + ticks + "  ");
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
                break;
            case 1:
                if (activity.pomodoroFragment != null) {
                    TimerDisplayMode displayMode = activity.pomodoroFragment.displayMode;

                    if (displayMode == TimerDisplayMode.SmallTimer || displayMode == TimerDisplayMode.BigTimer) {
                        if (activity.adapter != null) {
                            activity.adapter.items = activity.items;
                            activity.adapter.notifyDataSetChanged();

                        }
                        // Once the timer mode is reached the task stops without rescheduling, even
                        // when the adapter is still null.
                        break;
                    }
                }
                // retry every 100 ms, at most 100 times
                if (ticks < 100) {
                    // 100 retries spaced 100 ms apart give up after roughly ten seconds.
                    ticks += 1;
                    ((MainThreadExecutor) ReminderNotifier.getExecutor().target).handler.postDelayed(this, 100);
                }
        }
    }
}
