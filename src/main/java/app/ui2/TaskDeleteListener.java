/*
 * Archives the task at a list position in the owner's TaskActivity when a dialog button is
 * pressed. Every branch builds an item list from taskItems, archives that position's Task2 through
 * PomodoroHelper, then passes the list to updateItems with true; the list is built before the
 * archive call. Only the default branch checks the position against the list size and does nothing
 * when it is out of range.
 */
package app.ui2;

import android.content.DialogInterface;

import com.dallevia.task.TaskActivity;

import app.model.Task2;
import app.support.PomodoroHelper;

import java.util.ArrayList;
import java.util.Objects;

public final class TaskDeleteListener implements android.content.DialogInterface.OnClickListener
{
    public final int mode;
    public final TaskMenuCallbacks owner;
    public final int position;

    /**
     * Argument order differs from field order: the second argument is the position and the third
     * the mode.
     */
    public TaskDeleteListener(TaskMenuCallbacks taskmenucallbacks, int i, int j)
    {
        mode = j;
        owner = taskmenucallbacks;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        switch (mode) {
            case 0:

                TaskActivity taskactivity = owner.activity;
                ArrayList arraylist = taskactivity.buildItemList(taskactivity.taskItems);
                // No size check in this branch: position must be below taskItems.size() or get
                // throws IndexOutOfBoundsException.
                Task2 task2 = ((TaskItem)taskactivity.taskItems.get(position)).task;
                PomodoroHelper pomodorohelper = PomodoroHelper.getInstance();
                pomodorohelper.archiveTask(task2);
                taskactivity.updateItems(arraylist, true);
                return;

            case 1:

                TaskActivity archiveActivity = owner.activity;
                ArrayList archiveItems = archiveActivity.buildItemList(archiveActivity.taskItems);
                Task2 archiveTask = ((TaskItem)archiveActivity.taskItems.get(position)).task;
                PomodoroHelper archiveHelper = PomodoroHelper.getInstance();
                archiveHelper.archiveTask(archiveTask);
                archiveActivity.updateItems(archiveItems, true);
                return;

            default:
                TaskActivity repeatActivity = owner.activity;
                ArrayList tasks = repeatActivity.taskItems;
                int i1 = position;
                // A stale position, e.g. 5 after the list shrank to 5 items, makes this branch do
                // nothing.
                if(repeatActivity.taskItems.size() > i1)
                {
                    Objects.toString(((TaskItem)tasks.get(i1)).task.repeatType);
                    ArrayList itemsCopy = repeatActivity.buildItemList(repeatActivity.taskItems);
                    PomodoroHelper repeatHelper = PomodoroHelper.getInstance();
                    Task2 task = ((TaskItem)repeatActivity.taskItems.get(i1)).task;
                    PomodoroHelper.archiveTask(task);
                    repeatActivity.updateItems(itemsCopy, true);
                    return;
                }
            break;
        }
    }
}
