/*
 * Shows the general settings rows through SettingsActivity's shared helper, plus a button that
 * opens the badge settings screen.
 */
package com.dallevia.settings;

import android.content.Intent;
import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * General settings (rows of MultiTypeAdapter type 2: screen, reminders, whitelist, feature switches)
 * and the way to the app icon badge settings.
 */
public class GeneralActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Kind 5 of the shared confirm listener serves this screen's back button.
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(5, this));
        // Seven rows in array order, each given as two integers followed by its title resource.
        // The whitelist row uses a different first value from the other six.
        SettingsActivity.showRows(this, new int[][]{{3, 16, R.string.settings_prevent_screen_lock}, {3, 15, R.string.settings_noitification},
                {3, 36, R.string.settings_task_complete_sound}, {2, 23, R.string.settings_whitelist}, {3, 27, R.string.settings_enable_forest},
                {3, 28, R.string.settings_enable_ranking}, {3, 29, R.string.settings_enable_group}});
        // The lambda uses the activity as its context to start BadgeSettingActivity.
        findViewById(R.id.badge_setting_btn).setOnClickListener(v -> startActivity(new Intent(this, BadgeSettingActivity.class)));
    }
}
