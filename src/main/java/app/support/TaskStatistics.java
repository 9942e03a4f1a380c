/*
 * Static helpers that read and write the app's Room database (tasks, pomodoro records, projects,
 * subtasks, groups, messages and planned events) and turn the results into counts, hour totals and
 * grouped lists. The same class, built with a kind, also serves as an OkHttp Callback and
 * CookieJar. Each database call first fetches the database through DateConverter.getDatabase and
 * falls back to an empty result, or skips the write, when that is null. Task reads funnel through
 * queryTasks, which turns a TaskQueryBuilder's clauses and arguments into SQL, and record reads
 * funnel through queryPomodoros. Hour figures come from seconds divided by 3600, with sumHours and
 * sumTaskHours supplying the remaining planned time per task. The delete-style methods set state
 * -1 and clear sync flags on rows and cascade to tasks, subtasks, records and reminders, rather
 * than removing rows.
 */
package app.support;

import android.database.Cursor;

import app.UserSession;
import app.compat.GroupMemberQuery;
import app.compat.QueryTask;
import app.compat.DialogCallback;
import app.compat.EventRangeQuery;
import app.compat.FormBuilder;
import app.compat.EntityQuery;
import app.compat.MultiHolder;
import app.compat.MyGroupsQuery;
import app.compat.ProjectsInFolderQuery;
import app.compat.ProjectTypeQuery;
import app.compat.ReplyDao;
import app.compat.SqlOperation;
import com.dallevia.data.room.MessageDao;
import com.dallevia.data.room.SubtaskDao;
import app.compat.TaskQueryBuilder;
import app.compat.TypedArrayHelper;
import jc.DateConverter;
import app.filter.TaskFilter;
import app.focus.DailyGoalManager;
import util.ListUtils;
import app.model.EventRecord;
import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.query.DialogHolder;
import app.query.ProjectLists;
import sorting.WeekdayComparator;
import app.sync.SyncManager2;
import app.ui.ValueMap;
import app.ui2.CurrentTaskManager;
import app.ui2.Instances;
import app.widget.WidgetRefreshScheduler;
import util.StringUtils;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.room.util.DBUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.CookieJar;
import okhttp3.Cookie;
import okhttp3.Callback;
import okhttp3.Call;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.SQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomRawQuery;
import androidx.room.util.StringUtil;

/**
 * The constructor's kind picks the branch that saveFromResponse, loadForRequest, onResponse and
 * onFailure run; the static methods ignore kind entirely and only use the shared comparators and
 * the singleton.
 */
public final class TaskStatistics implements Callback, OnCompleteListener, CookieJar {
    /**
     * Created on first use by getInstance with kind 0, so callbacks on this object take the
     * default branches: onResponse reads totalPoints, and saveFromResponse stores NAME, JSESSIONID
     * and ACCT.
     */
    public static TaskStatistics instance;
    /**
     * Shared comparator instances reused across calls: taskOrder orders the tasks in minTaskScore,
     * and recordOrder orders subtasks in listSubtasksByTask and maxSubtaskScore.
     */
    public static final TaskComparator taskOrder = new TaskComparator(7);
    public static final TaskComparator altOrder = new TaskComparator(8);
    public static final TaskComparator recordOrder = new TaskComparator(9);
    /**
     * Switch key for every callback; values 1, 2, 3, 6 and 7 have cases of their own, and any
     * other value, including the singleton's 0, falls to default.
     */
    public final int kind;

    public TaskStatistics(int kind) {
        this.kind = kind;
    }

    /**
     * Adds up the duration, in seconds, of the records that PomodoroHelper.filterEventsInRange
     * keeps for the exact start–end window, then turns the sum into hours; for example, records of
     * 1500 s and 2100 s sum to 3600 s, which gives 1.0.
     */
    public static float sumPomodoroHoursInRange(Date start, Date end) {
        // Query with ten hours of padding on both sides, then cut to the exact range.
        Date paddedEnd = new Date(end.getTime() + 36000000L);
        Date paddedStart = new Date(start.getTime() - 36000000L);
        TaskFilter filter = new TaskFilter();
        filter.byDateRange = true;
        filter.startDate = paddedStart;
        filter.endDate = paddedEnd;
        ArrayList records = queryPomodoros(filter);
        PomodoroHelper.getInstance();
        // The padded filter only widens the SQL fetch; the exact cut against start and end is left
        // entirely to filterEventsInRange, so a change to the padding changes which records reach
        // that filter.
        ArrayList inRange = PomodoroHelper.filterEventsInRange(records, start, end);
        inRange.size();
        int size = inRange.size();
        float total = 0.0F;
        int i = 0;
        while (i < size) {
            Object item = inRange.get(i);
            i++;
            total += (float) ((PomodoroRecord) item).duration;
        }
        return total / 3600.0F;
    }

    /**
     * Remaining planned hours of the unfinished tasks of one project, after applyVisibilityFilter.
     * sumHours returns seconds, so 7200 becomes 2.0 here.
     */
    public static float sumTagHoursByTask(String projectId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectId(projectId);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        return (float) sumHours(queryTasks(query)) / 3600.0F;
    }

    /**
     * Sums the INTERVAL seconds of records between start and end, grouping consecutive rows by the
     * calendar day of END_DATE. With limitDays, a day whose sum is above 59400 contributes
     * nothing; without it, no cap applies. For example, intervals of 1000 and 2000 on day A and
     * then 500 on day B make A's sum 3000, which is added when B starts; the last row then adds
     * 500, giving 3500 / 3600 ≈ 0.97 hours.
     */
    public static float sumDailyHours(Date start, Date end, boolean limitDays) {
        try {
            Cursor cursor = null;
            try {
                TaskFilter filter = new TaskFilter();
                filter.byDateRange = true;
                filter.intervalQuery = true;
                filter.startDate = start;
                filter.endDate = end;
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                if (database != null) {
                    // The cursor comes straight from the database's query method on a raw
                    // SimpleSQLiteQuery, so it must be closed by hand; the finally block does that
                    // on every return path, including the early zero returns.
                    SimpleSQLiteQuery query = DialogHolder.buildQuery(filter, true);
                    cursor = ((PomodoroRoomDatabase_Impl) database.pomodoroDao().first).query(query);
                }
                if (cursor == null) {
                    return 0.0F;
                }
                int count = cursor.getCount();
                // An empty result returns 0 hours before the column lookups or any day grouping
                // run.
                if (!cursor.moveToFirst()) {
                    return 0.0F;
                }
                int endDateColumn = cursor.getColumnIndexOrThrow("END_DATE");
                int intervalColumn = cursor.getColumnIndexOrThrow("INTERVAL");
                // currentDay starts at now, so the first row opens a new day unless its END_DATE
                // falls today; either way the pending dayTotal is still 0 at that point, so
                // nothing is added for it.
                Date currentDay = new Date();
                int limit;
                if (limitDays) {
                    limit = 59400;
                } else {
                    limit = Integer.MAX_VALUE;
                }
                Calendar calendar = Calendar.getInstance();
                int index = 0;
                int dayTotal = 0;
                float total = 0.0F;
                // Rows with an interval of 28860 seconds or more are skipped; the intervals of one day
                // are summed and a day above the limit counts as zero.
                do {
                    int interval = cursor.getInt(intervalColumn);
                    if (interval >= 28860) {
                        // index counts every cursor row, summed or skipped, because it is compared
                        // with the cursor's row count below.
                        index++;
                    } else {
                        long endTime = cursor.getLong(endDateColumn);
                        Date endDate = new Date(endTime);
                        endDate.toString();
                        // Day, month and year are read field by field (Calendar fields 5, 2 and 1)
                        // from one Calendar that is reset to currentDay and then to endDate, so
                        // the default time zone decides which day a row belongs to.
                        calendar.setTime(currentDay);
                        int day = calendar.get(5);
                        int month = calendar.get(2);
                        int year = calendar.get(1);
                        calendar.setTime(endDate);
                        int endDay = calendar.get(5);
                        int endMonth = calendar.get(2);
                        int endYear = calendar.get(1);
                        // On the same day, interval becomes the running sum for that day. On a new
                        // day, the finished day's sum is added, or dropped when above the limit,
                        // and currentDay moves to this row's date.
                        if (day == endDay && month == endMonth && year == endYear) {
                            interval += dayTotal;
                        } else {
                            total += dayTotal > limit ? 0.0F : dayTotal;
                            currentDay = endDate;
                        }
                        // The last row adds its running day sum directly, because no later row
                        // exists to trigger the new-day branch that would otherwise add it.
                        if (index == count - 1) {
                            total += interval > limit ? 0.0F : interval;
                        }
                        index++;
                        dayTotal = interval;
                    }
                } while (cursor.moveToNext());
                return total / 3600.0F;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable from the query or the cursor, checked or not, is rethrown unchanged
            // through rethrowUnchecked instead of being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Loads every unfinished, visibility-filtered task with a non-empty TAGS column and matches
     * tagId in Java with String.contains on getTags(). For each match it adds the positive part of
     * durationSeconds minus sumTaskHours(uuid), times getPomodoroDuration(); for example, (4 −
     * 1.5) × 1500 = 3750, which becomes about 1.04 after the division by 3600.
     */
    public static float sumTagHours(String tagId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        int i = 0;
        query.where("TAGS IS NOT NULL AND TAGS != ''");
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        ArrayList tasks = queryTasks(query);
        int size = tasks.size();
        float total = 0.0F;
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            Task2 task = (Task2) item;
            if (task.getTags().contains(tagId)) {
                float remaining = task.durationSeconds - sumTaskHours(task.uuid);
                if (remaining > 0.0F) {
                    total += remaining * task.getPomodoroDuration().intValue();
                }
            }
        }
        return total / 3600.0F;
    }

    /**
     * Fetches records through the byValidRange filter, padded by one day (86400000 ms) on each
     * side, sorts them with ItemComparator(8), and only then trims them to the exact window with
     * filterEventsInRange.
     */
    public static ArrayList listPomodorosInRange(Date start, Date end) {
        long time = end.getTime();
        PomodoroFregment fragment = PomodoroState.fragment;
        Date paddedEnd = new Date(time + 86400000L);
        long paddedStartTime = start.getTime() - 86400000L;
        Date paddedStart = new Date(paddedStartTime);
        TaskFilter filter = new TaskFilter();
        filter.byValidRange = true;
        filter.startDate = paddedStart;
        filter.endDate = paddedEnd;
        ArrayList records = queryPomodoros(filter);
        Collections.sort(records, new ItemComparator(8));
        PomodoroHelper.getInstance();
        ArrayList inRange = PomodoroHelper.filterEventsInRange(records, start, end);
        inRange.size();
        return inRange;
    }

    public static ArrayList listTasksByTag(String tagId) {
        // A null tag returns an empty list without querying; here matching is done in SQL by
        // whereTag, not by substring tests in Java.
        if (tagId == null) {
            return new ArrayList<>();
        }
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTag(tagId);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        return queryTasks(query);
    }

    /**
     * Applies no padding and no trimming: the filter's date range alone decides which records come
     * back, and they keep the WeekdayComparator(11) order from queryPomodoros.
     */
    public static ArrayList listPomodorosByDate(Date start, Date end) {
        TaskFilter filter = new TaskFilter();
        filter.byDateRange = true;
        filter.startDate = start;
        filter.endDate = end;
        return queryPomodoros(filter);
    }

    /**
     * Counts the unfinished, visible tasks across every project that listProjectsByTag returns for
     * key; the project uuids go into a HashSet, so duplicates collapse before setProjectIds.
     */
    public static int countProjectTasks(String key) {
        ArrayList projects = listProjectsByTag(key);
        HashSet projectIds = new HashSet<>();
        int size = projects.size();
        int i = 0;
        while (i < size) {
            Object item = projects.get(i);
            i++;
            projectIds.add(((Project) item).uuid);
        }
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectIds(projectIds);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        return queryTasks(query).size();
    }

    /**
     * The window runs from two days before now up to now; add(5, 0) adds zero days to
     * DAY_OF_MONTH, so both ends keep the current time of day. The result is sorted with
     * ItemComparator(13).
     */
    public static ArrayList listRecentTasks() {
        Date now = new Date();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(now);
        endCalendar.add(5, 0);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(now);
        startCalendar.add(5, -2);
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskStateNotIgnored();
        query.whereDueBetween(startCalendar.getTime(), endCalendar.getTime());
        ArrayList tasks = queryTasks(query);
        Collections.sort(tasks, new ItemComparator(13));
        tasks.size();
        return tasks;
    }

    /**
     * Builds the same query as listTasksOfProject and returns only the number of rows loaded.
     */
    public static int countTasksOfTag(String projectId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectId(projectId);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        return queryTasks(query).size();
    }

    /**
     * Tasks whose due time falls in the given bounds, excluding ignored states, sorted in place by
     * sortByEndDate.
     */
    public static ArrayList listTasksInRange(Date start, Date end) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskStateNotIgnored();
        query.whereDueBetween(start, end);
        ArrayList tasks = queryTasks(query);
        sortByEndDate(tasks);
        tasks.size();
        return tasks;
    }

    /**
     * Same candidate set as sumTagHours, but it counts the tasks whose getTags() string contains
     * tagId rather than summing their time.
     */
    public static int countTasksWithTag(String tagId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        int count = 0;
        query.where("TAGS IS NOT NULL AND TAGS != ''");
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        ArrayList tasks = queryTasks(query);
        int size = tasks.size();
        int i = 0;
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            if (((Task2) item).getTags().contains(tagId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Unlike countTasksWithTag, this asks for completed tasks and adds no visibility filter.
     * orderByFinished sets the SQL order, and the Java substring filter keeps that order in the
     * result.
     */
    public static ArrayList listTasksWithTag(String tagId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        int i = 0;
        query.where("TAGS IS NOT NULL AND TAGS != ''");
        query.setCompleted(true);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.orderByFinished();
        ArrayList tasks = queryTasks(query);
        ArrayList result = new ArrayList<>();
        int size = tasks.size();
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            Task2 task = (Task2) item;
            if (task.getTags().contains(tagId)) {
                result.add(task);
            }
        }
        return result;
    }

    public static int countProjects() {
        PomodoroFregment fragment = PomodoroState.fragment;
        // states is a fixed non-empty list, so the queryProjects branch, with type 1000 and states
        // 0 and 1, is the one taken; the queryTasksByState branch would apply only to an empty
        // list.
        List states = Arrays.asList(new Integer[]{0, 1});
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList projects;
        if (database == null) {
            projects = new ArrayList<>();
        } else {
            List found = states != null && !states.isEmpty()
                    ? database.projectDao().queryProjects(1000, states)
                    : database.projectDao().queryTasksByState(1000);
            projects = new ArrayList<>(found);
        }
        return projects.size();
    }

    /**
     * Runs SqlOperation(3) read-only against the database held by eventDao() and copies the rows
     * into a new list.
     */
    public static ArrayList listAllPomodoros() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.eventDao().lock, true, false,
                new SqlOperation(3)));
    }

