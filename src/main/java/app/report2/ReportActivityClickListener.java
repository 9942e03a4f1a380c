package app.report2;

import android.content.Intent;
import android.view.View;

import com.dallevia.pomodoro.R;
import com.dallevia.report.ReportActivity;
import com.dallevia.share.HistoryReportActivity1;

import app.support.DateScreenUtils;

/**
 * Handles the back and history buttons on ReportActivity.
 */
public final class ReportActivityClickListener implements View.OnClickListener {
	
	public final int type;
	public final ReportActivity activity;
	
	public ReportActivityClickListener(ReportActivity activity, int type) {
		this.type = type;
        this.activity = activity;
    }
	
	// Click dispatcher for ReportActivity buttons.
	// case 0: back button — finishes the Activity.
	// default: opens HistoryReportActivity1 with type=0, expecting a result (request code 771).
	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				// Back button — close the screen
				this.activity.finish();
				return;
			}
			default: {
				// Open the history report screen
				if (!DateScreenUtils.isRapidClick()) {
					ReportActivity reportActivity = this.activity;
					Intent intent = new Intent(reportActivity, HistoryReportActivity1.class);
					intent.putExtra("type", 0);
					// The result for request 771 comes back to ReportActivity.
					reportActivity.startActivityForResult(intent, 771);
					// Slides the new screen in from the right, as the upgrade screen does.
					reportActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
				return;
			}
		}
	}
	
}
