/*
 * Click handler that ProjectActionTask creates for the drawer header's avatar (mode 0) and user
 * name (mode 1). Both modes close the drawer, then open the account screen through the activity's
 * pomodoro fragment.
 */
package app.project.ui;

import android.view.View;

import com.dallevia.project.ProjectActivity;

public final class ProjectClickListener implements View.OnClickListener {

    public final ProjectActionTask owner;
    public final int mode;

    public ProjectClickListener(ProjectActionTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v1) {
        switch (mode) {
            case 0:
                ProjectActivity.closeDrawer(owner.activity);
                owner.activity.pomodoroFragment.showAccount();
                return;
            default:
                ProjectActivity.closeDrawer(owner.activity);
                owner.activity.pomodoroFragment.showAccount();
        }
    }
}
