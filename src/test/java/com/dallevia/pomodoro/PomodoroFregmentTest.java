/*
 * Exercises the main screen's timer through TimerScreen, where each tap also lets one second pass
 * and passes advances the clock and runs the services. The first test takes a session through
 * countdown, pause, resume, an early stop, a two-minute stop, a full session and its break. The
 * second test checks that the running state is written to preferences and read back by a newly
 * created TimerService, then switches to counting up. Each test stores its screen in timer, which
 * assertShown reads.
 */
package com.dallevia.pomodoro;

import static com.dallevia.pomodoro.TimerScreen.confirm;
import static com.dallevia.pomodoro.TimerScreen.passes;
import static com.dallevia.pomodoro.TimerScreen.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.UserSession;
import app.support.AppState;
import app.support.Preferences;

/** J2: the focus timer of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PomodoroFregmentTest {
    private TimerScreen timer;

    @Test
    public void aSessionCountsDownPausesStopsAndEndsInABreak() throws Exception {
        timer = TimerScreen.launch();
        assertEquals("25:00", timer.time());
        timer.startSession();
        assertShown(R.id.pause_btn, R.id.stop_btn);
        // The starting tap counts a second at once and the tap's own passing second counts
        // another, so 25:00 becomes 24:58.
        assertEquals("24:58", timer.time());
        passes(3);
        assertEquals("24:55", timer.time());
        timer.click(R.id.pause_btn);
        passes(5);
        // Five seconds pass while paused and the time stays at 24:55.
        assertEquals("24:55", timer.time());
        assertShown(R.id.continue_btn, R.id.stop_btn);
        timer.click(R.id.continue_btn);
        passes(2);
        assertShown(R.id.pause_btn, R.id.stop_btn);

        // Stopped before a minute: nothing is counted, the timer is back at the start.
        timer.click(R.id.stop_btn);
        confirm();
        assertShown(R.id.start_btn);
        // A stop before a full minute has passed leaves no POMODORO row.
        assertEquals(0, records().size());

        // Stopped after two minutes: the minutes are counted and the break is offered; it is skipped.
        timer.click(R.id.start_btn);
        passes(120);
        timer.click(R.id.stop_btn);
        confirm();
        assertShown(R.id.start_break_btn, R.id.skip_btn);
        timer.click(R.id.skip_btn);
        assertShown(R.id.start_btn);

        // A full session: recorded, then the break runs to its end.
        timer.click(R.id.start_btn);
        passes(25 * 60);
        assertShown(R.id.start_break_btn, R.id.skip_btn);
        assertEquals("05:00", timer.time());
        // Two rows are expected: one from the two-minute stop and one from the full session, and
        // get(1) is the latter at 25 × 60 = 1500 seconds.
        assertEquals(2, records().size());
        assertEquals(1500, records().get(1).duration);
        timer.click(R.id.start_break_btn);
        passes(58);
        // The start-break tap counts 2 seconds and 58 more pass, so 60 seconds in all takes 05:00
        // down to 04:00.
        assertEquals("04:00", timer.time());
        assertShown(R.id.complete_break_btn);
        // The remaining 4 minutes run the break out, and the screen is back to Start.
        passes(4 * 60);
        assertShown(R.id.start_btn);
    }

    @Test
    public void theStateSurvivesARestartAndTheTimerCanCountUp() throws Exception {
        timer = TimerScreen.launch().startSession();
        passes(10);
        // With no "TimerState" entry the default "{}" parses to an empty object, and
        // getString("state") then throws.
        JSONObject saved = new JSONObject(((Preferences) UserSession.getInstance().preferences).getString("TimerState", "{}"));
        assertEquals("Work", saved.getString("state"));
        TimerService restarted = Robolectric.buildService(TimerService.class).create().get();
        // create() runs the new service's onCreate, which must restore the saved state, so it
        // shows the same state value 2 and a remaining time within one second of the live service.
        assertEquals(2, restarted.state);
        assertEquals(AppState.timerService.remainingSeconds, restarted.remainingSeconds, 1);

        timer.click(R.id.stop_btn);
        confirm();
        timer.click(R.id.count_timer);
        ListView modes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        modes.getAdapter().getView(1, null, modes).findViewById(R.id.timer_mode_item_base_view).performClick();
        confirm();
        assertTrue(UserSession.getInstance().isCountingUp());
        assertEquals("00:00", timer.time());
        timer.click(R.id.start_btn);
        passes(63);
        // The start tap counts 2 seconds and 63 more pass, so 65 seconds shows as 01:05.
        assertEquals("01:05", timer.time());
    }

    /**
     * Passes only if exactly the given buttons, out of the seven timer buttons, are visible.
     */
    private void assertShown(int... ids) {
        int[] buttons = {R.id.start_btn, R.id.pause_btn, R.id.continue_btn, R.id.stop_btn, R.id.start_break_btn, R.id.skip_btn, R.id.complete_break_btn};
        int shown = 0;
        for (int id : buttons) {
            shown += timer.root.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        for (int id : ids) {
            // The resource entry name is the failure message, so a failed check names the button
            // that is not visible.
            assertEquals(timer.root.getResources().getResourceEntryName(id), View.VISIBLE, timer.root.findViewById(id).getVisibility());
        }
        // Comparing the visible count with ids.length catches any extra button showing; this holds
        // only when the ids are distinct and all belong to the seven.
        assertEquals(ids.length, shown);
    }
}
