package androidx.emoji2.text;

import com.dallevia.common.BaseApplication;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.TimerService;
import com.dallevia.project.ProjectActivity;

import androidx.lifecycle.m0_2;

import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.support.PomodoroHelper;
import app.ui2.Instances;

import java.util.ArrayList;

/**
 * The app's merged Runnable that R8 placed under this name; kind selects the job:
 * 1 the timer service takes the new current task (posted after the current task changed),
 * 5 the new-task screen gets the tasks loaded for it (app.runner.DispatchRunnable 12),
 * 6 the project sidebar rows built by m0_2 job 2 are stored on the activity and its callback runs,
 * 7 after a sync pull is stored: reload the current task when a pulled item was deleted, and
 *   reschedule reminders when a pulled repeating task has no pomodoros.
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Note the argument order: kind comes last, after the three objects.
     */
    public l_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Every kind other than 1, 5 and 6 runs the sync-pull job. A wrong kind therefore fails on
        // the Boolean[] casts.
        switch (kind) {
            case 1:
                ((TimerService) first).setCurrentTask((Task2) second, (Subtask) third);
                return;
            case 5:
                ((NewTaskActivity) first).showTasks(second, (Project) third);
                return;
            case 6:
                ((ProjectActivity) ((m0_2) first).d).items = (ArrayList) second;
                ((Runnable) third).run();
                return;
            default:
                // Each flag arrives as a one-element array, and only element 0 is read. A null
                // element throws when it is unboxed.
                if (((Boolean[]) second)[0]) {
                    Instances.instance.refresh();
                }
                if (((Boolean[]) third)[0]) {
                    PomodoroHelper.getInstance().rescheduleRemindersAsync(BaseApplication.context);
                }
                return;
        }
    }
}