    /**
     * The deadline lower bound is the epoch (new Date(0)) together with requireDeadline, so every
     * task with a deadline that the newTaskQuery(false) query admits counts, however old it is.
     */
    public static double sumAllHours() {
        Date date = new Date(0L);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(date);
        return sumHours(queryTasks(query)) / 3600.0;
    }

    public static ArrayList listLatestPomodoros() {
        TaskFilter filter = new TaskFilter();
        filter.allRecords = true;
        ArrayList records = queryPomodoros(filter);
        // queryPomodoros has already sorted the records with WeekdayComparator(11), so removing
        // from index 0 drops whichever records sort first; for example, 4100 records lose their
        // first 100.
        if (records.size() > 4000) {
            // Drop the leading records so that 4000 remain.
            int excess = records.size() - 4000;
            for (int i = 0; i < excess; i++) {
                records.remove(0);
            }
        }
        return records;
    }

    /**
     * Same query as sumAllHours; it returns the number of rows instead of summing their time.
     */
    public static int countAllTasks() {
        Date date = new Date(0L);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(date);
        return queryTasks(query).size();
    }

    /**
     * Runs SqlOperation(6) read-only against projectDao's database and copies the rows.
     */
    public static ArrayList listAllProjects() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.projectDao().store, true, false,
                new SqlOperation(6)));
    }

    /**
     * Only the task's uuid is used. A null uuid or a missing database skips the write; otherwise
     * EntityQuery(uuid, 13) runs writable inside a transaction.
     */
    public static void removeTask(Task2 task) {
        String uuid = task.uuid;
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database != null && uuid != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.taskDao().target, false, true, new EntityQuery(uuid, 13));
        }
    }

    /**
     * Runs SqlOperation(12) read-only against subtaskDao's database and copies the rows.
     */
    public static ArrayList listAllSubtasks() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.subtaskDao().db, true, false,
                new SqlOperation(12)));
    }

    /**
     * Hides the project (STATE 1, the state the project list's hide/show switch sets) and marks it
     * unsynced; its tasks and records are kept. Showing it again sets STATE 0.
     */
    public static void hideProject(Project project) {
        project.state = 1;
        project.sync = false;
        // markProjectDirty writes the changed row through saveProjects as a one-element list.
        markProjectDirty(project);
    }

    /**
     * Sets the project to state -1 and projectState 1, drops the current task when it belongs to
     * this project, and then hides every task of the project. Each task gets hidden true,
     * breakMinutes 1 unless it is already -1, and synced false. Each of its subtasks is marked
     * deleted, with status 1 unless it is already -1, and unsynced. Every row is saved on its own.
     */
    public static void deleteProject(Project project) {
        project.sync = false;
        PomodoroFregment fragment = PomodoroState.fragment;
        project.state = -1;
        Integer one = 1;
        project.projectState = one;
        markProjectDirty(project);
        CurrentTaskManager manager = Instances.instance;
        // isNone() is tested first because currentTask is dereferenced next; equals is then called
        // on the current task's projectId, which must not be null.
        if (!manager.isNone() && manager.currentTask.projectId.equals(project.uuid)) {
            manager.setCurrentTask(null);
        }
        getInstance();
        String projectId = project.uuid;
        // There is no completion or visibility clause here, so every task row with this projectId
        // is fetched, finished ones included.
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectId(projectId);
        ArrayList tasks = queryTasks(query);
        int size = tasks.size();
        int i = 0;
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            Task2 task = (Task2) item;
            task.hidden = true;
            if (task.breakMinutes.intValue() != -1) {
                PomodoroFregment taskFragment = PomodoroState.fragment;
                task.breakMinutes = one;
            }
            task.synced = false;
            saveTask(task);
            ArrayList subtasks = listSubtasksByTask(task.uuid);
            int subtaskCount = subtasks.size();
            int j = 0;
            while (j < subtaskCount) {
                Object subtaskItem = subtasks.get(j);
                j++;
                Subtask subtask = (Subtask) subtaskItem;
                subtask.isDeleted = true;
                int status = subtask.status;
                PomodoroFregment subtaskFragment = PomodoroState.fragment;
                if (status != -1) {
                    subtask.status = one;
                }
                subtask.synced = false;
                // Each subtask is written alone through GroupMemberQuery(dao, 11, …), the same
                // write that saveSubtask performs.
                List single = Collections.singletonList(subtask);
                if (single != null && !single.isEmpty()) {
                    PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                    if (database != null) {
                        SubtaskDao dao = database.subtaskDao();
                        DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.db, false, true, new GroupMemberQuery(dao, 11, single));
                    }
                }
            }
        }
    }

    public static ArrayList listPendingTasks() {
        TaskQueryBuilder query = new TaskQueryBuilder();
        // SYNC = 0 is the only clause, so any unsynced task, whether hidden or completed, is
        // returned.
        query.where("SYNC = 0");
        return queryTasks(query);
    }

    /**
     * A null record skips the database write, but the widget refresh is still scheduled.
     */
    public static void savePomodoro(PomodoroRecord record) {
        if (record != null) {
            List single = Collections.singletonList(record);
            if (single != null && !single.isEmpty()) {
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                if (database != null) {
                    DialogCallback dao = database.pomodoroDao();
                    DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.first, false, true, new GroupMemberQuery(dao, 9, single));
                }
            }
        }
        WidgetRefreshScheduler.INSTANCE.scheduleRefresh();
    }

    /**
     * Reads one GroupEntity with EntityQuery(uuid, 0) on groupDao's database; returns null when
     * the database is missing.
     */
    public static GroupEntity getGroupByUuid(String uuid) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return null;
        }
        return (GroupEntity) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.groupDao().source, true, false,
                new EntityQuery(uuid, 0));
    }

    /**
     * Uses the same SqlOperation(10) read as listProjects. A missing database yields an empty
     * list, and therefore true.
     */
    public static boolean hasAtMostOneProject() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList projects;
        if (database == null) {
            projects = new ArrayList<>();
        } else {
            FormBuilder dao = database.projectDao();
            PomodoroFregment fragment = PomodoroState.fragment;
            List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, true, false, new SqlOperation(10));
            projects = new ArrayList<>(found);
        }
        return projects.size() <= 1;
    }

    /**
     * Reads one GroupUserEntity for the given group and user pair through
     * GroupMemberQuery(groupId, 4, userId); returns null when the database is missing.
     */
    public static GroupUserEntity getEventByUuid(String groupId, String userId) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return null;
        }
        return (GroupUserEntity) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.groupUserDao().primary, true, false,
                new GroupMemberQuery(groupId, 4, userId));
    }

    /**
     * Builds the SQL from the TaskFilter with DialogHolder.buildQuery(filter, false) and copies it
     * into a pooled RoomSQLiteQuery. It then wraps that in a RoomRawQuery whose binder replays the
     * bound arguments onto each statement Room prepares. QueryTask(dao, sql, statement, 0) runs
     * read-only, and the copied list is sorted with WeekdayComparator(11), so callers that don't
     * re-sort get that order.
     */
    public static ArrayList queryPomodoros(TaskFilter filter) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        SimpleSQLiteQuery query = DialogHolder.buildQuery(filter, false);
        DialogCallback dao = database.pomodoroDao();
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        String sql = query.getSql();
        // copyFrom takes both the SQL and the filter's bound arguments, which is why the binder
        // below can call bindTo instead of binding values itself.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.copyFrom(query);
        String boundSql = roomQuery.getSql();
        Function1 binder = statement1 -> {
            roomQuery.bindTo((SQLiteStatement) statement1);
            return Unit.INSTANCE;
        };
        RoomRawQuery statement = new RoomRawQuery(boundSql, binder);
        List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.first, true, false,
                new QueryTask(dao, boundSql, statement, 0));
        ArrayList records = new ArrayList<>(found);
        Collections.sort(records, new WeekdayComparator(11));
        return records;
    }

    /**
     * Reads GroupUserEntity rows with EntityQuery(key, 1), sorts them with ItemComparator(5), then
     * rebuilds the list so that entries whose pomodoroTimeUpdatedDate is today come first; a null
     * date counts as not today.
     */
    public static ArrayList listEventsOfProject(String key) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList entries;
        if (database == null) {
            entries = new ArrayList<>();
        } else {
            entries = new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.groupUserDao().primary, true,
                    false, new EntityQuery(key, 1)));
        }
        Collections.sort(entries, new ItemComparator(5));
        // Entries dated today go to the front.
        ArrayList result = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            GroupUserEntity entry = (GroupUserEntity) entries.get(i);
            Date time = entry.pomodoroTimeUpdatedDate;
            if (time != null && android.text.format.DateUtils.isToday(time.getTime())) {
                // Because add(0, …) inserts each of today's entries at the head, those entries end
                // up in reverse of their sorted order while the rest keep theirs; for example,
                // sorted A(today), B, C(today) become C, A, B.
                result.add(0, entry);
            } else {
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Every clause in query.payload is appended with AND after WHERE 1=1, so an empty builder
     * selects all TASK rows, and ORDER BY is added only for a non-empty orderBy. For example,
     * where("UUID = ?", id) yields "SELECT * FROM TASK WHERE 1=1 AND UUID = ?" with one argument.
     * The read runs through QueryTask(dao, sql, statement, 1) in read-only mode, and the rows are
     * copied into a new ArrayList.
     */
    public static ArrayList queryTasks(TaskQueryBuilder query) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        StringBuilder builder = new StringBuilder("SELECT * FROM TASK WHERE 1=1");
        ArrayList clauses = (ArrayList) query.payload;
        int size = clauses.size();
        int i = 0;
        while (i < size) {
            Object item = clauses.get(i);
            i++;
            String clause = (String) item;
            builder.append(" AND ");
            builder.append(clause);
        }
        String orderBy = (String) query.orderBy;
        if (orderBy != null && !orderBy.isEmpty()) {
            builder.append(" ORDER BY ");
            builder.append((String) query.orderBy);
        }
        String sql = builder.toString();
        // The values in query.args must appear in the same order as the ? markers across all the
        // clauses; acquire sizes the pooled query for that many arguments, and
        // SimpleSQLiteQuery.bind binds each one by its type.
        Object[] bindArgs = ((ArrayList) query.args).toArray();
        MultiHolder dao = database.taskDao();
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sql, bindArgs != null ? bindArgs.length : 0);
        SimpleSQLiteQuery.bind(roomQuery, bindArgs);
        String boundSql = roomQuery.getSql();
        Function1 binder = statement1 -> {
            roomQuery.bindTo((SQLiteStatement) statement1);
            return Unit.INSTANCE;
        };
        RoomRawQuery statement = new RoomRawQuery(boundSql, binder);
        List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.target, true, false,
                new QueryTask(dao, boundSql, statement, 1));
        return new ArrayList<>(found);
    }

    /**
     * The range runs from the start of the day seven days back to the start of today and is
     * applied through setRangeFrom and setRangeTo, where the other sums use the deadline setters.
     */
    public static double sumWeekHours() {
        Date from = DateScreenUtils.startOfDayOffset(new Date(), -7);
        Date to = DateScreenUtils.startOfDay(new Date());
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setRangeFrom(from);
        query.setRangeTo(to);
        return sumHours(queryTasks(query)) / 3600.0;
    }

    private final void ignoreList(List list) {}

    /**
     * Same query as sumWeekHours; it returns the number of rows instead of their hours.
     */
    public static int countWeekTasks() {
        Date from = DateScreenUtils.startOfDayOffset(new Date(), -7);
        Date to = DateScreenUtils.startOfDay(new Date());
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setRangeFrom(from);
        query.setRangeTo(to);
        return queryTasks(query).size();
    }

    /**
     * Creates the shared instance with kind 0 on the first call and returns it afterwards; several
     * static methods call this only to make sure the instance exists.
     */
    public static TaskStatistics getInstance() {
        if (instance == null) {
            instance = new TaskStatistics(0);
        }
        return instance;
    }

    /**
     * Reads rows with EntityQuery(key, 2) against messageDao's database and copies them.
     */
    public static ArrayList listHabits(String key) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.messageDao().db, true,
                false, new EntityQuery(key, 2)));
    }

    /**
     * Moves each task's modifiedDate to 23:59:59.999 of its day in the default time zone. Calendar
     * field 14 (MILLISECOND) is set to 999, and the following set(y, m, d, 23, 59, 59) leaves the
     * milliseconds alone. The distinct day ends go into a HashSet, are sorted with
     * TaskComparator(6), and each day gets one list built by rescanning all tasks. For example,
     * tasks modified at 09:00 and 18:30 on the same day share one key.
     */
    public static ArrayList groupByDay(ArrayList tasks) {
        HashSet days = new HashSet<>();
        Calendar calendar = Calendar.getInstance();
        int size = tasks.size();
        for (int i = 0; i < size; i++) {
            calendar.setTime(((Task2) tasks.get(i)).modifiedDate);
            calendar.set(14, 999);
            calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 23, 59, 59);
            days.add(calendar.getTime());
        }
        ArrayList sortedDays = new ArrayList<>(Arrays.asList((Date[]) days.toArray(new Date[0])));
        Collections.sort(sortedDays, new TaskComparator(6));
        ArrayList groups = new ArrayList<>();
        int dayCount = sortedDays.size();
        int i = 0;
        while (i < dayCount) {
            Object item = sortedDays.get(i);
            i++;
            Date day = (Date) item;
            ArrayList group = new ArrayList<>();
            int taskCount = tasks.size();
            int j = 0;
            while (j < taskCount) {
                Object taskItem = tasks.get(j);
                j++;
                Task2 task = (Task2) taskItem;
                calendar.setTime(task.modifiedDate);
                calendar.set(14, 999);
                calendar.set(calendar.get(1), calendar.get(2), calendar.get(5), 23, 59, 59);
                // Date.equals compares exact milliseconds, so both passes must normalize the time
                // the same way, including the 999 milliseconds, or no task would match its own
                // day.
                if (calendar.getTime().equals(day)) {
                    group.add(task);
                }
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Performs the same group read as listMyGroups, but passes false to MyGroupsQuery.
     */
    public static ArrayList listUnfinishedTasks() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.groupDao().source, true, false,
                new MyGroupsQuery(false)));
    }

    /**
     * Sorts the list in place with ItemComparator(9); callers that use it get no copy.
     */
    public static void sortByEndDate(ArrayList tasks) {
        Collections.sort(tasks, new ItemComparator(9));
    }

    /**
     * whereDueBetween gets the end of yesterday through the end of today, and whereStartBetween
     * gets today's start through today's end; queryTasks joins both with AND, so a task must meet
     * both conditions.
     */
    public static ArrayList listTodayTasks() {
        Date dayEnd = DateScreenUtils.endOfDayOffset(0);
        Date dayStart = DateScreenUtils.endOfDayOffset(-1);
        Date startOfDay = DateScreenUtils.startOfDay(new Date());
        Date endOfDay = DateScreenUtils.endOfDay(new Date());
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskStateNotIgnored();
        query.whereDueBetween(dayStart, dayEnd);
        query.whereStartBetween(startOfDay, endOfDay);
        ArrayList tasks = queryTasks(query);
        sortByEndDate(tasks);
        return tasks;
    }

    public static ArrayList groupByDueDate(ArrayList tasks) {
        // One group per distinct due day, plus a final group of tasks without a due date.
        ArrayList days = new ArrayList<>();
        int size = tasks.size();
        int index = 0;
        int i = 0;
        outer:
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            Task2 task = (Task2) item;
            if (task.deadline != null) {
                if (days.size() == 0) {
                    days.add(task.deadline);
                    continue;
                }
                for (int j = 0; j < days.size(); j++) {
                    if (DateScreenUtils.isSameDay((Date) days.get(j), task.deadline)) {
                        // continue outer skips the add as soon as any stored day matches, so each
                        // calendar day is stored once.
                        continue outer;
                    }
                }
                days.add(task.deadline);
            }
        }
        Collections.sort(days, new TaskComparator(1));
        ArrayList groups = new ArrayList<>();
        int dayCount = days.size();
        int d = 0;
        while (d < dayCount) {
            Object item = days.get(d);
            d++;
            Date day = (Date) item;
            ArrayList group = new ArrayList<>();
            int taskCount = tasks.size();
            int j = 0;
            while (j < taskCount) {
                Object taskItem = tasks.get(j);
                j++;
                Task2 task = (Task2) taskItem;
                Date dueDate = task.deadline;
                if (dueDate != null && DateScreenUtils.isSameDay(dueDate, day)) {
                    group.add(task);
                }
            }
            // Each day group is sorted with TaskComparator(2); dated groups are never empty,
            // because every stored day came from a task's deadline.
            Collections.sort(group, new TaskComparator(2));
            groups.add(group);
        }
        ArrayList undated = new ArrayList<>();
        int taskCount = tasks.size();
        while (index < taskCount) {
            Object item = tasks.get(index);
            index++;
            Task2 task = (Task2) item;
            if (task.deadline == null) {
                undated.add(task);
            }
        }
        Collections.sort(undated, new TaskComparator(3));
        // The undated group, sorted with TaskComparator(3), is appended last and only when it has
        // at least one task.
        if (undated.size() != 0) {
            groups.add(undated);
        }
        return groups;
    }

    /**
     * Reads groups with MyGroupsQuery(true) against groupDao's database and copies them.
     */
    public static ArrayList listMyGroups() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.groupDao().source, true, false,
                new MyGroupsQuery(true)));
    }

    /**
     * A null priority is treated as 0, both when collecting keys and when matching tasks, so tasks
     * with null and with 0 share a group. The distinct priorities are sorted with
     * TaskComparator(4), and each group with TaskComparator(5); for example, priorities null, 2,
     * 0, 2 give keys {0, 2} and two groups of two.
     */
    public static ArrayList groupByPriority(ArrayList tasks) {
        HashSet priorities = new HashSet<>();
        int size = tasks.size();
        int i = 0;
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            Integer priority = ((Task2) item).priority;
            if (priority == null) {
                priorities.add(0);
                continue;
            }
            priorities.add(priority);
        }
        ArrayList sortedPriorities = new ArrayList<>(Arrays.asList((Integer[]) priorities.toArray(new Integer[0])));
        Collections.sort(sortedPriorities, new TaskComparator(4));
        ArrayList groups = new ArrayList<>();
        int priorityCount = sortedPriorities.size();
        int p = 0;
        while (p < priorityCount) {
            Object item = sortedPriorities.get(p);
            p++;
            Integer priority = (Integer) item;
            ArrayList group = new ArrayList<>();
            int taskCount = tasks.size();
            int j = 0;
            while (j < taskCount) {
                Object taskItem = tasks.get(j);
                j++;
                Task2 task = (Task2) taskItem;
                Integer taskPriority = task.priority != null ? task.priority : Integer.valueOf(0);
                if (taskPriority.equals(priority)) {
                    group.add(task);
                }
            }
            Collections.sort(group, new TaskComparator(5));
            groups.add(group);
        }
        return groups;
    }

    /**
     * Reads projects of types 1000, 2000 and 3000 ordered by the ORDER column; appendPlaceholders
     * makes the SQL end in IN (?,?,?). It returns 0 when there are none; otherwise it returns the
     * last project's order plus a random whole gap from 10 to 1009, since Math.random() * 1000 +
     * 10 is truncated by the int cast.
     */
    public static double maxProjectScore() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList projects;
        if (database == null) {
            projects = new ArrayList<>();
        } else {
            ArrayList types = new ArrayList<>();
            types.add(Integer.valueOf(1000));
            types.add(Integer.valueOf(2000));
            types.add(Integer.valueOf(3000));
            FormBuilder dao = database.projectDao();
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT * FROM PROJECT WHERE TYPE IN (");
            StringUtil.appendPlaceholders(builder, types.size());
            String sql = builder.append(") ORDER BY `ORDER`").toString();
            List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, true, false,
                    new ProjectTypeQuery(1, sql, types));
            projects = new ArrayList<>(found);
        }
        if (projects.size() == 0) {
            return 0.0;
        }
        // Order after the last project, with a random gap.
        return ((Project) ListUtils.getFromEnd(projects, 1)).order + (int) (Math.random() * 1000.0 + 10.0);
    }

    /**
     * Distinct projectIds from the tasks are resolved through getProjectByName; ids with no
     * project row are dropped, so their tasks appear in no group. Projects are sorted with
     * TaskComparator(11), and each group with TaskComparator(0). equals is called on each task's
     * projectId, so it must not be null.
     */
    public static ArrayList groupByProject(ArrayList tasks) {
        HashSet projectIds = new HashSet<>();
        int size = tasks.size();
        int i = 0;
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            projectIds.add(((Task2) item).projectId);
        }
        ArrayList projects = new ArrayList<>();
        for (String projectId : (HashSet<String>) projectIds) {
            Project project = getProjectByName(projectId);
            if (project != null) {
                projects.add(project);
            }
        }
        Collections.sort(projects, new TaskComparator(11));
        ArrayList groups = new ArrayList<>();
        int projectCount = projects.size();
        int p = 0;
        while (p < projectCount) {
            Object item = projects.get(p);
            p++;
            Project project = (Project) item;
            ArrayList group = new ArrayList<>();
            int taskCount = tasks.size();
            int j = 0;
            while (j < taskCount) {
                Object taskItem = tasks.get(j);
                j++;
                Task2 task = (Task2) taskItem;
                if (task.projectId.equals(project.uuid)) {
                    group.add(task);
                }
            }
            Collections.sort(group, new TaskComparator(0));
            groups.add(group);
        }
        return groups;
    }

    /**
     * Reads the subtasks of taskId with EntityQuery(taskId, 11), sorts them with recordOrder, and
     * returns the last one's order plus 10000, or 0 when there are none; for example, a last order
     * of 30000 gives 40000.
     */
    public static double maxSubtaskScore(String taskId) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList subtasks;
        if (database == null) {
            subtasks = new ArrayList<>();
        } else {
            subtasks = new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.subtaskDao().db, true,
                    false, new EntityQuery(taskId, 11)));
        }
        Collections.sort(subtasks, recordOrder);
        if (subtasks.size() == 0) {
            return 0.0;
        }
        return ((Subtask) ListUtils.getFromEnd(subtasks, 1)).order + 10000.0;
    }

    /**
     * Performs the same GroupMemberQuery(dao, 9, …) write and widget refresh as savePomodoro; a
     * null record skips only the write.
     */
    public static void saveSyncPomodoro(PomodoroRecord record) {
        if (record != null) {
            List single = Collections.singletonList(record);
            if (single != null && !single.isEmpty()) {
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                if (database != null) {
                    DialogCallback dao = database.pomodoroDao();
                    DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.first, false, true, new GroupMemberQuery(dao, 9, single));
                }
            }
        }
        WidgetRefreshScheduler.INSTANCE.scheduleRefresh();
    }

    /**
     * Sorts the project's unfinished, visible tasks with taskOrder and returns the first one's
     * score minus 10000, or 0 when there are none; for example, a score of 5000 gives -5000.
     */
    public static double minTaskScore(String projectId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectId(projectId);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        ArrayList tasks = queryTasks(query);
        Collections.sort(tasks, taskOrder);
        if (tasks.isEmpty()) {
            return 0.0;
        }
        return ((Task2) tasks.get(0)).score - 10000.0;
    }

    /**
     * Counts the task's records with countTaskRecords, and writes the task, marked unsynced, only
     * when pomodoroCount differs; an unknown uuid does nothing.
     */
    public static void refreshTaskOrder(String taskId) {
        getInstance();
        Task2 task = getTaskByUuid(taskId);
        if (task != null) {
            getInstance();
            String uuid = task.uuid;
            int count = countTaskRecords(uuid);
            if (count != task.pomodoroCount) {
                task.pomodoroCount = count;
                task.synced = false;
                saveTask(task);
            }
        }
    }

    public static ArrayList listProjects() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        FormBuilder dao = database.projectDao();
        PomodoroFregment fragment = PomodoroState.fragment;
        // SqlOperation(10) is the same read that hasAtMostOneProject uses.
        List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, true, false, new SqlOperation(10));
        return new ArrayList<>(found);
    }

    /**
     * Writes one GroupEntity through GroupMemberQuery(dao, 1, …) in a transaction on groupDao's
     * database; unlike the record savers, it has no null check before building the list.
     */
    public static void saveTag(GroupEntity group) {
        List single = Collections.singletonList(group);
        if (single != null && !single.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                TypedArrayHelper dao = database.groupDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.source, false, true, new GroupMemberQuery(dao, 1, single));
            }
        }
    }

    /**
     * Applies only an upper bound, the end of yesterday, with requireDeadline, so every earlier
     * deadline counts.
     */
    public static double sumOverdueHours() {
        Date yesterdayEnd = DateScreenUtils.endOfDayOffset(-1);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineTo(yesterdayEnd);
        return sumHours(queryTasks(query)) / 3600.0;
    }

    /**
     * Writes one MessageEntity through GroupMemberQuery(dao, 6, …) in a transaction on
     * messageDao's database.
     */
    public static void saveHabit(MessageEntity message) {
        List single = Collections.singletonList(message);
        if (single != null && !single.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                MessageDao dao = database.messageDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.db, false, true, new GroupMemberQuery(dao, 6, single));
            }
        }
    }

    /** Focus hours still planned for the Today list: the tasks TaskListBuilder lists there. */
    public static double sumOverdueTaskHours() {
        // todayQuery is rebuilt on each call, so the lower bound follows the overdue project's
        // viewMode as it stands at that moment.
        return sumHours(queryTasks(todayQuery())) / 3600.0;
    }

    /** Tasks of the Today list (due today, and earlier too when the overdue list shows all). */
    public static int countOverdueTaskRecords() {
        return queryTasks(todayQuery()).size();
    }

    /** Focus hours planned for the Tomorrow list (as TaskListBuilder lists it). */
    public static double sumSevenDayHours() {
        return sumHours(queryTasks(tomorrowQuery())) / 3600.0;
    }

    /**
     * Counts the same rows that sumSevenDayHours sums: deadlines after the end of today up to the
     * end of tomorrow.
     */
    public static int countSevenDayTasks() {
        return queryTasks(tomorrowQuery()).size();
    }

    /**
     * Builds the endOfDayOffset(0) to endOfDayOffset(1) deadline window that sumTomorrowHours and
     * countTomorrowTasks build inline.
     */
    private static TaskQueryBuilder tomorrowQuery() {
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(DateScreenUtils.endOfDayOffset(0));
        query.setDeadlineTo(DateScreenUtils.endOfDayOffset(1));
        return query;
    }

    /**
     * The project with uuid id-deadline-overdue sets the lower bound: a viewMode of 1 reaches back
     * to the epoch, while any other value, a null, or a missing project starts at the start of
     * today. The null check is needed because comparing an Integer with 1 unboxes it.
     */
    private static TaskQueryBuilder todayQuery() {
        Project overdueProject = getProjectByName("id-deadline-overdue");
        Date from = (overdueProject != null && overdueProject.viewMode != null && overdueProject.viewMode == 1)
                ? new Date(0L)
                : DateScreenUtils.startOfDay(new Date());
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(from);
        query.setDeadlineTo(DateScreenUtils.endOfDayOffset(0));
        return query;
    }

    /**
     * Same window as sumOverdueHours; it returns the number of rows instead of their hours.
     */
    public static int countOverdueTasks() {
        Date yesterdayEnd = DateScreenUtils.endOfDayOffset(-1);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineTo(yesterdayEnd);
        return queryTasks(query).size();
    }

    /**
     * Writes one EventRecord through GroupMemberQuery(dao, 8, …) in a transaction on eventDao's
     * database; a null event is skipped.
     */
    public static void saveReminder(EventRecord event) {
        if (event != null) {
            List single = Collections.singletonList(event);
            if (single != null && !single.isEmpty()) {
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                if (database != null) {
                    ReplyDao dao = database.eventDao();
                    DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.lock, false, true, new GroupMemberQuery(dao, 8, single));
                }
            }
        }
    }

    /**
     * Reads one EventRecord with EntityQuery(uuid, 6); returns null when the database is missing.
     */
    public static EventRecord getReminderByUuid(String uuid) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return null;
        }
        return (EventRecord) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.eventDao().lock, true, false,
                new EntityQuery(uuid, 6));
    }

    /**
     * Writes all the events in one GroupMemberQuery(dao, 8, …) call, so they share one
     * transaction; an empty list is skipped.
     */
    public static void saveReminders(ArrayList events) {
        if (!events.isEmpty() && !events.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                ReplyDao dao = database.eventDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.lock, false, true, new GroupMemberQuery(dao, 8, events));
            }
        }
    }

    public static void addIfNotNull(ArrayList projects, Project project) {
        if (project != null) {
            projects.add(project);
        }
    }

    /**
     * IFNULL(EVENT_STATE, ?) turns a null state into the first bound value before the IN test.
     * With states 0 and 1, the SQL becomes IN (?,?) AND END_DATE > ? AND END_DATE <= ?, a window
     * that excludes start and includes end. EventRangeQuery binds the values, and the rows are
     * sorted with ItemComparator(7).
     */
    public static ArrayList listPlannedEvents(Date start, Date end) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList events;
        if (database == null) {
            events = new ArrayList<>();
        } else {
            ArrayList states = new ArrayList<>();
            PomodoroFregment fragment = PomodoroState.fragment;
            states.add(Integer.valueOf(0));
            states.add(Integer.valueOf(1));
            ReplyDao dao = database.eventDao();
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT * FROM PLANED_EVENT WHERE IFNULL(EVENT_STATE, ?) IN (");
            int size = states.size();
            StringUtil.appendPlaceholders(builder, size);
            String sql = builder.append(") AND END_DATE IS NOT NULL AND END_DATE > ").append("?")
                    .append(" AND END_DATE <= ").append("?").toString();
            List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.lock, true, false,
                    new EventRangeQuery(sql, states, size, start, end));
            events = new ArrayList<>(found);
        }
        Collections.sort(events, new ItemComparator(7));
        return events;
    }

    public static void saveSyncPomodoros(ArrayList records) {
        // An empty list returns at once, so unlike savePomodoro it schedules no widget refresh;
        // otherwise all records share one transaction.
        if (records.isEmpty()) {
            return;
        }
        if (!records.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                DialogCallback dao = database.pomodoroDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.first, false, true, new GroupMemberQuery(dao, 9, records));
            }
        }
        WidgetRefreshScheduler scheduler = WidgetRefreshScheduler.INSTANCE;
        PomodoroRecord last = (PomodoroRecord) ListUtils.getFromEnd(records, 1);
        scheduler.scheduleRefresh();
    }

    /**
     * Runs eight writes in turn, each in its own transaction and each on a freshly fetched
     * database: project, pomodoro, task, subtask, group user, group, message and event, through
     * SqlOperation codes 9, 5, 16, 13, 1, 0, 2 and 4. An exception in one write stops the ones
     * after it.
     */
    public static void clearSyncFlags() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.projectDao().store, false, true, new SqlOperation(9));
        }
        PomodoroRoomDatabase database1 = DateConverter.getDatabase(BaseApplication.context);
        if (database1 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database1.pomodoroDao().first, false, true, new SqlOperation(5));
        }
        PomodoroRoomDatabase database2 = DateConverter.getDatabase(BaseApplication.context);
        if (database2 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database2.taskDao().target, false, true, new SqlOperation(16));
        }
        PomodoroRoomDatabase database3 = DateConverter.getDatabase(BaseApplication.context);
        if (database3 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database3.subtaskDao().db, false, true, new SqlOperation(13));
        }
        PomodoroRoomDatabase database4 = DateConverter.getDatabase(BaseApplication.context);
        if (database4 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database4.groupUserDao().primary, false, true, new SqlOperation(1));
        }
        PomodoroRoomDatabase database5 = DateConverter.getDatabase(BaseApplication.context);
        if (database5 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database5.groupDao().source, false, true, new SqlOperation(0));
        }
        PomodoroRoomDatabase database6 = DateConverter.getDatabase(BaseApplication.context);
        if (database6 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database6.messageDao().db, false, true, new SqlOperation(2));
        }
        PomodoroRoomDatabase database7 = DateConverter.getDatabase(BaseApplication.context);
        if (database7 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database7.eventDao().lock, false, true, new SqlOperation(4));
        }
    }

    /**
     * Reads the events of one task with EntityQuery(taskId, 5) and sorts them with
     * ItemComparator(11).
     */
    public static ArrayList listRemindersOfTask(String taskId) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList events;
        if (database == null) {
            events = new ArrayList<>();
        } else {
            ReplyDao dao = database.eventDao();
            PomodoroFregment fragment = PomodoroState.fragment;
            List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.lock, true, false,
                    new EntityQuery(taskId, 5));
            events = new ArrayList<>(found);
        }
        Collections.sort(events, new ItemComparator(11));
        return events;
    }

    /**
     * Only writes the project; callers set sync and state before calling it.
     */
    public static void markProjectDirty(Project project) {
        if (project == null) {
            return;
        }
        saveProjects(Collections.singletonList(project));
    }

    /**
     * Sets only the filter's uuid; when several rows match, the first one in WeekdayComparator(11)
     * order is returned.
     */
    public static PomodoroRecord getPomodoroByUuid(String uuid) {
        TaskFilter filter = new TaskFilter();
        filter.uuid = uuid;
        ArrayList records = queryPomodoros(filter);
        if (records.isEmpty()) {
            return null;
        }
        return (PomodoroRecord) records.get(0);
    }

    /**
     * Writes the whole list in one GroupMemberQuery(dao, 10, …) call inside a transaction; null or
     * empty lists are skipped.
     */
    public static void saveProjects(List projects) {
        if (projects != null && !projects.isEmpty() && !projects.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                FormBuilder dao = database.projectDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, false, true, new GroupMemberQuery(dao, 10, projects));
            }
        }
    }

    /**
     * Returns seconds, which callers divide by 3600. For each task it adds the positive part of
     * durationSeconds minus sumTaskHours(uuid), times getPomodoroDuration(). A remainder of zero
     * or less adds nothing, so a task with more recorded than planned cannot lower the total; for
     * example, 3 − 5 = −2 is ignored. Each task costs one queryPomodoros call.
     */
    public static double sumHours(ArrayList tasks) {
        int size = tasks.size();
        double total = 0.0;
        int i = 0;
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            Task2 task = (Task2) item;
            float remaining = task.durationSeconds - sumTaskHours(task.uuid);
            if (remaining > 0.0F) {
                total += (double) (remaining * task.getPomodoroDuration().intValue());
            }
        }
        return total;
    }

    /**
     * Writes one Subtask through GroupMemberQuery(dao, 11, …); a null subtask is skipped.
     */
    public static void saveSubtask(Subtask subtask) {
        if (subtask != null) {
            List single = Collections.singletonList(subtask);
            if (single != null && !single.isEmpty()) {
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                if (database != null) {
                    SubtaskDao dao = database.subtaskDao();
                    DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.db, false, true, new GroupMemberQuery(dao, 11, single));
                }
            }
        }
    }

    /**
     * Gives each reminder of the task state -1 and active false, then writes them all in one
     * saveReminders call; with no reminders, nothing is written.
     */
    public static void deleteTaskReminders(Task2 task) {
        ArrayList events = listRemindersOfTask(task.uuid);
        if (events.size() == 0) {
            return;
        }
        int size = events.size();
        int i = 0;
        while (i < size) {
            Object item = events.get(i);
            i++;
            EventRecord event = (EventRecord) item;
            PomodoroFregment fragment = PomodoroState.fragment;
            event.state = -1;
            event.active = false;
        }
        saveReminders(events);
    }

    /**
     * Writes the whole list in one GroupMemberQuery(dao, 11, …) call; an empty list is skipped.
     */
    public static void saveSubtasks(ArrayList subtasks) {
        if (!subtasks.isEmpty() && !subtasks.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                SubtaskDao dao = database.subtaskDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.db, false, true, new GroupMemberQuery(dao, 11, subtasks));
            }
        }
    }

    /**
     * Remaining planned hours of the unfinished, visible tasks that whereTaskPriority(type)
     * selects.
     */
    public static float sumHoursByType(int type) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskPriority(type);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        return (float) sumHours(queryTasks(query)) / 3600.0F;
    }

    public static void saveTask(Task2 task) {
        if (task == null) {
            return;
        }
        // Wraps the task in a one-element list for saveTasks; a null task writes nothing.
        saveTasks(Collections.singletonList(task));
    }

    /**
     * Looks a project up by the given uuid with EntityQuery(uuid, 9); a null uuid returns null
     * without touching the database.
     */
    public static Project getProjectByName(String uuid) {
        if (uuid != null) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                return (Project) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.projectDao().store, true, false,
                        new EntityQuery(uuid, 9));
            }
        }
        return null;
    }

    /**
     * Writes the whole list in one GroupMemberQuery(dao, 12, …) call inside a transaction; null or
     * empty lists are skipped.
     */
    public static void saveTasks(List tasks) {
        if (tasks != null && !tasks.isEmpty() && !tasks.isEmpty()) {
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            if (database != null) {
                MultiHolder dao = database.taskDao();
                DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.target, false, true, new GroupMemberQuery(dao, 12, tasks));
            }
        }
    }

    /**
     * Returns four lists in a fixed order. The first holds the projects found for twelve type
     * codes, in the order written, with missing types skipped. The others hold type 1000 projects
     * in states 0 and 1, type 3000 projects in state 0, and type 2000 projects in state 0.
     */
    public static ArrayList listProjectSections() {
        ArrayList builtIn = new ArrayList<>();
        addIfNotNull(builtIn, getProjectByType(4006));
        addIfNotNull(builtIn, getProjectByType(4001));
        addIfNotNull(builtIn, getProjectByType(4007));
        addIfNotNull(builtIn, getProjectByType(4004));
        addIfNotNull(builtIn, getProjectByType(5003));
        addIfNotNull(builtIn, getProjectByType(5002));
        addIfNotNull(builtIn, getProjectByType(5001));
        addIfNotNull(builtIn, getProjectByType(4002));
        addIfNotNull(builtIn, getProjectByType(7000));
        addIfNotNull(builtIn, getProjectByType(4003));
        addIfNotNull(builtIn, getProjectByType(7001));
        addIfNotNull(builtIn, getProjectByType(7003));
        PomodoroFregment fragment = PomodoroState.fragment;
        Integer zero = 0;
        ArrayList normal = ProjectLists.byTypeAndStates(1000, Arrays.asList(new Integer[]{zero, 1}));
        ArrayList type3000 = ProjectLists.byTypeAndStates(3000, Arrays.asList(new Integer[]{zero}));
        ArrayList type2000 = ProjectLists.byTypeAndStates(2000, Arrays.asList(new Integer[]{zero}));
        ArrayList sections = new ArrayList<>();
        sections.add(builtIn);
        sections.add(normal);
        sections.add(type3000);
        sections.add(type2000);
        return sections;
    }

    /**
     * Reads projects with ProjectsInFolderQuery(key, 0); archiveProject uses the same query with
     * 1.
     */
    public static ArrayList listProjectsByTag(String key) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        FormBuilder dao = database.projectDao();
        PomodoroFregment fragment = PomodoroState.fragment;
        List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, true, false, new ProjectsInFolderQuery(key, 0));
        return new ArrayList<>(found);
    }

    /**
     * Reads one Subtask with EntityQuery(uuid, 12); returns null when the database is missing.
     */
    public static Subtask getSubtaskByUuid(String uuid) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return null;
        }
        return (Subtask) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.subtaskDao().db, true, false,
                new EntityQuery(uuid, 12));
    }

    /**
     * Sets the project to state -1 and projectState -1, marks it unsynced and writes it. It then
     * loads its children with ProjectsInFolderQuery(uuid, 1) and, for each child, blanks note,
     * clears sync and writes it; the children's state is left unchanged.
     */
    public static void archiveProject(Project folder) {
        folder.sync = false;
        PomodoroFregment fragment = PomodoroState.fragment;
        folder.state = -1;
        folder.projectState = -1;
        markProjectDirty(folder);
        getInstance();
        String folderId = folder.uuid;
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList children;
        if (database == null) {
            children = new ArrayList<>();
        } else {
            children = new ArrayList<>((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.projectDao().store, true,
                    false, new ProjectsInFolderQuery(folderId, 1)));
        }
        for (int i = 0; i < children.size(); i++) {
            Project child = (Project) children.get(i);
            child.note = "";
            child.sync = false;
            markProjectDirty(child);
        }
    }

    /**
     * Reads the subtasks of a task with EntityQuery(taskId, 10) and sorts them with recordOrder.
     */
    public static ArrayList listSubtasksByTask(String taskId) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        ArrayList subtasks;
        if (database == null) {
            subtasks = new ArrayList<>();
        } else {
            SubtaskDao dao = database.subtaskDao();
            PomodoroFregment fragment = PomodoroState.fragment;
            List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.db, true, false,
                    new EntityQuery(taskId, 10));
            subtasks = new ArrayList<>(found);
        }
        Collections.sort(subtasks, recordOrder);
        return subtasks;
    }

    /**
     * Marks the project state -1 and projectState -1, where deleteProject sets 1, and drops the
     * current task when it belongs to the project. It then runs deleteTask on every task of the
     * project through the singleton, which cascades to records, subtasks and reminders.
     */
    public static void deleteProjectWithTasks(Project project) {
        int i = 0;
        project.sync = false;
        PomodoroFregment fragment = PomodoroState.fragment;
        project.state = -1;
        project.projectState = -1;
        markProjectDirty(project);
        CurrentTaskManager manager = Instances.instance;
        if (!manager.isNone() && manager.currentTask.projectId.equals(project.uuid)) {
            manager.setCurrentTask(null);
        }
        TaskStatistics statistics = getInstance();
        String projectId = project.uuid;
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectId(projectId);
        ArrayList tasks = queryTasks(query);
        int size = tasks.size();
        while (i < size) {
            Object item = tasks.get(i);
            i++;
            statistics.deleteTask((Task2) item);
        }
    }

    /**
     * Splits on commas and looks each id up with EntityQuery(id, 8), keeping the order of the ids
     * and any duplicates and skipping ids that don't resolve. Parts are not trimmed, so "a, b"
     * looks up " b", and an empty string gives one empty id.
     */
    public static ArrayList splitProjects(String ids) {
        ArrayList projects = new ArrayList<>();
        if (ids != null) {
            String[] parts = ids.split(",");
            if (parts.length != 0) {
                for (int i = 0; i < parts.length; i++) {
                    String id = parts[i];
                    PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                    ArrayList found;
                    if (database == null) {
                        found = new ArrayList<>();
                    } else {
                        FormBuilder dao = database.projectDao();
                        PomodoroFregment fragment = PomodoroState.fragment;
                        Project project = (Project) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, true, false,
                                new EntityQuery(id, 8));
                        found = new ArrayList<>();
                        if (project != null) {
                            found.add(project);
                        }
                    }
                    if (found.size() != 0) {
                        projects.add((Project) found.get(0));
                    }
                }
            }
        }
        return projects;
    }

    /**
     * Marks the tag project state -1 and unsynced, then removes its id from the getTags() string
     * of every task that whereTag selects and stores the result in memo. When "id," occurs, every
     * "id," is removed; otherwise every bare id is removed. For example, "a,b,c" with id b becomes
     * "a,c".
     */
    public static void removeProjectTag(Project tag) {
        tag.sync = false;
        PomodoroFregment fragment = PomodoroState.fragment;
        tag.state = -1;
        tag.projectState = -1;
        markProjectDirty(tag);
        getInstance();
        String tagId = tag.uuid;
        ArrayList tasks;
        if (tagId == null) {
            tasks = new ArrayList<>();
        } else {
            TaskQueryBuilder query = new TaskQueryBuilder();
            query.whereTag(tagId);
            tasks = queryTasks(query);
        }
        for (int i = 0; i < tasks.size(); i++) {
            Task2 task = (Task2) tasks.get(i);
            String tags = task.getTags();
            if (tags != null && !tags.isEmpty()) {
                task.memo = tags.contains(tagId + ",") ? tags.replace(tagId + ",", "") : tags.replace(tagId, "");
                task.synced = false;
                saveTask(task);
            }
        }
    }

    /**
     * A null uuid adds no clause, so the query selects every task and the first row is returned.
     */
    public static Task2 getTaskByUuid(String uuid) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        if (uuid != null) {
            query.where("UUID = ?", uuid);
        }
        ArrayList tasks = queryTasks(query);
        if (!tasks.isEmpty()) {
            return (Task2) tasks.get(0);
        }
        return null;
    }

    /**
     * Tasks due between the start and the end of the current week, excluding ignored states,
     * sorted by sortByEndDate.
     */
    public static ArrayList listWeekTasks() {
        Date weekEnd = DateScreenUtils.endOfWeek(new Date());
        Date weekStart = DateScreenUtils.startOfWeek(new Date());
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskStateNotIgnored();
        query.whereDueBetween(weekStart, weekEnd);
        ArrayList tasks = queryTasks(query);
        sortByEndDate(tasks);
        return tasks;
    }

    /**
     * Passes type to projectDao().queryTasksByState and returns the first row, or null when there
     * is none.
     */
    public static Project getProjectByType(int type) {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database != null) {
            List found = database.projectDao().queryTasksByState(type);
            if (!found.isEmpty()) {
                return (Project) found.get(0);
            }
        }
        return null;
    }

    /**
     * Same week window as listWeekTasks, applied as deadline bounds with requireDeadline; the
     * hours come from sumHours.
     */
    public static float sumWeekOfHours() {
        Date weekEnd = DateScreenUtils.endOfWeek(new Date());
        Date weekStart = DateScreenUtils.startOfWeek(new Date());
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(weekStart);
        query.setDeadlineTo(weekEnd);
        return (float) (sumHours(queryTasks(query)) / 3600.0);
    }

    /**
     * An empty states array becomes null and falls back to queryTasksByState(type) with no state
     * filter; otherwise queryProjects(type, states) is used. The first row wins, or null is
     * returned.
     */
    public static Project getFirstProjectOfTypes(int[] states, int type) {
        ArrayList stateList;
        if (states.length > 0) {
            stateList = new ArrayList<>();
            for (int state : states) {
                stateList.add(Integer.valueOf(state));
            }
        } else {
            stateList = null;
        }
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database != null) {
            List found;
            if (stateList != null && !stateList.isEmpty()) {
                FormBuilder dao = database.projectDao();
                PomodoroFregment fragment = PomodoroState.fragment;
                found = dao.queryProjects(type, stateList);
            } else {
                found = database.projectDao().queryTasksByState(type);
            }
            if (!found.isEmpty()) {
                return (Project) found.get(0);
            }
        }
        return null;
    }

    /**
     * Same window as sumWeekOfHours; it returns the number of rows instead of their hours.
     */
    public static int countThisWeekTasks() {
        Date weekEnd = DateScreenUtils.endOfWeek(new Date());
        Date weekStart = DateScreenUtils.startOfWeek(new Date());
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(weekStart);
        query.setDeadlineTo(weekEnd);
        return queryTasks(query).size();
    }

    /**
     * Sums getProgress over the task's records, using byValidRange and excludeDeleted. The sum is
     * not divided by 3600, because sumHours subtracts it directly from durationSeconds.
     */
    public static float sumTaskHours(String taskId) {
        TaskFilter filter = new TaskFilter();
        filter.taskId = taskId;
        filter.byValidRange = true;
        filter.excludeDeleted = true;
        ArrayList records = queryPomodoros(filter);
        int size = records.size();
        float total = 0.0F;
        int i = 0;
        while (i < size) {
            Object item = records.get(i);
            i++;
            total += ((PomodoroRecord) item).getProgress();
        }
        return total;
    }

    /**
     * Fetches records from the end of two days ago up to the end of tomorrow, set through
     * untilDate rather than endDate. It keeps those that filterEventsInRange places between the
     * end of yesterday and the end of today, adds their whole-second durations, and divides by
     * 3600.
     */
    public static float sumYesterdayHours() {
        Date from = DateScreenUtils.endOfDayOffset(-2);
        Date until = DateScreenUtils.endOfDayOffset(1);
        TaskFilter filter = new TaskFilter();
        filter.byDateRange = true;
        filter.startDate = from;
        filter.untilDate = until;
        ArrayList records = queryPomodoros(filter);
        PomodoroHelper.getInstance();
        Date yesterdayEnd = DateScreenUtils.endOfDayOffset(-1);
        int seconds = 0;
        Date todayEnd = DateScreenUtils.endOfDayOffset(0);
        ArrayList inRange = PomodoroHelper.filterEventsInRange(records, yesterdayEnd, todayEnd);
        int size = inRange.size();
        int i = 0;
        while (i < size) {
            Object item = inRange.get(i);
            i++;
            seconds += ((PomodoroRecord) item).duration;
        }
        return seconds / 3600.0F;
    }

    /**
     * Same filter as sumTaskHours; it returns the number of records, which refreshTaskOrder stores
     * as pomodoroCount.
     */
    public static int countTaskRecords(String taskId) {
        TaskFilter filter = new TaskFilter();
        filter.taskId = taskId;
        filter.byValidRange = true;
        filter.excludeDeleted = true;
        return queryPomodoros(filter).size();
    }

    /**
     * Same due window as listTodayTasks, but without the start-time clause.
     */
    public static ArrayList listDueTodayTasks() {
        Date dayEnd = DateScreenUtils.endOfDayOffset(0);
        Date dayStart = DateScreenUtils.endOfDayOffset(-1);
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskStateNotIgnored();
        query.whereDueBetween(dayStart, dayEnd);
        ArrayList tasks = queryTasks(query);
        sortByEndDate(tasks);
        return tasks;
    }

    /**
     * Every task whose state is not ignored, with no date bounds, sorted by sortByEndDate.
     */
    public static ArrayList listActiveTasks() {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.whereTaskStateNotIgnored();
        ArrayList tasks = queryTasks(query);
        sortByEndDate(tasks);
        tasks.size();
        return tasks;
    }

    public static double sumTodayHours() {
        // Overdue tasks count as well when the overdue list is enabled.
        Project overdueList = getProjectByName("id-deadline-overdue");
        // The switch read here is projectState; a null or any value other than 1 keeps the lower
        // bound at the start of today.
        boolean includeOverdue = false;
        if (overdueList != null) {
            Integer status = overdueList.projectState;
            if (status != null) {
                int value = status;
                PomodoroFregment statusFragment = PomodoroState.fragment;
                includeOverdue = value == 1;
            }
        }
        Date from;
        if (includeOverdue) {
            from = new Date(0L);
        } else {
            from = DateScreenUtils.startOfDay(new Date());
        }
        Date todayEnd = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(from);
        query.setDeadlineTo(todayEnd);
        return sumHours(queryTasks(query)) / 3600.0;
    }

    /**
     * Adds the first project in state 0 for each of eleven type codes, then getProjectByType(7005)
     * with no state filter, then the rows from SqlOperation(11); missing types are skipped, and
     * the order is as written.
     */
    public static ArrayList listRootTasks() {
        ArrayList projects = new ArrayList<>();
        PomodoroFregment fragment = PomodoroState.fragment;
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4000));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4006));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4001));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4007));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4004));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 5003));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 5002));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 5001));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4002));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 7000));
        addIfNotNull(projects, getFirstProjectOfTypes(new int[]{0}, 4003));
        addIfNotNull(projects, getProjectByType(7005));
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        projects.addAll(database == null ? new ArrayList()
                : new ArrayList((List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.projectDao().store, true, false,
                        new SqlOperation(11))));
        return projects;
    }

    public static int countTodayTasks() {
        // Overdue tasks count as well when the overdue list is enabled.
        Project overdueList = getProjectByName("id-deadline-overdue");
        // Same rule as sumTodayHours: projectState 1 on the overdue project extends the lower
        // bound to the epoch.
        boolean includeOverdue = false;
        if (overdueList != null) {
            Integer status = overdueList.projectState;
            if (status != null) {
                int value = status;
                PomodoroFregment statusFragment = PomodoroState.fragment;
                includeOverdue = value == 1;
            }
        }
        Date from;
        if (includeOverdue) {
            from = new Date(0L);
        } else {
            from = DateScreenUtils.startOfDay(new Date());
        }
        Date todayEnd = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(from);
        query.setDeadlineTo(todayEnd);
        return queryTasks(query).size();
    }

    /**
     * Runs SqlOperation(8) read-only against projectDao's database and copies the rows.
     */
    public static ArrayList listProjectEntries() {
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return new ArrayList<>();
        }
        FormBuilder dao = database.projectDao();
        PomodoroFregment fragment = PomodoroState.fragment;
        List found = (List) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.store, true, false, new SqlOperation(8));
        return new ArrayList<>(found);
    }

    /**
     * Deadlines after the end of today up to the end of tomorrow; this is the same window that
     * tomorrowQuery builds.
     */
    public static double sumTomorrowHours() {
        Date tomorrowEnd = DateScreenUtils.endOfDayOffset(1);
        Date todayEnd = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(todayEnd);
        query.setDeadlineTo(tomorrowEnd);
        return sumHours(queryTasks(query)) / 3600.0;
    }

    /**
     * Same two-days-back-to-now window as listRecentTasks, applied to records by date range; the
     * order comes from queryPomodoros.
     */
    public static ArrayList listRecentPomodoros() {
        Date now = new Date();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(now);
        endCalendar.add(5, 0);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(now);
        startCalendar.add(5, -2);
        TaskFilter filter = new TaskFilter();
        filter.byDateRange = true;
        filter.startDate = startCalendar.getTime();
        filter.endDate = endCalendar.getTime();
        ArrayList records = queryPomodoros(filter);
        records.size();
        return records;
    }

    /**
     * Same window as sumTomorrowHours; it returns the number of rows instead of their hours.
     */
    public static int countTomorrowTasks() {
        Date tomorrowEnd = DateScreenUtils.endOfDayOffset(1);
        Date todayEnd = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder query = StringUtils.newTaskQuery(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        query.requireDeadline();
        query.setDeadlineFrom(todayEnd);
        query.setDeadlineTo(tomorrowEnd);
        return queryTasks(query).size();
    }

    public static HashMap sumHoursByProject(Date start, Date end) {
        // Hours per project uuid (or "pomodoro_without_task"); entries under 0.05 hours are dropped.
        HashMap totals = new HashMap<>();
        long time = end.getTime();
        PomodoroFregment fragment = PomodoroState.fragment;
        Date paddedEnd = new Date(time + 86400000L);
        long paddedStartTime = start.getTime() - 86400000L;
        Date paddedStart = new Date(paddedStartTime);
        TaskFilter filter = new TaskFilter();
        filter.byValidRange = true;
        filter.startDate = paddedStart;
        filter.endDate = paddedEnd;
        ArrayList records = queryPomodoros(filter);
        PomodoroHelper.getInstance();
        ArrayList inRange = PomodoroHelper.filterEventsInRange(records, start, end);
        inRange.size();
        int size = inRange.size();
        int keyIndex = 0;
        int i = 0;
        while (i < size) {
            Object item = inRange.get(i);
            i++;
            PomodoroRecord record = (PomodoroRecord) item;
            // record.taskUuid must be non-null here, because equals is called on it.
            if (record.taskUuid.equals("")) {
                if (totals.containsKey("pomodoro_without_task")) {
                    float previous = (Float) ((HashMap) totals.get("pomodoro_without_task")).get("value");
                    float hours = record.duration / 3600.0F + previous;
                    AbstractMap entry = new ValueMap();
                    entry.put("value", hours);
                    entry.put("project", null);
                    totals.put("pomodoro_without_task", entry);
                    continue;
                }
                float hours = record.duration / 3600.0F;
                AbstractMap entry = new ValueMap();
                entry.put("value", hours);
                entry.put("project", null);
                totals.put("pomodoro_without_task", entry);
                continue;
            }
            // Records whose task or project no longer resolves are skipped; each record costs up
            // to two extra reads.
            Task2 task = getTaskByUuid(record.taskUuid);
            if (task == null) {
                continue;
            }
            Project project = getProjectByName(task.projectId);
            if (project == null) {
                continue;
            }
            String projectId = project.uuid;
            if (totals.containsKey(projectId)) {
                float previous = (Float) ((HashMap) totals.get(projectId)).get("value");
                float hours = record.duration / 3600.0F + previous;
                AbstractMap entry = new ValueMap();
                entry.put("value", hours);
                entry.put("project", project);
                totals.put(projectId, entry);
                continue;
            }
            float hours = record.duration / 3600.0F;
            AbstractMap entry = new ValueMap();
            entry.put("value", hours);
            entry.put("project", project);
            totals.put(projectId, entry);
        }
        totals.toString();
        // The keys are copied to an array first, so entries can be removed without iterating over
        // the live key set.
        Object[] keys = totals.keySet().toArray();
        for (; keyIndex < keys.length; keyIndex++) {
            if (((Float) ((HashMap) totals.get(keys[keyIndex])).get("value")).floatValue() < 0.05) {
                totals.remove(keys[keyIndex]);
            }
        }
        return totals;
    }

    /**
     * Builds its clauses like queryTasks, but selects COUNT(*) with no ORDER BY;
     * QueryTask(boundSql, statement) returns the count as an Integer, and a missing database gives
     * 0.
     */
    public static int countTasksDueBefore(Date date) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.requireDeadline();
        query.setDeadlineTo(date);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database == null) {
            return 0;
        }
        StringBuilder builder = new StringBuilder("SELECT COUNT(*) FROM TASK WHERE 1=1");
        ArrayList clauses = (ArrayList) query.payload;
        int size = clauses.size();
        int i = 0;
        while (i < size) {
            Object item = clauses.get(i);
            i++;
            String clause = (String) item;
            builder.append(" AND ");
            builder.append(clause);
        }
        String sql = builder.toString();
        Object[] bindArgs = ((ArrayList) query.args).toArray();
        MultiHolder dao = database.taskDao();
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(sql, bindArgs != null ? bindArgs.length : 0);
        SimpleSQLiteQuery.bind(roomQuery, bindArgs);
        String boundSql = roomQuery.getSql();
        RoomRawQuery statement = new RoomRawQuery(boundSql, statement1 -> {
            roomQuery.bindTo(statement1);
            return Unit.INSTANCE;
        });
        return (Integer) DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.target, true, false,
                new QueryTask(boundSql, statement));
    }

    /**
     * Sums getProgress over records in the date range, without padding, trimming or a division by
     * 3600.
     */
    public static float sumPomodoroDuration(Date start, Date end) {
        TaskFilter filter = new TaskFilter();
        filter.byDateRange = true;
        filter.startDate = start;
        filter.endDate = end;
        ArrayList records = queryPomodoros(filter);
        records.size();
        int size = records.size();
        float total = 0.0F;
        int i = 0;
        while (i < size) {
            Object item = records.get(i);
            i++;
            total += ((PomodoroRecord) item).getProgress();
        }
        return total;
    }

    /**
     * Remaining planned hours of the unfinished, visible tasks in every project that
     * listProjectsByTag returns for key, collected the same way as countProjectTasks.
     */
    public static float sumProjectHours(String key) {
        ArrayList projects = listProjectsByTag(key);
        HashSet projectIds = new HashSet<>();
        int size = projects.size();
        int i = 0;
        while (i < size) {
            Object item = projects.get(i);
            i++;
            projectIds.add(((Project) item).uuid);
        }
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectIds(projectIds);
        query.setCompleted(false);
        PomodoroFregment fragment = PomodoroState.fragment;
        query.applyVisibilityFilter();
        return (float) sumHours(queryTasks(query)) / 3600.0F;
    }

    /**
     * Kind 6 stores nothing. Kind 7 stores NAME and JSESSIONID in UserSession, and the default
     * also stores ACCT. A later cookie with the same name overwrites an earlier one.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List list) {
        switch (this.kind) {
            case 6:
                break;
            case 7:
                for (Cookie cookie : (List<Cookie>) list) {
                    String name = cookie.name();
                    String value = cookie.value();
                    if (name.equals("NAME")) {
                        UserSession.getInstance().setUserName(value);
                    }
                    if (cookie.name().equals("JSESSIONID")) {
                        UserSession.getInstance().setSessionId(value);
                    }
                }
                break;
            default:
                for (Cookie cookie : (List<Cookie>) list) {
                    String name = cookie.name();
                    String value = cookie.value();
                    if (name.equals("NAME")) {
                        UserSession.getInstance().setUserName(value);
                    }
                    if (name.equals("JSESSIONID")) {
                        UserSession.getInstance().setSessionId(value);
                    }
                    if (name.equals("ACCT")) {
                        UserSession.getInstance().setAccount(value);
                    }
                }
                return;
        }
    }

    @Override
    public List loadForRequest(HttpUrl url) {
        // Every kind returns ReminderAnalytics.buildCookies(url); the cases differ only in label.
        switch (kind) {
            case 6:
                return ReminderAnalytics.buildCookies(url);
            case 7:
                return ReminderAnalytics.buildCookies(url);
            default:
                return ReminderAnalytics.buildCookies(url);
        }
    }

    @Override
    public void onComplete(Task result) {}

    /**
     * Records of one subtask, set through subtaskId with byValidRange and excludeDeleted, sorted
     * by an ItemComparator built from this instance; clearSubtaskRecords walks this list.
     */
    public ArrayList listTasksSortedByName(String subtaskId) {
        TaskFilter filter = new TaskFilter();
        filter.subtaskId = subtaskId;
        filter.byValidRange = true;
        filter.excludeDeleted = true;
        ArrayList records = queryPomodoros(filter);
        Collections.sort(records, new ItemComparator(this));
        return records;
    }

    /**
     * Same as listTasksSortedByName but filtered by taskId; clearTaskRecords walks this list.
     */
    public ArrayList listTasksSortedByTitle(String taskId) {
        TaskFilter filter = new TaskFilter();
        filter.taskId = taskId;
        filter.byValidRange = true;
        filter.excludeDeleted = true;
        ArrayList records = queryPomodoros(filter);
        Collections.sort(records, new ItemComparator(this));
        return records;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (kind) {
            case 1:
                {
                    // string() consumes the response body, so each case reads it once and works
                    // from that String. Kind 1 only checks that status parses.
                    String body = response.body().string();
                    try {
                        new JSONObject(body).getInt("status");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 2:
                {
                    String body = response.body().string();
                    try {
                        JSONObject object = new JSONObject(body);
                        // Fields apply only when status is 0, and each key that is present is
                        // stored on its own; the three timestamps are written through the session
                        // editor and applied one at a time.
                        if (object.getInt("status") == 0) {
                            if (object.has("avatarTimestamp")) {
                                UserSession session = UserSession.getInstance();
                                long timestamp = object.getLong("avatarTimestamp");
                                ((PrefixedEditor) session.editor).putLong("AvatarTimeStamp", timestamp);
                                ((PrefixedEditor) session.editor).apply();
                            }
                            if (object.has("configTimestamp")) {
                                UserSession session = UserSession.getInstance();
                                long timestamp = object.getLong("configTimestamp");
                                ((PrefixedEditor) session.editor).putLong("ConfigTimeStamp", timestamp);
                                ((PrefixedEditor) session.editor).apply();
                            }
                            if (object.has("expiredDate")) {
                                UserSession session = UserSession.getInstance();
                                long timestamp = object.getLong("expiredDate");
                                ((PrefixedEditor) session.editor).putLong("ValidTimeStamp", timestamp);
                                ((PrefixedEditor) session.editor).apply();
                            }
                            if (object.has("portrait")) {
                                UserSession.getInstance().setPortrait(object.getString("portrait"));
                            }
                            if (object.has("acct")) {
                                UserSession.getInstance().setAccount(object.getString("acct"));
                            }
                            if (object.has("name")) {
                                UserSession.getInstance().setUserName(object.getString("name"));
                            }
                            // A goals manager is built even without dailyGoals. An empty "[]"
                            // keeps the default goal and skips saving, while uploadSyncedGoals
                            // runs whenever the key is present.
                            DailyGoalManager goals = new DailyGoalManager(13);
                            if (object.has("dailyGoals")) {
                                if (!object.getString("dailyGoals").equals("[]")) {
                                    DailyGoalManager.removeDefaultGoal();
                                    goals.saveGoalsAndSync(object.getString("dailyGoals"));
                                }
                                goals.uploadSyncedGoals();
                            }
                            // ShouldUpdateTasksData defaults to true and is set false before the
                            // timestamp check, so this block runs once until the flag is set
                            // again. A server tasksTimestamp older than the local sync timestamp
                            // rewinds the local one and schedules a delayed sync; for example,
                            // 1000 against 5000 sets the local value to 1000.
                            if (((Preferences) UserSession.getInstance().preferences).getBoolean("ShouldUpdateTasksData", true)) {
                                UserSession session = UserSession.getInstance();
                                ((PrefixedEditor) session.editor).putBoolean("ShouldUpdateTasksData", false);
                                ((PrefixedEditor) session.editor).apply();
                                if (object.has("tasksTimestamp")) {
                                    long tasksTimestamp = object.getLong("tasksTimestamp");
                                    UserSession.getInstance().getSyncTimestamp();
                                    if (tasksTimestamp < UserSession.getInstance().getSyncTimestamp()) {
                                        UserSession syncSession = UserSession.getInstance();
                                        ((PrefixedEditor) syncSession.editor).putLong("SyncTimeStamp", tasksTimestamp);
                                        ((PrefixedEditor) syncSession.editor).apply();
                                        SyncManager2.instance.scheduleDelayedSync();
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 3:
                {
                    // Kind 3 never reads the body.
                    Objects.toString(response);
                    return;
                }
            default:
                {
                    String body = response.body().string();
                    try {
                        JSONObject object = new JSONObject(body);
                        // totalPoints is read before status, so a missing totalPoints raises a
                        // JSONException that is caught and printed, and nothing is stored. The
                        // points are written only with status 0 and only when they differ from the
                        // stored value.
                        int totalPoints = (Integer) object.get("totalPoints");
                        if (((Integer) object.get("status")).intValue() == 0
                                && UserSession.getInstance().getTotalPoints() != totalPoints) {
                            UserSession.getInstance().setTotalPoints(totalPoints);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    /**
     * Each record gets breakLength -1 and finished false and is written singly with
     * saveSyncPomodoro, so each write also schedules a widget refresh. refreshTaskOrder then
     * recounts the parent task's records, so its pomodoroCount follows.
     */
    public void clearSubtaskRecords(Subtask subtask) {
        ArrayList records = listTasksSortedByName(subtask.uuid);
        int size = records.size();
        int i = 0;
        while (i < size) {
            Object item = records.get(i);
            i++;
            PomodoroRecord record = (PomodoroRecord) item;
            PomodoroFregment fragment = PomodoroState.fragment;
            record.breakLength = -1;
            record.finished = false;
            getInstance();
            saveSyncPomodoro(record);
        }
        refreshTaskOrder(subtask.taskUuid);
    }

    /**
     * Same record reset as clearSubtaskRecords, but over the task's own records and with no
     * recount afterwards.
     */
    public void clearTaskRecords(Task2 task) {
        ArrayList records = listTasksSortedByTitle(task.uuid);
        int size = records.size();
        int i = 0;
        while (i < size) {
            Object item = records.get(i);
            i++;
            PomodoroRecord record = (PomodoroRecord) item;
            PomodoroFregment fragment = PomodoroState.fragment;
            record.breakLength = -1;
            record.finished = false;
            getInstance();
            saveSyncPomodoro(record);
        }
    }

    /**
     * Marks each subtask deleted, with status -1 and unsynced, writes it alone, then resets that
     * subtask's records through clearSubtaskRecords, which recounts the parent task each time.
     */
    public void clearTaskSubtasks(Task2 task) {
        ArrayList subtasks = listSubtasksByTask(task.uuid);
        int size = subtasks.size();
        int i = 0;
        while (i < size) {
            Object item = subtasks.get(i);
            i++;
            Subtask subtask = (Subtask) item;
            subtask.isDeleted = true;
            PomodoroFregment fragment = PomodoroState.fragment;
            subtask.status = -1;
            subtask.synced = false;
            List single = Collections.singletonList(subtask);
            if (single != null && !single.isEmpty()) {
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                if (database != null) {
                    SubtaskDao dao = database.subtaskDao();
                    DBUtil.performBlocking((PomodoroRoomDatabase_Impl) dao.db, false, true, new GroupMemberQuery(dao, 11, single));
                }
            }
            clearSubtaskRecords(subtask);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Every kind only reads the exception message and returns; no state changes on failure.
        switch (kind) {
            case 1:
                {
                    e.getMessage();
                    return;
                }
            case 2:
                {
                    e.getMessage();
                    return;
                }
            case 3:
                {
                    e.getMessage();
                    return;
                }
            default:
                {
                    e.getMessage();
                    return;
                }
        }
    }

    /**
     * The task is saved first with hidden true, status -1 and breakMinutes -1 because
     * clearTaskSubtasks ends in refreshTaskOrder, which reloads the task from the database and may
     * save it again; writing first keeps these fields in that reloaded copy. Records, subtasks and
     * reminders follow in that order.
     */
    public void deleteTask(Task2 task) {
        task.hidden = true;
        task.synced = false;
        PomodoroFregment fragment = PomodoroState.fragment;
        task.status = -1;
        task.breakMinutes = -1;
        saveTask(task);
        clearTaskRecords(task);
        clearTaskSubtasks(task);
        deleteTaskReminders(task);
    }

    /** Tag rows (PROJECT type 3000) in state 0, in ORDER. */
    public static ArrayList getAllTags() {
        return ProjectLists.byTypeAndStates(3000, Arrays.asList(new Integer[]{0}));
    }

    /** Hours of pomodoros recorded today, from the start of today to now. */
    public static float getTotalFocusDurationForToday() {
        // Delegates to sumPomodoroHoursInRange, so its padded fetch and exact trimming apply to
        // the start-of-today-to-now window.
        return sumPomodoroHoursInRange(DateScreenUtils.startOfDay(new Date()), new Date());
    }

    /** Unfinished, non-deleted tasks of one project, like countTasksOfTag but the rows. */
    public static ArrayList listTasksOfProject(String projectId) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.setProjectId(projectId);
        query.setCompleted(false);
        query.applyVisibilityFilter();
        return queryTasks(query);
    }

    /**
     * Completed tasks due this month, sorted by end date (the completed section of a list, which
     * shows them struck through).
     */
    public static ArrayList listMonthTasks() {
        Date monthEnd = DateScreenUtils.endOfMonth(new Date());
        Date monthStart = DateScreenUtils.startOfMonth(new Date());
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.completedOnly();
        query.whereDueBetween(monthStart, monthEnd);
        ArrayList tasks = queryTasks(query);
        sortByEndDate(tasks);
        return tasks;
    }

    /**
     * The cast to T is erased at run time, so the original Throwable, checked or not, is thrown
     * unchanged. The declared RuntimeException return lets callers write throw
     * rethrowUnchecked(…), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Old names kept only until every caller uses the names above (line budget: the names with
    // the most first-commit call lines won). Remove once no caller is left.
    public static Project getProjectByUuid(String uuid) {
        // Delegates to getProjectByName with the same uuid.
        return getProjectByName(uuid);
    }
}
