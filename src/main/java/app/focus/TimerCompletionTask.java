/*
 * Runnable with two stages selected by mode. Mode 0 completes the current task or item from
 * Instances.instance through PomodoroHelper, then posts a mode-1 copy to the main Looper. Mode 1
 * restyles the fragment's task view as done, plays the completion sound and schedules a TaskRunner
 * after 400 ms. Posting to the main Looper lets mode 0 run on any thread while the view changes
 * happen on the UI thread.
 */
package app.focus;


import compat.ColorCompat;
import androidx.core.content.ContextCompat;
import android.os.Handler;
import android.os.Looper;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.PomodoroTaskView;
import com.dallevia.pomodoro.R;

import app.dispatch2.TaskRunner;
import app.support.PomodoroHelper;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;

public final class TimerCompletionTask implements Runnable {
    public final int mode;
    public final PomodoroClickListener fragment;

    public TimerCompletionTask(PomodoroClickListener fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Complete the current task, then update the task view on the main thread
                PomodoroClickListener action = this.fragment;
                CurrentTaskManager manager = Instances.instance;
                // When manager.isNone() is true nothing is completed, yet the mode-1 view update
                // is still posted.
                if (!manager.isNone()) {
                    if (manager.getState() == 0) {
                        PomodoroHelper.getInstance().completeTask(manager.currentTask);
                    } else {
                        PomodoroHelper.getInstance().getClass();
                        PomodoroHelper.finishTask(manager.currentItem);
                    }
                }
                (new Handler(Looper.getMainLooper())).post((new TimerCompletionTask(action, 1)));
                break;

            default:
                // Show the task as completed with struck-through text
                PomodoroClickListener action2 = this.fragment;
                PomodoroFregment fragment = action2.fragment;
                PomodoroTaskView pomodoroTaskView = fragment.taskView;
                pomodoroTaskView.completeButton.setBackgroundResource(R.drawable.complete_btn_done);
                // Paint.setFlags replaces all flags, so anti-aliasing is switched back on straight
                // after.
                pomodoroTaskView.titleText.getPaint().setFlags(16);
                pomodoroTaskView.titleText.getPaint().setAntiAlias(true);
                pomodoroTaskView.titleText.setTextColor(ColorCompat.getColor(pomodoroTaskView.context, R.color.textDesc));
                PomodoroHelper.getInstance().getClass();
                PomodoroHelper.playCompletionSound();
                (new Handler()).postDelayed(new TaskRunner(8, action2), 400L);
                fragment.refreshTaskView();
                break;
        }
    }
}
