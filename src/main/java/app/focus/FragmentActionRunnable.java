/*
 * Runs follow-up work for the pomodoro fragment, chosen by mode. Mode 0 asks whichever host
 * activity the fragment sits in to reload its data. Modes 1 and 2 refresh or hide the timer
 * display. Any other mode either switches to the small timer or pops moveChild in with a
 * scale-and-fade animation. On that animation path the runnable passes itself to the animation's
 * end listener, so later work can reach back to it.
 */
package app.focus;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import app.calendar.ui.CalendarActionRunnable;
import app.project.ui.BadgeUpdateTask;
import app.support.ReminderNotifier;
import app.ui2.AnimationEndListener;
import app.ui2.SearchMoveCallback;
import app.ui2.SearchRunnable;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskDetailActivity;

import java.util.concurrent.Executor;

public final class FragmentActionRunnable implements Runnable
{
    public final int mode;
    public final PomodoroFregment fragment;
    
    public FragmentActionRunnable(final PomodoroFregment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final androidx.fragment.app.Fragment fragment = this.fragment;
                // These are independent ifs, not else-if, so each host type gets its own reload
                // path. When the fragment is detached, getActivity() is null, no instanceof check
                // passes, and nothing runs.
                if (fragment.getActivity() instanceof ProjectActivity) {
                    final ProjectActivity activity = (ProjectActivity) fragment.getActivity();
                    activity.getClass();
                    final BadgeUpdateTask task = new BadgeUpdateTask(activity);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.lifecycle.m0_2(activity, false, task));
                }
                if (fragment.getActivity() instanceof TaskActivity) {
                    ((TaskActivity) fragment.getActivity()).reloadTasks();
                }
                if (fragment.getActivity() instanceof TaskDetailActivity) {
                    ((TaskDetailActivity) fragment.getActivity()).reloadTasks();
                }
                if (fragment.getActivity() instanceof CalendarActivity) {
                    final CalendarActivity activity = (CalendarActivity) fragment.getActivity();
                    activity.getClass();
                    // The calendar reload runs on a new plain thread rather than on the shared
                    // executor.
                    new Thread(new CalendarActionRunnable(activity, 0)).start();
                }
                if (fragment.getActivity() instanceof SearchActivity) {
                    final SearchActivity activity = (SearchActivity) fragment.getActivity();
                    activity.getClass();
                    final SearchMoveCallback callback = new SearchMoveCallback(activity);
                    ((Executor) ReminderNotifier.getExecutor().host).execute(new SearchRunnable(activity, 1, callback));
                }
                return;
            }
            case 1:
                this.fragment.refreshTimerDisplay();
                return;
            case 2:
                this.fragment.hideTimerDisplay();
                return;
            default: {
                final PomodoroFregment fragment = this.fragment;
                final View moveChild = fragment.moveChild;
                // With no moveChild to animate, the fragment falls back to the small timer
                // display.
                if (moveChild == null) {
                    fragment.updateTimerState(TimerDisplayMode.SmallTimer);
                } else {
                    PomodoroFregment.reveal(fragment, moveChild);
                    // The view is made visible and fully opaque so that it stays shown. The
                    // AlphaAnimation below still starts the fade at alpha 0.
                    fragment.moveChild.setVisibility(View.VISIBLE);
                    fragment.moveChild.setAlpha(1.0f);
                    final AnimationSet animation = new AnimationSet(true);
                    // fillAfter keeps the final scale and alpha once the 150 ms animation ends.
                    animation.setFillAfter(true);
                    animation.setDuration(150L);
                    // Grows from 30% to full size. Pivot type 1 is relative to the view itself,
                    // and 0.5 on both axes places the pivot at the view's centre.
                    animation.addAnimation(new ScaleAnimation(0.3f, 1.0f, 0.3f, 1.0f, 1, 0.5f, 1, 0.5f));
                    animation.addAnimation(new AlphaAnimation(0.0f, 1.0f));
                    fragment.moveChild.startAnimation(animation);
                    animation.setAnimationListener(new AnimationEndListener(5, this));
                }
                return;
            }
        }
    }
}
