/*
 * Handles clicks on the date navigation controls that drive the focus-time view of
 * TaskReportFragment: mode 0 returns to today, mode 1 moves one period forward and any other mode
 * moves one period back. state.focusPeriod picks the period (0 day, 1 week, 2 month, 3 year). Each
 * period keeps its own anchor, focusStartDate, focusWeekStart, focusMonthStart or focusYearStart,
 * which is moved, written into label and then reloaded through state.reloadFocusTime. It follows
 * DateNavImageListener step for step, but works on the focus fields and drives an ImageButton.
 */
package app.report2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import androidx.core.content.ContextCompat;
import util.ListUtils;
import app.UserSession;
import app.support.DateScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateNavListener implements View.OnClickListener {
    /**
     * Set once by the constructor; selects which of the three actions every click on this listener
     * performs.
     */
    public final int mode;
    public final TaskReportFragment state;
    public final TextView label;
    /**
     * Forward button; in this class setEnabled and setImageDrawable are always called as a pair,
     * so its drawable matches its state.
     */
    public final ImageButton nextButton;

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Jumping to today also forces the day period, because focusPeriod is overwritten with
            // 0 before the anchor is reset to endOfDayOffset(0).
            case 0: {
                // Back to today
                state.focusPeriod = 0;
                state.focusStartDate = DateScreenUtils.endOfDayOffset(0);
                String text = BaseApplication.context.getString(R.string.project_today);
                label.setText(text);
                nextButton.setEnabled(false);
                nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                state.reloadFocusTime();
            } break;
            // No login check is made before moving forward. No block below changes focusPeriod, so
            // exactly one block runs for periods 0 to 3 and none runs for other values.
            case 1: {
                // Next period
                if (state.focusPeriod == 0) {
                    // Field 5 is Calendar.DATE, so the day anchor moves one day later; for
                    // example, a step from yesterday lands on today, which the check below
                    // compares against endOfDayOffset(0).
                    state.focusStartDate = ListUtils.addToDate(Calendar.getInstance(), state.focusStartDate, 5, 1);
                    String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.focusStartDate.getTime()).toString();
                    label.setText(text);
                    // This path only ever disables the button; it is enabled again in the backward
                    // branch.
                    if (state.focusStartDate.equals(DateScreenUtils.endOfDayOffset(0))) {
                        nextButton.setEnabled(false);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    }
                    state.reloadFocusTime();
                }
                if (state.focusPeriod == 1) {
                    Calendar cal = Calendar.getInstance();
                    // Seven days later, using field 5 (Calendar.DATE) on the week anchor.
                    state.focusWeekStart = ListUtils.addToDate(cal, state.focusWeekStart, 5, 7);

                    // cal is the Calendar that addToDate worked in; six more days and the time
                    // 23:59:59.999 give the end date of the label range.
                    cal.add(Calendar.DATE, 6);
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.set(Calendar.MILLISECOND, 999);

                    String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.focusWeekStart.getTime()).toString()
                            + "-" + DateScreenUtils.formatRelativeDate(BaseApplication.context, cal.getTime().getTime()).toString();
                    label.setText(text);
                    // On reaching the current week, forward is disabled and the end of the range
                    // is replaced by the project_today string, the same label ModeTabListener
                    // shows when the week tab is chosen.
                    if (state.focusWeekStart.equals(DateScreenUtils.startOfWeekOffset(0))) {
                        nextButton.setEnabled(false);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                        text = DateScreenUtils.formatRelativeDate(BaseApplication.context, DateScreenUtils.startOfWeekOffset(0).getTime()).toString() + "-" + state.getString(R.string.project_today);
                        label.setText(text);
                    }
                    state.reloadFocusTime();
                }
                if (state.focusPeriod == 2) {
                    Calendar cal = Calendar.getInstance();
                    // Field 2 is Calendar.MONTH, so the month anchor moves one month later.
                    state.focusMonthStart = ListUtils.addToDate(cal, state.focusMonthStart, 2, 1);
                    // The month label pattern is the date_format_report_month resource, applied in
                    // the default locale.
                    SimpleDateFormat format = new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault());
                    label.setText(format.format(state.focusMonthStart));
                    if (state.focusMonthStart.equals(DateScreenUtils.monthStartOffset(0))) {
                        nextButton.setEnabled(false);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    }
                    state.reloadFocusTime();
                }
                if (state.focusPeriod == 3) {
                    Calendar cal = Calendar.getInstance();
                    // Field 1 is Calendar.YEAR; the year label uses the pattern yyyy.
                    state.focusYearStart = ListUtils.addToDate(cal, state.focusYearStart, 1, 1);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                    label.setText(format.format(state.focusYearStart));
                    if (state.focusYearStart.equals(DateScreenUtils.startOfYear(0))) {
                        nextButton.setEnabled(false);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    }
                    state.reloadFocusTime();
                }
            } break;
            // Going back depends on the UserSession login state; a click while signed out only
            // calls promptLogin.
            default: {
                // Previous period
                boolean loggedIn = UserSession.getInstance().isLoggedIn();
                if (!loggedIn) {
                    TaskReportFragment.promptLogin(state);
                } else {
                    if (state.focusPeriod == 0) {
                        // One day earlier, again using field 5 (Calendar.DATE).
                        state.focusStartDate = ListUtils.addToDate(Calendar.getInstance(), state.focusStartDate, 5, -1);
                        String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.focusStartDate.getTime()).toString();
                        label.setText(text);
                        // After any backward step a later period exists, so the forward button is
                        // enabled unconditionally.
                        nextButton.setEnabled(true);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.reloadFocusTime();
                    }
                    if (state.focusPeriod == 1) {
                        Calendar cal = Calendar.getInstance();
                        // Seven days earlier; the end date of the label is then derived from cal
                        // the same way as in the forward step, and the project_today label is not
                        // used here.
                        state.focusWeekStart = ListUtils.addToDate(cal, state.focusWeekStart, 5, -7);
                        cal.add(Calendar.DATE, 6);
                        cal.set(Calendar.HOUR_OF_DAY, 23);
                        cal.set(Calendar.MINUTE, 59);
                        cal.set(Calendar.SECOND, 59);
                        cal.set(Calendar.MILLISECOND, 999);
                        String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.focusWeekStart.getTime()).toString()
                                + "-" + DateScreenUtils.formatRelativeDate(BaseApplication.context, cal.getTime().getTime()).toString();
                        label.setText(text);
                        nextButton.setEnabled(true);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.reloadFocusTime();
                    }
                    if (state.focusPeriod == 2) {
                        Calendar cal = Calendar.getInstance();
                        // One month earlier (field 2, Calendar.MONTH).
                        state.focusMonthStart = ListUtils.addToDate(cal, state.focusMonthStart, 2, -1);
                        SimpleDateFormat format = new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault());
                        label.setText(format.format(state.focusMonthStart));
                        nextButton.setEnabled(true);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.reloadFocusTime();
                    }
                    if (state.focusPeriod == 3) {
                        Calendar cal = Calendar.getInstance();
                        // One year earlier (field 1, Calendar.YEAR).
                        state.focusYearStart = ListUtils.addToDate(cal, state.focusYearStart, 1, -1);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                        label.setText(format.format(state.focusYearStart));
                        nextButton.setEnabled(true);
                        nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.reloadFocusTime();
                    }
                }
            } break;
        }
    }

    /**
     * Stores its arguments unchanged; mode is the last parameter although it is the first field.
     */
    public DateNavListener(TaskReportFragment state, TextView label, ImageButton nextButton, int mode) {
        this.mode = mode;
        this.state = state;
        this.label = label;
        this.nextButton = nextButton;
    }
}
