package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Timer sound settings: alarms, white noise, volumes (MainListAdapter rows, SettingsClickListener2, ClickDispatcher 1).
 */
public class PomodoroTimerAlertSoundActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomodoro_timer_alert_sound);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(7, this));
    }
}
