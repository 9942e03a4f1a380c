/*
 * Click handler for the project screen's menu entries, where menuType picks the action: 0 opens
 * search, 1 to 3 open an editor for a new entry, 4 opens the calendar, and any other value opens
 * the completed list. Every branch casts the adapter's context to ProjectActivity and does nothing
 * when DateScreenUtils.isRapidClick() reports a repeated tap. The three create branches each build
 * a new Project from a random UUID, the current date, an order taken from
 * TaskStatistics.maxProjectScore() and a value from PomodoroHelper.randomThemeName(). The Project
 * is serialized under "project", and the editor is started for a result with request code 88, so
 * the outcome returns to ProjectActivity.
 */
package app.project.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.UserSession;
import app.model.Project;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.PomodoroState;
import app.support.TaskStatistics;
import app.ui.MultiTypeAdapter;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.FolderInfoActivity;
import com.dallevia.project.ProjectActivity;
import com.dallevia.project.ProjectInfoActivity;
import com.dallevia.project.TagInfoActivity;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.SearchActivity;

import java.util.Date;
import java.util.UUID;

public final class ProjectMenuClickListener2 implements View.OnClickListener {
    public final int menuType;
    public final MultiTypeAdapter adapter;

    public ProjectMenuClickListener2(MultiTypeAdapter adapter, int menuType) {
        this.menuType = menuType;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (this.menuType) {
            case 0: {
                // The cast throws ClassCastException if the adapter was created with any other
                // kind of context.
                ProjectActivity activity = (ProjectActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    // Search, calendar and completed close the drawer before navigating; the three
                    // create branches leave it open.
                    activity.drawer.close();
                    activity.startActivity(new Intent(activity, SearchActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
                }
                break;
            }
            case 1: {
                ProjectActivity activity = (ProjectActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    // Without premium, the upgrade screen opens once there are 5 projects
                    if (!UserSession.getInstance().isPremium()) {
                        // Example: a non-premium user with 5 projects goes to the upgrade screen
                        // and no editor opens. With 4 projects, the create flow continues. Premium
                        // users skip the count entirely.
                        if (TaskStatistics.countProjects() >= 5) {
                            activity.startActivity(new Intent(activity, UpgradeActivity2.class));
                            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            return;
                        }
                    }
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // Order is read fresh on every click, so two quick creates in a row start from
                    // the same maximum if nothing was saved between them.
                    double order = TaskStatistics.maxProjectScore();
                    String uuid = UUID.randomUUID().toString();
                    Date date = new Date();
                    String parentId = PomodoroHelper.randomThemeName();
                    PomodoroFregment pomodoroFragment = PomodoroState.fragment
;
                    // The seventh argument is 1000 here, 2000 in the folder branch (the value the
                    // long-click listener treats as a collapsible folder) and 3000 in the tag
                    // branch. The last argument is 3 here and 0 in the other two branches.
                    bundle.putSerializable("project",
                            new Project(uuid, date, false, false, "", order, 1000, parentId, 0, 3));
                    intent.putExtras(bundle);
                    int infoType = ProjectInfoActivity.typeAdd;
                    // Each editor receives its mode under its own extra key, and all three create
                    // branches pass 0.
                    intent.putExtra("ProjectInfoType", 0);
                    // All three editors share request code 88, so the result cannot be told apart
                    // by request code alone.
                    activity.startActivityForResult(intent, 88);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
            case 2: {
                ProjectActivity activity = (ProjectActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    // Follows the same steps as the project branch, but without the premium limit.
                    Intent intent = new Intent(activity, FolderInfoActivity.class);
                    Bundle bundle = new Bundle();
                    double order = TaskStatistics.maxProjectScore();
                    String uuid = UUID.randomUUID().toString();
                    Date date = new Date();
                    String parentId = PomodoroHelper.randomThemeName();
                    PomodoroFregment pomodoroFragment = PomodoroState.fragment
;
                    bundle.putSerializable("project",
                            new Project(uuid, date, false, false, "", order, 2000, parentId, 0, 0));
                    intent.putExtras(bundle);
                    int infoType = FolderInfoActivity.typeAdd;
                    intent.putExtra("ProjectFolderInfoType", 0);
                    activity.startActivityForResult(intent, 88);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
            case 3: {
                ProjectActivity activity = (ProjectActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    // Same steps again for tags, with no premium limit and with 3000 as the
                    // seventh argument.
                    Intent intent = new Intent(activity, TagInfoActivity.class);
                    Bundle bundle = new Bundle();
                    double order = TaskStatistics.maxProjectScore();
                    String uuid = UUID.randomUUID().toString();
                    Date date = new Date();
                    String parentId = PomodoroHelper.randomThemeName();
                    PomodoroFregment pomodoroFragment = PomodoroState.fragment
;
                    bundle.putSerializable("project",
                            new Project(uuid, date, false, false, "", order, 3000, parentId, 0, 0));
                    intent.putExtras(bundle);
                    int infoType = TagInfoActivity.typeAdd;
                    intent.putExtra("TagInfoType", 0);
                    activity.startActivityForResult(intent, 88);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
            case 4: {
                ProjectActivity activity = (ProjectActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    activity.drawer.close();
                    activity.startActivity(new Intent(activity, CalendarActivity.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
            // Catches every menuType other than 0 to 4, negative values included.
            default: {
                ProjectActivity activity = (ProjectActivity) adapter.context;
                if (!DateScreenUtils.isRapidClick()) {
                    activity.drawer.close();
                    activity.startActivity(new Intent(activity, CompletedActivity1.class));
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
        }

    }
}
