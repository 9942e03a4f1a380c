/*
 * Tracks which task or subtask the user has chosen as current, keeping two volatile fields in step
 * with the id saved under "CurrentTaskID" in the user session. refresh() rebuilds the fields from
 * that saved id. setCurrentTask() writes the id, then sets the fields and passes the new pair to
 * the timer service when one is running. onTaskUpdated() clears the choice when the chosen item
 * leaves the active state. getState() and isNone() only read the fields, so they reflect the last
 * refresh or set.
 */
package app.ui2;

import app.UserSession;
import app.model.Subtask;
import app.model.Task2;
import app.support.AppState;
import app.support.MainThreadExecutor;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;

import com.dallevia.pomodoro.TimerService;

import java.io.Serializable;

public final class CurrentTaskManager
{
    /**
     * Both fields are volatile, so a write on one thread is visible to readers on others. The pair
     * is written as two separate steps, not as one unit.
     */
    public volatile Task2 currentTask;
    public volatile Subtask currentItem;

    // 0 = Task is selected
    // 1 = Subtask is selected
    // 2 = No selection
    public final int getState()
    {
        // Each field is read once into a local, so the checks below see one consistent value of
        // each.
        Task2 t = this.currentTask;
        Subtask it = this.currentItem;

        // A subtask whose parent lookup returned null still counts as no selection, because the
        // task is checked first.
        if (t == null) return 2; // No selection
        if (it != null) return 1; // Subtask is selected

        return 0; // Task is selected
    }

    public final void refresh()
    {
        // The saved id may name either a task or a subtask, or be empty when nothing is chosen.
        String uuid = UserSession.getInstance().getCurrentTaskId();

        if (uuid.isEmpty())
        {
            this.currentTask = null;
            this.currentItem = null;
        }
        else
        {
            TaskStatistics statistics = TaskStatistics.getInstance();
            // The id is tried as a task first, and only if that lookup fails, as a subtask.
            Task2 task = statistics.getTaskByUuid(uuid);

            Subtask subtask;
            String taskUuid;

            if (task == null)
            {
                TaskStatistics statistics2 = TaskStatistics.getInstance();
                subtask = statistics2.getSubtaskByUuid(uuid);

                if (subtask == null)
                {
                    this.currentTask = null;
                    this.currentItem = null;
                }
                else
                {
                    // A subtask stays current only if it is not completed and its status is
                    // non-null and 0; anything else clears both fields. Its parent comes from
                    // taskUuid, and if that lookup returns null, getState reports 2 even though
                    // currentItem is set.
                    if (!subtask.completed && subtask.status != null)
                    {
                        int sbIs = subtask.status;
                        if (sbIs == 0)
                        {
                            TaskStatistics statistics3 = TaskStatistics.getInstance();
                            taskUuid = subtask.taskUuid;

                            this.currentTask = statistics3.getTaskByUuid(taskUuid);
                            this.currentItem = subtask;

                            return;
                        }
                    }

                    this.currentTask = null;
                    this.currentItem = null;
                }
            }
            else
            {
                // A task stays current only when it is not completed and breakMinutes is non-null
                // and 0; otherwise both fields are cleared.
                if (!task.completed && task.breakMinutes != null)
                {
                    int taIs = task.breakMinutes;
                    if (taIs == 0)
                    {
                        this.currentTask = task;
                        this.currentItem = null;

                        return;
                    }
                }

                this.currentTask = null;
                this.currentItem = null;
            }
        }
    }

    public final boolean isNone()
    {
        return getState() == 2;
    }

    public final void setCurrentTask(Object selection)
    {
        String uuid;

        // Choosing a task saves its uuid and clears any subtask.
        if (selection instanceof Task2)
        {
            Task2 task = (Task2) selection;
            UserSession session = UserSession.getInstance();
            uuid = task.uuid;

            ((PrefixedEditor) session.editor).putString("CurrentTaskID", uuid);
            ((PrefixedEditor) session.editor).commit();
            session.getCurrentTaskId();
            this.currentTask = task;
            this.currentItem = null;
        }
        else if (selection instanceof Subtask)
        {
            Subtask subtask = (Subtask) selection;
            UserSession session = UserSession.getInstance();
            uuid = subtask.uuid;

            ((PrefixedEditor) session.editor).putString("CurrentTaskID", uuid);
            ((PrefixedEditor) session.editor).commit();
            session.getCurrentTaskId();
            this.currentItem = subtask;

            TaskStatistics statistics = TaskStatistics.getInstance();
            // Choosing a subtask also loads its parent by taskUuid, so currentTask is filled as
            // well.
            Task2 task = statistics.getTaskByUuid(subtask.taskUuid);

            this.currentTask = task;
        }
        else if (selection == null)
        {
            UserSession session = UserSession.getInstance();
            ((PrefixedEditor) session.editor).putString("CurrentTaskID", "");
            ((PrefixedEditor) session.editor).commit();
            session.getCurrentTaskId();

            this.currentTask = null;
            this.currentItem = null;
        }

        TimerService service = AppState.timerService;
        // With no timer service running, nothing further is updated.
        if (service == null)
        {
            return;
        }

        // A snapshot of the fields is passed to the main-thread task, so it uses the selection as
        // of this call.
        Task2 t = this.currentTask;
        Subtask it = this.currentItem;

        ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(
                new androidx.emoji2.text.l_2(service, t, it, 1));
    }

    public final void onTaskUpdated(Serializable serializable)
    {
        String currentId;

        if (serializable instanceof Task2)
        {
            Task2 task = (Task2) serializable;

            UserSession current = UserSession.getInstance();
            currentId = current.getCurrentTaskId();

            // Only an update to the chosen item matters. For example, with saved id "abc", an
            // update to task "abc" whose status is 1, or which is completed, clears the choice.
            if (!currentId.equals("") && task.uuid.equals(currentId))
            {
                int taIs = task.status;

                if (taIs != 0 || task.completed)
                {
                    // setCurrentTask(null) also stores "" and notifies the timer service.
                    this.setCurrentTask(null);
                }
            }
        }

        if (serializable instanceof Subtask)
        {
            Subtask subtask = (Subtask) serializable;

            UserSession current = UserSession.getInstance();
            currentId = current.getCurrentTaskId();

            if (!currentId.equals("") && subtask.uuid.equals(currentId))
            {
                int sbIs = subtask.status;

                if (sbIs != 0 || subtask.completed)
                {
                    this.setCurrentTask(null);
                }
            }
        }
    }
}
