package com.dallevia.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.compat.TaskQueryBuilder;
import app.focus.TimerDisplayMode;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.MainListAdapter;
import app.ui2.DeadlineDialog;
import app.ui2.EditorActionHandler;
import app.ui2.SearchClickListener;
import app.ui2.SearchFocusRunnable;
import app.ui2.SearchMenuCallbacks;
import app.ui2.SearchMoveCallback;
import app.ui2.SearchRunnable;
import app.ui2.TaskItem;
import app.ui2.TaskListBuilder;

/**
 * Search screen: a query over open tasks, subtasks and projects (SearchRunnable 1 runs the three
 * searches of SearchRunnable2 and hands the rows to SearchMoveCallback). Rows are TaskItem rows as
 * on the task list.
 */
public class SearchActivity extends BaseActivity {
    /** The list kind of app.ui.MainListAdapter that shows search rows. */
    public static final int SEARCH_LIST_KIND = 0;

    /**
     * Empty until a search runs. showResults shows the empty view only for a non-empty keyword.
     */
    public String keyword = "";
    public EditText searchInput;
    public View clearButton;
    public boolean searching;
    public KProgressHUD progressHud;
    /** Rows shown (the last search result). */
    public ArrayList taskItems = new ArrayList();
    /** The rows shown before the last change, for the diff of the next update. */
    public ArrayList previousItems;
    public MainListAdapter searchAdapter;
    public SwipeMenuRecyclerView recyclerView;
    public View emptyLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    public DeadlineDialog deadlineDialog;
    public PomodoroFregment pomodoroFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.searchInput = findViewById(R.id.search_text);
        this.clearButton = findViewById(R.id.clear_content_btn);
        this.clearButton.setOnClickListener(new SearchClickListener(this, 0));
        findViewById(R.id.back_btn).setOnClickListener(new SearchClickListener(this, 1));
        this.searchInput.setOnEditorActionListener(new EditorActionHandler(0, this));
        this.emptyLayout = findViewById(R.id.search_empty_view);
        this.emptyImage = findViewById(R.id.search_empty_image);
        this.emptyText = findViewById(R.id.search_empty_text);
        this.recyclerView = findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new CustomLinearLayoutManager());
        SearchMenuCallbacks callbacks = new SearchMenuCallbacks(this);
        this.recyclerView.setSwipeMenuCreator(callbacks);
        this.recyclerView.setSwipeItemClickListener(callbacks);
        this.recyclerView.setSwipeMenuItemClickListener(new app.ui4.ActionDispatcher(0, this));
        this.recyclerView.setOnItemMoveListener(new SearchMoveCallback(this));
        MainListAdapter adapter = new MainListAdapter(SEARCH_LIST_KIND);
        // The adapter and taskItems share one list. showResults replaces both references together
        // so they never differ.
        adapter.items = this.taskItems;
        adapter.context = this;
        this.searchAdapter = adapter;
        this.recyclerView.setAdapter(adapter);
        // The HUD cannot be cancelled by the user; showResults dismisses it.
        this.progressHud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false);

        this.pomodoroFragment = new PomodoroFregment();
        // commitNow attaches the fragment at once, so onStart finds it in place.
        getSupportFragmentManager().beginTransaction().add(R.id.pomodoro_fragment_container, this.pomodoroFragment).commitNow();

        // Runs once on the main thread, 300 ms after onCreate, when the views have been laid out.
        new Handler(Looper.getMainLooper()).postDelayed(new SearchFocusRunnable(this, 1), 300L);
    }

    /** The timer's view exists from here on (it starts as the big timer): under the list it is the small one. */
    @Override
    protected void onStart() {
        super.onStart();
        this.pomodoroFragment.updateTimerState(TimerDisplayMode.SmallTimer);
    }

    /** A copy of the given rows, taken before a change. */
    public ArrayList copyItems(ArrayList items) {
        // The copy is shallow: the same TaskItem rows sit in both lists.
        return new ArrayList(items);
    }

    /** Runs the search again; old holds the rows before the change. */
    public void refreshList(ArrayList old) {
        // Kept for the search callback, which diffs the new rows against these.
        this.previousItems = old;
        ((Executor) ReminderNotifier.getExecutor().host).execute(new SearchRunnable(this, 1, new SearchMoveCallback(this)));
    }

    /**
     * Shows the rows of a finished search (posted to the main thread by SearchMoveCallback): the
     * progress HUD closes, and with no rows the empty view says that nothing was found.
     */
    public void showResults(ArrayList rows) {
        this.searching = false;
        if (this.progressHud != null && this.progressHud.isShowing()) {
            this.progressHud.dismiss();
        }
        // Row positions used by setPomodoroCount index this list, so it must be the one the
        // adapter shows.
        this.taskItems = rows;
        this.searchAdapter.items = rows;
        this.searchAdapter.notifyDataSetChanged();
        // With an empty keyword and no rows nothing was searched, so no "nothing found" view is
        // shown.
        if (rows.size() == 0 && this.keyword.length() > 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.emptyImage.setImageResource(R.drawable.search_empty_image);
            this.emptyText.setText(getString(R.string.search_no_task_desc));
        } else {
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

    /** Sets the priority (3 high .. 0 none) of the task in the given row. */
    public static void setPomodoroCount(SearchActivity activity, int position, int priority) {
        // The copy is taken before the save, as the old side of the diff.
        ArrayList old = activity.copyItems(activity.taskItems);
        // position must index a row that carries a task. Project header rows (kind 2) carry none.
        Task2 task = ((TaskItem) activity.taskItems.get(position)).task;
        task.priority = priority;
        // Marks the task for upload; the sync is scheduled below rather than run at once.
        task.synced = false;
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
        activity.refreshList(old);
    }

    /** Rows of the open tasks whose title contains the keyword. */
    public static ArrayList searchTasks(SearchActivity activity, String keyword) {
        ArrayList rows = new ArrayList();
        TaskQueryBuilder query = TaskQueryBuilder.newQuery(false);
        query.applyVisibilityFilter();
        // The keyword is bound as a parameter, but a % or _ typed in it still acts as a LIKE
        // wildcard.
        query.where("NAME LIKE ?", "%" + keyword + "%");
        ArrayList tasks = TaskStatistics.queryTasks(query);
        for (int i = 0; i < tasks.size(); i++) {
            TaskListBuilder.addTaskWithSubtasks(TaskListBuilder.INSTANCE, rows, (Task2) tasks.get(i));
        }
        return rows;
    }

    /** Rows (kind 10) of the open subtasks whose name contains the keyword, with their task. */
    public static ArrayList searchSubtasks(SearchActivity activity, String keyword) {
        ArrayList rows = new ArrayList();
        ArrayList subtasks = TaskStatistics.listAllSubtasks();
        for (int i = 0; i < subtasks.size(); i++) {
            Subtask subtask = (Subtask) subtasks.get(i);
            // Completed and nameless subtasks are skipped. An empty keyword matches every name,
            // since contains("") is always true.
            if (subtask.completed || subtask.name == null || !subtask.name.contains(keyword)) {
                continue;
            }
            Task2 parent = TaskStatistics.getTaskByUuid(subtask.taskUuid);
            // A subtask whose task is gone gives no row.
            if (parent == null) {
                continue;
            }
            // Row kind 10 for the parent task. The subtask itself rides in the row's project
            // field.
            TaskItem row = new TaskItem(parent, 10, null, 0);
            row.project = subtask;
            rows.add(row);
        }
        return rows;
    }

    /** For each project whose name contains the keyword: a header row (kind 2) and its open tasks. */
    public static ArrayList searchProjects(SearchActivity activity, String keyword) {
        ArrayList rows = new ArrayList();
        ArrayList projects = TaskStatistics.listRootTasks();
        for (int i = 0; i < projects.size(); i++) {
            Project project = (Project) projects.get(i);
            // As with subtasks, an empty keyword matches every named project.
            if (project.getName() == null || !project.getName().contains(keyword)) {
                continue;
            }
            TaskItem header = new TaskItem();
            // TaskItem.priority holds the row kind here, not a task priority.
            header.priority = 2;
            header.title = project.getName();
            rows.add(header);
            TaskQueryBuilder query = TaskQueryBuilder.newQuery(false);
            query.applyVisibilityFilter();
            query.setProjectId(project.uuid);
            ArrayList tasks = TaskStatistics.queryTasks(query);
            for (int j = 0; j < tasks.size(); j++) {
                TaskListBuilder.addTaskWithSubtasks(TaskListBuilder.INSTANCE, rows, (Task2) tasks.get(j));
            }
        }
        return rows;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the task detail's request code. The list reloads only if a search has been run.
        if (requestCode == 99 && this.keyword.length() > 0) {
            refreshList(copyItems(this.taskItems));
        }
    }
}
