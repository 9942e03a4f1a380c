/*
 * Walks one test through several settings screens, opened from the main screen with the helpers of
 * PomodoroTimerSettingsActivityTest. It checks that each choice lands in the session's
 * preferences, in the main screen's drawer or in the stored projects. The steps share the settings
 * activity and the main activity, so their order matters: the media provider must be set before
 * any sound plays, and the project checks rely on the index found once in the adapter's list. The
 * badge wheel is turned with DailyGoalManagerTest.drag.
 */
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
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.UserSession;
import app.focus.DailyGoalManagerTest;
import app.model.Project;
import app.support.TaskStatistics;
import app.ui.MainListAdapter;

/**
 * J26 from the drawer's "Settings": a picked alarm is stored and played, dark mode is stored, a
 * feature switched off leaves the drawer, the badge switch and the task-number badge are stored, a
 * hidden project is stored, two project rows deleted in turn are those two.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Every check reads state written by the taps just before it, so each assertion fails if the
     * preceding tap was not handled.
     */
    @Test
    public void soundsFeaturesBadgesAndDarkModeAct() throws Exception {
        // Gives every media source a 3000 ms length and no preparation delay, so the alarm
        // picker's player has something to play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity settings = openFromMain(R.id.settings_btn, SettingsActivity.class);

        row(settings, R.string.settings_pomodoro_alarm).performClick();
        Activity sounds = open(settings, PomodoroTimerAlertSoundActivity.class);
        row(sounds, R.string.settings_work_alarm).performClick();
        AlarmPickerActivity picker = open(sounds, AlarmPickerActivity.class);
        // Real-time pause before the tap, as before each later tap that follows a fresh screen or
        // an earlier tap.
        Thread.sleep(600);
        ((ViewGroup) picker.findViewById(R.id.alarm_picker_recycler)).getChildAt(1).findViewById(R.id.alarm_item_base_view).performClick();
        // The row at index 1 of the picker's list must be stored by its file name under the
        // WorkAlarm key.
        assertEquals("Beeps.mp3", UserSession.getInstance().preferences.getString("WorkAlarm", ""));
        assertTrue(((MediaPlayer) picker.adapter.extra).isPlaying());

        row(settings, R.string.settings_general).performClick();
        Activity general = open(settings, GeneralActivity.class);
        row(general, R.string.settings_enable_forest).findViewById(R.id.switch_item_switcher).performClick();
        // The main activity reads the feature switches when it resumes, so it is resumed by hand
        // here before its forest button is expected to be gone.
        new Instrumentation().callActivityOnResume(main);
        assertEquals(View.GONE, main.findViewById(R.id.forestBtn).getVisibility());
        general.findViewById(R.id.badge_setting_btn).performClick();
        Activity badges = open(general, BadgeSettingActivity.class);
        badges.findViewById(R.id.show_badge_switch).performClick();
        // The expected value follows the switch's state after the tap, so the check holds
        // whichever way the switch started: checked means BadgeTypePomoGoal, unchecked means
        // BadgeTypeNone.
        assertEquals(((Switch) badges.findViewById(R.id.show_badge_switch)).isChecked() ? "BadgeTypePomoGoal" : "BadgeTypeNone",
                UserSession.getInstance().preferences.getString("BadgeType", ""));
        // The task-number badge row opens its wheel: all tasks are picked.
        RecyclerView badgeRows = badges.findViewById(R.id.badge_recycler_view);
        badgeRows.getChildAt(1).findViewById(R.id.badge_picker_up_base_view).performClick();
        // Lets the main looper run for a second so the opened wheel is laid out before it is
        // dragged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DailyGoalManagerTest.drag(badgeRows.getChildAt(1).findViewById(R.id.badege_pikcer_item_selected_wheel_view), 200);
        // Dragging the wheel 200 pixels up must select the all-tasks entry, which is stored under
        // TaskNumBadgeType.
        assertEquals("BadgeTypeAllTaskNum", UserSession.getInstance().preferences.getString("TaskNumBadgeType", ""));

        // A second project (one is never hidden) is hidden on project management.
        TaskStatistics.saveProjects(Arrays.asList(new Project("id-reading", new Date(), false, false, "Reading", 2, 1000, "#ff0000", null, null),
                new Project("id-music", new Date(), false, false, "Music", 3, 1000, "#00ff00", null, null),
                new Project("id-art", new Date(), false, false, "Art", 4, 1000, "#0000ff", null, null)));
        row(settings, R.string.settings_project_management).performClick();
        RecyclerView list = open(settings, ProjectManagmentActivity.class).findViewById(R.id.recycler_view);
        ArrayList shown = ((MainListAdapter) list.getAdapter()).items;
        int reading = 0;
        // Finds the Reading project's position in the adapter's live item list; if it is missing,
        // the loop runs past the end and get throws.
        while (!"id-reading".equals(((Project) shown.get(reading)).uuid)) {
            reading++;
        }
        Thread.sleep(600);
        list.getChildAt(reading).findViewById(R.id.project_visibility_btn).performClick();
        // Relies on TaskStatistics.listProjects() keeping the adapter's order, so the same index
        // names the project just hidden, whose state must now be 1.
        assertEquals(1, ((Project) TaskStatistics.listProjects().get(reading)).state);
        // Deleting it, then the row that moved up into its place, deletes those two.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(600);
            // Rows are fetched by adapter position each time because deleting one moves the next
            // up. For example, with Reading at index 1 followed by Music and Art, the first pass
            // deletes Reading and the second deletes Music.
            list.findViewHolderForAdapterPosition(reading).itemView.findViewById(R.id.project_delete_btn).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // shown is the adapter's own list, so after both deletions the row at Reading's old index
        // must be Art.
        assertEquals("id-art", ((Project) shown.get(reading)).uuid);

        row(settings, R.string.settings_theme).performClick();
        Activity theme = open(settings, ThemeActivity.class);
        theme.findViewById(R.id.theme_base_view).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, UserSession.getInstance().getNightMode());
    }
}
