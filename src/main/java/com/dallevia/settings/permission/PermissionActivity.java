/*
 * Shows the battery optimisation exemption as a single permission row: its name is set once in
 * onCreate, while its state text and allow button are refreshed in onResume from PowerManager, so
 * coming back from the system prompt updates the screen.
 */
package com.dallevia.settings.permission;

import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.MainListAdapter;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * Permission guide of the focus modes (battery optimisation exemption: ConfirmClickListener 22 on
 * its list adapter).
 */
public class PermissionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(21, this));
        // The adapter is not attached to any list here; it serves only as the target of the allow
        // button's listener, with this activity as its context.
        MainListAdapter adapter = new MainListAdapter(MainListAdapter.PERMISSIONS);
        adapter.context = this;
        ((TextView) findViewById(R.id.permission_name)).setText(R.string.running_permission_item_battery_save_mode);
        findViewById(R.id.allow_btn).setOnClickListener(new ConfirmClickListener(22, adapter));
    }

    /** Whether the app is exempt from battery optimisation, as it is after the system prompt. */
    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on each resume because the user can change the exemption in system
        // settings while this screen is in the background.
        boolean granted = ((PowerManager) getSystemService(POWER_SERVICE)).isIgnoringBatteryOptimizations(getPackageName());
        ((TextView) findViewById(R.id.permission_state)).setText(granted ? R.string.settings_permission_allow : R.string.settings_permission_deny);
        // GONE also drops the button's space, so a granted exemption leaves no empty gap.
        findViewById(R.id.allow_btn).setVisibility(granted ? View.GONE : View.VISIBLE);
    }
}
