/*
 * Shows the projects returned by TaskStatistics.listProjects in a vertical list, through
 * MainListAdapter in its PROJECTS mode, with a back button.
 */
package com.dallevia.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.support.TaskStatistics;
import app.ui.MainListAdapter;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * Project management: the projects, each to hide or show and to delete (MainListAdapter
 * PROJECTS rows).
 */
public class ProjectManagmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_managment);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(10, this));
        MainListAdapter adapter = new MainListAdapter(MainListAdapter.PROJECTS);
        // The adapter takes its context and items through fields rather than its constructor, so
        // both are assigned here before the list is attached.
        adapter.context = this;
        adapter.items = TaskStatistics.listProjects();
        RecyclerView list = findViewById(R.id.recycler_view);
        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager stacks
        // them vertically.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
