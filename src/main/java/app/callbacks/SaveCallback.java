package app.callbacks;

import com.dallevia.newtask.NewTaskActivity;

/**
 * The new-task screen after its task was saved (app.dispatch2.TaskRunner 2): the screen closes
 * when finishOnSave is set, else it is cleared for the next task.
 */
public final class SaveCallback {
    public final NewTaskActivity activity;
    public final boolean finishOnSave;

    /**
     * Only stores the pair; which way the screen goes after the save depends on finishOnSave
     * alone.
     */
    public SaveCallback(NewTaskActivity activity, boolean finishOnSave) {
        this.activity = activity;
        this.finishOnSave = finishOnSave;
    }
}
