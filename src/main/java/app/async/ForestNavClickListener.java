/*
 * Click handler for the forest screen's navigation controls, chosen by mode: 0 closes the
 * activity, 1 opens the help screen, 2 opens the task screen, and any other value opens the rank
 * screen with rankType 1.
 */
package app.async;

import android.content.Intent;
import android.view.View;

import com.dallevia.forest.ForestActivity;
import com.dallevia.forest.ForestHelpActivity;
import com.dallevia.forest.ForestTaskActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;

import app.support.DateScreenUtils;

public final class ForestNavClickListener implements View.OnClickListener {
    /**
     * Selects the action; it is fixed at construction.
     */
    public final int mode;
    public final ForestActivity activity;
    public ForestNavClickListener(ForestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Rapid repeat taps are ignored so a double tap does not start the screen twice;
                // each opened screen slides in from the right.
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity activityRef = this.activity;
                    activityRef.startActivity(new Intent(activityRef, ForestHelpActivity.class));
                    activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case 2:
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity activityRef = this.activity;
                    activityRef.startActivity(new Intent(activityRef, ForestTaskActivity.class));
                    activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            default:
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity activityRef = this.activity;
                    Intent intent = new Intent(activityRef, RankActivity.class);
                    intent.putExtra("rankType", 1);
                    activityRef.startActivity(intent);
                    activityRef.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
        }
    }
}
