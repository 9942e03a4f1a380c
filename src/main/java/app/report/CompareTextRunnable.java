/*
 * Fills in the focus-time comparison line of a month or week report. run casts host to its holder
 * type, reads the report fragment and a FocusTimeView from it, sets that view to hours and
 * minutes, then turns the difference between current and previous totals, both in hours, into a
 * localized sentence. When the difference is more than one minute either way, the formatted
 * duration is tinted and the character right after it is replaced by an increase or decrease icon;
 * otherwise a fixed "same" message is shown. kind 0 targets the month fragment and every other
 * value the week fragment.
 */
package app.report;


import compat.DrawableUtils;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;

import app.support.DateScreenUtils;
import androidx.core.content.ContextCompat;

/**
 * All fields are final and set once in the constructor; run only reads them.
 */
public final class CompareTextRunnable implements Runnable {
    public final Runnable host;
    /**
     * hours and minutes go unchanged to FocusTimeView.setTime; they are not used in the
     * comparison.
     */
    public final int hours;
    public final int minutes;
    /**
     * Totals are in hours: the difference is multiplied by 3600 for the seconds shown and by 60
     * for the one-minute threshold.
     */
    public final float current;
    public final float previous;
    /**
     * 0 selects the month fragment; any other value selects the week fragment.
     */
    public final int kind;
    public CompareTextRunnable(Runnable runnable, int hours, int minutes, float currentTotalTaskTime, float lastTotalTaskTime, int kind) {
        this.kind = kind;
        host = runnable;
        this.hours = hours;
        this.minutes = minutes;
        current = currentTotalTaskTime;
        previous = lastTotalTaskTime;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // host must be the holder whose c field is the month fragment and whose b field is
                // the time view; any other runnable makes these casts throw ClassCastException.
                androidx.fragment.app.d_2 measurementCore2 = (androidx.fragment.app.d_2) host;
                MonthReportFragment monthReportFragment = (MonthReportFragment) measurementCore2.c;
                // All view work is skipped once the fragment is no longer added, since getString
                // on a detached fragment throws.
                if (monthReportFragment.isAdded()) {
                    ((FocusTimeView) measurementCore2.b).setTime(hours, minutes);
                    // Example: current 2.5 and previous 2.0 give 0.5 h, so 1800 seconds are
                    // formatted and 0.5 * 60 = 30 minutes counts as an increase.
                    float totalTaskTimeDifference = current - previous;
                    // The sign is dropped here and the branches below choose the wording; the
                    // float-to-int cast truncates fractions of a second.
                    String str2 = DateScreenUtils.formatDurationShort((int) (Math.abs(totalTaskTimeDifference) * 3600.0f));
                    BaseApplication application = BaseApplication.context;
                    String showReportCompareTaskTime = "";
                    // Strictly more than one minute up: a change of 0.01 h is only 0.6 minutes and
                    // falls through to the same-text branch.
                    if (totalTaskTimeDifference * 60.0f > 1.0f) {
                        // A space is appended after the duration so the ImageSpan below has
                        // exactly one character to replace right after it.
                        showReportCompareTaskTime = String.format(monthReportFragment.getString(R.string.report_share_compare_month_increase), str2 + " ");
                        monthReportFragment.focusTimeCompareView.setText(showReportCompareTaskTime);
                        // Spans are built over the text the view now holds, so positions are
                        // measured in the final localized string.
                        SpannableString spannableString = new SpannableString(monthReportFragment.focusTimeCompareView.getText());
                        // The format string must contain the duration; if indexOf returned -1 the
                        // span ranges below would be out of bounds.
                        int redPos = spannableString.toString().indexOf(str2);
                        Drawable drawableRed = DrawableUtils.getDrawable(application, R.drawable.increase_flag);
                        // Without a drawable the icon is left out and the plain space stays
                        // visible; the tint is still applied.
                        if (drawableRed != null) {
                            // Bounds are set to the intrinsic size so ImageSpan can measure and
                            // draw the icon.
                            drawableRed.setBounds(0, 0, drawableRed.getIntrinsicWidth(), drawableRed.getIntrinsicHeight());
                            // Covers one character, the appended space at index redPos +
                            // str2.length(), with the icon centered on the line.
                            spannableString.setSpan(new ImageSpan(drawableRed, ImageSpan.ALIGN_CENTER), str2.length() + redPos, str2.length() + redPos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        // The tint covers only the duration, from redPos up to but not including
                        // the space.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6DD400")), redPos, redPos+str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // Set again so the view shows the spanned version of the same text.
                        monthReportFragment.focusTimeCompareView.setText(spannableString);
                    } else if (totalTaskTimeDifference * 60.0f < -1.0f) {
                        showReportCompareTaskTime = String.format(monthReportFragment.getString(R.string.report_share_compare_month_decrease), str2 + " ");
                        monthReportFragment.focusTimeCompareView.setText(showReportCompareTaskTime);
                        SpannableString spannableString = new SpannableString(monthReportFragment.focusTimeCompareView.getText());
                        int redPos = spannableString.toString().indexOf(str2);
                        Drawable drawableRed = DrawableUtils.getDrawable(application, R.drawable.decrease_flag);
                        if (drawableRed != null) {
                            drawableRed.setBounds(0, 0, drawableRed.getIntrinsicWidth(), drawableRed.getIntrinsicHeight());
                            spannableString.setSpan(new ImageSpan(drawableRed, ImageSpan.ALIGN_CENTER), str2.length() + redPos, str2.length() + redPos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), redPos, redPos+str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        monthReportFragment.focusTimeCompareView.setText(spannableString);

                    } else {
                        // Changes within one minute either way, including exactly zero, show a
                        // fixed message without spans.
                        showReportCompareTaskTime = monthReportFragment.getString(R.string.report_share_compare_month_same);
                        monthReportFragment.focusTimeCompareView.setText(showReportCompareTaskTime);
                    }
                    // Runs in all three outcomes, after the text is final.
                    MonthReportFragment.adjustCompareLines(monthReportFragment);
                }
                return;
            // Any kind other than 0 reads the week fragment and time view from the same holder
            // fields.
            default:
                androidx.fragment.app.d_2 measurementCore = (androidx.fragment.app.d_2) host;
                WeekReportFragment weekReportFragment = (WeekReportFragment) measurementCore.c;
                if (weekReportFragment.isAdded()) {
                    ((FocusTimeView) measurementCore.b).setTime(hours, minutes);
                    float totalTaskTimeDifference = current - previous;
                    String str2 = DateScreenUtils.formatDurationShort((int) (Math.abs(totalTaskTimeDifference) * 3600.0f));
                    String showReportCompareTaskTime = "";
                    // Same one-minute threshold as the month branch.
                    if (totalTaskTimeDifference * 60.0f > 1.0f) {
                        // The appended space is the target of the icon span below.
                        showReportCompareTaskTime = String.format(weekReportFragment.getString(R.string.report_share_compare_week_increase), str2 + " ");
                        weekReportFragment.focusTimeCompareText.setText(showReportCompareTaskTime);
                        SpannableString spannableString = new SpannableString(weekReportFragment.focusTimeCompareText.getText());
                        int redPos = spannableString.toString().indexOf(str2);
                        // Fetched through the fragment's own Resources, while the month branch
                        // goes through DrawableUtils with the application context.
                        Drawable drawableRed = weekReportFragment.getResources().getDrawable(R.drawable.increase_flag);
                        drawableRed.setBounds(0, 0, drawableRed.getIntrinsicWidth(), drawableRed.getIntrinsicHeight());
                        // One-character icon span on the appended space just after the duration.
                        spannableString.setSpan(new ImageSpan(drawableRed, ImageSpan.ALIGN_CENTER), str2.length()+redPos, str2.length() +redPos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#6DD400")), redPos, redPos+str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        weekReportFragment.focusTimeCompareText.setText(spannableString);
                    } else if (totalTaskTimeDifference * 60.0f < -1.0f) {
                        showReportCompareTaskTime = String.format(weekReportFragment.getString(R.string.report_share_compare_week_decrease), str2 + " ");
                        weekReportFragment.focusTimeCompareText.setText(showReportCompareTaskTime);
                        SpannableString spannableString3 = new SpannableString(weekReportFragment.focusTimeCompareText.getText());
                        int redPos = spannableString3.toString().indexOf(str2);
                        Drawable drawableRed = weekReportFragment.getResources().getDrawable(R.drawable.decrease_flag);
                        drawableRed.setBounds(0, 0, drawableRed.getIntrinsicWidth(), drawableRed.getIntrinsicHeight());
                        spannableString3.setSpan(new ImageSpan(drawableRed, ImageSpan.ALIGN_CENTER), str2.length() +redPos, str2.length() +redPos + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#E02020")), redPos, redPos+str2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        weekReportFragment.focusTimeCompareText.setText(spannableString3);
                    }else {
                        showReportCompareTaskTime = weekReportFragment.getString(R.string.report_share_compare_week_same);
                        weekReportFragment.focusTimeCompareText.setText(showReportCompareTaskTime);
                    }
                    // Line adjustment runs for every outcome once the text is set.
                    WeekReportFragment.adjustTitleLines(weekReportFragment);
                }
                return;
        }
    }
}
