/*
 * Runnable that appends ListItem2 rows from one data source to the caller's list and then counts
 * down the caller's latch, so the caller can wait until the rows are in. Mode 0 adds completed
 * tasks as type 1 rows. Mode 1 adds pomodoro records as type 0 rows, splitting those that cross
 * midnight. Any other mode adds subtasks as type 2 rows. The TaskWrapper argument is not stored.
 */
package app.calendar.ui;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.project.completed.CompletedActivity1;

import app.compat.SqlOperation;
import androidx.room.util.DBUtil;

import com.dallevia.data.room.SubtaskDao;
import jc.DateConverter;
import app.filter.TaskFilter;
import app.model.PomodoroRecord;
import app.model.Subtask;
import app.model.Task2;
import app.project.ui.TaskWrapper;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.compat.TaskQueryBuilder;
import app.support.TaskStatistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class TaskDataLoader implements Runnable {
    public final int mode;
    /**
     * The caller's list; rows are only appended and never cleared.
     */
    public final List result;
    /**
     * Counted down once, after the rows of every mode have been added.
     */
    public final CountDownLatch doneLatch;

    public TaskDataLoader(TaskWrapper taskRunnable, List list, CountDownLatch countDownLatch, int i) {
        this.mode = i;
        this.result = list;
        this.doneLatch = countDownLatch;
    }

    @Override
    public final void run() {
        int i = this.mode;
        CountDownLatch countDownLatch = this.doneLatch;
        List list = this.result;
        switch (i) {
            case 0:
                TaskStatistics.getInstance().getClass();
                // Every completed task, dated by its completion time.
                TaskQueryBuilder completedQuery = new TaskQueryBuilder();
                completedQuery.completedOnly();
                for (Object item : TaskStatistics.queryTasks(completedQuery)) {
                    Task2 task2 = (Task2) item;
                    ListItem2 listItem2 = new ListItem2();
                    listItem2.itemType = 1;
                    listItem2.task = task2;
                    listItem2.date = task2.modifiedDate;
                    list.add(listItem2);
                }
                countDownLatch.countDown();
                return;
            case 1:
                TaskStatistics.getInstance().getClass();
                TaskFilter taskFilter = new TaskFilter();
                // Deleted pomodoros are left out of the query.
                taskFilter.excludeDeleted = true;
                ArrayList queryPomodoros = TaskStatistics.queryPomodoros(taskFilter);
                int requestCode = CompletedActivity1.requestCode;
                ArrayList arrayList = new ArrayList();
                int i2 = 0;
                while (i2 < queryPomodoros.size()) {
                    PomodoroRecord pomodoroRecord = (PomodoroRecord) queryPomodoros.get(i2);
                    Objects.toString(pomodoroRecord.endDate);
                    // Records without an end date are dropped, because they cannot be placed on a
                    // day.
                    if (pomodoroRecord.endDate != null) {
                        // Milliseconds from the start of the end date's day to the end; a record
                        // ending at 00:10 gives 600000.
                        int time = (int) (pomodoroRecord.endDate.getTime() - DateScreenUtils.startOfDay(pomodoroRecord.endDate).getTime());
                        // A record that runs across midnight is split into one part per day
                        if (time < pomodoroRecord.duration * 1000) {
                            // Example: a 1500 s record ending at 00:10 has time 600000 ms, which
                            // is less than 1500000, so it becomes a 600 s part ending at 00:10 and
                            // a 900 s part dated endOfDayAfter(endDate, -1). Both parts keep the
                            // uuid, task uuid and breakTaken. Only two parts are made, even when
                            // the duration is longer than a day.
                            String str = pomodoroRecord.uuid;
                            Date date = pomodoroRecord.endDate;
                            int time2 = (int) (date.getTime() - DateScreenUtils.startOfDay(pomodoroRecord.endDate).getTime()) / 1000;
                            String str2 = pomodoroRecord.taskUuid;
                            boolean z = pomodoroRecord.breakTaken;
                            PomodoroFregment unused = AppState.pomodoroFragment;
                            arrayList.add(new PomodoroRecord(str, null, date, true, time2, str2, z, null, 1500));
                            Date endOfDayAfter = DateScreenUtils.endOfDayAfter(pomodoroRecord.endDate, -1);
                            int i3 = pomodoroRecord.duration - (time / 1000);
                            arrayList.add(new PomodoroRecord(str, null, endOfDayAfter, true, i3, str2, z, null, 1500));
                        } else {
                            // A record that ends later in the day than its own duration is kept
                            // unchanged.
                            arrayList.add(pomodoroRecord);
                        }
                    }
                    i2++;
                }
                for (Object obj : arrayList) {
                    // Parts under 60 seconds get no row, so a split that leaves only a few seconds
                    // on one side yields a single row.
                    if (((PomodoroRecord) obj).duration >= 60) {
                        ListItem2 listItem22 = new ListItem2();
                        listItem22.itemType = 0;
                        listItem22.pomodoro = (PomodoroRecord) obj;
                        listItem22.date = ((PomodoroRecord) obj).endDate;
                        list.add(listItem22);
                    }
                }
                countDownLatch.countDown();
                return;
            default:
                TaskStatistics.getInstance().getClass();
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                ArrayList subtasks;
                // With no database the subtask list stays empty, and the latch is still counted
                // down.
                if (database == null) {
                    subtasks = new ArrayList();
                } else {
                    SubtaskDao subtaskDao = database.subtaskDao();
                    PomodoroFregment unusedFragment = AppState.pomodoroFragment;
                    // SqlOperation code 14 runs through the subtask DAO's database and blocks this
                    // thread until it returns. The result is then copied into a new ArrayList.
                    List queried = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) subtaskDao.db, true, false, new SqlOperation(14));
                    subtasks = new ArrayList(queried);
                }
                for (Object obj : subtasks) {
                    Subtask subtask = (Subtask) obj;
                    ListItem2 listItem23 = new ListItem2();
                    listItem23.itemType = 2;
                    listItem23.subtask = subtask;
                    // Subtask rows are dated by completedTime.
                    listItem23.date = subtask.completedTime;
                    list.add(listItem23);
                }
                countDownLatch.countDown();
                return;
        }
    }
}
