package com.dallevia.settings;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.focus.TtsInitListener;
import app.frequency.FrequencySelectListener;
import app.ui.MultiTypeAdapter;
import app.ui.callbacks2.ConfirmClickListener;

/**
 * Timer settings: lengths, breaks, sounds, voice reminder (rows of MultiTypeAdapter type 2; the
 * voice reminder's speech check reports here through TtsInitListener). Back is ConfirmClickListener 9.
 */
public class PomodoroTimerSettingsActivity extends BaseActivity {
    public MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pomodoro_timer_settings);
        findViewById(R.id.back_btn).setOnClickListener(new ConfirmClickListener(9, this));
        // Each row is {view type, setting id, title string}. The voice reminder row uses setting
        // id 41, the same as on SettingsActivity.
        adapter = SettingsActivity.showRows(this, new int[][]{{5, 8, R.string.settings_pomodoro_length},
                {5, 9, R.string.settings_pomodoro_short_break_length}, {5, 10, R.string.settings_pomodoro_long_break_length},
                {5, 11, R.string.settings_pomodoro_long_break_gap}, {3, 12, R.string.settings_pomodoro_auto_start},
                {3, 13, R.string.settings_pomodoro_auto_break}, {3, 14, R.string.settings_pomodoro_disable_break},
                {5, 7, R.string.settings_flash_remind}, {15, 37, R.string.settings_timer_end_reminder},
                {6, 41, R.string.settings_focus_voice_reminder}, {16, 38, R.string.settings_timer_floating_window}});
        // A voice reminder that speech cannot speak in the app's language is turned off.
        if (UserSession.getInstance().preferences.getInt("FocusVoiceReminderInterval", 0) > 0) {
            // The one-element array lets the init listener reach the TextToSpeech object, which
            // does not exist yet when the listener is built.
            TextToSpeech[] tts = new TextToSpeech[1];
            // The check runs only for a stored interval above zero. TextToSpeech starts up
            // asynchronously and calls the listener later, after onCreate has returned.
            tts[0] = new TextToSpeech(this, new TtsInitListener(tts, this, new FrequencySelectListener(0, this)));
        }
    }

    /** The voice reminder and floating window rows show what their screens changed. */
    @Override
    protected void onResume() {
        super.onResume();
        // The rows are redrawn to pick up values changed on the screens they open.
        adapter.notifyDataSetChanged();
    }
}
