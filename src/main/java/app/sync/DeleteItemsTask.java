/*
 * Passes each element of a list to Instances.instance.onTaskUpdated. For kind 0 each element is
 * cast to Task2, and after the loop PomodoroHelper reschedules reminders asynchronously; any other
 * kind casts each element to Subtask and does nothing more.
 */
package app.sync;

import com.dallevia.common.BaseApplication;

import app.support.PomodoroHelper;
import app.ui2.Instances;

import app.model.Subtask;
import app.model.Task2;

import java.util.ArrayList;

public final class DeleteItemsTask implements Runnable {
    public final int kind;
    public final ArrayList items;

    public DeleteItemsTask(ArrayList items, int kind) {
        super();
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ArrayList items = this.items;
                // An element of the wrong type throws ClassCastException, which skips the rest of
                // the list and, for kind 0, the reschedule.
                for (Object task : items) {
                    Instances.instance.onTaskUpdated((Task2) task);
                }
                PomodoroHelper.getInstance().rescheduleRemindersAsync(BaseApplication.context);
            }
            break;
        default: {
                ArrayList items = this.items;
                for (Object subtask : items) {
                    Instances.instance.onTaskUpdated((Subtask) subtask);
                }
            }
        }
    }
}
