package app.focus;

/**
 * A finished focus (work) session, handed out by TimerService.pomodoroStore and recorded as a
 * POMODORO row by app.runner.DispatchRunnable 13.
 */
public final class FocusEvent {
    /** Focus seconds counted. */
    public final int duration;
    /** Uuid of the task the session counted for ("" when none). */
    public final String taskId;
    /** Planned session length in seconds. */
    public final int plannedDuration;
    /** When the session ended (epoch ms). */
    public final long endTime;
    /** Uuid of the subtask the session counted for ("" when none). */
    public final String description;

    /**
     * No checks are made. duration and plannedDuration are seconds, endTime is epoch milliseconds.
     */
    public FocusEvent(int duration, String taskId, int plannedDuration, long endTime, String description) {
        this.duration = duration;
        this.taskId = taskId;
        this.plannedDuration = plannedDuration;
        this.endTime = endTime;
        this.description = description;
    }
}
