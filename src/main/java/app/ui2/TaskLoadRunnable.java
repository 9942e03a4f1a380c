/*
 * Loads the pomodoro records of one group and sends the results to the UI thread. The records are
 * fetched for the group's uuid, and the list is posted to the main looper as a SearchRunnable.
 * Their progress is then summed, a display status is chosen, and a TaskItemUpdater is posted to
 * show the result on the holder. Both modes run the same steps; mode 0 uses SearchRunnable code 12
 * and updater mode 0, while any other mode uses code 13 and updater mode 1.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import app.support.TaskStatistics;
import app.model.PomodoroRecord;
import app.model.Subtask;

import java.util.ArrayList;

public final class TaskLoadRunnable implements Runnable {
    public final int mode;
    public final TaskDetailAdapter adapter;
    public final Subtask group;
    public final SubtaskViewHolder2 holder;


    public TaskLoadRunnable(TaskDetailAdapter adapter, Subtask group, SubtaskViewHolder2 holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.group = group;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int status;
                ArrayList tasks = TaskStatistics.getInstance().listTasksSortedByName(this.group.uuid);
                tasks.size();
                // The SearchRunnable receives the same list object that the TaskItemUpdater later
                // reads.
                new Handler(Looper.getMainLooper()).post(new SearchRunnable(this, 12, tasks));
                float total = 0f;
                // The total is the sum of getProgress() over all records. For example, progress
                // values 1, 0.5 and 1 give 2.5.
                for (int i = 0; i < tasks.size(); ++i) {
                    total += ((PomodoroRecord) tasks.get(i)).getProgress();
                }
                int size = tasks.size();
                // 6: no records, 4: show the total as a number, 0: show one icon per record
                if (size == 0) {
                    // For example, 7 records give status 4, showing 2.5-style totals as text,
                    // while 5 records give status 0 with five icons.
                    status = 6;
                } else if (size > 5) {
                    status = 4;
                } else {
                    status = 0;
                }
                // size travels as the updater's count, and it limits how many icons are shown.
                new Handler(Looper.getMainLooper()).post(new TaskItemUpdater(this, status, size, tasks, total, 0));
                break;
            }
            default: {
                int status;
                ArrayList tasks = TaskStatistics.getInstance().listTasksSortedByName(this.group.uuid);
                tasks.size();
                new Handler(Looper.getMainLooper()).post(new SearchRunnable(this, 13, tasks));
                float total = 0f;
                for (int i = 0; i < tasks.size(); ++i) {
                    total += ((PomodoroRecord) tasks.get(i)).getProgress();
                }
                int size = tasks.size();
                if (size == 0) {
                    status = 6;
                } else if (size > 5) {
                    status = 4;
                } else {
                    status = 0;
                }
                new Handler(Looper.getMainLooper()).post(new TaskItemUpdater(this, status, size, tasks, total, 1));
                break;
            }
        }
    }
}
