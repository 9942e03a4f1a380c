/*
 * Handles the project info menu, where actionType 0 asks to confirm deleting the project and any
 * other value asks to confirm hiding it. Each dialog's title includes the project name. Confirming
 * hands off to ProjectDeleteConfirmListener with the matching action, while cancel goes to a
 * shared dialog listener. A rapid-click guard stops a double tap from opening two dialogs.
 */
package app.project.ui;

import androidx.appcompat.app.AlertDialog;
import android.view.View;

import app.support.DateScreenUtils;
import app.dispatch4.ToastHelper;
import app.ui.DialogClickListener;

import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectInfoActivity;

public final class ProjectMenuClickListener implements View.OnClickListener {
    public final int actionType;
    public final ProjectInfoAdapter owner;

    public ProjectMenuClickListener(ProjectInfoAdapter owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (this.actionType) {
            case 0: {
                final ProjectInfoActivity activity = this.owner.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
                    // The localized title template receives the project's name through
                    // String.format.
                    localBuilder.setTitle(String.format(activity.getString(R.string.project_delete_title), activity.project.getName()));
                    localBuilder.setMessage(activity.getString(R.string.project_info_delete_description));
                    localBuilder.setPositiveButton(activity.getString(R.string.confirm),
                            new ProjectDeleteConfirmListener(activity, 0));
                    localBuilder.setNegativeButton(activity.getString(R.string.cancel),
                            new DialogClickListener(17));
                    localBuilder.show();

                    // The dialog's show call returns at once, so this toast runs immediately and
                    // not after the user answers.
                    new ToastHelper(15).show(0);
                }

                break;
            }
            default: {
                final ProjectInfoActivity activity = this.owner.activity;
                if (!DateScreenUtils.isRapidClick()) {
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(activity);
                    localBuilder.setTitle(String.format(activity.getString(R.string.hide_project_title), activity.project.getName()));
                    localBuilder.setMessage(activity.getString(R.string.project_info_hide_description));
                    localBuilder.setPositiveButton(activity.getString(R.string.confirm),
                            new ProjectDeleteConfirmListener(activity, 1));
                    localBuilder.setNegativeButton(activity.getString(R.string.cancel),
                            new DialogClickListener(18));
                    localBuilder.show();
                }

                break;
            }
        }
    }
}
