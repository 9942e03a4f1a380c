/*
 * Runs a bulk action over the tasks selected in TaskActivity's list adapter, then posts a
 * follow-up runnable to the main thread. Mode 0 completes each selected task that is not already
 * completed; any other mode saves a copy of each selected task with fresh ids. Every selected id
 * must resolve through TaskStatistics, since a missing task would throw NullPointerException on
 * its first field access.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.task.TaskActivity;

import app.support.AppState;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.model.Subtask;
import app.model.Task2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

final public class TaskRunnable implements Runnable {
    public final int mode;
    public final TaskActivity activity;

    public TaskRunnable(TaskActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        TaskActivity activity = this.activity;

        switch (mode) {
            case 0:
                for( String id: (HashSet<String>) activity.taskListAdapter.selectedIds)
                {
                    Task2 task = TaskStatistics.getInstance().getTaskByUuid(id);
                    if (!task.completed) {
                        PomodoroHelper.getInstance().completeTask(task);
                    }
                }
                // Posting through the main Looper lets the follow-up touch the UI whichever thread
                // ran this runnable.
                new Handler(Looper.getMainLooper()).post(new task.ProjectPickerDialog(29, this));
                return;
            default:
                // Duplicates each selected task together with its subtasks, without repeat settings.
                for( String id: (HashSet<String>) activity.taskListAdapter.selectedIds)
                {
                    Task2 task = TaskStatistics.getInstance().getTaskByUuid(id);
                    PomodoroHelper.getInstance();
                    String projectId = task.projectId;
                    // The copy's sort value is whatever minTaskScore returns for the source's
                    // project.
                    double minSort = TaskStatistics.getInstance().minTaskScore( projectId);
                    // A fresh UUID and creation date, with completed passed as false, make the
                    // copy a separate, open task.
                    String newTaskUuid = UUID.randomUUID().toString();
                    Date currentDate = new Date();
                    String title = task.name;
                    Date startDate = task.deadline;
                    int priority = task.durationSeconds;
                    boolean hasSubtasks = task.hasSubtasks;
                    String note = task.extra;
                    Date dueDate = task.reminder;
                    int repeatCount = task.repeatType;
                    Date lastCompletedDate = task.dueDate;
                    String repeatSchedule = task.summary;
                    String repeatWeekdays = task.colorHex;
                    Integer timeSegmentValue = task.priority;
                    PomodoroFregment fragment = AppState.pomodoroFragment;

                    Task2 newTask = new Task2(newTaskUuid, currentDate, false, title, minSort, startDate, priority, hasSubtasks, projectId, note, dueDate,
                            repeatCount, lastCompletedDate, repeatSchedule, repeatWeekdays, timeSegmentValue, task.getNote(),
                            task.getPomodoroDuration(),
                            task.getTags()
                    );



                    TaskStatistics taskStatisticsInstance = TaskStatistics.getInstance();
                    String taskUuid = task.uuid;
                    // Subtasks are copied with new ids, the current date, both flags false, the
                    // original name and order, and a link to the copy's uuid; all are saved in one
                    // saveSubtasks call before the task itself is saved.
                    ArrayList source = taskStatisticsInstance.listSubtasksByTask( taskUuid);
                    ArrayList target;
                    if (source.size() != 0) {
                        newTask.hasSubtasks = true;
                        target = new ArrayList();
                        Iterator taskStatisticsInstance2 = source.iterator();


                        while(taskStatisticsInstance2.hasNext()) {
                            Object item = taskStatisticsInstance2.next();
                            Subtask element = (Subtask)item;
                            String subtaskId = UUID.randomUUID().toString();
                            Date date = new Date();
                            String content = element.name;
                            double subtaskScore = element.order;
                            String taskId = newTask.uuid;

                            target.add(new Subtask(subtaskId, date,  false, content, subtaskScore, false, false, taskId));
                        }

                        TaskStatistics.getInstance().saveSubtasks( target);
                    } else {
                        // Set from the actual subtask list, overriding the flag copied from the
                        // source.
                        newTask.hasSubtasks = false;
                    }

                    // Repeat fields are set to what RepeatDialog treats as its starting state:
                    // repeatType 0 maps to interval position 0, summary "days" to the days unit,
                    // and an empty colorHex preselects today if weeks is later chosen.
                    newTask.repeatType = 0;
                    newTask.colorHex = "";
                    newTask.dueDate = null;
                    newTask.summary = "days";
                    TaskStatistics.saveTask(newTask);
                }

                // Posted once, after all copies have been saved.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(0, this));
        }
    }
}
