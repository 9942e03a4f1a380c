package calendar.view;

import java.util.Calendar;

/**
 * A long press on the pomodoro half of an empty cell, with the time under the finger.
 */
public interface CreatePomodoroListener {
    void onCreatePomodoroAt(Calendar time);
}
