package com.dallevia.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.StartApp;
import com.dallevia.settings.permission.PermissionActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.UserSession;
import app.model.PomodoroRecord;
import app.support.AppState;
import app.support.Preferences;
import app.support.TaskStatistics;

/** J2: the focus timer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PomodoroFregmentTest {
    private View root;

    @Test
    public void aSessionCountsDownPausesStopsAndEndsInABreak() throws Exception {
        start();
        assertEquals("24:58", time());
        passes(3);
        assertEquals("24:55", time());
        click(R.id.pause_btn);
        passes(5);
        assertEquals("24:55", time());
        click(R.id.continue_btn);
        passes(2);
        assertShown(R.id.pause_btn, R.id.stop_btn);

        // Stopped before a minute: nothing is counted, the timer is back at the start.
        click(R.id.stop_btn);
        confirm();
        assertShown(R.id.start_btn);
        assertEquals(0, records().size());

        // Stopped after two minutes: the minutes are counted and the break is offered; it is skipped.
        click(R.id.start_btn);
        passes(120);
        click(R.id.stop_btn);
        confirm();
        assertShown(R.id.start_break_btn, R.id.skip_btn);
        click(R.id.skip_btn);
        assertShown(R.id.start_btn);

        // A full session: recorded, then the break runs to its end.
        click(R.id.start_btn);
        passes(25 * 60);
        assertShown(R.id.start_break_btn, R.id.skip_btn);
        assertEquals("05:00", time());
        ArrayList<PomodoroRecord> records = records();
        assertEquals(2, records.size());
        assertEquals(1500, records.get(1).duration);
        click(R.id.start_break_btn);
        passes(58);
        assertEquals("04:00", time());
        assertShown(R.id.complete_break_btn);
        passes(4 * 60);
        assertShown(R.id.start_btn);
    }

    @Test
    public void theStateSurvivesARestartAndTheTimerCanCountUp() throws Exception {
        start();
        passes(10);
        JSONObject saved = new JSONObject(((Preferences) UserSession.getInstance().preferences).getString("TimerState", "{}"));
        assertEquals("Work", saved.getString("state"));
        TimerService restarted = Robolectric.buildService(TimerService.class).create().get();
        assertEquals(2, restarted.state);
        assertEquals(AppState.timerService.remainingSeconds, restarted.remainingSeconds, 1);

        click(R.id.stop_btn);
        confirm();
        click(R.id.count_timer);
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        modes.getAdapter().getView(1, null, modes).findViewById(R.id.timer_mode_item_base_view).performClick();
        confirm();
        assertTrue(UserSession.getInstance().isCountingUp());
        assertEquals("00:00", time());
        click(R.id.start_btn);
        passes(63);
        assertEquals("01:05", time());
    }

    /** Starts the app and a focus session (the first tap shows the permission tips once). */
    private void start() throws Exception {
        Activity screen = StartApp.launch();
        root = screen.getWindow().getDecorView();
        assertEquals("25:00", time());
        click(R.id.start_btn);
        assertEquals(PermissionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(R.id.start_btn);
        assertShown(R.id.pause_btn, R.id.stop_btn);
    }

    /** A tap, then a second passes (a started timer counts its first second at once, as CountDownTimer ticks at its start). */
    private void click(int id) {
        root.findViewById(id).performClick();
        passes(1);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passes(1);
    }

    private static void passes(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String time() {
        return ((TextView) root.findViewById(R.id.time_label)).getText().toString();
    }

    private void assertShown(int... ids) {
        int[] buttons = {R.id.start_btn, R.id.pause_btn, R.id.continue_btn, R.id.stop_btn, R.id.start_break_btn, R.id.skip_btn, R.id.complete_break_btn};
        int shown = 0;
        for (int id : buttons) {
            shown += root.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        for (int id : ids) {
            assertEquals(root.getResources().getResourceEntryName(id), View.VISIBLE, root.findViewById(id).getVisibility());
        }
        assertEquals(ids.length, shown);
    }

    private static ArrayList<PomodoroRecord> records() throws InterruptedException {
        Thread.sleep(300);
        return TaskStatistics.listPomodorosByDate(new Date(0), new Date(System.currentTimeMillis() + 86400000L));
    }
}
