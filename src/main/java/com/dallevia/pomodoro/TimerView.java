package com.dallevia.pomodoro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.Timer;

import app.UserSession;
import app.group.ui.ScheduledTask;
import app.support.AppState;
import app.support.PomodoroHelper;
import app.ui2.ActionClickListener;

/**
 * A timer panel of the timer screen (the big timer, and the small timer bar): it holds the timer
 * face (contentView, one of the timer styles) with its time text (timerLabel). A tap
 * (ActionClickListener 16) lays the length picker (wheelPicker) over the face in the states
 * Initial and WaitingForBreak; it goes again three seconds after the last change (ScheduledTask 2,
 * TaskRunner 19).
 */
public class TimerView extends FrameLayout {
    public View contentView;
    public TextView timerLabel;
    public WheelPicker wheelPicker;
    public Timer hideTimer;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(16, this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A panel laid out in XML (the small bar) has its face inside; its time text is time_label.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            timerLabel = findViewById(R.id.time_label);
        }
    }

    /** Builds the face of a timer style: 0 classical, 1 breath wave, 2 line wave, 3 satellite wave, other colour circle. */
    public void setupFace(int style) {
        stop();
        if (contentView != null) {
            removeView(contentView);
        }
        Context context = getContext();
        View face;
        switch (style) {
            case 1: {
                BreathWaveTimerView view = new BreathWaveTimerView(context);
                timerLabel = view.timeText;
                face = view;
                break;
            }
            case 2: {
                LineWaveTimerView view = new LineWaveTimerView(context);
                timerLabel = view.timeText;
                face = view;
                break;
            }
            case 3: {
                SatelliteWaveTimerView view = new SatelliteWaveTimerView(context);
                timerLabel = view.timeText;
                face = view;
                break;
            }
            case 0: {
                ClassicalTimerView view = new ClassicalTimerView(context);
                timerLabel = view.timeText;
                face = view;
                break;
            }
            default: {
                ColorCircleTimerView view = new ColorCircleTimerView(context);
                timerLabel = view.timeText;
                face = view;
                break;
            }
        }
        contentView = face;
        // At index 0 the face goes under any child already in the panel, so a picker laid over it
        // stays on top.
        addView(face, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The new face's label is empty until refresh fills it.
        refresh();
    }

    /** The face's animation runs (the timer runs). */
    public void start() {
        View face = contentView;
        if (face instanceof BreathWaveTimerView) {
            ((BreathWaveTimerView) face).waveView.start();
        } else if (face instanceof LineWaveTimerView) {
            ((LineWaveTimerView) face).waveView.start();
        } else if (face instanceof SatelliteWaveTimerView) {
            ((SatelliteWaveTimerView) face).waveView.start();
        } else if (face instanceof ColorCircleTimerView) {
            ((ColorCircleTimerView) face).waveView.start();
        }
    }

    public void stop() {
        View face = contentView;
        if (face instanceof BreathWaveTimerView) {
            ((BreathWaveTimerView) face).waveView.stop();
        } else if (face instanceof LineWaveTimerView) {
            ((LineWaveTimerView) face).waveView.stop();
        } else if (face instanceof SatelliteWaveTimerView) {
            ((SatelliteWaveTimerView) face).waveView.stop();
        } else if (face instanceof ColorCircleTimerView) {
            ((ColorCircleTimerView) face).waveView.stop();
        }
    }

    /**
     * The time to show: the length to come (Initial, WaitingForBreak), the time left (count-down,
     * break) or the time counted (count-up), as mm:ss.
     */
    public String getTimeText() {
        TimerService service = AppState.timerService;
        int seconds;
        if (service == null) {
            // With no service or in state 1, a count-down shows the full length and a count-up
            // starts at 00:00.
            seconds = UserSession.getInstance().isCountdownMode() ? PomodoroHelper.getTimerDurationSeconds() : 0;
        } else if (service.state == 1) {
            seconds = UserSession.getInstance().isCountdownMode() ? PomodoroHelper.getTimerDurationSeconds() : 0;
        } else if (service.state == 3) {
            // State 3 shows the break's length, not a running count.
            seconds = UserSession.getInstance().getBreakMinutes() * 60;
        } else if (service.state != 4 && UserSession.getInstance().isCountingUp()) {
            seconds = service.elapsedSeconds;
        } else {
            // Clamped because an overrun would print badly: -5 gives -5 / 60 = 0 and -5 % 60 = -5,
            // so "00:-5".
            seconds = Math.max(0, service.remainingSeconds);
        }
        // For example, 1500 gives "25:00"; 6000 gives "100:00", since the minutes are not capped.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Shows the time; the face's progress follows the timer. */
    public void refresh() {
        if (timerLabel != null) {
            timerLabel.setText(getTimeText());
            // While the picker covers the face, the label stays as updateControls left it.
            if (wheelPicker == null || wheelPicker.getParent() == null) {
                timerLabel.setVisibility(View.VISIBLE);
            }
        }
        TimerService service = AppState.timerService;
        if (contentView instanceof ClassicalTimerView && service != null) {
            ((ClassicalTimerView) contentView).showProgress(service.interval - service.remainingSeconds, service.interval);
        }
    }

    /** The length picker was laid over the face: the face steps back until the picker goes. */
    public void updateControls() {
        if (wheelPicker != null && wheelPicker.getParent() != null) {
            if (contentView != null) {
                // INVISIBLE, not GONE, so the face keeps its place and the panel does not shrink
                // under the picker.
                contentView.setVisibility(View.INVISIBLE);
            }
            // Every change restarts the three seconds; cancelling the old Timer also ends its
            // thread, so only the last change's task fires.
            if (hideTimer != null) {
                hideTimer.cancel();
            }
            hideTimer = new Timer();
            hideTimer.schedule(new ScheduledTask(2, this), 3000L);
        } else if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            refresh();
        }
    }
}
