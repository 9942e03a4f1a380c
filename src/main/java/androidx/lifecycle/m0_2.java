/*
 * Runs one of several background or UI jobs, picked by the integer kind in `a`; the meaning of
 * `c`, `d` and `b` depends on that kind. Kind 0 sends a lifecycle event to a registry once. Kind 1
 * rebuilds one project's task list, diffs it against the helper's previous list and posts the
 * result to the main looper. Kind 2 builds the ordered side-menu rows for a project screen. Kind 3
 * turns a day of pomodoro records into a JSON report and posts it to the main looper. Any other
 * kind keeps re-posting itself on a view's animation frames until a drag check ends, then may
 * notify a listener.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import behavior.SwipeDismissBehavior;
import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.report.ShowHistoryReportActivity;
import com.dallevia.task.TaskActivity;

import app.UserSession;
import app.compat.FormBuilder;
import app.compat.ProjectsInFolderQuery;
import app.compat.SqlOperation;
import app.compat.TaskQueryBuilder;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.rank.TaskRunnable;
import app.report2.ReportMap;
import jc.DateConverter;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ItemComparator;
import app.support.ReminderNotifier;
import java.util.concurrent.Executor;
import app.support.TaskStatistics;
import app.report.MultiTaskRunnable;
import androidx.recyclerview.widget.DiffUtil;
import dbutil.DatabaseUtils;
import tasks.RequestQueueHelper;
import app.ui2.TaskDiffCallback;
import app.ui2.TaskListBuilder;

import java.io.UnsupportedEncodingException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * The constructors fill `a`, `c`, `d` and `b` for one kind of job, and `run()` casts `c` and `d`
 * back to the types that kind expects. Using a kind with objects of other types ends in a
 * ClassCastException inside `run()`.
 */
public final class m0_2 implements Runnable {
    /**
     * Picks the branch in `run()`: 0 is the lifecycle dispatch, 1 the task list, 2 the side menu,
     * 3 the day report, and any other value the swipe-settle loop.
     */
    public final int a;
    /**
     * Second object slot. It holds the lifecycle event, the diff helper, the project screen, the
     * report screen or the swipe behavior, depending on the kind.
     */
    public final Object d;
    /**
     * First object slot. It holds the registry, the project name to look up, the completion
     * callback, the selected report date or the view, depending on the kind.
     */
    public final Object c;
    /**
     * Not final, because kind 0 writes it after dispatching. For kind 0 it records that the event
     * was already sent. For kinds 1 and 2 it is the free-mode flag, for kind 3 it hides task
     * titles, and for the other kinds it decides whether the listener is told at the end.
     */
    public boolean b;

    /**
     * Kind 0: the registry goes into `c` and the event into `d`, and `b` starts false, so the
     * first `run()` will dispatch.
     */
    public m0_2(LifecycleRegistry owner, Lifecycle.Event event) {
        this.a = 0;
        // Calling `getClass()` on a null reference throws NullPointerException, so a null owner or
        // event fails here at construction rather than later on the thread that runs the job.
        owner.getClass();
        event.getClass();
        this.c = owner;
        this.d = event;
    }

    /**
     * Kind 1: the project name to look up goes into `c`, the free-mode flag into `b`, and the
     * helper that keeps the previous list and receives the result into `d`.
     */
    public m0_2(TaskActivity taskActivity, String query, boolean isLocal, RequestQueueHelper diffHelper) {
        this.a = 1;
        this.c = query;
        this.b = isLocal;
        this.d = diffHelper;
    }

    /**
     * Kind 2: the project screen goes into `d`, the free-mode flag into `b`, and the callback
     * handed on after the menu is built into `c`.
     */
    public m0_2(ProjectActivity projActivity, boolean isLocal, Runnable callback) {
        this.a = 2;
        this.d = projActivity;
        this.b = isLocal;
        this.c = callback;
    }

    /**
     * General constructor, used for kind 3 (report screen in `d`, selected Date in `c`,
     * title-hiding flag in `b`) and for the swipe kind (behavior in `d`, view in `c`, notify flag
     * in `b`).
     */
    public m0_2(int taskType, Object target, Object payload, boolean index) {
        this.a = taskType;
        this.d = target;
        this.c = payload;
        this.b = index;
    }

