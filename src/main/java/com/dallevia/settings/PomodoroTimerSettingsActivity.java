package com.dallevia.settings;

import android.os.Bundle;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.ui.callbacks2.ConfirmClickListener;

/**
 * Timer settings: lengths, breaks, sounds, voice reminder (rows of MultiTypeAdapter type 2; the
 * voice reminder's speech check reports here through TtsInitListener). Back is ConfirmClickListener 9.
 */
public class PomodoroTimerSettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomodoro_timer_settings);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(9, this));
    }
}
