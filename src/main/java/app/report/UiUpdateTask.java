/*
 * Turns one float into a UI update when run, with the integer kind choosing both the type the
 * target is cast to and the view that receives the value. Kinds 0 to 2 update report fragment
 * views and drop the value unless the fragment is attached. Kinds 3 to 23 convert hours to seconds
 * for focus or break counters. Kind 24 drives a progress HUD, and kinds 25 and up set formatted
 * text. Each kind must be paired with a target of the matching class, or the cast throws
 * ClassCastException.
 */
package app.report;

import androidx.fragment.app.Fragment;
import android.widget.TextView;

import com.dallevia.common.BaseApplication;
import com.dallevia.common.font.DinCondTextView;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.RoundProgressView;

import app.support.DateScreenUtils;

import app.ui2.StatsLoader;
import app.ui2.StatsQueryRunnable;
import app.ui2.StatsRunnable;

import account.LoginResponseListener;

import app.rank.RankUiUpdater;
import app.rank.ReportRefreshRunnable;

import app.report2.ReportStatsLoader;

public final class UiUpdateTask implements Runnable {
    /**
     * Values 0 to 28 each have their own case, and any other value, including negative ones, takes
     * the default branch.
     */
    public final int kind;
    public final Runnable target;
    /**
     * Read per kind: as hours for kinds 0, 1, 25, 26 and the seconds conversions, as a 0-to-1
     * fraction for kind 24, and as a plain number elsewhere.
     */
    public final float value;

    public UiUpdateTask(Runnable target, float value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /** Hours to whole seconds, for the task list summary card (kinds 3-23: focusTime = completed, breakTime = remaining). */
    private static int toSeconds(float hours) {
        // The cast truncates toward zero, so 1.5f gives 5400 and 0.0003f (1.08 s) gives 1, while
        // values too large for an int saturate at Integer.MAX_VALUE.
        return (int) (hours * 3600.0f);
    }

    @Override
    public final void run() {
        // Every case returns right after its single update, so no case falls through into the
        // next.
        switch (kind) {
            case 0:
                androidx.fragment.app.d_2 hoursTask = (androidx.fragment.app.d_2) target;
                Fragment fragment = (DailyReportFragment) hoursTask.c;
                // isAdded() gates the update; when it returns false the value is dropped.
                if (fragment.isAdded()) {
                    ((DinCondTextView) hoursTask.b).setText(DateScreenUtils.formatDecimal(value) + fragment.getString(R.string.report_hour_util));
                    return;
                }
                return;
            case 1:
                BarChartLoader barChartLoader = (BarChartLoader) target;
                if (((DailyReportFragment) barChartLoader.source).isAdded()) {
                    int goal = barChartLoader.offset;
                    float ratio;
                    // A goal of zero or below would make the division return Infinity or NaN, so
                    // the ratio is forced to 0 and the ring shows empty.
                    if (goal > 0) {
                        ratio = value / goal;
                    } else {
                        ratio = 0.0f;
                    }
                    ((RoundProgressView) barChartLoader.chart).setRatio(ratio);
                    float percent = ratio * 100.0f;
                    // Only the text is capped, and the ring still gets the raw ratio; with value 3
                    // and goal 2 the ratio is 1.5 but the label reads "100%".
                    float shownPercent = !(percent > 100.0f) ? percent : 100.0f;
                    ((TextView) barChartLoader.pager).setText(String.format("%.0f", Float.valueOf(shownPercent)) + "%");
                    // The value is split into whole hours and rounded minutes, so 2.75 gives 2 and
                    // 45, while 2.999 gives 2 and round(59.94) = 60.
                    int i = (int) value;
                    ((FocusTimeView) barChartLoader.view).setTime(i, Math.round((value - i) * 60.0f));
                    return;
                }
                return;
            case 2:
                ReportLoadTask countTask = (ReportLoadTask) target;
                if (countTask.owner.isAdded()) {
                    // Math.round(float) rounds half up, so 2.5 is shown as "3".
                    countTask.countView.setText(String.valueOf(Math.round(value)));
                    return;
                }
                return;
            case 3:
                ((StatsLoader) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 4:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 5:
                ((StatsLoader) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 6:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 7:
                ((StatsLoader) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 8:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 9:
                ((StatsQueryRunnable) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 10:
                ((StatsQueryRunnable) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 11:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 12:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 13:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 14:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 15:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 16:
                ((StatsRunnable) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 17:
                ((StatsRunnable) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 18:
                ((StatsRunnable) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 19:
                ((StatsRunnable) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 20:
                ((StatsRunnable) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 21:
                ((StatsRunnable) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 22:
                ((StatsLoader) target).owner.focusTime.setSeconds(toSeconds(value));
                return;
            case 23:
                ((StatsLoader) target).owner.breakTime.setSeconds(toSeconds(value));
                return;
            case 24:
                MultiTaskRunnable multiTaskRunnable = (MultiTaskRunnable) target;
                // Once the login listener's activity is no longer alive, the HUD is left
                // untouched.
                if (!DateScreenUtils.isActivityAlive(((LoginResponseListener) multiTaskRunnable.payload).owner.activity)) {
                    return;
                }
                com.kaopiz.kprogresshud.KProgressHUD hud = (com.kaopiz.kprogresshud.KProgressHUD) multiTaskRunnable.second;
                // The fraction is scaled to a 0 to 100 range with a floor of 1, so 0.42 gives 42
                // and 0.003 gives 1.
                int max = (int) Math.max(value * 100.0f, 1.0f);
                com.kaopiz.kprogresshud.b_2 dialog = hud.a;
                com.kaopiz.kprogresshud.a_2 progressView = dialog.a_4;
                // If the dialog has no progress view, the update is silently skipped.
                if (progressView != null) {
                    progressView.setProgress(max);
                    com.kaopiz.kprogresshud.KProgressHUD options = dialog.z;
                    // The dialog is dismissed only when the options' g flag is set and progress
                    // has reached options.f.
                    if (options.g && max >= options.f) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 25:
                ((RankUiUpdater) target).fragment.myFocusTimeView.setText(DateScreenUtils.formatDecimal(value) + BaseApplication.context.getString(R.string.report_hour_util));
                return;
            case 26:
                ((ReportRefreshRunnable) target).owner.myFocusTimeText.setText(DateScreenUtils.formatDecimal(value) + BaseApplication.context.getString(R.string.report_hour_util));
                return;
            case 27:
                ((ReportStatsLoader) target).owner.numTodayView.setText(DateScreenUtils.formatDecimal(value));
                return;
            case 28:
                ((ReportStatsLoader) target).owner.numWeekView.setText(DateScreenUtils.formatDecimal(value));
                return;
            default:
                ((ReportStatsLoader) target).owner.numTotalView.setText(DateScreenUtils.formatDecimal(value));
                return;
        }
    }
}
