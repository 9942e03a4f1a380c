package com.dallevia.project.completed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

import app.calendar.ui.ClearTaskListRunnable;
import app.calendar.ui.CompletedActivity1ClickListener;
import app.event.EventClickListener;
import app.listener.CallbackRouter;
import app.support.ItemSpacingDecoration;
import app.ui.MultiTypeAdapter;

/**
 * The "completed" screen: pomodoros, completed tasks and completed subtasks grouped by day
 * (app.calendar.ui.ListItem2 rows, app.ui.MultiTypeAdapter type 6). Loading: ClearTaskListRunnable
 * (0 first load, 1 reload) → TaskWrapper 16 → DispatchRunnable 19/20, which put `items` into
 * `adapter`. A row's swipe menu (CallbackRouter) has a delete button (EventClickListener 13).
 * Toolbar: close / add a pomodoro (CompletedActivity1ClickListener 0 / 1, request 99).
 */
public class CompletedActivity1 extends BaseActivity {
    /** Request code of the pomodoro editor started from this screen. */
    public static int requestCode = 99;

    public ArrayList items = new ArrayList();
    public MultiTypeAdapter adapter;
    public SwipeMenuRecyclerView listView;
    /** The same list view as listView (first-commit lines read it under both names). */
    public SwipeMenuRecyclerView recyclerView;
    /** Shown instead of the list when it has no rows (MultiTypeAdapter.updateEmptyState). */
    public View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);
        Toolbar toolbar = (Toolbar) findViewById(R.id.completed_project_toolbar);
        toolbar.setNavigationOnClickListener(new CompletedActivity1ClickListener(this, 0));
        findViewById(R.id.add_pomodoro_btn).setOnClickListener(new CompletedActivity1ClickListener(this, 1));
        this.emptyView = findViewById(R.id.no_record_tip);
        // Both fields hold the same view, so code reading either name sees the same list.
        this.listView = this.recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.task_recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(new ItemSpacingDecoration(this));
        // Kind 3 builds the swipe menu of each row. Kind 13 below handles a tap on its delete
        // button.
        listView.setSwipeMenuCreator(new CallbackRouter(3, this));
        listView.setSwipeMenuItemClickListener(new EventClickListener(13, this));
        // The first load (kind 0) runs off the main thread. The rows reach `adapter` only through
        // the dispatch runnables.
        new Thread(new ClearTaskListRunnable(this, 0)).start();
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        // Any result code reloads (kind 1), so a cancelled editor also refreshes the list.
        if (request == requestCode) {
            new Thread(new ClearTaskListRunnable(this, 1)).start();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish() so the slide-back animation replaces the default exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