    @Override
    public final void run() {
        // Each case finishes with a return, so only the branch for `a` runs.
        switch (this.a) {
            case 0: {
                // The flag makes the dispatch happen at most once: a second `run()` of the same
                // instance returns without calling `handleLifecycleEvent`.
                if (!this.b) {
                    ((LifecycleRegistry) this.c).handleLifecycleEvent((Lifecycle.Event) this.d);
                    // Set only after the dispatch returns. If `handleLifecycleEvent` throws, the
                    // flag stays false and a later run tries again.
                    this.b = true;
                    return;
                }
                return;
            }
            case 1: {
                // In free mode the flag goes on to every list builder called below.
                boolean freeMode = this.b;
                TaskStatistics statistics = TaskStatistics.getInstance();
                String query = (String) this.c;
                statistics.getClass();
                // The project is found by the name stored in `c`. If no project matches, the whole
                // case does nothing: no list is built and nothing is posted.
                Project project = TaskStatistics.getProjectByName(query);
                if(project != null) {
                    int currentSortType;
                    ArrayList tasks;
                    // The project type chooses the family of builders, and `viewMode` (0, 1 or 2)
                    // chooses the variant inside it. For example, a type 2000 project with
                    // viewMode 2 gets `buildProjectGroupListByPriority`, and with viewMode 0 it
                    // gets `buildProjectGroupListByProject`. Types without their own case use the
                    // default branch.
                    switch (project.type) {
                        default: {
                            int select = project.viewMode;
                            if (select == 1) {
                                tasks = TaskListBuilder.INSTANCE.buildProjectListByDeadline(project, freeMode);
                            } else if (select != 2) {
                                tasks = TaskListBuilder.INSTANCE.buildProjectListSorted(project, freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildProjectListByDate(project, freeMode);
                            }
                            break;
                        }
                        // Type 2000: viewMode 1 groups by due date, 2 by priority, and any other
                        // value by project.
                        case 2000: {
                            int select = project.viewMode;
                            if (select != 1) {
                                if (select != 2) {
                                    tasks = TaskListBuilder.INSTANCE.buildProjectGroupListByProject(project, freeMode);
                                } else {
                                    tasks = TaskListBuilder.INSTANCE.buildProjectGroupListByPriority(project, freeMode);
                                }
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildProjectGroupListByDueDate(project, freeMode);
                            }
                            break;
                        }
                        case 3000: {
                            int select = project.viewMode;
                            if (select == 1) {
                                tasks = TaskListBuilder.INSTANCE.buildProjectListWithSection(project, freeMode);
                            } else if (select != 2) {
                                tasks = TaskListBuilder.INSTANCE.buildProjectListUnsorted(project, freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildProjectListGrouped(project, freeMode);
                            }
                            break;
                        }
                        case 4000: {
                            int select = project.viewMode;
                            if (select != 1) {
                                if (select != 2) {
                                    tasks = TaskListBuilder.INSTANCE.buildOverdueListUnsorted(freeMode);
                                } else {
                                    tasks = TaskListBuilder.INSTANCE.buildOverdueListByDate(freeMode);
                                }
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildOverdueList(freeMode);
                            }
                            break;
                        }
                        // Type 4001 has only two variants: viewMode 2 gives `buildTomorrowList`,
                        // and every other value, including 1, gives the unsorted one. This type
                        // and type 4003 ignore the free-mode flag.
                        case 4001: {
                            int select = project.viewMode.intValue();
                            if (select != 2) {
                                tasks = TaskListBuilder.INSTANCE.buildTomorrowListUnsorted();
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildTomorrowList();
                            }
                            break;
                        }
                        // Type 4002 checks 0 first: 0 gives the unsorted-by-project list, 2 the
                        // plain unsorted list, and 1 or any other value the by-date list. The
                        // builders in cases 4002 through 4006 take no free-mode argument.
                        case 4002: {
                            int select = project.viewMode;
                            if (select == 0) {
                                tasks = TaskListBuilder.INSTANCE.buildAllPastTasksUnsortedByProject();
                            } else if (select != 2) {
                                tasks = TaskListBuilder.INSTANCE.buildAllPastTasksByDate();
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildAllPastTasksUnsorted();
                            }
                            break;
                        }
                        case 4003: {
                            int select = project.viewMode.intValue();
                            if (select == 2) {
                                tasks = TaskListBuilder.INSTANCE.buildNoDeadlineList();
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildNoDeadlineListCompact();
                            }
                            break;
                        }
                        case 4004: {
                            int select = project.viewMode;
                            if (select == 0) {
                                tasks = TaskListBuilder.INSTANCE.buildNextWeekListByProject();
                            } else if (select == 2) {
                                tasks = TaskListBuilder.INSTANCE.buildNextWeekListByPriority();
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildNextWeekListByDueDate();
                            }
                            break;
                        }
                        case 4006: {
                            int select = project.viewMode;
                            if (select == 0) {
                                tasks = TaskListBuilder.INSTANCE.buildExpiredListByProject();
                            } else if (select == 2) {
                                tasks = TaskListBuilder.INSTANCE.buildExpiredListByPriority();
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildExpiredListByDueDate();
                            }
                            break;
                        }
                        case 4007: {
                            int select = project.viewMode;
                            if (select == 0) {
                                tasks = TaskListBuilder.INSTANCE.buildTodayListUnsorted(freeMode);
                            } else if (select != 2) {
                                tasks = TaskListBuilder.INSTANCE.buildTodayList(freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildTodayListByDate(freeMode);
                            }
                            break;
                        }
                        // Types 5001, 5002 and 5003 share the folder builders and pass 1, 2 or 3
                        // as `currentSortType`. The same numbers are used as the task priority in
                        // the side-menu case further down.
                        case 5001: {
                            currentSortType = 1;
                            int select = project.viewMode;
                            if (select != 1) {
                                tasks = TaskListBuilder.INSTANCE.buildFolderList(currentSortType, freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildFolderListByDueDate(currentSortType, freeMode);
                            }
                            break;
                        }
                        case 5002: {
                            currentSortType = 2;
                            int select = project.viewMode;
                            if (select != 1) {
                                tasks = TaskListBuilder.INSTANCE.buildFolderList(currentSortType, freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildFolderListByDueDate(currentSortType, freeMode);
                            }
                            break;
                        }
                        case 5003: {
                            currentSortType = 3;
                            int select = project.viewMode;
                            if (select != 1) {
                                tasks = TaskListBuilder.INSTANCE.buildFolderList(currentSortType, freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildFolderListByDueDate(currentSortType, freeMode);
                            }
                            break;
                        }
                        // Type 7000: viewMode 1 sorts by due date, 2 by priority, and any other
                        // value by project.
                        case 7000: {
                            int select = project.viewMode;
                            if (select == 1) {
                                tasks = TaskListBuilder.INSTANCE.buildAllListByDueDate(freeMode);
                            } else if (select != 2) {
                                tasks = TaskListBuilder.INSTANCE.buildAllListByProject(freeMode);
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildAllListByPriority(freeMode);
                            }
                            break;
                        }
                        case 7004: {
                            int select = project.viewMode;
                            if (select != 1) {
                                if (select != 2) {
                                    tasks = TaskListBuilder.INSTANCE.buildPeriodListByProject(freeMode);
                                } else {
                                    tasks = TaskListBuilder.INSTANCE.buildPeriodListByPriority(freeMode);
                                }
                            } else {
                                tasks = TaskListBuilder.INSTANCE.buildPeriodListByDueDate(freeMode);
                            }
                            break;
                        }
                    }
                    // The helper in `d` keeps the previously shown list in its `tasks` field, and
                    // that list is the old side of the diff.
                    RequestQueueHelper helper = (RequestQueueHelper) this.d;
                    ArrayList oldList = helper.tasks;
                    DiffUtil.DiffResult result;
                    // With no earlier list there is nothing to compare against, so the result
                    // stays null and the new list is posted without a diff.
                    if (oldList == null) {
                        result = null;
                    } else {
                        // The helper's `compareContents` setting is copied into the callback's
                        // `locked` field, after `locked` was first set to false, before the diff
                        // runs.
                        boolean compareContents = helper.compareContents;
                        TaskDiffCallback callback = new TaskDiffCallback();
                        callback.locked = false;
                        oldList.size();
                        tasks.size();
                        callback.oldItems = oldList;
                        callback.newItems = tasks;
                        callback.locked = compareContents;
                        // `DiffUtil.calculateDiff` runs synchronously on the thread that calls
                        // `run()`. For long lists this is the expensive step.
                        result = DiffUtil.calculateDiff(callback);
                    }

                    // The finished list, the diff, the project and the helper are handed to the
                    // main looper together in a `MultiTaskRunnable` of kind 7.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new MultiTaskRunnable(helper, result, project, tasks, 7));
                }
                return;
            }
            case 2: {
                boolean freeMode = this.b;
                ProjectActivity instance = (ProjectActivity) this.d;
                TaskStatistics.getInstance().getClass();
                int tMUiFirstTaskSize = 0;
                // The fixed special projects are gathered first, each looked up by type.
                // `addIfNotNull` skips the types that have no project, so `taskList` only holds
                // projects that exist.
                ArrayList taskList = new ArrayList();
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getProjectByType(7002));
                PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                // Each `getFirstProjectOfTypes` call passes a filter array ({0} in most calls, {0,
                // 1} for type 4000) together with the project type wanted.
                TaskStatistics.addIfNotNull(taskList,
                        TaskStatistics.getFirstProjectOfTypes(new int[]{0}, 4006));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0, 1},
                        4000));
                TaskStatistics.addIfNotNull(taskList,
                        TaskStatistics.getFirstProjectOfTypes(new int[]{0}, 4001));
                TaskStatistics.addIfNotNull(taskList,
                        TaskStatistics.getFirstProjectOfTypes(new int[]{0}, 4007));
                TaskStatistics.addIfNotNull(taskList,
                        TaskStatistics.getFirstProjectOfTypes(new int[]{0}, 4004));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0},
                        5003));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0},
                        5002));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0},
                        5001));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0},
                        4002));
                TaskStatistics.addIfNotNull(taskList,
                        TaskStatistics.getFirstProjectOfTypes(new int[]{0}, 7000));
                TaskStatistics.addIfNotNull(taskList,
                        TaskStatistics.getFirstProjectOfTypes(new int[]{0}, 4003));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0},
                        7001));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getFirstProjectOfTypes(new int[]{0},
                        7003));
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getProjectByType(7005));
                // After the special entries come the user's projects from the Room database. If no
                // database is available, the list is empty and only the special rows can appear.
                PomodoroRoomDatabase mDb = DateConverter.getDatabase(BaseApplication.context);
                List mProjects;
                if (mDb != null) {
                    List loadedProjects = (List) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) mDb.projectDao().store,
                            true, false, new SqlOperation(7));
                    // Two copies are made: `mProjectsTemp` is the one read in the loop, and
                    // `mProjects` is the one that receives the inserted child projects.
                    List mProjectsTemp = new ArrayList(loadedProjects);
                    mProjects = new ArrayList(mProjectsTemp);
                    // The loop runs from the last project to the first, so each insert at `j + 1`
                    // only moves entries that come after `j`. The positions of the entries still
                    // to be visited stay the same in both lists. Example: with [A, F, B] and F an
                    // expanded folder holding c1 and c2, j=2 skips B, then j=1 inserts c1 and c2,
                    // giving [A, F, c1, c2, B].
                    for (int j = mProjectsTemp.size() - 1; j >= 0; --j) {
                        Project eachProj = (Project) mProjectsTemp.get(j);
                        // Children are added only for folders (type 2000) whose `isExpanded()` is
                        // exactly `Boolean.TRUE`. A null value counts as collapsed.
                        if (eachProj.type == 2000 && Boolean.TRUE.equals(eachProj.isExpanded())) {
                            String eachProjUuid = eachProj.uuid;
                            mDb = DateConverter.getDatabase(BaseApplication.context);
                            List folderProjects;
                            if (mDb != null) {
                                FormBuilder projectDao = mDb.projectDao();
                                pomodoroFregment = AppState.pomodoroFragment;
                                List childProjects = (List) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) projectDao.store,
                                        true, false, new ProjectsInFolderQuery(eachProjUuid, 0));
                                folderProjects = new ArrayList(childProjects);
                            } else {
                                folderProjects = new ArrayList();
                            }
                            for (int k = 0; k < folderProjects.size(); ++k) {
                                // Writing the k-th child to `j + 1 + k` keeps the children in the
                                // order the query returned them, directly after their folder.
                                mProjects.add(j + 1 + k, (Project) folderProjects.get(k));
                            }
                        }
                    }
                } else {
                    mProjects = new ArrayList();
                }
                mProjects.size();
                // The database projects go after the special entries, and the type 8001 project,
                // if there is one, goes at the very end of `taskList`.
                taskList.addAll(mProjects);
                TaskStatistics.addIfNotNull(taskList, TaskStatistics.getProjectByType(8001));
                ArrayList result = new ArrayList();
                List tMUiFirstTasklist = Collections.synchronizedList(new ArrayList());
                // Each map below becomes one fixed row of the menu, with a "project" key and a
                // "value" text. Rows for types that have no project never get a "project" key and
                // are dropped near the end.
                HashMap header = new HashMap();
                HashMap overdue = new HashMap();
                HashMap tomorrow = new HashMap();
                HashMap past = new HashMap();
                HashMap unfinished = new HashMap();
                HashMap noDeadline = new HashMap();
                HashMap done = new HashMap();
                HashMap pending = new HashMap();
                HashMap footer = new HashMap();
                HashMap recentPast = new HashMap();
                HashMap today = new HashMap();
                HashMap week = new HashMap();
                HashMap important = new HashMap();
                HashMap urgent = new HashMap();
                HashMap normal = new HashMap();
                HashMap tag = new HashMap();

                // Each special type fills its own map. If two projects share a special type, the
                // later one overwrites the map's "project" and "value". Types 1000, 2000 and 3000
                // instead add a new map per project to `tMUiFirstTasklist`.
                for (int i = 0; i < taskList.size(); ++i) {
                    Project projectProject = (Project) taskList.get(i);
                    switch (projectProject.type) {
                        case 1000:
                        case 2000:
                        // Project types 1000, 2000 and 3000 each get their own row. Type 2000 uses
                        // the per-project hour and task sums, while 1000 and 3000 use the
                        // tag-based sums keyed by the project uuid.
                        case 3000: {
                            HashMap endItem = new HashMap();
                            endItem.put("project", projectProject);
                            // In free mode no statistics are queried. The row shows a zero
                            // duration and `tMUiFirstTaskSize`, which is assigned only in non-free
                            // branches and so stays 0 here.
                            if (!freeMode) {
                            double hours;
                            int taskCount;
                            if (projectProject.type == 1000) {
                                TaskStatistics statistics = TaskStatistics.getInstance();
                                String projectUuid = projectProject.uuid;
                                statistics.getClass();
                                hours = TaskStatistics.sumTagHoursByTask(projectUuid);
                                statistics = TaskStatistics.getInstance();
                                projectUuid = projectProject.uuid;
                                statistics.getClass();
                                taskCount = TaskStatistics.countTasksOfTag(projectUuid);
                            } else if (projectProject.type == 2000) {
                                TaskStatistics statistics = TaskStatistics.getInstance();
                                String projectUuid = projectProject.uuid;
                                statistics.getClass();
                                hours = TaskStatistics.sumProjectHours(projectUuid);
                                statistics = TaskStatistics.getInstance();
                                projectUuid = projectProject.uuid;
                                statistics.getClass();
                                taskCount = TaskStatistics.countProjectTasks(projectUuid);
                            } else {
                                TaskStatistics statistics = TaskStatistics.getInstance();
                                String projectUuid = projectProject.uuid;
                                statistics.getClass();
                                hours = TaskStatistics.sumTagHoursByTask(projectUuid);
                                statistics = TaskStatistics.getInstance();
                                projectUuid = projectProject.uuid;
                                statistics.getClass();
                                taskCount = TaskStatistics.countTasksOfTag(projectUuid);
                            }
                            // The value text is the `project_info` format filled with a duration
                            // and a count. Hours become whole seconds by rounding up: 1.25 h gives
                            // 4500 s, and 0.0001 h gives 1 s.
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            endItem.put("value", infoString);
                            } else {
                            endItem.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            // Project rows are collected separately because, unlike the fixed
                            // rows, they are sorted and rearranged into parent and child order
                            // before they are added.
                            tMUiFirstTasklist.add(endItem);
                            break;
                        }
                        // For the fixed rows from 4000 on, each case queries its own hour total
                        // and task count when not in free mode, then formats them the same way as
                        // the project rows.
                        case 4000: {
                            overdue.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumOverdueTaskHours();
                            statistics = TaskStatistics.getInstance();
                            int taskCount = TaskStatistics.countOverdueTaskRecords();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            overdue.put("value", infoString);
                            } else {
                            overdue.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }
                            break;
                        }
                        case 4001: {
                            tomorrow.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumSevenDayHours();
                            statistics = TaskStatistics.getInstance();
                            int taskCount = TaskStatistics.countSevenDayTasks();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            tomorrow.put("value", infoString);
                            } else {
                            tomorrow.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        case 4002: {
                            past.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumAllHours();
                            statistics = TaskStatistics.getInstance();
                            int taskCount = TaskStatistics.countAllTasks();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            past.put("value", infoString);
                            } else {
                            past.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        // The no-deadline row builds the same query twice: unfinished, visible
                        // tasks whose `DEAD_LINE` is NULL. The first run gives the total time and
                        // the second gives the row count.
                        case 4003: {
                            noDeadline.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            TaskQueryBuilder query = new TaskQueryBuilder();
                            query.setCompleted(false);
                            pomodoroFregment = AppState.pomodoroFragment;
                            query.applyVisibilityFilter();
                            query.where("DEAD_LINE IS NULL");
                            // `sumHours` returns seconds here, so dividing by 3600 gives hours,
                            // and the formatting step multiplies by 3600 again. For example, 5400
                            // s becomes 1.5 h and then 5400 s again.
                            double hours = (double) TaskStatistics.sumHours(TaskStatistics.queryTasks(query));
                            hours /= 3600.0D;
                            statistics = TaskStatistics.getInstance();
                            query = new TaskQueryBuilder();
                            query.setCompleted(false);
                            query.applyVisibilityFilter();
                            query.where("DEAD_LINE IS NULL");
                            // The count is stored in the shared `tMUiFirstTaskSize` rather than in
                            // a local variable. Any free-mode row formatted later in this loop
                            // never reads it, because in free mode it stays 0 anyway.
                            tMUiFirstTaskSize = TaskStatistics.queryTasks(query).size();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), tMUiFirstTaskSize);
                            noDeadline.put("value", infoString);
                            } else {
                            noDeadline.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        case 4004: {
                            week.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumWeekHours();
                            statistics = TaskStatistics.getInstance();
                            int taskCount = TaskStatistics.countWeekTasks();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            week.put("value", infoString);
                            } else {
                            week.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        case 4006: {
                            recentPast.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumOverdueHours();
                            statistics = TaskStatistics.getInstance();
                            int taskCount = TaskStatistics.countOverdueTasks();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            recentPast.put("value", infoString);
                            } else {
                            recentPast.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        case 4007: {
                            today.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumTodayHours();
                            statistics = TaskStatistics.getInstance();
                            int taskCount = TaskStatistics.countTodayTasks();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            today.put("value", infoString);
                            } else {
                            today.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        // The three priority rows map project type 5003 to priority 3
                        // (`important`), 5002 to 2 (`urgent`) and 5001 to 1 (`normal`). The same
                        // number filters both the hour sum and the count query.
                        case 5001:
                        case 5002:
                        case 5003: {
                            int projectItemByPriority;
                            HashMap map;
                            if (projectProject.type == 5003) {
                                projectItemByPriority = 3;
                                map = important;
                            } else if (projectProject.type == 5002) {
                                projectItemByPriority = 2;
                                map = urgent;
                            } else {
                                projectItemByPriority = 1;
                                map = normal;
                            }

                            map.put("project", projectProject);
                            // The count comes from a query for unfinished, visible tasks that have
                            // this priority.
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            double hours = TaskStatistics.sumHoursByType(projectItemByPriority);
                            statistics = TaskStatistics.getInstance();
                            TaskQueryBuilder query = new TaskQueryBuilder();
                            query.setCompleted(false);
                            pomodoroFregment = AppState.pomodoroFragment;
                            query.applyVisibilityFilter();
                            query.whereTaskPriority(projectItemByPriority);
                            tMUiFirstTaskSize = TaskStatistics.queryTasks(query).size();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), tMUiFirstTaskSize);
                            map.put("value", infoString);
                            } else {
                            map.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }
                            break;
                        }
                        // The unfinished row counts every unfinished, visible task, with no other
                        // filter.
                        case 7000: {
                            unfinished.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            TaskQueryBuilder query = new TaskQueryBuilder();
                            query.setCompleted(false);
                            pomodoroFregment = AppState.pomodoroFragment;
                            query.applyVisibilityFilter();
                            // The second sum is converted to float before it is divided by 3600,
                            // so the hours carry float precision before they are rounded up to
                            // seconds.
                            double hours = (float) TaskStatistics.sumHours(TaskStatistics.queryTasks(query)) / 3600.0F;
                            statistics = TaskStatistics.getInstance();
                            query = new TaskQueryBuilder();
                            query.setCompleted(false);
                            query.applyVisibilityFilter();
                            tMUiFirstTaskSize = TaskStatistics.queryTasks(query).size();
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), tMUiFirstTaskSize);
                            unfinished.put("value", infoString);
                            } else {
                            unfinished.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        // Types 7001, 7002, 7003 and 8001 are plain rows: only the project is
                        // stored, and the value text is empty.
                        case 7001: {
                            done.put("project", projectProject);
                            done.put("value", "");
                            break;
                        }
                        case 7002: {
                            header.put("project", projectProject);
                            header.put("value", "");
                            break;
                        }
                        case 7003: {
                            pending.put("project", projectProject);
                            pending.put("value", "");
                            break;
                        }
                        // Types without a case add no row, even though they are in `taskList`.
                        default: {
                            break;
                        }
                        case 7005: {
                            tag.put("project", projectProject);
                            if (!freeMode) {
                            TaskStatistics statistics = TaskStatistics.getInstance();
                            String projectUuid = projectProject.uuid;
                            statistics.getClass();
                            double hours = TaskStatistics.sumTagHoursByTask(projectUuid);
                            statistics = TaskStatistics.getInstance();
                            projectUuid = projectProject.uuid;
                            statistics.getClass();
                            int taskCount = TaskStatistics.countTasksOfTag(projectUuid);
                            String infoString = String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized((int) Math.ceil(hours * 3600)), taskCount);
                            tag.put("value", infoString);
                            } else {
                            tag.put("value", String.format(instance.getString(R.string.project_info), DateScreenUtils.formatDurationLocalized(0), tMUiFirstTaskSize));
                            }

                            break;
                        }
                        // This is the last case, so reaching the end of the switch needs no break.
                        case 8001: {
                            footer.put("project", projectProject);
                            footer.put("value", "");
                        }
                    }
                }

                // The fixed rows always come in this order: header, overdue (4000), recent past
                // (4006), tomorrow (4001), today (4007), week (4004), priorities 3, 2 and 1, past
                // (4002), unfinished (7000), no deadline (4003), done (7001), pending (7003) and
                // tag (7005). The project rows follow, and the footer is last.
                result.add(header);
                result.add(overdue);
                result.add(recentPast);
                result.add(tomorrow);
                result.add(today);
                result.add(week);
                result.add(important);
                result.add(urgent);
                result.add(normal);
                result.add(past);
                result.add(unfinished);
                result.add(noDeadline);
                result.add(done);
                result.add(pending);
                result.add(tag);
                // The project rows are sorted first, and the parent and child split below keeps
                // this order.
                Collections.sort(tMUiFirstTasklist, new ItemComparator(15));
                ArrayList max = new ArrayList();
                ArrayList min = new ArrayList();

                Project subProject;
                // Rows whose project has a non-empty parent id go into `max`, each inserted at the
                // front, so that list ends up in reverse sorted order. All other rows go into
                // `min` in sorted order.
                for (Iterator iterator = tMUiFirstTasklist.iterator(); iterator.hasNext(); ) {
                    HashMap item = (HashMap) iterator.next();
                    subProject = (Project) item.get("project");
                    if (subProject.getParentId() != null && !subProject.getParentId().equals("")) {
                        max.add(0, item);
                        continue;
                    }
                    min.add(item);
                }

                // Place each sub-project right after its parent; sub-projects whose parent is missing lose the link.
                Iterator parentIterator = max.iterator();

                // Each child is inserted right after its parent in `min`. Because `max` is
                // reversed, the sorted order of siblings is restored: with sorted children c1, c2
                // of P, c2 goes in first ([P, c2]) and then c1 goes in directly after P ([P, c1,
                // c2]).
                parents:
                while (parentIterator.hasNext()) {
                    HashMap parentItem = (HashMap) parentIterator.next();
                    Project parentPorject = (Project) parentItem.get("project");

                    // Only `min` is searched, and it also holds the children inserted so far. A
                    // child can therefore attach under a child that was placed earlier in this
                    // loop.
                    for (int k = 0; k < min.size(); ++k) {
                        HashMap subItem = (HashMap) min.get(k);
                        Project projectProject = (Project) subItem.get("project");
                        if (projectProject.uuid.equals(parentPorject.getParentId())) {
                            min.add(k + 1, parentItem);
                            continue parents;
                        }
                    }

                    // This point is reached only when no parent matched. The child's row is then
                    // not added to the menu, its `note` is set to an empty string, and it is
                    // passed to `markProjectDirty`.
                    parentPorject.note = "";
                    TaskStatistics.getInstance().getClass();
                    TaskStatistics.markProjectDirty(parentPorject);
                }

                // Top-level rows, each followed by its attached children, are appended after the
                // fixed rows.
                Iterator rootIterator = min.iterator();

                while (rootIterator.hasNext()) {
                    HashMap item = (HashMap) rootIterator.next();
                    result.add(item);
                }

                result.add(footer);

                // Rows without a "project" entry are removed, which covers fixed rows whose type
                // had no project. The loop runs backwards so that removing an entry does not shift
                // the indexes still to be visited.
                for (int l = result.size() - 1; l >= 0; --l) {
                    HashMap topping = (HashMap) result.get(l);
                    if (topping.get("project") == null) {
                        result.remove(l);
                    }
                }

                // The finished list is stored on the screen before the follow-up job is queued.
                // The same list is also passed to that job with the callback from `c`.
                instance.items = result;
                // The callback redraws the list (BadgeUpdateTask), so it runs on the main thread.
                Executor executor = (Executor) ReminderNotifier.getExecutor().target;
                // The follow-up is an `l_2` of kind 6 that receives this runnable, the row list
                // and the callback. It runs on the executor taken from `ReminderNotifier`.
                executor.execute(
                        new androidx.emoji2.text.l_2(this, result, (Runnable) this.c, 6));
                return;
            }
            // Builds a one-day timeline report for the date in `c` and posts it as JSON to the
            // main looper.
            case 3: {
                HashMap userInfo = new HashMap();
                ShowHistoryReportActivity instance = (ShowHistoryReportActivity) this.d;
                int reportMode = ShowHistoryReportActivity.reportId;
                // The report carries the current user name under "userInfo".
                userInfo.put("username", UserSession.getInstance().getUserName());
                HashMap date = new HashMap();
                Date selectedDate = (Date) this.c;
                long timestamp = selectedDate.getTime();
                Locale.getDefault();
                // The report title is the selected date formatted by
                // `DateScreenUtils.formatTaskDate`.
                date.put("title", DateScreenUtils.formatTaskDate(instance,
                        timestamp));
                // The window starts one day before the selected date. Calendar field 5 is the day
                // of the month, so `add(5, -1)` moves back 24 calendar hours, and the selected
                // moment itself is the end of the window.
                Calendar dayStart = Calendar.getInstance();
                dayStart.setTime(selectedDate);
                dayStart.add(5, -1);
                Calendar dayEnd = Calendar.getInstance();
                dayEnd.setTime(selectedDate);
                dayEnd.add(10, 8);
                TaskStatistics statistics = TaskStatistics.getInstance();
                Date selectedDateStart = dayStart.getTime();
                statistics.getClass();
                // Only pomodoros that `listPomodorosInRange` returns for the window from
                // `dayStart` to the selected date are considered.
                ArrayList pomodoros =
                        TaskStatistics.listPomodorosInRange(selectedDateStart, selectedDate);
                ArrayList pomodoroList = new ArrayList();
                // `sumtime` holds the number of records, not a time. `tztime` adds up the seconds
                // that fall inside the window.
                int sumtime = pomodoros.size();
                long tztime = 0L;

                for (int tidied = 0; tidied < sumtime; ++tidied) {
                    PomodoroRecord pomodoro = (PomodoroRecord) pomodoros.get(tidied);
                    // A record stores only its end and its length in seconds, so the start is the
                    // end minus duration × 1000 ms. For example, an end at 10:25 with 1500 s gives
                    // a start of 10:00.
                    long startTime = pomodoro.endDate.getTime() - (long) pomodoro.duration * 1000L;
                    String content = "";
                    String colorHex = (String) AppState.colorsHex.get(0);
                    // Records that start at or after the selected moment add no time and get no
                    // title or project color, but they are still drawn with the default color.
                    if (startTime < selectedDate.getTime()) {
                        long fixTime;
                        // A record that began before the window counts only from the window start
                        // to its end. For example, if it ended 10 minutes after `dayStart` with a
                        // 25-minute duration, it adds 600 s.
                        if (startTime < dayStart.getTime().getTime()) {
                            fixTime = pomodoro.endDate.getTime() - dayStart.getTime().getTime();
                            fixTime /= 1000L;
                            tztime += fixTime;
                        } else if (pomodoro.endDate.getTime() <= selectedDate.getTime()) {
                            fixTime = (long) pomodoro.duration;
                            tztime += fixTime;
                        } else {
                            fixTime = selectedDate.getTime() - startTime;
                            fixTime /= 1000L;
                            tztime += fixTime;
                        }

                        String taskUuid = pomodoro.taskUuid;
                        // A record without a task uuid keeps an empty title and the default color,
                        // `colorsHex[0]`.
                        if (taskUuid != null && !taskUuid.equals("")) {
                            TaskStatistics.getInstance().getClass();
                            Task2 task = TaskStatistics.getTaskByUuid(taskUuid);
                            String name = task.name;

                            try {
                                // Flag 2 is `Base64.NO_WRAP`, so the UTF-8 name is encoded as a
                                // single line with no line breaks. If the encoding fails, the
                                // title stays empty.
                                String base64Name = Base64.encodeToString(name.getBytes("UTF-8"), 2);
                                content = base64Name;
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // The color changes only when the task's `projectId` resolves to a
                            // project through `getProjectByName`. Otherwise the default color is
                            // kept.
                            if (task.projectId != null && !task.projectId.equals("")) {
                                statistics = TaskStatistics.getInstance();
                                String projectName = task.projectId;
                                statistics.getClass();
                                Project project = TaskStatistics.getProjectByName(projectName);
                                if (project != null) {
                                    colorHex = project.color;
                                }
                            }
                        }
                    }

                    // When the flag is set, every title is blanked after the lookups, so the
                    // report shows only the timing and the colors.
                    if (this.b) {
                        content = "";
                    }

                    ReportMap pomorecord = new ReportMap();
                    reportMode = ShowHistoryReportActivity.reportId;
                    dayStart.getTime().getTime();
                    // The bar's start is given in hours from the window start and can be negative
                    // for records that began earlier. For example, a record that started 15
                    // minutes before `dayStart` gives -0.25.
                    pomorecord.put("start",
                            (float) (startTime - dayStart.getTime().getTime()) / 3600000.0F);
                    // The height is the full duration in hours, even when only part of the record
                    // was counted in `tztime`. For example, 1500 s gives about 0.417.
                    pomorecord.put("height", (float) pomodoro.duration / 3600.0F);
                    pomorecord.put("title", content);
                    // The color is stored with a leading "#", which assumes the stored hex values
                    // have none.
                    pomorecord.put("color", "#" + colorHex);
                    pomodoroList.add(pomorecord);
                }

                // The clipped total is split into whole hours and leftover minutes, truncating
                // both. For example, 5400 s gives 1.5 h, so hour is 1 and minute is 30, and 5399 s
                // gives hour 1 and minute 29.
                float tmptime = (float) tztime / 3600.0F;
                int tzhour = (int) tmptime;
                int tzminute = (int) ((tmptime - (float) ((int) tmptime)) * 60.0F);
                AbstractMap duration = new ReportMap();
                duration.put("hour", tzhour);
                duration.put("minute", tzminute);
                AbstractMap contentMap = new ReportMap();
                contentMap.put("userInfo", userInfo);
                contentMap.put("dateInfo", date);
                contentMap.put("duration", duration);
                contentMap.put("pomodoros", pomodoroList);
                // The report's four sections (user, date, duration and pomodoro bars) are wrapped
                // into one `JSONObject`.
                JSONObject reportJson = new JSONObject(contentMap);
                int mode = ShowHistoryReportActivity.reportId;
                reportJson.toString();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The JSON is handed to the main looper inside a `TaskRunnable` of kind 10 that
                // also receives this runnable.
                mainHandler.post(new TaskRunnable(this, 10, reportJson));
                return;
            }
            // Fallback for any other kind: `d` holds the swipe behavior and `c` holds the view.
            default: {
                SwipeDismissBehavior instance = (SwipeDismissBehavior) this.d;
                y0.d_2 dragHelper = instance.a;
                // As long as the behavior's `a` is set and its `h()` returns true, the job posts
                // itself again for the view's next animation frame. The loop ends when `h()`
                // returns false or `a` is null.
                if(dragHelper != null && dragHelper.h()) {
                    WeakHashMap viewCache = o0.t0_2.a;
                    View view = (View) this.c;
                    // The same instance is posted again, so `b` and `c` carry over to the next
                    // frame unchanged.
                    view.postOnAnimation(this);
                } else {
                    // When the loop ends, the behavior's `b` listener receives the view through
                    // `s()`, but only if this job's flag is set and the listener is not null.
                    if(this.b) {
                        a1.a_2 listener = instance.b;
                        if(listener != null) {
                            View mUiFirstTaskView = (View) this.c;
                            listener.s(mUiFirstTaskView);
                        }
                    }

                    return;
                }

                return;
            }
        }
    }
}
