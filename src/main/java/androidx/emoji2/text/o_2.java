package androidx.emoji2.text;

import android.content.Intent;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.project.ProjectActivity;

import app.support.AppState;
import app.support.ServerUrlSwitcher;
import app.sync.SyncManager2;

/**
 * App runnables that R8 placed in this package; callers post them after a short delay and kind
 * selects the job. Kinds posted after a task's timer was started (or its running-timer mark was
 * tapped) bring the main screen with the timer to the front; kinds posted after a task was
 * completed or saved refresh the timer's current task. The SyncManager2 form runs after the third
 * sync failure in a row: it switches to the other server and schedules a sync there.
 */
public final class o_2 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * This form leaves target null, so it must not be used for kind 0, which casts target.
     */
    public o_2(int kind) {
        this.kind = kind;
        this.target = null;
    }

    /**
     * This form is always kind 0, the server switch.
     */
    public o_2(SyncManager2 owner) {
        this.kind = 0;
        this.target = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The server is switched before the sync is scheduled.
                ServerUrlSwitcher.getInstance().toggleServer();
                ((SyncManager2) this.target).scheduleDelayedSync();
                return;
            case 5:
            case 14:
            case 16:
            case 17: {
                PomodoroFregment fragment = AppState.pomodoroFragment;
                // If no timer fragment exists, there is nothing to refresh.
                if (fragment != null) {
                    fragment.refreshCurrentTask();
                }
                return;
            }
            default: {
                Intent intent = new Intent(BaseApplication.context, ProjectActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running ProjectActivity and closes the
                // screens above it. NEW_TASK is required when starting from the application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                BaseApplication.context.startActivity(intent);
                return;
            }
        }
    }
}
