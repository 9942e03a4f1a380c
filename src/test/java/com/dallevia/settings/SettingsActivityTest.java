package com.dallevia.settings;

import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.main;
import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.open;
import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.openFromMain;
import static com.dallevia.settings.PomodoroTimerSettingsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import app.UserSession;

/**
 * J26 from the drawer's "Settings": a picked alarm is stored and played, dark mode is stored, a
 * feature switched off leaves the drawer, the badge switch is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void soundsFeaturesBadgesAndDarkModeAct() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity settings = openFromMain(R.id.settings_btn, SettingsActivity.class);

        row(settings, R.string.settings_pomodoro_alarm).performClick();
        Activity sounds = open(settings, PomodoroTimerAlertSoundActivity.class);
        row(sounds, R.string.settings_work_alarm).performClick();
        AlarmPickerActivity picker = open(sounds, AlarmPickerActivity.class);
        ((ViewGroup) picker.findViewById(R.id.alarm_picker_recycler)).getChildAt(1).findViewById(R.id.alarm_item_base_view).performClick();
        assertEquals("Beeps.mp3", UserSession.getInstance().preferences.getString("WorkAlarm", ""));
        assertTrue(((MediaPlayer) picker.adapter.extra).isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(settings, R.string.settings_general).performClick();
        Activity general = open(settings, GeneralActivity.class);
        row(general, R.string.settings_enable_forest).findViewById(R.id.switch_item_switcher).performClick();
        new Instrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, main.findViewById(R.id.forestBtn).getVisibility());
        general.findViewById(R.id.badge_setting_btn).performClick();
        Activity badges = open(general, BadgeSettingActivity.class);
        badges.findViewById(R.id.show_badge_switch).performClick();
        assertEquals(((Switch) badges.findViewById(R.id.show_badge_switch)).isChecked() ? "BadgeTypePomoGoal" : "BadgeTypeNone",
                UserSession.getInstance().preferences.getString("BadgeType", ""));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(settings, R.string.settings_theme).performClick();
        Activity theme = open(settings, ThemeActivity.class);
        theme.findViewById(R.id.theme_base_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UserSession.getInstance().getNightMode());
    }
}
