/*
 * Supplies the rows of a widget's task list through the RemoteViewsService factory contract.
 * loadTasks runs on onCreate and on every onDataSetChanged. It resolves the project saved for this
 * widget index, falls back to the type 4000 project, asks TaskListBuilder for the list that
 * matches the project's type and view mode, and keeps only task-bearing rows in tasks. getCount
 * and getViewAt read that shared list. getViewAt builds each row from one of two layouts, draws
 * pomodoro progress from the task's records and attaches click fill-in intents. index must be set
 * before onCreate, and context before the first getViewAt.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.dallevia.pomodoro.R;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.ui2.TaskItem;
import app.ui2.TaskListBuilder;

import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;

import java.util.ArrayList;

/**
 * Factory that provides data for widget list.
 */
public final class WidgetTaskViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Supplies the package name for every RemoteViews built in getViewAt; it must be non-null by
     * the time rows are requested.
     */
    public Context context;
    /**
     * Widget slot whose saved project name loadTasks reads from UserSession and, on fallback,
     * overwrites.
     */
    public int index;
    /**
     * Task2 objects kept by the last loadTasks, in builder order. A row's position in this list is
     * also its item id. It is null before the first load.
     */
    public ArrayList tasks;


    /**
     * Empties the list on teardown; the null check covers a factory destroyed before any load.
     */
    @Override
    public void onDestroy() {
        if (this.tasks != null) {
            this.tasks.clear();
        }
    }


    public boolean hasStableIds() {
        return true;
    }

    /**
     * Matches the two layouts getViewAt picks from: the compact item for a task with no estimate
     * and no records, and the full item otherwise.
     */
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reports zero before any load, so the widget shows an empty list instead of failing.
     */
    public int getCount() {
        return this.tasks == null ? 0 : this.tasks.size();
    }

    /**
     * A row's id is its index in tasks, not anything taken from the task itself.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Returning null lets the framework show its default loading view while rows are built.
     */
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public void onCreate() {
        loadTasks();
    }

    /**
     * Runs each time the host signals changed data, for example through
     * AppWidgetManager.notifyAppWidgetViewDataChanged, and rebuilds the list from current data.
     */
    @Override
    public void onDataSetChanged() {
        loadTasks();
    }

    /**
     * Rebuilds tasks from scratch in three steps: resolve the project, pick a builder by type and
     * viewMode, then filter the builder's rows. Example: a widget whose saved project no longer
     * exists gets the type 4000 project, that name is stored for its index, and that project's
     * viewMode chooses among the three overdue builders.
     */
    public void loadTasks() {
        ArrayList arrayList;
        // Each widget index has its own saved project name, so several widgets can show different
        // lists.
        String projectName = UserSession.getInstance().getWidgetProjectName(this.index);
        TaskStatistics.getInstance();
        Project project = TaskStatistics.getProjectByName(projectName);
        // A missing project, a null status or a non-zero status (not an open project) fall back to
        // the type 4000 list, and the fallback name is saved for this widget index so later loads
        // find it directly.
        if (project == null || project.projectState == null || project.projectState.intValue() != 0) {
            // Fall back to the list of type 4000
            TaskStatistics.getInstance();
            project = TaskStatistics.getProjectByType(4000);
            // If there is no type 4000 project either, the widget gets an empty list, the switch
            // below is skipped and the saved name stays as it was.
            if (project == null) {
                this.tasks = new ArrayList<>();
                int size = this.tasks.size();
                return;
            } else {
                UserSession.getInstance().setWidgetProjectName(this.index, project.name);
            }
        }
        // Each case maps a project type to a builder chosen by viewMode. Most cases test 1, then
        // 2, and every other value, including 0, takes the last builder.
        switch (project.type) {
            case 2000:
                if (project.viewMode.intValue() == 1) {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectGroupListByDueDate(project, false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectGroupListByPriority(project, false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectGroupListByProject(project, false);
                }
                break;
            case 3000:
                if (project.viewMode.intValue() == 1) {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectListWithSection(project, false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectListGrouped(project, false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectListUnsorted(project, false);
                }
                break;
            case 7000:
                if (project.viewMode.intValue() == 1) {
                    arrayList = TaskListBuilder.INSTANCE.buildAllListByDueDate(false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildAllListByPriority(false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildAllListByProject(false);
                }
                break;
            case 7004:
                if (project.viewMode.intValue() == 1) {
                    arrayList = TaskListBuilder.INSTANCE.buildPeriodListByDueDate(false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildPeriodListByPriority(false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildPeriodListByProject(false);
                }
                break;
            case 4000:
                if (project.viewMode.intValue() == 1) {
                    arrayList = TaskListBuilder.INSTANCE.buildOverdueList(false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildOverdueListByDate(false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildOverdueListUnsorted(false);
                }
                break;
            case 4001:
                // Only viewMode 2 selects buildTomorrowList; 0, 1 and any other value use the
                // unsorted builder.
                arrayList = project.viewMode.intValue() != 2 ? TaskListBuilder.INSTANCE.buildTomorrowListUnsorted() : TaskListBuilder.INSTANCE.buildTomorrowList();
                break;
            case 4002:
                // This case, like 4004, 4006 and 4007, tests 0 first. viewMode 0 takes the first
                // builder, 2 the second, and 1 or any other value the last.
                if (project.viewMode.intValue() == 0) {
                    arrayList = TaskListBuilder.INSTANCE.buildAllPastTasksUnsortedByProject();
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildAllPastTasksUnsorted();
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildAllPastTasksByDate();
                }
                break;
            case 4003:
                // As with 4001, only viewMode 2 differs: it takes buildNoDeadlineList, while every
                // other value takes the compact list.
                arrayList = project.viewMode.intValue() != 2 ? TaskListBuilder.INSTANCE.buildNoDeadlineListCompact() : TaskListBuilder.INSTANCE.buildNoDeadlineList();
                break;
            case 4004:
                if (project.viewMode.intValue() == 0) {
                    arrayList = TaskListBuilder.INSTANCE.buildNextWeekListByProject();
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildNextWeekListByPriority();
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildNextWeekListByDueDate();
                }
                break;
            case 4006:
                if (project.viewMode.intValue() == 0) {
                    arrayList = TaskListBuilder.INSTANCE.buildExpiredListByProject();
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildExpiredListByPriority();
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildExpiredListByDueDate();
                }
                break;
            case 4007:
                if (project.viewMode.intValue() == 0) {
                    arrayList = TaskListBuilder.INSTANCE.buildTodayListUnsorted(false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildTodayListByDate(false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildTodayList(false);
                }
                break;
            case 5001:
            case 5002:
            case 5003:
                // The three folder types map to levels 1, 2 and 3 in order. Example: type 5002
                // with viewMode 1 calls buildFolderListByDueDate(2, false); with viewMode 0 or 2
                // it calls buildFolderList(2, false).
                int level = 1;
                if (project.type == 5002) {
                    level = 2;
                } else if (project.type == 5003) {
                    level = 3;
                }
                arrayList = project.viewMode.intValue() != 1 ? TaskListBuilder.INSTANCE.buildFolderList(level, false) : TaskListBuilder.INSTANCE.buildFolderListByDueDate(level, false);
                break;
            // Any type not listed above uses the same three builders as type 3000.
            default:
                if (project.viewMode.intValue() == 1) {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectListWithSection(project, false);
                } else if (project.viewMode.intValue() == 2) {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectListGrouped(project, false);
                } else {
                    arrayList = TaskListBuilder.INSTANCE.buildProjectListUnsorted(project, false);
                }
                break;
        }
        
        // Only rows whose priority is 0 and that carry a non-null task become widget rows. Every
        // other TaskItem from the builder is dropped, so getCount can be smaller than the
        // builder's list.
        this.tasks = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            TaskItem item = (TaskItem) arrayList.get(i);
            if (item.priority == 0 && item.task != null) {
                this.tasks.add(item.task);
            }
        }
        this.tasks.size();
    }

    /**
     * Builds one row. It sums record progress, picks the layout, sets the complete-button icon
     * from repeat type and priority, derives a display mode n from the estimate and the record
     * count, then wires three click fill-ins. Returns null when tasks is null or the position is
     * past its end.
     */
    public RemoteViews getViewAt(int position) {
        RemoteViews views;
        Context context = this.context;
        int n = 0;
        if (this.tasks == null || this.tasks.size() <= position) {
            return null;
        }
        Task2 task = (Task2) this.tasks.get(position);

        String description = task.name;
        // The records of this task. Their count becomes size and their summed getProgress becomes
        // f, which the text display modes show.
        ArrayList listPomodoro = TaskStatistics.getInstance().listTasksSortedByTitle(task.uuid);
        float f = 0.0f;
        for (int i2 = 0; i2 < listPomodoro.size(); i2++) {
            f += ((PomodoroRecord) listPomodoro.get(i2)).getProgress();
        }
        // Example: records with progress 1.0, 1.0 and 0.5 give f2 = 2.5 and size = 3.
        float f2 = f;
        int size = listPomodoro.size();
        // The task's durationSeconds field serves as the estimated pomodoro count and is compared
        // with the record count below.
        int estimatedPomodoros = task.durationSeconds;
        // Only a task with no estimate and no records gets the lighter layout, which is why
        // getViewTypeCount reports 2.
        if (estimatedPomodoros == 0 && size == 0) {
            views = new RemoteViews(context.getPackageName(), R.layout.widget_task_only_item);
        } else {
            views  = new RemoteViews(context.getPackageName(), R.layout.widget_task_item);
        }
        views.setTextViewText(R.id.widget_task_name, task.name);

        Integer priority = task.priority;

        // Repeating tasks (repeatType not 0) use the repeat variants. Priority 1 to 3 picks low,
        // medium or high, and any other value, including 0, picks the plain icon. priority must be
        // non-null, since the switch unboxes it.
        if (task.repeatType == 0) { // No repeat type
            switch (priority) {
                case 1:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_low_priority);
                    break;
                case 2:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_medium_priority);
                    break;
                case 3:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_high_priority);
                    break;
                default:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn);
                    break;
            }
        } else {
            switch (priority) {
                case 1:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_repeat_low_priority);
                    break;
                case 2:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_repeat_medium_priority);
                    break;
                case 3:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_repeat_high_priority);
                    break;
                default:
                    views.setImageViewResource(R.id.complete_btn, R.drawable.complete_btn_repeat);
                    break;
            }
        }
        // The conditions below do not overlap, so at most one sets n. An estimate over 5 gives 1.
        // An estimate of 1 to 5 with records not above it gives 3. No estimate and more than 5
        // records gives 4. An estimate of 1 to 5 with more records gives 5. No estimate and no
        // records gives 6. No estimate with 1 to 5 records leaves 0. A negative estimate ends in
        // 5, because any count exceeds it.
        if (estimatedPomodoros > 5) {
            n = 1;
        }
        int n4 = 2;
        if (estimatedPomodoros <= 5 && estimatedPomodoros != 0 && size <= estimatedPomodoros) {
            n = 3;
        }
        if (estimatedPomodoros == 0 && size > 5) {
            n = 4;
        }
        if (estimatedPomodoros <= 5 && estimatedPomodoros != 0 && size > estimatedPomodoros) {
            n = 5;
        }
        if (estimatedPomodoros == 0 && size == 0) { // No Record
            n = 6;
        }

        // Clear all the status
        views.setViewVisibility(R.id.task_item_pomodoro_6, View.INVISIBLE);
        views.setViewVisibility(R.id.task_item_pomodoro, View.INVISIBLE);

        // All five slot icons start hidden, so each case below only has to reveal the slots it
        // fills.
        views.setViewVisibility(R.id.pomodoro_1, View.INVISIBLE);
        views.setViewVisibility(R.id.pomodoro_2, View.INVISIBLE);
        views.setViewVisibility(R.id.pomodoro_3, View.INVISIBLE);
        views.setViewVisibility(R.id.pomodoro_4, View.INVISIBLE);
        views.setViewVisibility(R.id.pomodoro_5, View.INVISIBLE);
        switch (n) {
            // Shows one icon per record, coloured by that record's progress. Example: 3 records
            // show slots 1 to 3, while slots 4 and 5 stay hidden.
            case 0: // No estimate and no more than five pomodoro records
                views.setViewVisibility(R.id.task_item_pomodoro, View.VISIBLE);

                int num_record = listPomodoro.size();
                if (num_record >= 1) {
                    views.setViewVisibility(R.id.pomodoro_1, View.VISIBLE);
                    views.setImageViewResource(R.id.pomodoro_1, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(0)));
                }
                if (num_record >= 2) {
                    views.setViewVisibility(R.id.pomodoro_2, View.VISIBLE);
                    views.setImageViewResource(R.id.pomodoro_2, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(1)));
                }
                if (num_record >= 3) {
                    views.setViewVisibility(R.id.pomodoro_3, View.VISIBLE);
                    views.setImageViewResource(R.id.pomodoro_3, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(2)));
                }
                if (num_record >= 4) {
                    views.setViewVisibility(R.id.pomodoro_4, View.VISIBLE);
                    views.setImageViewResource(R.id.pomodoro_4, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(3)));
                }
                if (num_record >= 5) {
                    views.setViewVisibility(R.id.pomodoro_5, View.VISIBLE);
                    views.setImageViewResource(R.id.pomodoro_5, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(4)));
                }
                break;

            // Shows the summed progress f2 as text next to the estimate instead of icons. Example:
            // estimate 8 with f2 = 2.5 shows the formatted 2.5, the separator and 8.
            case 1: // More than five estimated pomodoros
                views.setViewVisibility(R.id.task_item_pomodoro_6, View.VISIBLE);

                views.setTextViewText(R.id.pomodoro_num, DateScreenUtils.formatDecimal(f2));
                views.setViewVisibility(R.id.pomodoro_separator, View.VISIBLE);
                views.setViewVisibility(R.id.pomodoro_image_estimated, View.VISIBLE);

                views.setViewVisibility(R.id.pomodoro_estimated_num, View.VISIBLE);
                views.setTextViewText(R.id.pomodoro_estimated_num, estimatedPomodoros + "");
                break;

            // The estimate sets how many slots show. Each shown slot takes a record's icon when a
            // record exists at that index, or the green placeholder otherwise. Example: estimate 4
            // with 2 records shows record icons in slots 1 and 2, green in 3 and 4, and leaves 5
            // hidden.
            case 3: // Up to five estimated pomodoros, records not above the estimate
                views.setViewVisibility(R.id.task_item_pomodoro, View.VISIBLE);

                int num_record2 = listPomodoro.size();
                if (estimatedPomodoros >= 1) {
                    views.setViewVisibility(R.id.pomodoro_1, View.VISIBLE);
                    if ( num_record2 >= 1) {
                        views.setImageViewResource(R.id.pomodoro_1, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(0)));
                    } else {
                        views.setImageViewResource(R.id.pomodoro_1, R.drawable.pomodoro_small_green);
                    }
                }
                if (estimatedPomodoros >= n4) {
                    views.setViewVisibility(R.id.pomodoro_2, View.VISIBLE);
                    if (num_record2 >= n4) {
                        views.setImageViewResource(R.id.pomodoro_2, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(1)));
                    } else {
                        views.setImageViewResource(R.id.pomodoro_2, R.drawable.pomodoro_small_green);
                    }
                }
                int n5 = 3;
                if (estimatedPomodoros >= n5) {
                    views.setViewVisibility(R.id.pomodoro_3, View.VISIBLE);
                    if (num_record2 >= n5) {
                        views.setImageViewResource(R.id.pomodoro_3, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(2)));
                    } else {
                        views.setImageViewResource(R.id.pomodoro_3, R.drawable.pomodoro_small_green);
                    }
                }
                int n6 = 4;
                if (estimatedPomodoros >= n6) {
                    views.setViewVisibility(R.id.pomodoro_4, View.VISIBLE);
                    if (num_record2 >= n6) {
                        views.setImageViewResource(R.id.pomodoro_4, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(3)));
                    } else {
                        views.setImageViewResource(R.id.pomodoro_4, R.drawable.pomodoro_small_green);
                    }
                }
                int n7 = 5;
                if (estimatedPomodoros >= n7) {
                    views.setViewVisibility(R.id.pomodoro_5, View.VISIBLE);
                    if (num_record2 >= n7) {
                        views.setImageViewResource(R.id.pomodoro_5, getPomodoroIconRes((PomodoroRecord) listPomodoro.get(4)));
                    } else {
                        views.setImageViewResource(R.id.pomodoro_5, R.drawable.pomodoro_small_green);
                    }
                }
                break;
            // Shows only the summed progress. The separator, estimate image and estimate number
            // are hidden explicitly, since the reset above does not touch them.
            case 4: // No estimate and more than five pomodoro records
                views.setViewVisibility(R.id.task_item_pomodoro_6, View.VISIBLE);

                views.setTextViewText(R.id.pomodoro_num, DateScreenUtils.formatDecimal(f2));
                views.setViewVisibility(R.id.pomodoro_separator, View.INVISIBLE);
                views.setViewVisibility(R.id.pomodoro_estimated_num, View.INVISIBLE);
                views.setViewVisibility(R.id.pomodoro_image_estimated, View.INVISIBLE);
                break;
            // Same text display as case 1. Example: estimate 2 with 3 records shows the summed
            // progress and 2.
            case 5: // We have estimated Pomodoros, and pomodoro records more than estimated Pomodoros
                views.setViewVisibility(R.id.task_item_pomodoro_6, View.VISIBLE);

                views.setTextViewText(R.id.pomodoro_num, DateScreenUtils.formatDecimal(f2));
                views.setViewVisibility(R.id.pomodoro_separator, View.VISIBLE);
                views.setViewVisibility(R.id.pomodoro_image_estimated, View.VISIBLE);

                views.setViewVisibility(R.id.pomodoro_estimated_num, View.VISIBLE);
                views.setTextViewText(R.id.pomodoro_estimated_num, estimatedPomodoros + "");
                break;
            // Leaves every slot hidden; this is the compact-layout case with nothing to draw.
            case 6: // No detail
            default:
                break;
        }

        // Each clickable area gets a fill-in intent carrying the row position, a type (0 for the
        // complete button, 1 for play, 2 for the row body) and the task uuid. The framework merges
        // each one into the pending-intent template set on the collection view, so these clicks
        // depend on that template being present.
        Intent fillInIntent = new Intent();
        fillInIntent.putExtra("com.dallevia.widget.COLLECTION_VIEW_EXTRA", position);
        fillInIntent.putExtra("type", 0);
        fillInIntent.putExtra("id", task.uuid);
        views.setOnClickFillInIntent(R.id.complete_btn, fillInIntent);

        Intent fillInIntent2 = new Intent();
        fillInIntent2.putExtra("com.dallevia.widget.COLLECTION_VIEW_EXTRA", position);
        fillInIntent2.putExtra("type", 1);
        fillInIntent2.putExtra("id", task.uuid);
        views.setOnClickFillInIntent(R.id.play_btn, fillInIntent2);

        Intent fillInIntent3 = new Intent();
        fillInIntent3.putExtra("com.dallevia.widget.COLLECTION_VIEW_EXTRA", position);
        fillInIntent3.putExtra("type", 2);
        fillInIntent3.putExtra("id", task.uuid);
        views.setOnClickFillInIntent(R.id.content_base_view, fillInIntent3);

        return views;
    }


    /**
     * Maps a record's progress to one of five red icons in quarter steps. 1.0 or more gives the
     * full icon, 0.75 up to 1 the red8 variant, 0.5 to 0.75 red6, 0.25 to 0.5 red4, and below 0.25
     * red2. Example: 0.6 gives pomodoro_small_red6. A NaN progress fails every comparison, reaches
     * the final else and gets the full icon.
     */
    public static int getPomodoroIconRes(PomodoroRecord pomodoroRecord) {
        int icon;
        float listTasksSortedByTitle = pomodoroRecord.getProgress();
        if (listTasksSortedByTitle >= 1.0F) {
            icon = R.drawable.pomodoro_small_red;
        } else if (listTasksSortedByTitle < 1.0F && listTasksSortedByTitle >= 0.75F) {
            icon = R.drawable.pomodoro_small_red8;
        } else if (listTasksSortedByTitle < 0.75F && listTasksSortedByTitle >= 0.50F) {
            icon = R.drawable.pomodoro_small_red6;
        } else if (listTasksSortedByTitle < 0.5F && listTasksSortedByTitle >= 0.25F) {
            icon = R.drawable.pomodoro_small_red4;
        } else if (listTasksSortedByTitle < 0.25F) {
            icon = R.drawable.pomodoro_small_red2;
        } else {
            icon = R.drawable.pomodoro_small_red;
        }
        return icon;
    }
}
