package com.dallevia.task;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.focus.TimerDisplayMode;
import app.model.Subtask;
import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.ui2.DatePickerDialog;
import app.ui2.DeadlineDialog;
import app.ui2.ListItem;
import app.ui2.PickerListAdapter;
import app.ui2.PomodoroInfoDialog;
import app.ui2.ProjectDialogFragment;
import app.ui2.RepeatDialog;
import app.ui2.TagDialogFragment;
import app.ui2.TaskDetailAdapter;
import app.ui2.TaskDetailCallback;
import app.ui2.TaskDetailClickListener;
import app.ui2.TaskDetailTask;
import app.ui2.TaskDragCallback;

/**
 * Task detail screen (intent extra "task": the Task2). The small timer sits on top; the list below
 * (app.ui2.TaskDetailAdapter, mode 0) shows title, project, deadline, repeat, reminder, priority,
 * pomodoro estimate, subtasks and remark. The list is set up by TaskDetailTask 1 once the timer
 * fragment shows its small display (ActionRunnable 18).
 */
public class TaskDetailActivity extends BaseActivity {
    /** Read by the back button before the screen closes. */
    public static int state;

    public Task2 task;
    public PomodoroFregment pomodoroFregment;
    public SwipeMenuRecyclerView recyclerView;
    public TextView projectText;
    /** The list rows (app.ui2.ListItem). */
    public ArrayList detailItems = new ArrayList();
    public TaskDetailAdapter detailAdapter;
    public SwipeMenuCreator swipeMenuCreator;
    public SwipeMenuItemClickListener swipeMenuItemClickListener;
    public OnItemMoveListener itemMoveListener;
    public OnItemStateChangedListener itemStateChangedListener;
    /** The subtask whose swipe menu was used last. */
    public Subtask selectedItem;

    public DeadlineDialog deadlineDialog;
    public TagDialogFragment tagDialog;
    public ProjectDialogFragment projectDialog;
    public DatePickerDialog reminderDialog;
    public RepeatDialog repeatDialog;
    public PomodoroInfoDialog infoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        this.task = (Task2) getIntent().getSerializableExtra("task");

        Toolbar toolbar = findViewById(R.id.task_detail_toolbar);
        toolbar.setNavigationOnClickListener(new TaskDetailClickListener(this, 0));
        this.projectText = findViewById(R.id.task_detail_project_name);
        this.projectText.setOnClickListener(new TaskDetailClickListener(this, 1));
        findViewById(R.id.task_detail_delete_btn).setOnClickListener(new TaskDetailClickListener(this, 2));
        findViewById(R.id.task_detail_start_btn).setOnClickListener(new TaskDetailClickListener(this, 3));
        findViewById(R.id.task_detail_add_pomodoro_btn).setOnClickListener(new TaskDetailClickListener(this, 4));
        this.recyclerView = findViewById(R.id.task_detail_recycler_view);

