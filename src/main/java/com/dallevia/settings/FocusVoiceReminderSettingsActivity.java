/*
 * Shows the voice reminder settings as two rows, which are built by the shared helper in
 * SettingsActivity.
 */
package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Voice reminder settings (interval and volume rows of MultiTypeAdapter type 2).
 */
public class FocusVoiceReminderSettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_voice_reminder_settings);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(4, this));
        // Each inner array holds two integers followed by the row's title string resource. The
        // rows appear in this order.
        SettingsActivity.showRows(this, new int[][]{{5, 43, R.string.settings_focus_voice_reminder_interval},
                {14, 42, R.string.settings_volume}});
    }
}
