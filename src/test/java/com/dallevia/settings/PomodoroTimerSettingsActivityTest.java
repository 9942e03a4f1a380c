package com.dallevia.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerScreen;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.UserSession;
import app.support.AppState;

/** J26: the timer's "Settings" opens the timer settings; a change is stored and the timer uses it. */
@RunWith(RobolectricTestRunner.class)
public class PomodoroTimerSettingsActivityTest {
    /** The main screen the last openFromMain started. */
    static Activity main;

    @Test
    public void timerSettingsStoreTheChangeAndKeepThePremiumGate() throws Exception {
        // Opens the timer settings from the main screen, which stays in the static main for the
        // later steps.
        Activity settings = openFromMain(R.id.pomodoro_settings_btn, PomodoroTimerSettingsActivity.class);
        assertNotNull(StartApp.findText(settings.getWindow().getDecorView(), settings.getString(R.string.settings_appearance)));

        // Unpaid: the focus length row leads to the upgrade screen and the length stays.
        row(settings, R.string.settings_pomodoro_length).findViewById(R.id.picker_up_base_view).performClick();
        // An unpaid user's tap on the length arrow starts the upgrade screen and leaves the
        // default 25 minutes.
        assertEquals(UpgradeActivity2.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals(25, UserSession.getInstance().getPomodoroMinutes());

        row(settings, R.string.settings_pomodoro_disable_break).findViewById(R.id.switch_item_switcher).performClick();
        assertTrue(UserSession.getInstance().isDisableBreak());
        row(settings, R.string.settings_focus_voice_reminder).performClick();
        Activity voice = open(settings, FocusVoiceReminderSettingsActivity.class);
        ((SeekBar) row(voice, R.string.settings_volume).findViewById(R.id.seek_bar)).setProgress(40);
        // The default of 100 applies only when the key is missing, so 40 shows the slider wrote
        // the value.
        assertEquals(40, UserSession.getInstance().preferences.getInt("FocusVoiceReminderVolume", 100));

        // Back on the timer, a finished pomodoro goes straight back to the start: no break waits.
        settings.findViewById(R.id.back_btn).performClick();
        main.findViewById(R.id.start_btn).performClick();
        // 26 minutes runs past the 25-minute pomodoro with a minute to spare.
        StartApp.advance(26 * 60 * 1000L);
        assertEquals(1, AppState.timerService.state);
        assertEquals(View.VISIBLE, main.findViewById(R.id.start_btn).getVisibility());
        // The label back at the full length shows no break countdown followed the finished
        // pomodoro.
        assertEquals("25:00", ((ProjectActivity) main).pomodoroFragment.timerView.timerLabel.getText().toString());
    }

    /** Starts the app and opens the screen the main screen's button leads to. */
    static <T extends Activity> T openFromMain(int button, Class<T> type) throws Exception {
        // Kept in a static field so tests that share these helpers can reach the main screen
        // later.
        main = StartApp.launch();
        main.findViewById(button).performClick();
        return open(main, type);
    }

    /** Starts the activity the screen asked for, checking its class. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here when the tap started some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // A tall window lays out every row of a settings list, so rows can be found by title
        // without scrolling.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        // Runs posted main-thread work so deferred binding is done before the screen is used.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list row showing the title, after the pause a user makes between taps (the app drops taps 500 ms apart). */
    static View row(Activity screen, int title) throws InterruptedException {
        // A real wait above the 500 ms gap, so the next tap is not dropped.
        Thread.sleep(600);
        return TimerScreen.row(screen.getWindow().getDecorView(), R.id.recycler_view, screen.getString(title));
    }
}
