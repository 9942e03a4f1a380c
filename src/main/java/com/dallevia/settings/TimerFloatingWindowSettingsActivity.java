/*
 * Builds a two-row settings list for the floating timer window, its enable row and its
 * transparency row, through SettingsActivity.showRows.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.ViewClickHandler2;

/**
 * Settings of the floating timer window (opened by ViewClickHandler2 0; back is ViewClickHandler2 1).
 */
public class TimerFloatingWindowSettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_floating_window_settings);
        findViewById(R.id.back_btn).setOnClickListener(new ViewClickHandler2(1, this));
        // The returned adapter is not kept, so this screen has no onResume refresh of its rows as
        // the other settings screens have.
        SettingsActivity.showRows(this, new int[][]{{3, 39, R.string.settings_timer_floating_window},
                {14, 40, R.string.settings_timer_floating_window_transparency}});
    }
}
