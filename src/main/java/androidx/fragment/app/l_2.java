package androidx.fragment.app;

import android.content.DialogInterface;
import android.view.View;

import app.clock.ClockClickListener;
import app.dispatch2.TaskRunner;
import app.focus.PomodoroClickListener;
import com.dallevia.pomodoro.clock.FullscreenClockActivity;

/**
 * App dismiss listeners that R8 placed in this package; the kind picks the dialog. 1: the white
 * noise dialog of the timer closed → its preview player is released. 2: the full-screen clock's
 * stop dialog closed → the clock goes back to immersive full screen and shows its controls (which
 * restarts their hide timer).
 */
public final class l_2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public l_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kinds other than 1 and 2 do nothing, and the kind is never checked against the target's
        // type.
        switch (kind) {
            case 1:
                ((PomodoroClickListener) target).fragment.whiteNoiseAdapter.releasePlayer();
                return;
            case 2: {
                // For kind 2 the target is a TaskRunner that wraps the ClockClickListener, so it
                // takes two casts to reach the activity.
                FullscreenClockActivity activity = ((ClockClickListener) ((TaskRunner) target).target).activity;
                // The flags are set again before the controls show, so the screen is back in
                // sticky immersive full screen while they are visible.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                activity.showControls();
                return;
            }
            default:
                return;
        }
    }
}
