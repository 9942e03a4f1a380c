package com.dallevia.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.StartApp;
import com.dallevia.settings.permission.PermissionActivity;

import java.util.ArrayList;
import java.util.Date;

import org.robolectric.shadows.ShadowDialog;

import app.model.PomodoroRecord;
import app.support.TaskStatistics;

/** The timer of the main screen as the timer tests drive it: taps, the clock passing, dialogs, rows. */
public final class TimerScreen {
    public final Activity activity;
    public final View root;

    private TimerScreen(Activity activity) {
        this.activity = activity;
        this.root = activity.getWindow().getDecorView();
    }

    /** Starts the app at its main screen. */
    public static TimerScreen launch() throws Exception {
        return new TimerScreen(StartApp.launch());
    }

    /** Taps Start; the first tap shows the permission tips once, the second starts the session. */
    public TimerScreen startSession() {
        click(R.id.start_btn);
        assertEquals(PermissionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.start_btn);
        return this;
    }

    /**
     * A tap, then a second passes (a started timer counts its first second at once, as CountDownTimer
     * ticks at its start). Taps come at a person's pace: the app ignores a second tap within 500 ms
     * of the wall clock.
     */
    public void click(int id) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        root.findViewById(id).performClick();
        passes(1);
    }

    /** The time on the big timer. */
    public String time() {
        return ((TextView) root.findViewById(R.id.time_label)).getText().toString();
    }

    /** Taps the positive button of the dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        passes(1);
    }

    /** The clock moves on by some seconds; what the background threads posted meanwhile runs too. */
    public static void passes(int seconds) {
        try {
            StartApp.advance(seconds * 1000L);
            Thread.sleep(200);
            StartApp.runServices();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The POMODORO rows. */
    public static ArrayList<PomodoroRecord> records() {
        return TaskStatistics.listPomodorosByDate(new Date(0), new Date(System.currentTimeMillis() + 86400000L));
    }

    /** The row of a list that shows a text (the window is laid out at a phone's size first). */
    public static View row(View window, int list, String text) {
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        ViewGroup rows = window.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
