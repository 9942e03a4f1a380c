package app.common;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatDelegate;

import com.dallevia.task.TaskActivity;

import app.UserSession;
import app.support.PrefixedEditor;
import app.support.TaskStatistics;
import app.ui.DialogClickHandler;

/**
 * The delayed work of a choice made in a single-choice dialog (DialogClickHandler 0 and 1): applies
 * the chosen entry, then closes the dialog. {@code kind} picks the dialog.
 */
public final class ActivityDateHolder implements Runnable {
    public final DialogClickHandler handler;
    public final int which;
    public final DialogInterface dialog;
    public final int kind;

    public ActivityDateHolder(DialogClickHandler handler, int which, DialogInterface dialog, int kind) {
        this.handler = handler;
        this.which = which;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Dark mode chooser (ThemeClickListener): data holds the night modes by row.
            case 1: {
                int mode = ((int[]) this.handler.data)[this.which];
                ((PrefixedEditor) UserSession.getInstance().editor).putInt("NightMode", mode).apply();
                AppCompatDelegate.setDefaultNightMode(mode);
                this.dialog.dismiss();
                return;
            }
            // Task list sort chooser: data holds the sort codes by row, the owner is the list.
            default: {
                TaskActivity activity = (TaskActivity) this.handler.owner;
                activity.currentProject.viewMode = ((int[]) this.handler.data)[this.which];
                TaskStatistics.markProjectDirty(activity.currentProject);
                activity.updateItems(activity.buildItemList(activity.taskItems), true);
                this.dialog.dismiss();
            }
        }
    }
}
