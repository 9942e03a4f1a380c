package app.report2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.pomodoro.R;

import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/**
 * Expands or collapses the summary card's detail panel and refreshes its counts when it opens.
 */
public final class SummaryClickListener implements View.OnClickListener {

	public final ReportFragment fragment;
	public final View detailView;
	public final ImageView arrowIcon;
	public final TextView numTodayView;
	public final TextView numWeekView;
	public final TextView numTotalView;

	public SummaryClickListener(ReportFragment fragment, View detailView, ImageView arrowIcon, TextView numTodayView, TextView numWeekView, TextView numTotalView) {
		this.fragment = fragment;
		this.detailView = detailView;
		this.arrowIcon = arrowIcon;
		this.numTodayView = numTodayView;
		this.numWeekView = numWeekView;
		this.numTotalView = numTotalView;
	}

	// Click handler for the pomodoro summary card on the Report screen.
	//
	// Behaviour:
	//   - If the detail panel is currently expanded (height == 196 dp): collapse it to 110 dp
	//     and swap the arrow to down_indicator_in_report.
	//   - If collapsed: expand to 196 dp, swap the arrow to up_indicator_in_report, and start
	//     three background tasks for the today / week / total counts.
	@Override
	public final void onClick(View view) {
		View detailView = this.detailView;
		// Open or closed is judged by comparing the current height in pixels with 196 dp, so it
		// must use the same dp conversion as the animation.
		if (detailView.getLayoutParams().height == DateScreenUtils.dpToPx(this.fragment.getContext(), 196)) {
			// Collapse: from full height (196 dp) to summary-only height (110 dp)
			DateScreenUtils.animateLayoutHeight(detailView, DateScreenUtils.dpToPx(this.fragment.getContext(), 196), DateScreenUtils.dpToPx(this.fragment.getContext(), 110), 200);
			this.arrowIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.getContext(), R.drawable.down_indicator_in_report));
			return;
		}
		// Expand: from summary-only height (110 dp) to full height (196 dp), and refresh stats
		DateScreenUtils.animateLayoutHeight(detailView, DateScreenUtils.dpToPx(this.fragment.getContext(), 110), DateScreenUtils.dpToPx(this.fragment.getContext(), 196), 200);
		this.arrowIcon.setImageDrawable(ContextCompat.getDrawable(this.fragment.getContext(), R.drawable.up_indicator_in_report));
		((Executor) ReminderNotifier.getExecutor().host).execute(new ReportStatsLoader(this, 0));
		((Executor) ReminderNotifier.getExecutor().host).execute(new ReportStatsLoader(this, 1));
		((Executor) ReminderNotifier.getExecutor().host).execute(new ReportStatsLoader(this, 2));
	}

}
