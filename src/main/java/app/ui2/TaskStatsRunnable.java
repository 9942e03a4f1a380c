/*
 * Counts how many of a task's subtasks are completed and posts that count, with the subtask list,
 * to the main thread in an ActivityDateHolder. The two modes differ only in the code passed along,
 * 7 or 8.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import app.support.TaskStatistics;
import common.ActivityDateHolder;
import app.model.Subtask;
import app.model.Task2;

import java.util.List;

public final class TaskStatsRunnable implements Runnable {
    public final int mode;
    public final TaskItemHolder2 holder;
    public final Task2 task;

    public TaskStatsRunnable(Task2 task, TaskItemHolder2 holder, int tag) { this.mode = tag;
        this.task = task;
        this.holder = holder;
    }
    @Override
    public void run() { switch (mode) { case 0: {
        TaskStatistics dbHelper = TaskStatistics.getInstance();
        String taskId = task.uuid;
        List<Subtask> subtasks = dbHelper.listSubtasksByTask(taskId);
        int count = 0;

        // For example, three subtasks with two completed give a count of 2, and an empty list
        // gives 0.
        for (int i = 0; i < subtasks.size(); i++) {
            if (subtasks.get(i).completed){
                count++;
            }
        }
        int finalCount = count;
        // Posting to the main looper lets this run happen off the main thread while the result
        // still reaches the UI thread.
        new Handler(Looper.getMainLooper()).post(new ActivityDateHolder(this, finalCount, subtasks, 7));
        break;
    } default: {
        TaskStatistics dbHelper = TaskStatistics.getInstance();
        String taskId = task.uuid;
        List<Subtask> subtasks = dbHelper.listSubtasksByTask(taskId);
        int count = 0;

        for (int i = 0; i < subtasks.size(); i++) {
            if (subtasks.get(i).completed){
                count++;
            }
        }
        int finalCount = count;
        new Handler(Looper.getMainLooper()).post(new ActivityDateHolder(this, finalCount, subtasks, 8));
        break;
    } } } }
