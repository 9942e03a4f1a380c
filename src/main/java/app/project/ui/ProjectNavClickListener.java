/*
 * Click handler for the project screen's navigation drawer, where actionType picks the target.
 * Value 0 opens the store page. Values 1 and 2 both refresh and close the drawer. Values 3 to 6
 * open the report, forest, group and rank screens, and any other value opens upgrade. Only values
 * 1 to 4 close the drawer. The screen-opening branches are skipped on rapid repeat clicks.
 */
package app.project.ui;

import android.content.Intent;
import android.view.View;

import com.dallevia.forest.ForestActivity;
import com.dallevia.group.GroupActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.rank.RankActivity;
import com.dallevia.report.ReportActivity;
import com.dallevia.settings.UpgradeActivity2;

import app.task.helper.AppHelper;
import app.UserSession;
import app.support.DateScreenUtils;
import app.support.ReminderAnalytics;

public final class ProjectNavClickListener implements View.OnClickListener {
    public final int actionType;
    public final ProjectActivity activity;

    public ProjectNavClickListener(ProjectActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final ProjectActivity activity = this.activity;

        switch (this.actionType) {
            case 0: {
                // This branch has no rapid-click guard, unlike the screen-opening branches.
                ReminderAnalytics.openStorePage(activity);
                break;
            }

            case 1: {
                ProjectActivity.refresh(activity);
                activity.drawer.close();

                break;
            }

            case 2: {
                ProjectActivity.refresh(activity);
                activity.drawer.close();
                break;
            }

            case 3: {
                if (!DateScreenUtils.isRapidClick()) {
                    Intent intent = new Intent(activity, ReportActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.drawer.close();
                }

                break;
            }

            case 4: {
                if (!DateScreenUtils.isRapidClick()) {
                    Intent intent = new Intent(activity, ForestActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    activity.drawer.close();
                    // After the forest screen opens, this computes the level range from the user's
                    // total points.
                    AppHelper.getLegacyInstance().computeLevelRange(UserSession.getInstance()
                            .getTotalPoints());

                }
                break;
            }

            case 5: {
                if (!DateScreenUtils.isRapidClick()) {
                    // The drawer is left open for the group screen.
                    Intent intent = new Intent(activity, GroupActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }

            case 6: {
                if (!DateScreenUtils.isRapidClick()) {
                    Intent intent = new Intent(activity, RankActivity.class);
                    // Request code 99 is what the project screen receives in its result callback
                    // when the rank screen returns.
                    activity.startActivityForResult(intent, 99);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }

            default: {
                if (!DateScreenUtils.isRapidClick()) {
                    Intent intent = new Intent(activity, UpgradeActivity2.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            }
        }
    }
}
