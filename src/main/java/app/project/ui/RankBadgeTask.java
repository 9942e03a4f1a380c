/*
 * Runnable whose mode decides how its string is used. Mode 0 treats it as the new monthly rank and
 * shows the change from the stored MonthRank on the activity's rank label. Other modes treat it as
 * a task uuid, look the task up in TaskStatistics and post follow-up work for it to the UI thread.
 */
package app.project.ui;

import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import app.UserSession;
import app.model.Task2;
import app.newtask.DispatchRunnable;
import app.newtask.TaskRefreshRunnable;
import app.support.Preferences;
import app.support.TaskStatistics;

public final class RankBadgeTask implements Runnable {

    public final ProjectActivity activity;
    public final int mode;
    /**
     * Rank text in mode 0 and task uuid in the other modes.
     */
    public final String rank;

    public RankBadgeTask(ProjectActivity activity, String uuid, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.rank = uuid;
    }

    @Override
    public void run() {
        switch (mode)
        {
            case 0:
            {
                int lastRank = ((Preferences) UserSession.getInstance().preferences).getInt("MonthRank", 0);
                // The delta is the stored rank minus the new one, so a smaller rank number means a
                // climb. Stored 12 and new 9 give +3, shown as "3" with the up badge; stored 9 and
                // new 12 show "3" with the down badge. "--", no stored rank, or a logged-out user
                // give 0 and hide the label. Any other text must parse as an integer.
                int deltaRank = (rank.equals("--") || lastRank == 0 || !UserSession.getInstance().isLoggedIn()) ? 0 : lastRank - Integer.parseInt(rank);
                if (deltaRank == 0) {
                    activity.rankChangeLabel.setVisibility(View.GONE);
                } else {
                    boolean isUp = deltaRank > 0;
                    deltaRank = Math.abs(deltaRank);
                    activity.rankChangeLabel.setText(String.valueOf(deltaRank));
                    activity.rankChangeLabel.setCompoundDrawablesWithIntrinsicBounds(isUp ? R.drawable.up_flag_badge : R.drawable.down_flag_badge, 0, 0, 0);
                    activity.rankChangeLabel.setBackgroundResource(isUp ? R.drawable.rank_value_change_up_sharp : R.drawable.forest_reward_value_sharp);
                    activity.rankChangeLabel.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:
            {
                Task2 task = TaskStatistics.getInstance().getTaskByUuid(rank);
                // Uuids with no matching task are ignored.
                if (task != null) {
                    activity.runOnUiThread(new TaskRefreshRunnable(task, 1));
                }
                break;
            }
            default: {
                Task2 task = TaskStatistics.getInstance().getTaskByUuid(rank);
                if (task != null) {
                    activity.runOnUiThread(new DispatchRunnable(this, 28, task));
                }
            }
        }
    }
}
