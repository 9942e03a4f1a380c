package com.dallevia.task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dallevia.common.BaseActivity;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Executor;

import app.focus.TaskSelectorDialog;
import app.focus.TimerDisplayMode;
import app.model.Project;
import app.model.Task2;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui2.DeadlineDialog;
import app.ui2.ProjectDialogFragment;
import tasks.RequestQueueHelper;
import app.ui2.TaskActivityListener;
import app.ui2.TaskClickHandler;
import app.ui2.TaskItem;
import app.ui2.TaskListAdapter;
import app.ui2.TaskMenuCallbacks;
import app.ui2.TaskSwipeHandler;

/**
 * Task list of one sidebar entry (intent extra "project": the Project; a project, folder, tag or
 * one of the smart lists such as today or overdue). The rows are TaskItem rows built by
 * app.ui2.TaskListBuilder off the main thread (androidx.lifecycle.m0_2 job 1, started by
 * updateItems) and applied by app.report.MultiTaskRunnable kind 7, which also creates the
 * TaskListAdapter on the first result. The small timer sits under the list. The toolbar's more
 * button opens the menu (edit, sort, batch edit); in batch edit (selectionMode) it becomes the
 * select-all button and the navigation button leaves the mode.
 */
public class TaskActivity extends BaseActivity implements EditTextPreIme.OnEditTextKeyBackListener {
    /** Request code of the task detail screen; its result reloads the list. */
    public static final int REQUEST_TASK_DETAIL = 99;
    /** Request code of the project/folder/tag edit screens opened from the menu. */
    public static final int REQUEST_EDIT_PROJECT = 188;

    /** The list shown (a Project row of any type). */
    public Project currentProject;
    /** The rows shown (TaskItem). */
    public ArrayList taskItems = new ArrayList();
    /** Created by MultiTaskRunnable 7 with the first rows. */
    public TaskListAdapter taskListAdapter;
    public SwipeMenuRecyclerView recyclerView;

    public SwipeMenuCreator swipeMenuCreator;
    public SwipeMenuItemClickListener swipeMenuItemClickListener;
    public SwipeItemClickListener swipeItemClickListener;
    public OnItemMoveListener onItemMoveListener;
    public OnItemStateChangedListener onItemStateChangedListener;

    /** Batch edit mode: rows are selected instead of opened. */
    public boolean selectionMode;
    /** Raised for every list request; MultiTaskRunnable drops results of older requests. */
    public int requestId;
    /** Whether the completed tasks are listed below the open ones. */
    public boolean showCompletedTasks;

    public PomodoroFregment pomodoroFragment;
    public DeadlineDialog deadlineDialog;
    public ProjectDialogFragment projectDialog;
    public TaskSelectorDialog taskSelectorDialog;
    /** The batch edit bar (added to R.id.new_task_fragment by the menu's batch edit choice). */
    public MultiSelectOptionsFragment multiSelectFragment;
    /** The option bar of the new-task row, shown while that row is being edited. */
    public AddTaskFragment addTaskFragment;

    public Toolbar toolbar;
    public TextView titleView;
    /** The toolbar's more button; in selection mode the select-all button. */
    public ImageView selectAllButton;
    /** The more button's own icon, put back when selection mode ends. */
    public Drawable moreIcon;
    /** Tip over the list; a tap shows the completed tasks (TaskClickHandler 4). */
    public View completedHintView;
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        this.currentProject = (Project) getIntent().getSerializableExtra("project");

        this.toolbar = findViewById(R.id.task_toolbar);
        this.titleView = findViewById(R.id.task_title);
        this.selectAllButton = findViewById(R.id.more_img);
        // Taken before refreshMenu can replace the image, so leaving selection mode can put the
        // more icon back.
        this.moreIcon = this.selectAllButton.getDrawable();
        this.completedHintView = findViewById(R.id.task_tip_view);
        this.completedHintView.setOnClickListener(new TaskClickHandler(this, 4));
        this.emptyView = findViewById(R.id.task_empty_tip_view);
        this.recyclerView = findViewById(R.id.task_recycler_view);

        TaskSwipeHandler swipeHandler = new TaskSwipeHandler(this);
        this.swipeMenuCreator = swipeHandler;
        this.onItemMoveListener = swipeHandler;
        this.swipeMenuItemClickListener = new TaskMenuCallbacks(this);
        this.swipeItemClickListener = new TaskActivityListener(this);
        this.onItemStateChangedListener = null;

        this.pomodoroFragment = new PomodoroFregment();
        // commitNow attaches the fragment at once, so onStart finds it in place.
        getSupportFragmentManager().beginTransaction().add(R.id.pomodoro_fragment_container, this.pomodoroFragment).commitNow();

