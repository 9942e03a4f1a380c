/*
 * Runnable that writes the report's goal description: the format string receives goal,
 * todayCreated and the progress as a whole-number percentage.
 */
package app.report2;

import com.dallevia.pomodoro.R;

public final class GoalDescriptionUpdater implements Runnable {
    public final ReportDataTask task;
    public final int goal;
    public final int todayCreated;
    public final float progress;

    public GoalDescriptionUpdater(ReportDataTask createTask, int goal, int todayCreated, float progress) {
        this.task = createTask;
        this.goal = goal;
        this.todayCreated = todayCreated;
        this.progress = progress;
    }

    @Override
    public final void run() {
        try {
            // Progress is scaled and truncated, not rounded: 0.456 gives 45, and "%" is appended
            // after formatting. Any exception thrown here is ignored.
            this.task.fragment.goalDescriptionText.setText(String.format(this.task
                    .fragment.getString(R.string.report_goal_description), this.goal,
                    this.todayCreated, (int) (this.progress * 100.0F)).concat("%"));
        } catch (Throwable ignored) {
        }

    }
}
