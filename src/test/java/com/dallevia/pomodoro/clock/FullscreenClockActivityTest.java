package com.dallevia.pomodoro.clock;

import static com.dallevia.pomodoro.TimerScreen.confirm;
import static com.dallevia.pomodoro.TimerScreen.passes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.AppState;

/** J4: the full-screen clock opens by itself a moment into a session (or from #flip_timer), shows its time and controls it. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenClockActivityTest {
    @Test
    public void theClockOpensShowsTheRunningTimeAndControlsTheSession() throws Exception {
        TimerScreen timer = TimerScreen.launch().startSession();
        // The auto-start waits three seconds of the wall clock.
        Thread.sleep(3500);
        passes(1);
        Intent opened = shadowOf(timer.activity).getNextStartedActivity();
        assertEquals(FullscreenClockActivity.class.getName(), opened.getComponent().getClassName());
        timer.click(R.id.flip_timer);
        opened = shadowOf(timer.activity).getNextStartedActivity();
        assertEquals(FullscreenClockActivity.class.getName(), opened.getComponent().getClassName());

        FullscreenClockActivity clock = Robolectric.buildActivity(FullscreenClockActivity.class, opened).setup().get();
        TextView time = clock.findViewById(R.id.time_text);
        assertEquals(timer.time(), time.getText().toString());
        passes(3);
        assertEquals(timer.time(), time.getText().toString());

        tap(clock.pauseButton);
        assertEquals(5, AppState.timerService.state);
        assertEquals(View.VISIBLE, clock.continueButton.getVisibility());
        tap(clock.continueButton);
        assertEquals(2, AppState.timerService.state);
        tap(clock.stopButton);
        confirm();
        assertEquals(1, AppState.timerService.state);
        assertEquals(View.VISIBLE, clock.startButton.getVisibility());
        assertEquals("25:00", time.getText().toString());
    }

    private static void tap(View button) throws InterruptedException {
        Thread.sleep(500);
        button.performClick();
        passes(1);
    }
}
