package app.ui2;

import com.dallevia.pomodoro.PomodoroFregment;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ItemComparator;
import app.support.ReminderNotifier;
import app.support.TaskComparator;
import app.support.TaskStatistics;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.compat.TaskQueryBuilder;
import sorting.WeekdayComparator;
import support.ListHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Builds the flattened {@link TaskItem} lists shown by the task list screens. The rows of every
 * group are loaded on a background executor and then arranged group by group.
 */
public final class TaskListBuilder {

    /** Shared singleton instance. */
    public static final TaskListBuilder INSTANCE = new TaskListBuilder();

    /** Whether subtasks are listed even when their task is not expanded. */
    public boolean expandSubtasks;

    /**
     * Builds the folder list grouped by project.
     *
     * @param folderType  the folder to query
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildFolderList(int folderType, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.whereTaskPriority(folderType);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList map = tstat.groupByProject(tstat.queryTasks(params));

        // The rows built here are fixed: they come before the group content, and the ListHelper
        // row added last serves as the footer that the add methods insert in front of.
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList tasksSection = collectTasksConcurrently(map, 2);
        tasks.addAll(tasksSection);
        // This row separates the open task groups from the optional section that follows.
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        // The appended section goes between the row added above and the footer, never after the
        // footer.
        if (showOrphans) {
            addFolderTasks(tasks, folderType);
        }
        return tasks;
    }

    /**
     * Builds the project list as a single group in the default task order.
     *
     * @param project     the project to render
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectListSorted(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();

        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 5, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectId(project.uuid);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.queryTasks(params);
        // Sorting has to happen before the rows are loaded, because the group order here is what
        // the loaders see.
        Collections.sort(tasksByDue, TaskStatistics.taskOrder);
        // Wraps the single sorted list as the only group, so collectTasksConcurrently returns one
        // header-first block in taskOrder.
        ArrayList listToProcess = new ArrayList<>(Arrays.asList(new ArrayList[]{tasksByDue}));
        ArrayList result = collectTasksConcurrently(listToProcess, 0);

        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasksByDate(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the project list grouped by due date.
     *
     * @param project     target project
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectListByDeadline(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectId(project.uuid);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasksByDate(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the project list grouped by priority.
     *
     * @param project     the project to display
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectListByDate(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectId(project.uuid);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksRaw = tstat.queryTasks(params);
        // The raw list is sorted before grouping by priority, so each priority group keeps
        // taskOrder.
        Collections.sort(tasksRaw, TaskStatistics.taskOrder);
        ArrayList tasksByDeadline = tstat.groupByPriority(tasksRaw);
        tasks.add(new TaskItem(null, 7, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDeadline, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasksByDate(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the list of tasks without a deadline, grouped by priority.
     *
     * @return the composed item list
     */
    public ArrayList buildNoDeadlineList() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        // The condition is added as a raw string, so the column name must match the stored schema
        // exactly.
        params.where("DEAD_LINE IS NULL");