        // taskListAdapter is still null here, so only the toolbar is set up.
        refreshMenu();
        // No previous rows on the first load: the list is drawn without a diff.
        updateItems(null, false);
    }

    /** The timer's view exists from here on (it starts as the big timer): under the list it is the small one. */
    @Override
    protected void onStart() {
        super.onStart();
        this.pomodoroFragment.updateTimerState(TimerDisplayMode.SmallTimer);
    }

    /** A copy of the given rows, taken before a change (the old side of the next diff). */
    public ArrayList buildItemList(ArrayList items) {
        return new ArrayList(items);
    }

    /**
     * Builds the rows again off the main thread; previous holds the rows before the change (null:
     * no diff, the list is redrawn) and compareContents makes the diff compare row contents too.
     */
    public void updateItems(ArrayList previous, boolean compareContents) {
        // Raised before the job starts, so the result of a slower earlier job carries an older id
        // and is dropped.
        this.requestId++;
        RequestQueueHelper helper = new RequestQueueHelper(this, this.requestId, previous, compareContents);
        ((Executor) ReminderNotifier.getExecutor().host).execute(
                new androidx.lifecycle.m0_2(this, this.currentProject.uuid, this.showCompletedTasks, helper));
    }

    /** Leaves selection mode if it is on (the batch actions end with this) and reloads the rows. */
    public void reloadTasks() {
        if (this.selectionMode) {
            // Selection mode ends before the rebuild, so the new rows are drawn without selection.
            exitSelectionMode();
        }
        // The copy of the current rows is the old side of the diff.
        updateItems(buildItemList(this.taskItems), false);
    }

    /** Ends batch edit: clears the selection, removes the batch edit bar, restores the toolbar. */
    public void exitSelectionMode() {
        this.selectionMode = false;
        if (this.taskListAdapter != null) {
            this.taskListAdapter.selectionMode = false;
            // Cleared so the next batch edit starts with nothing selected.
            this.taskListAdapter.selectedIds.clear();
        }
        if (this.multiSelectFragment != null) {
            // commitAllowingStateLoss does not throw if this runs after the state was saved. The
            // removal is then lost if that state is restored.
            getSupportFragmentManager().beginTransaction().remove(this.multiSelectFragment).commitAllowingStateLoss();
            this.multiSelectFragment = null;
        }
        if (this.pomodoroFragment != null && this.pomodoroFragment.actionButton != null) {
            // The timer's action button is enabled again when batch edit ends.
            this.pomodoroFragment.actionButton.setEnabled(true);
        }
        refreshMenu();
    }

    /** Called after new rows were applied: empty tip and title. */
    public void refreshViews() {
        boolean hasTasks = false;
        for (int i = 0; i < this.taskItems.size(); i++) {
            // TaskItem.priority holds the row kind. Kinds 0, 4 and 10 are task rows, so a list of
            // only headers shows the empty tip.
            int kind = ((TaskItem) this.taskItems.get(i)).priority;
            if (kind == 0 || kind == 4 || kind == 10) {
                hasTasks = true;
                break;
            }
        }
        this.emptyView.setVisibility(hasTasks ? View.GONE : View.VISIBLE);
        // In selection mode the title holds the selected count (updateSelectedCount), so it is
        // left alone.
        if (!this.selectionMode) {
            this.titleView.setText(listName());
        }
    }

    /** Toolbar for the current mode: back and more, or cancel and select-all. */
    public void refreshMenu() {
        if (this.selectionMode) {
            this.toolbar.setNavigationIcon(R.drawable.cance_login);
            this.toolbar.setNavigationOnClickListener(new TaskClickHandler(this, 0));
            this.selectAllButton.setImageResource(R.drawable.select_all);
            this.selectAllButton.setOnClickListener(new TaskClickHandler(this, 1));
        } else {
            this.toolbar.setNavigationIcon(R.drawable.back_gray);
            this.toolbar.setNavigationOnClickListener(new TaskClickHandler(this, 2));
            this.selectAllButton.setImageDrawable(this.moreIcon);
            this.selectAllButton.setSelected(false);
            this.selectAllButton.setOnClickListener(new TaskClickHandler(this, 3));
            this.titleView.setText(listName());
        }
        if (this.taskListAdapter != null) {
            // Every row changes look with the mode, hence the full redraw.
            this.taskListAdapter.selectionMode = this.selectionMode;
            this.taskListAdapter.notifyDataSetChanged();
        }
    }

    /** The list's name as its drawer row shows it: MultiTypeAdapter names the smart lists by type. */
    public String listName() {
        // Smart-list types 4000–4007 (without 4005) and 7000, and priority lists 5001–5003, get
        // fixed names. Any other type, 4005 included, uses the project's own name.
        switch (this.currentProject.type) {
            case 4000: return getString(R.string.project_today);
            case 4001: return getString(R.string.project_tomorrow);
            case 4002: return getString(R.string.project_upcoming);
            case 4003: return getString(R.string.project_someday);
            case 4004: return getString(R.string.project_last7days);
            case 4006: return getString(R.string.project_overdue);
            case 4007: return getString(R.string.project_thisweek);
            case 7000: return getString(R.string.project_all);
            case 5001: return getString(R.string.new_task_priority_low);
            case 5002: return getString(R.string.new_task_priority_medium);
            case 5003: return getString(R.string.new_task_priority_high);
            default: return this.currentProject.getDisplayName();
        }
    }

    public void setShowCompletedTasks(boolean show) {
        // Takes effect only at the next updateItems.
        this.showCompletedTasks = show;
    }

    /** Selection mode title: the number of selected tasks. */
    public void updateSelectedCount(int count) {
        this.titleView.setText(String.valueOf(count));
    }

    /** Marks the select-all button when every task is selected. */
    public void updateSelectAllState(boolean allSelected) {
        this.selectAllButton.setSelected(allSelected);
        this.selectAllButton.setAlpha(allSelected ? 1.0f : 0.6f);
    }

    /** The batch edit actions work only while at least one task is selected. */
    public void setBatchActionsEnabled(boolean enabled) {
        // The bar's view is null before it is created or after the bar was removed; there is
        // nothing to enable then.
        if (this.multiSelectFragment == null || this.multiSelectFragment.getView() == null) {
            return;
        }
        View bar = this.multiSelectFragment.getView();
        int[] ids = {R.id.multi_select_deadline, R.id.multi_select_project, R.id.multi_select_delete};
        for (int id : ids) {
            View button = bar.findViewById(id);
            if (button != null) {
                button.setEnabled(enabled);
                button.setAlpha(enabled ? 1.0f : 0.4f);
            }
        }
    }

    /** Sets the priority (3 high .. 0 none) of every selected task, then leaves selection mode. */
    public void setTasksPriority(Set selectedIds, int priority) {
        Iterator it = selectedIds.iterator();
        while (it.hasNext()) {
            Task2 task = TaskStatistics.getTaskByUuid((String) it.next());
            // Uuids of tasks deleted meanwhile are skipped.
            if (task == null) {
                continue;
            }
            task.priority = priority;
            task.synced = false;
            TaskStatistics.saveTask(task);
        }
        // One delayed sync for the whole batch. reloadTasks also ends selection mode.
        SyncManager2.instance.scheduleDelayedSync();
        reloadTasks();
    }

    /** Sets the priority (3 high .. 0 none) of the task in the given row (swipe menu). */
    public static void setTaskPriority(TaskActivity activity, int position, int priority) {
        // The copy is taken before the save, as the old side of the diff.
        ArrayList old = activity.buildItemList(activity.taskItems);
        // position must index a row that carries a task.
        Task2 task = ((TaskItem) activity.taskItems.get(position)).task;
        task.priority = priority;
        task.synced = false;
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
        // compareContents is true because the rows stay the same objects and only the task's
        // priority changed. A diff by identity alone would see nothing.
        activity.updateItems(old, true);
    }

    /** Shows the new-task option bar under the new-task row being edited. */
    public void showAddTaskFragment() {
        // Only one option bar at a time. It needs the adapter's new-task holder, and none is shown
        // in batch edit.
        if (this.addTaskFragment != null || this.taskListAdapter == null || this.selectionMode) {
            return;
        }
        // Handed over through static fields set before the fragment is added. They keep a
        // reference to this activity until set again.
        AddTaskFragment.activity = this;
        AddTaskFragment.currentProject = this.currentProject;
        AddTaskFragment.taskInput = this.taskListAdapter.newTaskHolder;
        this.addTaskFragment = new AddTaskFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.new_task_fragment, this.addTaskFragment).commitAllowingStateLoss();
    }

    /** Ends editing of the new-task row: option bar closed, text cleared, keyboard hidden. */
    public void cancelNewTask() {
        if (this.addTaskFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(this.addTaskFragment).commitAllowingStateLoss();
            this.addTaskFragment = null;
        }
        if (this.taskListAdapter != null && this.taskListAdapter.newTaskEditText != null) {
            EditTextPreIme editText = this.taskListAdapter.newTaskEditText;
            editText.setText("");
            editText.clearFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Back key while the new-task row has the keyboard. */
    @Override
    public void onEditTextKeyBack() {
        cancelNewTask();
    }

    @Override
    public void onBackPressed() {
        // In batch edit, back leaves the mode and reloads instead of closing the screen.
        if (this.selectionMode) {
            reloadTasks();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT_PROJECT) {
            // Looked up again by the project's uuid, so a rename or a type change on the edit
            // screen shows here.
            Project stored = TaskStatistics.getProjectByName(this.currentProject.uuid);
            if (stored == null) {
                // The project was deleted on the edit screen.
                finish();
                return;
            }
            this.currentProject = stored;
            refreshMenu();
        }
        // For 188 the rows are rebuilt after currentProject was replaced, so they follow the
        // stored project.
        if (requestCode == REQUEST_TASK_DETAIL || requestCode == REQUEST_EDIT_PROJECT) {
            updateItems(buildItemList(this.taskItems), false);
        }
    }
}
