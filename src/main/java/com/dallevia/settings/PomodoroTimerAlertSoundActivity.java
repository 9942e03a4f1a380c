package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.MultiTypeAdapter;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * Timer sound settings: alarms, white noise, volume, vibration (rows of MultiTypeAdapter
 * type 2; a sound row opens AlarmPickerActivity through ClickDispatcher 2).
 */
public class PomodoroTimerAlertSoundActivity extends BaseActivity {
    public MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomodoro_timer_alert_sound);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(7, this));
        // Each row is {view type, setting id, title string}. The adapter is kept so that onResume
        // can redraw the rows.
        adapter = SettingsActivity.showRows(this, new int[][]{{2, 4, R.string.settings_work_alarm}, {2, 5, R.string.settings_break_alarm},
                {2, 6, R.string.settings_white_noise}, {14, 0, R.string.settings_volume}, {3, 7, R.string.settings_vibrate}});
    }

    /** The sound rows show the sounds picked on AlarmPickerActivity. */
    @Override
    protected void onResume() {
        super.onResume();
        // Every row is redrawn because the picker screens opened from here store their choice
        // while this screen is paused.
        adapter.notifyDataSetChanged();
    }
}