        ArrayList map = tstat.queryTasks(params);
        ArrayList tasksByPriority = tstat.groupByPriority(map);

        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByPriority, 9);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of tasks without a deadline, grouped by project.
     *
     * @return the composed item list
     */
    public ArrayList buildNoDeadlineListCompact() {
        ArrayList tasks = new ArrayList<>();
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        tasks.add(new TaskItem(null, 5, null, 0));
        ArrayList result;
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.where("DEAD_LINE IS NULL");
        ArrayList map = tstat.groupByProject(tstat.queryTasks(params));
        result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the tag list grouped by due date.
     *
     * @param project     target tag
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectListWithSection(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        ArrayList tasksByDue = tstat.groupByDueDate(tstat.listTasksByTag(project.uuid));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasksByPriority(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the tag list grouped by priority.
     *
     * @param project     target tag
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectListGrouped(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        ArrayList map = tstat.groupByPriority(tstat.listTasksByTag(project.uuid));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasksByPriority(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the tag list grouped by project.
     *
     * @param project     target tag
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectListUnsorted(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        ArrayList tasksByTag = tstat.listTasksByTag(project.uuid);
        tasksByTag.toString();
        ArrayList map = tstat.groupByProject(tasksByTag);
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        map.toString();
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasksByPriority(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the "today" list grouped by due date.
     *
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildTodayList(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfWeek(new Date());
        Date to = DateScreenUtils.endOfWeek(new Date());
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineFrom(from);
        params.setDeadlineTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addGroupedTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the "today" list grouped by priority.
     *
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildTodayListByDate(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfWeek(new Date());
        Date to = DateScreenUtils.endOfWeek(new Date());
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineFrom(from);
        params.setDeadlineTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();

        ArrayList map = tstat.queryTasks(params);
        ArrayList tasksByDue = tstat.groupByPriority(map);
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addGroupedTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the "today" list grouped by project.
     *
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildTodayListUnsorted(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfWeek(new Date());
        Date to = DateScreenUtils.endOfWeek(new Date());
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineFrom(from);
        params.setDeadlineTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList tasksRaw = tstat.groupByProject(tasksByDue);
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksRaw, 2);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addGroupedTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the overdue list grouped by due date, latest group first.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildOverdueList(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Project overdueProject = tstat.getProjectByName("id-deadline-overdue");
        // A display mode of 1 means that overdue tasks of every past day are shown.
        Date from = (overdueProject != null && overdueProject.viewMode != null && overdueProject.viewMode == 1)
                ? new Date(0L)
                : DateScreenUtils.startOfDay(new Date());
        // The upper bound is the end of today, so tasks due later today are included as well.
        Date to = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineTo(to);
        params.setDeadlineFrom(from);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList map = tstat.groupByDueDate(tasksByDue);
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        tasks.add(new TaskItem(null, 5, null, 0));
        ArrayList map2 = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            // Reverses the due date groups so the latest one comes first. For example, groups [a,
            // b, c] become [c, b, a]. Only the group order changes, not the order within a group.
            map2.add((ArrayList) map.get(map.size() - i - 1));
        }
        ArrayList tasksByDue2 = collectTasksConcurrently(map2, 3);
        tasks.addAll(tasksByDue2);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addSimpleTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the overdue list grouped by priority.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildOverdueListByDate(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();
        TaskQueryBuilder params;
        Project overdueProject = tstat.getProjectByName("id-deadline-overdue");
        Date from = (overdueProject != null && overdueProject.viewMode != null && overdueProject.viewMode == 1)
                ? new Date(0L)
                : DateScreenUtils.startOfDay(new Date());
        Date to = DateScreenUtils.endOfDayOffset(0);
        params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineTo(to);
        params.setDeadlineFrom(from);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList map = tstat.queryTasks(params);
        ArrayList tasksByDue = tstat.groupByPriority(map);

        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addSimpleTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the overdue list grouped by project.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildOverdueListUnsorted(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Project overdueProject = tstat.getProjectByName("id-deadline-overdue");
        Date from = (overdueProject != null && overdueProject.viewMode != null && overdueProject.viewMode == 1)
                ? new Date(0L)
                : DateScreenUtils.startOfDay(new Date());
        Date to = DateScreenUtils.endOfDayOffset(0);

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineTo(to);
        params.setDeadlineFrom(from);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();

        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList map = tstat.groupByProject(tasksByDue);
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addSimpleTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the tomorrow list grouped by priority.
     *
     * @return the composed item list
     */
    public ArrayList buildTomorrowList() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.endOfDayOffset(1);
        Date to = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder params = ListHelper.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.requireDeadline();
        params.setDeadlineFrom(to);
        params.setDeadlineTo(from);
        ArrayList tasksByDue = tstat.queryTasks(params);

        ArrayList tasksRaw = tstat.groupByPriority(tasksByDue);

        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksRaw, 9);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the tomorrow list grouped by project.
     *
     * @return the composed item list
     */
    public ArrayList buildTomorrowListUnsorted() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.endOfDayOffset(1);
        Date to = DateScreenUtils.endOfDayOffset(0);
        TaskQueryBuilder params = ListHelper.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.requireDeadline();
        params.setDeadlineFrom(to);
        params.setDeadlineTo(from);
        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList map = tstat.groupByProject(tasksByDue);

        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of all tasks with a deadline, grouped by due date.
     *
     * @return the composed item list
     */
    public ArrayList buildAllPastTasksByDate() {
        ArrayList tasks = new ArrayList<>();
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        tasks.add(new TaskItem(null, 5, null, 0));
        TaskStatistics tstat = TaskStatistics.getInstance();

        // The epoch lower bound together with requireDeadline picks every task with a deadline,
        // whatever its date.
        Date to = new Date(0L);

        TaskQueryBuilder params = ListHelper.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.requireDeadline();
        params.setDeadlineFrom(to);
        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList tasksRaw = tstat.groupByDueDate(tasksByDue);
        ArrayList tasksSection = collectTasksConcurrently(tasksRaw, 3);
        tasks.addAll(tasksSection);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of all tasks with a deadline, grouped by priority.
     *
     * @return the composed item list
     */
    public ArrayList buildAllPastTasksUnsorted() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date to = new Date(0L);

        TaskQueryBuilder params = ListHelper.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.requireDeadline();
        params.setDeadlineFrom(to);
        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList tasksRaw = tstat.groupByPriority(tasksByDue);

        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksRaw, 9);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of all tasks with a deadline, grouped by project.
     *
     * @return the composed item list
     */
    public ArrayList buildAllPastTasksUnsortedByProject() {
        ArrayList tasks = new ArrayList<>();
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        tasks.add(new TaskItem(null, 5, null, 0));
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date to = new Date(0L);

        TaskQueryBuilder params = ListHelper.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.requireDeadline();
        params.setDeadlineFrom(to);
        ArrayList tasksByDue = tstat.queryTasks(params);
        ArrayList map = tstat.groupByProject(tasksByDue);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of all open tasks grouped by due date.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildAllListByDueDate(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addSimpleTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the list of all open tasks grouped by priority.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildAllListByPriority(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByPriority = tstat.groupByPriority(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByPriority, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addSimpleTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the list of all open tasks grouped by project.
     *
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildAllListByProject(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList map = tstat.groupByProject(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            TaskStatistics stats = TaskStatistics.getInstance();
            // Every task from listAllTasks is grouped by day and inserted before the footer, each
            // day starting with a title row.
            ArrayList tasksByDate = stats.groupByDay(stats.listActiveTasks());
            for (int d = 0; d < tasksByDate.size(); d++) {
                ArrayList dateGroup = (ArrayList) tasksByDate.get(d);
                for (int i = 0; i < dateGroup.size(); i++) {
                    // Each day starts with a title row.
                    if (i == 0) {
                        // The day title uses the dateLabel of the first task in that day's group.
                        TaskItem taskItem = new TaskItem(null, 3, ((Task2) dateGroup.get(i)).deadline, 0);
                        taskItem.status = -1;
                        // Inserted before the last item so the day title stays ahead of the
                        // footer.
                        tasks.add(tasks.size() - 1, taskItem);
                    }
                    insertTaskBeforeFooter(tasks, (Task2) dateGroup.get(i));
                }
            }
        }
        return tasks;
    }

    /**
     * Builds the list of the projects under a tag, grouped by due date.
     *
     * @param project     the parent tag
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectGroupListByDueDate(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        ArrayList projects = tstat.listProjectsByTag(project.uuid);
        // Ids are gathered into a set, so a project listed twice under the tag is queried only
        // once.
        HashSet projectIds = new HashSet<>();
        for (int i = 0; i < projects.size(); i++) {
            projectIds.add(((Project) projects.get(i)).uuid);
        }
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectIds(projectIds);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasks(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the list of the projects under a tag, grouped by priority.
     *
     * @param project     the parent tag
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectGroupListByPriority(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        ArrayList projects = tstat.listProjectsByTag(project.uuid);
        HashSet projectIds = new HashSet<>();
        for (int i = 0; i < projects.size(); i++) {
            projectIds.add(((Project) projects.get(i)).uuid);
        }
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectIds(projectIds);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksRaw = tstat.queryTasks(params);
        // The same pre-sort keeps taskOrder within each priority group.
        Collections.sort(tasksRaw, TaskStatistics.taskOrder);
        ArrayList tasksByPriority = tstat.groupByPriority(tasksRaw);
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByPriority, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasks(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the list of the projects under a tag with one group per project.
     *
     * @param project     the parent tag
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildProjectGroupListByProject(Project project, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        ArrayList projects = tstat.listProjectsByTag(project.uuid);
        projects.toString();
        ArrayList groups = new ArrayList<>();
        if (!projects.isEmpty()) {
            for (int i = 0; i < projects.size(); i++) {
                Project child = (Project) projects.get(i);
                String childId;
                if (child == null) {
                    childId = null;
                } else {
                    childId = child.uuid;
                }
                // A null project or one with a null or empty id still adds an empty group. That
                // keeps exactly one group per listed project.
                if (childId != null && !childId.isEmpty()) {
                    HashSet projectIds = new HashSet<>();
                    projectIds.add(childId);
                    TaskQueryBuilder params = new TaskQueryBuilder();
                    params.setProjectIds(projectIds);
                    params.setCompleted(false);
                    PomodoroFregment fragment = AppState.pomodoroFragment;
                    params.applyVisibilityFilter();
                    ArrayList projectTasks = tstat.queryTasks(params);
                    // Each project's tasks are sorted on their own, so the ordering never mixes
                    // tasks across projects.
                    Collections.sort(projectTasks, TaskStatistics.taskOrder);
                    groups.add(projectTasks);
                } else {
                    // Keep one (empty) group per project.
                    groups.add(new ArrayList());
                }
            }
        }
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        groups.toString();
        // One group per child project, in the order listProjectsByTag returned them.
        ArrayList result = collectTasksConcurrently(groups, 2);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addProjectTasks(tasks, project);
        }
        return tasks;
    }

    /**
     * Builds the list of tasks of the coming seven days, grouped by due date.
     *
     * @return the composed item list
     */
    public ArrayList buildNextWeekListByDueDate() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfDay(new Date());
        // The end bound is seven days from now, not from the start of today, so it carries the
        // current time of day.
        Date to = DateScreenUtils.plusDays(new Date(), 7);
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setRangeFrom(from);
        params.setRangeTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of tasks of the coming seven days, grouped by priority.
     *
     * @return the composed item list
     */
    public ArrayList buildNextWeekListByPriority() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfDay(new Date());
        Date to = DateScreenUtils.plusDays(new Date(), 7);
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setRangeFrom(from);
        params.setRangeTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByPriority = tstat.groupByPriority(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByPriority, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of tasks of the coming seven days, grouped by project.
     *
     * @return the composed item list
     */
    public ArrayList buildNextWeekListByProject() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date to = DateScreenUtils.plusDays(new Date(), 7);
        Date from = DateScreenUtils.startOfDay(new Date());
        TaskQueryBuilder params = ListHelper.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        params.requireDeadline();
        params.setRangeTo(to);
        params.setRangeFrom(from);
        ArrayList map = tstat.groupByProject(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of tasks between the start of today and the end of the period, grouped by
     * due date.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildPeriodListByDueDate(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfDay(new Date());
        // The range runs from the start of today to whatever periodEnd returns for now.
        Date to = DateScreenUtils.endOfWeek(new Date());
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.whereDueBetween(from, to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addUnsortedTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the list of tasks between the start of today and the end of the period, grouped by
     * priority.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildPeriodListByPriority(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfDay(new Date());
        Date to = DateScreenUtils.endOfWeek(new Date());
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.whereDueBetween(from, to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByPriority = tstat.groupByPriority(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByPriority, 9);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addUnsortedTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the list of tasks between the start of today and the end of the period, grouped by
     * project.
     *
     * @param showOrphans whether to append the extra task section
     * @return the composed item list
     */
    public ArrayList buildPeriodListByProject(boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date from = DateScreenUtils.startOfDay(new Date());
        Date to = DateScreenUtils.endOfWeek(new Date());
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.whereDueBetween(from, to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList map = tstat.groupByProject(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addUnsortedTasks(tasks);
        }
        return tasks;
    }

    /**
     * Builds the list of tasks due before today, grouped by due date, latest group first.
     *
     * @return the composed item list
     */
    public ArrayList buildExpiredListByDueDate() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        // The upper bound is the end of yesterday, so nothing due today appears in this list.
        Date to = DateScreenUtils.endOfDayOffset(-1);
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList map = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        tasks.add(new TaskItem(null, 5, null, 0));
        ArrayList map2 = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            // The same reversal as the overdue list: the most recent expired day is shown first.
            map2.add((ArrayList) map.get(map.size() - i - 1));
        }
        ArrayList result = collectTasksConcurrently(map2, 3);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of tasks due before today, grouped by priority.
     *
     * @return the composed item list
     */
    public ArrayList buildExpiredListByPriority() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date to = DateScreenUtils.endOfDayOffset(-1);
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByPriority = tstat.groupByPriority(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByPriority, 9);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the list of tasks due before today, grouped by project.
     *
     * @return the composed item list
     */
    public ArrayList buildExpiredListByProject() {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        Date to = DateScreenUtils.endOfDayOffset(-1);
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.requireDeadline();
        params.setDeadlineTo(to);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList map = tstat.groupByProject(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(map, 2);
        tasks.addAll(result);
        ListHelper.addItem(null, 6, null, 0, tasks);
        return tasks;
    }

    /**
     * Builds the folder list grouped by due date.
     *
     * @param folderType  the folder to query
     * @param showOrphans whether to append the dated task section
     * @return the composed item list
     */
    public ArrayList buildFolderListByDueDate(int folderType, boolean showOrphans) {
        ArrayList tasks = new ArrayList<>();
        TaskStatistics tstat = TaskStatistics.getInstance();

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.whereTaskPriority(folderType);
        params.setCompleted(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        params.applyVisibilityFilter();
        ArrayList tasksByDue = tstat.groupByDueDate(tstat.queryTasks(params));
        tasks.add(new TaskItem(null, 7, null, 0));
        tasks.add(new TaskItem(null, 8, null, 0));
        ListHelper.addItem(null, 5, null, 0, tasks);
        ArrayList result = collectTasksConcurrently(tasksByDue, 3);
        tasks.addAll(result);
        tasks.add(new TaskItem(null, 1, null, 0));
        ListHelper.addItem(null, 6, null, 0, tasks);
        if (showOrphans) {
            addFolderTasks(tasks, folderType);
        }
        return tasks;
    }

    /**
     * Loads the rows of every group on the background executor and arranges them.
     *
     * @param groupedTasks list of task groups
     * @param sortMode     mode passed to each row loader
     * @return the flattened item list, or an empty list when interrupted
     */
    public ArrayList collectTasksConcurrently(ArrayList groupedTasks, int sortMode) {
        ArrayList group = new ArrayList();
        ArrayList tasks = new ArrayList();
        int total = 0;

        for (int g = 0; g < groupedTasks.size(); g++) {
            // The counts are read before any task is submitted. Groups that change size afterwards
            // would throw off the latch.
            total += ((ArrayList) groupedTasks.get(g)).size();
        }

        // Counted down once by every row loader.
        CountDownLatch latch = new CountDownLatch(total);

        for (int g = 0; g < groupedTasks.size(); g++) {
            ArrayList subList = (ArrayList) groupedTasks.get(g);
            // Several runnables for the same group add to this list from pool threads, so it must
            // be synchronized. The order rows land in depends on which runnable finishes first,
            // which is why arrangeTaskGroups sorts them afterwards.
            final List group1 = Collections.synchronizedList(new ArrayList<>());
            for (int i = 0; i < subList.size(); i++) {
                Executor executor = (Executor) ReminderNotifier.getExecutor().host;
                // Each runnable gets the index of its task within subList and the shared sortMode.
                // The executor comes from ReminderNotifier, so these loads share that pool with
                // whatever else it runs.
                executor.execute(new TaskSyncRunnable(this, i, sortMode, group1, subList, latch, 0));
            }
            // Groups are added here in their input order, and that order is kept in the output.
            // Only the rows inside a group end up reordered.
            group.add(group1);
        }
        try {
            // Blocks until every row loader has counted down. This must come before
            // arrangeTaskGroups, or the synchronized lists could still be filling while they are
            // read.
            latch.await();
            int size = group.size();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller. The returned list is empty, so the
            // calling build method still adds its fixed leading and trailing rows, just with no
            // group content between them.
            Thread.currentThread().interrupt();
            return tasks;
        }
        // Runs on the calling thread after all loaders are done, so the per-group lists are no
        // longer being written.
        ArrayList arrangeTasks = arrangeTaskGroups(group);
        return arrangeTasks;
    }

    /**
     * Puts the header rows of each group first, sorts the remaining rows and stores the summed
     * remaining estimated time of the group on its first header row.
     *
     * @param groupedTasks list of row lists
     * @return the flattened item list
     */
    public static ArrayList arrangeTaskGroups(ArrayList groupedTasks) {
        ArrayList group = new ArrayList();

        for (int i = 0; i < groupedTasks.size(); i++) {
            List group1 = (List) groupedTasks.get(i);
            int iRT = group1.size();
            List mandatoryTasks = new ArrayList<>(); // header rows
            List optionalTasks = new ArrayList<>(); // all other rows

            for (int j = 0; j < group1.size(); j++) {
                // Rows whose priority is 2, 9 or 3 count as header rows. These match the sortMode
                // values the build methods pass in. Header rows keep their load order and always
                // come before the group's other rows.
                if (((TaskItem) group1.get(j)).priority == 2
                        || ((TaskItem) group1.get(j)).priority == 9
                        || ((TaskItem) group1.get(j)).priority == 3) {
                    mandatoryTasks.add(group1.get(j));
                } else {
                    optionalTasks.add(group1.get(j));
                }
            }

            // Only the non-header rows are sorted. Headers stay in front no matter how the
            // comparator orders things.
            Collections.sort(optionalTasks, new WeekdayComparator(7));

            int rtINum = mandatoryTasks.size();
            int rtRNum = optionalTasks.size();
            List<TaskItem> orderedTasks = new ArrayList<>();
            orderedTasks.addAll(mandatoryTasks);
            orderedTasks.addAll(optionalTasks);

            // Sum the remaining estimated time of the task rows.
            int tag = 0;
            for (int j = 0; j < orderedTasks.size(); j++) {
                // Only rows with priority 4 or 0 count toward the total. Priority 0 is set in
                // addTaskWithSubtasks and 4 in insertTaskBeforeFooter. Subtask rows have priority
                // 10 and are left out, so a subtask's records never add to the total twice.
                if (orderedTasks.get(j).priority == 4 || orderedTasks.get(j).priority == 0) {
                    List<PomodoroRecord> pomo = ((TaskItem) orderedTasks.get(j)).history;
                    float usedSeconds = 0;

                    // Every history record's amount is summed. An empty history gives 0, so the
                    // whole estimate counts as remaining.
                    for (PomodoroRecord item : pomo) {
                        usedSeconds += item.getProgress();
                    }
                    Task2 t2 = ((TaskItem) orderedTasks.get(j)).task;
                    // Worked example: an estimate of 4 with recorded amounts totalling 1.5 leaves
                    // 2.5. With a pomodoro length of 25 that gives 62.5, which is truncated to 62
                    // when added to the total.
                    float remainingHours = t2.durationSeconds - usedSeconds;
                    float remainingm = 0;

                    // If the recorded amount meets or exceeds the estimate, the row adds 0. A
                    // negative value would otherwise lower the group total.
                    if (remainingHours > 0) {
                        remainingm = t2.getPomodoroDuration().intValue() * (remainingHours);
                    }
                    String projectId = ((TaskItem) orderedTasks.get(j)).task.projectId;

                    // Truncation happens per row, not on the group sum. Two rows of 62.5 therefore
                    // add up to 124, not 125.
                    tag = tag + (int) remainingm;
                }
            }
            // Only the first header row of the group gets the total in status; later headers keep
            // their own status. A group with no header row has its total dropped.
            for (int j = 0; j < orderedTasks.size(); j++) {
                int priority = ((TaskItem) orderedTasks.get(j)).priority;
                if (((TaskItem) orderedTasks.get(j)).priority == 2
                        || ((TaskItem) orderedTasks.get(j)).priority == 9
                        || ((TaskItem) orderedTasks.get(j)).priority == 3) {
                    ((TaskItem) orderedTasks.get(j)).status = tag;
                    break;
                }
            }

            // The group is appended header rows first, then the sorted rows, directly after the
            // previous group.
            group.addAll(orderedTasks);

        }
        return group;
    }

    /**
     * Adds the row of a task and, when expanded, the rows of its subtasks.
     */
    public static void addTaskWithSubtasks(TaskListBuilder taskListBuilder, List group1, Task2 task) {
        ArrayList subtasks = new ArrayList<>();
        ArrayList subList = new ArrayList<>();
        // The history query runs only when the task reports records. Otherwise the row keeps an
        // empty list rather than null.
        if (task.pomodoroCount > 0) {
            subtasks = TaskStatistics.getInstance().listTasksSortedByTitle(task.uuid);
        }
        ArrayList projects = TaskStatistics.getInstance().splitProjects(task.getTags());

        // Subtasks are queried only when the task says it has them. If not, subItems stays an
        // empty list, so the size check below is safe.
        if (task.hasSubtasks) {
            subList = TaskStatistics.getInstance().listSubtasksByTask(task.uuid);

        }
        TaskItem item = new TaskItem();
        item.priority = 0;
        item.task = task;
        item.subItems = subList;
        item.labels = projects;
        item.history = subtasks;
        group1.add(item);
        if (subList.size() > 0) {
            // Subtask rows are listed when the task is expanded or when the builder-wide
            // expandSubtasks flag is set. A non-empty subtask list alone is not enough.
            if (task.isExpanded() || taskListBuilder.expandSubtasks) {
                for (int j = 0; j < subList.size(); j++) {
                    Subtask subtask = (Subtask) subList.get(j);
                    ArrayList subtasks1 = TaskStatistics.getInstance().listTasksSortedByName(subtask.uuid);
                    TaskItem item1 = new TaskItem();
                    // Subtask rows have priority 10. Each one carries the parent task plus its own
                    // subtask and records, so the row can reach both.
                    item1.priority = 10;
                    item1.task = task;
                    item1.project = subtask;
                    item1.history = subtasks1;
                    group1.add(item1);
                }
            }

        }


    }

    /**
     * Inserts the row of a task, and of its subtasks when expanded, before the last item.
     */
    public static void insertTaskBeforeFooter(ArrayList tasks, Task2 task) {
        // Unlike addTaskWithSubtasks, all three queries run here without first checking
        // recordCount or hasSubtasks.
        ArrayList subtasks = TaskStatistics.getInstance().listTasksSortedByTitle(task.uuid);
        ArrayList projects = TaskStatistics.getInstance().splitProjects(task.getTags());
        ArrayList subtaskList = TaskStatistics.getInstance().listSubtasksByTask(task.uuid);
        // The last item is treated as a footer, and every row goes in front of it. The list must
        // not be empty: with size 0 the index would be -1 and the insert would throw. Every build
        // method adds its closing ListHelper row before calling any of the add methods.
        int footerIndex = tasks.size() - 1;
        TaskItem item = new TaskItem();
        item.priority = 4;
        item.task = task;
        item.labels = projects;
        item.history = subtasks;
        item.subItems = subtaskList;
        tasks.add(footerIndex, item);

        // Only the task's own expanded state is checked here. The expandSubtasks flag used by
        // addTaskWithSubtasks has no effect on rows added this way.
        if (subtaskList.size() > 0 && task.isExpanded()) {
            for (int j = 0; j < subtaskList.size(); j++) {
                Subtask subtask = (Subtask) subtaskList.get(j);
                ArrayList subtasks1 = TaskStatistics.getInstance().listTasksSortedByName(subtask.uuid);
                TaskItem item2 = new TaskItem();
                item2.priority = 10;
                item2.task = task;
                item2.project = subtask;
                item2.history = subtasks1;
                // Recomputing the index for each insert keeps the subtask rows in order, after
                // their task and still before the footer.
                tasks.add(tasks.size() - 1, item2);
            }
        }

    }

    /**
     * Adds the completed tasks of all projects under a tag, grouped by day.
     */
    public static void addProjectTasks(ArrayList tasks, Project project) {
        TaskStatistics stats = TaskStatistics.getInstance();
        // Collects the ids of the projects under the tag. The HashSet drops duplicate ids before
        // the query.
        ArrayList projectsFromDb = stats.listProjectsByTag(project.uuid);
        HashSet projectIds = new HashSet<>();
        for (int i = 0; i < projectsFromDb.size(); i++) {
            projectIds.add(((Project) projectsFromDb.get(i)).uuid);
        }

        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectIds(projectIds);
        params.completedOnly();
        ArrayList dbTasks = stats.queryTasks(params);

        // Sorting must come before groupByDay so the day groups and the tasks inside them follow
        // this order.
        Collections.sort(dbTasks, new ItemComparator(0));

        ArrayList tasksByDate = stats.groupByDay(dbTasks);

        for (int d = 0; d < tasksByDate.size(); d++) {
            ArrayList dateGroup = (ArrayList) tasksByDate.get(d);
            for (int i = 0; i < dateGroup.size(); i++) {
                // Each day starts with a title row.
                if (i == 0) {
                    // A title row is inserted before the first task of each day, using that task's
                    // dateLabel. Its status is -1, which sets it apart from the non-negative
                    // totals arrangeTaskGroups writes into header rows.
                    TaskItem taskItem = new TaskItem(null, 3, ((Task2) dateGroup.get(i)).deadline, 0);
                    taskItem.status = -1;
                    tasks.add(tasks.size() - 1, taskItem);
                }
                insertTaskBeforeFooter(tasks, (Task2) dateGroup.get(i));
            }
        }


    }

    /**
     * Adds the tasks returned by {@link TaskStatistics#listTodayTasks()}.
     */
    public static void addUnsortedTasks(ArrayList tasks) {
        TaskStatistics stats = TaskStatistics.getInstance();
        ArrayList dbTasks = stats.listTodayTasks();
        // No title rows are added here; tasks are inserted in the order the query returns them.
        for (int i = 0; i < dbTasks.size(); i++) {
            insertTaskBeforeFooter(tasks, (Task2) dbTasks.get(i));
        }
    }


    /**
     * Adds the completed tasks of a folder, grouped by day.
     */
    public static void addFolderTasks(ArrayList tasks, int foldMode) {
        TaskStatistics stats = TaskStatistics.getInstance();
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.completedOnly();
        params.whereTaskPriority(foldMode);
        ArrayList dbTasks = stats.queryTasks(params);
        // Tasks are sorted by end date before they are split into days, so the day sections appear
        // in that order.
        TaskStatistics.sortByEndDate(dbTasks);

        ArrayList tasksByDate = stats.groupByDay(dbTasks);

        for (int d = 0; d < tasksByDate.size(); d++) {
            ArrayList dateGroup = (ArrayList) tasksByDate.get(d);
            for (int i = 0; i < dateGroup.size(); i++) {
                // Each day starts with a title row.
                if (i == 0) {
                    TaskItem taskItem = new TaskItem(null, 3, ((Task2) dateGroup.get(i)).deadline, 0);
                    taskItem.status = -1;
                    tasks.add(tasks.size() - 1, taskItem);
                }
                insertTaskBeforeFooter(tasks, (Task2) dateGroup.get(i));
            }
        }
    }

    /**
     * Adds the completed tasks of a project, grouped by day.
     */
    public static void addProjectTasksByDate(ArrayList tasks, Project project) {
        TaskStatistics stats = TaskStatistics.getInstance();
        TaskQueryBuilder params = new TaskQueryBuilder();
        params.setProjectId(project.uuid);
        params.completedOnly();
        ArrayList dbTasks = stats.queryTasks(params);
        // The order set here decides the order of the day sections built from it.
        Collections.sort(dbTasks, new ItemComparator(10));

        ArrayList tasksByDate = stats.groupByDay(dbTasks);

        for (int d = 0; d < tasksByDate.size(); d++) {
            ArrayList dateGroup = (ArrayList) tasksByDate.get(d);
            for (int i = 0; i < dateGroup.size(); i++) {
                // Each day starts with a title row.
                if (i == 0) {
                    TaskItem taskItem = new TaskItem(null, 3, ((Task2) dateGroup.get(i)).deadline, 0);
                    taskItem.status = -1;
                    tasks.add(tasks.size() - 1, taskItem);
                }
                insertTaskBeforeFooter(tasks, (Task2) dateGroup.get(i));
            }
        }


    }

    /**
     * Adds the tasks returned for a tag, grouped by day.
     */
    public static void addProjectTasksByPriority(ArrayList tasks, Project project) {
        TaskStatistics stats = TaskStatistics.getInstance();
        ArrayList dbTasks = stats.listTasksWithTag(project.uuid);
        // Tagged tasks are sorted before grouping by day, so the sections follow the comparator
        // order.
        Collections.sort(dbTasks, new TaskComparator(10));
        ArrayList tasksByDate = stats.groupByDay(dbTasks);

        for (int d = 0; d < tasksByDate.size(); d++) {
            ArrayList dateGroup = (ArrayList) tasksByDate.get(d);
            for (int i = 0; i < dateGroup.size(); i++) {
                // Each day starts with a title row.
                if (i == 0) {
                    TaskItem taskItem = new TaskItem(null, 3, ((Task2) dateGroup.get(i)).deadline, 0);
                    taskItem.status = -1;
                    tasks.add(tasks.size() - 1, taskItem);
                }
                insertTaskBeforeFooter(tasks, (Task2) dateGroup.get(i));
            }
        }


    }

    /**
     * Adds the tasks returned by {@link TaskStatistics#listWeekTasks()}, grouped by day.
     */
    public static void addGroupedTasks(ArrayList tasks) {
        TaskStatistics stats = TaskStatistics.getInstance();
        ArrayList week = stats.listWeekTasks();

        // Each day in the week list gets a title row followed by its task rows, all inserted in
        // front of the footer.
        ArrayList taskWeek = stats.groupByDay(week);
        for (int d = 0; d < taskWeek.size(); d++) {
            ArrayList dateGroup = (ArrayList) taskWeek.get(d);
            for (int i = 0; i < dateGroup.size(); i++) {
                // Each day starts with a title row.
                if (i == 0) {
                    TaskItem taskItem = new TaskItem(null, 3, ((Task2) dateGroup.get(i)).deadline, 0);
                    taskItem.status = -1;
                    tasks.add(tasks.size() - 1, taskItem);
                }
                insertTaskBeforeFooter(tasks, (Task2) dateGroup.get(i));
            }
        }
    }

    /**
     * Adds the tasks returned by {@link TaskStatistics#listMonthTasks()}.
     */
    public static void addSimpleTasks(ArrayList tasks) {
        TaskStatistics stats = TaskStatistics.getInstance();
        ArrayList dbTasks = stats.listMonthTasks();
        // The month tasks are added without day titles, each before the footer and in query order.
        for (int i = 0; i < dbTasks.size(); i++) {
            insertTaskBeforeFooter(tasks, (Task2) dbTasks.get(i));
        }
    }

}
