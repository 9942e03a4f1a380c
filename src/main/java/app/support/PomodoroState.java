package app.support;

import com.dallevia.pomodoro.PomodoroFregment;

/**
 * Target of the dead static reads R8 left in TaskStatistics (`PomodoroFregment fragment =
 * PomodoroState.fragment;`, the local is never used). Nothing writes it: the live reference to the
 * timer screen is AppState.pomodoroFragment. Kept so those first-commit lines stay unchanged.
 */
public final class PomodoroState {
    public static PomodoroFregment fragment;

    private PomodoroState() {
    }
}
