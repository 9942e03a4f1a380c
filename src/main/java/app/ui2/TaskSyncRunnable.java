/*
 * Worker jobs chosen by kind, using generic fields whose meaning depends on the kind. Kind 0 adds
 * one task to a shared item list, plus a group header for the first task, and then releases a
 * CountDownLatch so a waiting caller can proceed. Every other kind records a finished focus
 * session as a PomodoroRecord and refreshes the task's pomodoro count. It then adds amount to the
 * pending group focus time, triggers syncing, and uploads task data in the background.
 */
package app.ui2;

import android.content.Context;

import app.UserSession;
import sync.TaskSync;
import app.model.PomodoroRecord;
import app.model.Task2;
import app.rewards.RewardHelper;
import app.support.AppState;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

import com.dallevia.pomodoro.PomodoroFregment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

public final class TaskSyncRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * In kind 0 this is the index of the task in extra; otherwise it is the focus duration stored
     * on the record and added to the pending group time.
     */
    public final int amount;
    public final int type;
    public final Object data;
    public final Serializable extra;
    public final Object context;

    public TaskSyncRunnable(Object target, int amount, int type, Object data, Serializable extra, Object context, int kind) {
        this.kind = kind;
        this.target = target;
        this.amount = amount;
        this.type = type;
        this.data = data;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object context = this.context;
        Serializable extra = this.extra;
        int amount = this.amount;
        Object data = this.data;
        int type = this.type;
        Object target = this.target;
        switch (kind) {
            case 0:
                CountDownLatch countDownLatch = (CountDownLatch) context;
                ArrayList<Task2> tasks = (ArrayList) extra;
                List items = (List) data;
                try {
                    // Only index 0 adds a header, built from the first task: type 3 adds a
                    // deadline header, type 2 a project-name header, and type 9 a priority header.
                    // Other types add none.
                    if (amount == 0) {
                        if (type == 3) {
                            items.add(new TaskItem(null, 3, tasks.get(amount).deadline, 0));
                        }
                        if (type == 2) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            String projectId = tasks.get(amount).projectId;
                            statistics.getClass();
                            String projectName = TaskStatistics.getProjectByName(projectId).getName();
                            TaskItem taskItem = new TaskItem();
                            taskItem.priority = 2;
                            taskItem.title = projectName;
                            items.add(taskItem);
                        }
                        if (type == 9) {
                            items.add(new TaskItem(null, 9, null, tasks.get(amount).priority));
                        }
                    }
                    TaskListBuilder.addTaskWithSubtasks((TaskListBuilder) target, items, tasks.get(amount));
                    return;
                } finally {
                    // Runs on both the normal return and any exception, so this runnable releases
                    // the latch once whether or not the add succeeds.
                    countDownLatch.countDown();
                }
            default:
                TaskSync taskSync = (TaskSync) target;
                String taskId = (String) data;
                taskSync.getClass();
                TaskStatistics.getInstance().getClass();
                Task2 taskByUuid = TaskStatistics.getTaskByUuid(taskId);
                // Tasks with status -1 get no new record.
                record:
                {
                    if (taskByUuid != null) {
                        int status = taskByUuid.status;
                        PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                        if (status == -1) {
                            break record;
                        }
                    }
                    /**
                     * A missing task still gets a record, with an empty task id.
                     */
                    String recordTaskId = taskByUuid == null ? "" : taskId;
                    String recordId = UUID.randomUUID().toString();
                    Date startDate = new Date();
                    Date endDate = new Date();
                    Integer recordType = type;
                    PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                    /**
                     * Start and end are both set to now, the duration comes from amount and the
                     * record type from type.
                     */
                    PomodoroRecord pomodoroRecord = new PomodoroRecord(recordId, startDate, endDate, false, this.amount, recordTaskId, false, "", recordType);
                    try {
                        TaskStatistics.getInstance().getClass();
                        TaskStatistics.savePomodoro(pomodoroRecord);
                        if (taskByUuid == null) {
                            break record;
                        }
                    } catch (Throwable unused) {
                        break record;
                    }
                    taskByUuid.synced = false;
                    TaskStatistics statistics = TaskStatistics.getInstance();
                    String uuid = taskByUuid.uuid;
                    statistics.getClass();
                    /**
                     * The count is taken from storage after the save, so it includes the record
                     * just written.
                     */
                    taskByUuid.pomodoroCount = TaskStatistics.countTaskRecords(uuid);
                    TaskStatistics.saveTask(taskByUuid);
                }
                // Reached on every path, including the status -1 skip and a failed save.
                SyncManager2.instance.scheduleDelayedSync();
                UserSession userSession = UserSession.getInstance();
                // The pending total grows by amount, is written back, and is then reread for
                // pushTasks. For example, with 50 pending and an amount of 25, 75 is stored.
                int groupFocusTime = UserSession.getInstance().getGroupFocusTimeToUpload() + amount;
                ((PrefixedEditor) userSession.editor).putInt("GroupFocusTimeToUploa", groupFocusTime);
                ((PrefixedEditor) userSession.editor).apply();
                PomodoroHelper instance = PomodoroHelper.getInstance();
                int pendingFocusTime = UserSession.getInstance().getGroupFocusTimeToUpload();
                instance.getClass();
                PomodoroHelper.pushTasks(pendingFocusTime);
                PomodoroHelper.getInstance().getClass();
                PomodoroHelper.syncTasks();
                ArrayList payload = TaskSync.collectTaskData(taskSync, (String) extra);
                // extra is the string passed to collectTaskData, and context must be an Android
                // Context for the background send to /send_task.
                new RewardHelper(13).startBackgroundSync((Context) context, "/send_task", new JSONArray(payload).toString());
                return;
        }
    }
}
