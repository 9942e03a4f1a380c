/*
 * Shows the badge settings screen. Creating it wires the back button, attaches the list adapter to
 * the recycler, and hands the switch's click handler both the list and the switch, so toggling the
 * switch can act on the list.
 */
package com.dallevia.settings;

import android.os.Bundle;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.SettingsListAdapter;
import app.ui.ViewClickHandler;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * App icon badge settings: the show-badge switch (ViewClickHandler 1) and the badge type list
 * (SettingsListAdapter mode 0).
 */
public class BadgeSettingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_setting);
        // Kind 2 of the shared confirm listener serves this screen's back button.
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(2, this));
        SettingsListAdapter adapter = new SettingsListAdapter(0);
        // The adapter is given the activity before it is attached to the recycler, so it has it
        // when binding rows.
        adapter.activity = this;
        RecyclerView recyclerView = findViewById(R.id.badge_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        Switch showBadge = findViewById(R.id.show_badge_switch);
        // The handler receives the recycler and the switch itself, so one click can read the
        // switch's new state and reach the list.
        showBadge.setOnClickListener(new ViewClickHandler(recyclerView, 1, showBadge));
    }
}
