/*
 * Click handler for forest balls that forwards to ForestActivity: modes 0 to 3 treat the view as a
 * ready ball, and every other mode treats it as a pending ball.
 */
package app.async;

import android.view.View;

import com.dallevia.forest.ForestActivity;

import app.support.DateScreenUtils;

public final class ForestViewClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 behave alike, as do all other values.
     */
    public final int mode;
    public final ForestActivity activity;
    /**
     * The ball view passed to the handlers; it may differ from the view that received the click.
     */
    public final View view;
    public ForestViewClickListener(ForestActivity activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Ready-ball modes read the view's tag, so the view must carry a non-null tag or
                // the click throws a NullPointerException.
                if (!DateScreenUtils.isRapidClick()) {
                    this.view.getTag().toString();
                    ForestActivity.handleReadyBallClick(this.activity, view);
                }
                break;
            case 1:
                if (!DateScreenUtils.isRapidClick()) {
                    this.view.getTag().toString();
                    ForestActivity.handleReadyBallClick(this.activity, view);
                }
                break;
            case 2:
                if (!DateScreenUtils.isRapidClick()) {
                    this.view.getTag().toString();
                    ForestActivity.handleReadyBallClick(this.activity, view);
                }
                break;
            case 3:
                if (!DateScreenUtils.isRapidClick()) {
                    this.view.getTag().toString();
                    ForestActivity.handleReadyBallClick(this.activity, view);
                }
                break;
            case 4:
                // Pending-ball modes pass the view straight through without reading its tag; every
                // mode ignores taps flagged as rapid repeats.
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity.handlePendingBallClick(this.activity, this.view);
                }
                break;
            case 5:
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity.handlePendingBallClick(this.activity, this.view);
                }
                break;
            case 6:
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity.handlePendingBallClick(this.activity, this.view);
                }
                break;
            default:
                if (!DateScreenUtils.isRapidClick()) {
                    ForestActivity.handlePendingBallClick(this.activity, this.view);
                }
                break;
        }
    }
}