        final TaskDetailCallback callback = new TaskDetailCallback(this);
        this.swipeMenuCreator = new app.ui4.ActionDispatcher(0, this);
        this.swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                int position = menuBridge.getAdapterPosition();
                // getAdapterPosition can be -1 or out of range. selectedItem then keeps its last
                // value. Rows other than subtasks have no data, which sets it to null.
                if (position >= 0 && position < detailItems.size()) {
                    selectedItem = ((ListItem) detailItems.get(position)).data;
                }
                // selectedItem is set before the callback runs.
                callback.onItemClick(menuBridge);
            }
        };
        this.itemMoveListener = new TaskDragCallback(this);

        this.pomodoroFregment = new PomodoroFregment();
        // commitNow attaches the fragment at once, so onStart finds it in place.
        getSupportFragmentManager().beginTransaction().add(R.id.pomodoro_fragment_container, this.pomodoroFregment).commitNow();

        Executor executor = (Executor) ReminderNotifier.getExecutor().host;
        // Submitted in this order to the shared executor.
        executor.execute(new TaskDetailTask(this, 0));
        executor.execute(new TaskDetailTask(this, 1));
        executor.execute(new TaskDetailTask(this, 2));
    }

    /** The timer's view exists from here on (it starts as the big timer): above the list it is the small one. */
    @Override
    protected void onStart() {
        super.onStart();
        this.pomodoroFregment.updateTimerState(TimerDisplayMode.SmallTimer);
    }

    /**
     * Builds the list rows for the task: title, project, deadline, repeat, reminder, priority,
     * pomodoro estimate, the subtasks (open 6, completed 7), the new-subtask input, a gap, the
     * remark and the closing gap.
     */
    public void bindTask(Task2 task) {
        ArrayList rows = new ArrayList();
        // Row kinds in display order: 0 title, 1 project, 2 deadline, 3 repeat, 4 reminder, 11
        // priority, 10 pomodoro estimate. Adapter positions follow this order, so position 0 is
        // the title row.
        rows.add(new ListItem(0));
        rows.add(new ListItem(1));
        rows.add(new ListItem(2));
        rows.add(new ListItem(3));
        rows.add(new ListItem(4));
        rows.add(new ListItem(11));
        rows.add(new ListItem(10));
        ArrayList subtasks = TaskStatistics.getInstance().listSubtasksByTask(task.uuid);
        for (int i = 0; i < subtasks.size(); i++) {
            Subtask subtask = (Subtask) subtasks.get(i);
            // A completed subtask is row kind 7, an open one kind 6, in the order the store lists
            // them.
            ListItem row = new ListItem(subtask.completed ? 7 : 6);
            row.data = subtask;
            rows.add(row);
        }
        // 5 is the new-subtask input, 9 a gap, 8 the remark, 9 the closing gap.
        rows.add(new ListItem(5));
        rows.add(new ListItem(9));
        rows.add(new ListItem(8));
        rows.add(new ListItem(9));
        // The rows are built in a local list first, then swapped into the same detailItems object
        // in place.
        this.detailItems.clear();
        this.detailItems.addAll(rows);
    }

    /** Reads the task again and redraws the list. */
    public void reloadTasks() {
        Task2 stored = TaskStatistics.getInstance().getTaskByUuid(this.task.uuid);
        // If the task is no longer stored, the copy held so far is shown.
        if (stored != null) {
            this.task = stored;
        }
        bindTask(this.task);
        if (this.detailAdapter != null) {
            this.detailAdapter.data = this.task;
            this.detailAdapter.notifyDataSetChanged();
        }
    }

    /** Completes an open task, or reopens a completed one, then redraws the title row. */
    public void updateTaskState() {
        Task2 task = this.task;
        if (task.completed) {
            task.completed = false;
            // Reopening is done here; completing is left to PomodoroHelper.completeTask.
            task.modifiedDate = null;
            task.synced = false;
            TaskStatistics.saveTask(task);
        } else {
            PomodoroHelper.getInstance().completeTask(task);
        }
        if (this.detailAdapter != null) {
            // Row 0 is the title row (bindTask), which shows the completed state.
            this.detailAdapter.notifyItemChanged(0);
        }
    }

    /** The completing rotation of a repeating task's button has ended. */
    public void onCompleteAnimationEnd() {
        updateTaskState();
    }

    /** Shows the four priorities (high, medium, low, none) under the anchor; a pick is saved. */
    public void openTaskPrioritySelector(View anchor) {
        ArrayList labels = new ArrayList();
        labels.add(getString(R.string.new_task_priority_high));
        labels.add(getString(R.string.new_task_priority_medium));
        labels.add(getString(R.string.new_task_priority_low));
        labels.add(getString(R.string.new_task_priority_none));
        final PopupWindow popup = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(new PickerListAdapter(this, labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // Row 0 is high (3) down to row 3, none (0).
                task.priority = 3 - position;
                task.synced = false;
                TaskStatistics.saveTask(task);
                if (detailAdapter != null) {
                    detailAdapter.notifyDataSetChanged();
                }
            }
        }));
        popup.setContentView(listView);
        // 160 dp, converted to pixels for this screen's density.
        popup.setWidth(DateScreenUtils.dpToPx(this, 160));
        popup.setOutsideTouchable(true);
        // Focusable so the popup takes the back key and closes on an outside touch.
        popup.setFocusable(true);
        popup.showAsDropDown(anchor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the request code of the screens opened from here; their result re-reads the task.
        if (requestCode == 99) {
            reloadTasks();
        }
    }
}
