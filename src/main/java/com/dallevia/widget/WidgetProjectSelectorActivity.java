package com.dallevia.widget;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.support.TaskStatistics;
import app.ui2.PickerListAdapter;
import app.widget.HomeKeyReceiver;

import java.util.ArrayList;

/**
 * Picks the project a task-list widget shows (PickerListAdapter mode 1; a tap goes through
 * ClickDispatcher 9). The home key closes it (HomeKeyReceiver mode 0).
 */
public class WidgetProjectSelectorActivity extends BaseActivity {
    public HomeKeyReceiver homeKeyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_project_selector);
        PickerListAdapter adapter = new PickerListAdapter(1);
        adapter.context = LayoutInflater.from(this);
        adapter.listener = this;
        // The lists a widget can show: Today, the built-in lists, then the user's projects.
        adapter.items = new ArrayList();
        // Added before the sections, so it is always the first row.
        adapter.items.add(TaskStatistics.getProjectByType(4000));
        for (Object section : TaskStatistics.listProjectSections()) {
            // Each section is a list, and its projects are added flat in section order.
            adapter.items.addAll((ArrayList) section);
        }
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // Registered here and unregistered in onDestroy; the two must stay paired, since
        // unregistering a receiver that was never registered throws.
        homeKeyReceiver = new HomeKeyReceiver(this, 0);
        registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must run on every destroy, or the activity leaks its receiver.
        unregisterReceiver(homeKeyReceiver);
    }
}
