/*
 * Periodic and one-shot updates for the forest screen, chosen by mode. Mode 0 refreshes the
 * activity's views once. Mode 1 updates each power ball's countdown, look and click handler by its
 * age, then reposts itself every 20 seconds until the activity sets updatesStopped. Any other mode
 * shows the reward tip only when today's record lacks one of its two rewards.
 */
package app.async;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.dallevia.forest.ForestActivity;
import com.dallevia.pomodoro.R;

import util.StringUtils;
import app.task.helper.AppHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class ForestUpdateRunnable implements Runnable {
    public final int mode;
    public final ForestActivity activity;
    public ForestUpdateRunnable(ForestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int initState = ForestActivity.initState;
                this.activity.refreshViews();
                return;
            case 1:
                ArrayList powerBallList = this.activity.powerBallViews;
                for (int index = 0; index < powerBallList.size(); ++index) {
                    View ballView = (View) powerBallList.get(index);
                    ((TextView) ballView.findViewById(R.id.power_ball_time_left)).setText(ForestActivity.formatTimeLeft(((PowerBallTag) ballView.getTag()).time));
                    // Between one and two days old: ready to collect
                    if (new Date().getTime() - ((PowerBallTag) ballView.getTag()).time > 86400000) {
                        if (StringUtils.currentTime() - ((PowerBallTag) ballView.getTag()).time < 172800000) {
                            ballView.setAlpha(1.0f);
                            ballView.setOnClickListener(new PowerBallClickListener(this, ballView, 0));
                        }
                    }
                    // Younger than one day: not ready yet
                    if (StringUtils.currentTime() - ((PowerBallTag) ballView.getTag()).time > 0) {
                        if (StringUtils.currentTime() - ((PowerBallTag) ballView.getTag()).time < 86400000) {
                            ballView.setAlpha(0.35f);
                            ballView.setOnClickListener(new PowerBallClickListener(this, ballView, 1));
                        }
                    }
                    // Outside both windows: hide and drop the ball
                    if (StringUtils.currentTime() - ((PowerBallTag) ballView.getTag()).time < 0
                            || StringUtils.currentTime() - ((PowerBallTag) ballView.getTag()).time > 172800000) {
                        ballView.setVisibility(8);
                        String ballUid = ((PowerBallTag) ballView.getTag()).uid;
                        int otherIndex = 0;
                        while (otherIndex < powerBallList.size()) {
                            if (((PowerBallTag) ((View) powerBallList.get(otherIndex)).getTag()).uid.equals(ballUid)) {
                                powerBallList.remove(otherIndex);
                            }
                            ++otherIndex;
                        }
                    }
                }
                // Rescheduling happens only while updatesStopped is false, so setting it ends the
                // 20-second loop after the current pass.
                if (!this.activity.updatesStopped) {
                    new Handler().postDelayed(new ForestUpdateRunnable(this.activity, 1), 20000L);
                }
                return;
            default:
                AppHelper.getLegacyInstance().getClass();
                HashMap hashMap = AppHelper.findTodayRecord();
                // No record for today hides the tip; otherwise the tip is hidden (8) only when
                // both the share and focus-time rewards are taken, and shown (0) otherwise. Both
                // map values must be non-null Booleans.
                if (hashMap == null) {
                    this.activity.rewardTipView.setVisibility(8);
                } else if (((Boolean) hashMap.get("isGotShareReward")).booleanValue() && ((Boolean) hashMap.get("isGotFocusTimeReward")).booleanValue()) {
                    this.activity.rewardTipView.setVisibility(8);
                } else {
                    this.activity.rewardTipView.setVisibility(0);
                }
                return;
        }

    }
}
