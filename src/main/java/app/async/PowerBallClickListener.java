/*
 * Click handler for power balls set up by ForestUpdateRunnable: mode 0 collects a ready ball and
 * any other mode handles a pending one, both through ForestActivity.
 */
package app.async;

import android.view.View;

import com.dallevia.forest.ForestActivity;

import app.support.DateScreenUtils;

public final class PowerBallClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The activity is read from this runnable at click time rather than stored here.
     */
    public final ForestUpdateRunnable parent;
    public final View ballView;
    public PowerBallClickListener(ForestUpdateRunnable parent, View ballView, int mode) {
        this.mode = mode;
        this.parent = parent;
        this.ballView = ballView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Rapid repeat taps are dropped before the activity is touched.
                if (DateScreenUtils.isRapidClick()) break;
                ForestActivity activity = this.parent.activity;
                ForestActivity.handleReadyBallClick(activity, this.ballView);
                break;
            }
            default: {
                if (DateScreenUtils.isRapidClick()) break;
                ForestActivity activity = this.parent.activity;
                ForestActivity.handlePendingBallClick(activity, this.ballView);
            }
        }
    }
}
