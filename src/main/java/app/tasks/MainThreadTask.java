package app.tasks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dallevia.pomodoro.R;

import app.project.ui.ProjectActionTask;
import app.rank.ForestRankClickListener;

/**
 * Steps posted to the main thread; kind picks the step:
 * 5 shows the notice that the timer can stop while the app runs in the background
 * (ProjectActionTask 1, which counts the showings), 29 shows the forest rank list's loading
 * indicator while the next page loads (ForestRankClickListener 0).
 */
public final class MainThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public MainThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                ProjectActionTask task = (ProjectActionTask) target;
                if (task.activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(task.activity);
                builder.setTitle(task.activity.getString(R.string.timer_stop_alarm_title));
                builder.setMessage(task.activity.getString(R.string.timer_stop_alarm_message));
                builder.setPositiveButton(task.activity.getString(R.string.iknow), null);
                builder.show();
                return;
            }
            default:
                ((ForestRankClickListener) target).owner.loadingProgressBar.setVisibility(View.VISIBLE);
                return;
        }
    }
}
