/*
 * Handles clicks on the date navigation controls for the task list of TaskReportFragment, driven
 * by its ratio* fields: mode 0 jumps back to today, mode 1 steps one period forward and any other
 * mode steps one period back. state.ratioPeriod picks the period (0 day, 1 week, 2 month, 3 year),
 * and each period keeps its own anchor field on the fragment. The listener moves that anchor,
 * writes it into label and then calls state.loadTaskList. nextImage is enabled again after each
 * backward step and disabled when a forward step lands on the current day, week, month or year.
 */
package app.report2;

import android.view.View;
import android.widget.ImageView;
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

public final class DateNavImageListener implements View.OnClickListener {
    /**
     * Chosen by the constructor's last argument: 0 resets to today, 1 moves forward, anything else
     * moves back.
     */
    public final int mode;
    /**
     * Fragment whose ratio* fields are read and written in place; every branch that changes them
     * ends by calling its loadTaskList.
     */
    public final TaskReportFragment state;
    public final TextView label;
    /**
     * Forward arrow; its enabled state and drawable are always set together, using time_go_forward
     * when enabled and time_go_forward_disable when not.
     */
    public final ImageView nextImage;

    @Override
    public void onClick(View v) {
        switch (mode) {
            // Resets the period to days and the anchor to endOfDayOffset(0), whatever period was
            // shown before; the mode tab radio buttons are not touched here.
            case 0: {
                // Back to today
                state.ratioPeriod = 0;
                state.ratioStartDate = DateScreenUtils.endOfDayOffset(0);
                String text = BaseApplication.context.getString(R.string.project_today);
                label.setText(text);
                // Today is the latest day, so the forward arrow is disabled at once without
                // comparing dates.
                nextImage.setEnabled(false);
                nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                state.loadTaskList();
            } break;
            // Moving forward does not check the login state, unlike moving back. The four period
            // checks are separate ifs, but no block changes ratioPeriod, so at most one runs, and
            // a period outside 0 to 3 changes nothing.
            case 1: {
                // Next period
                if (state.ratioPeriod == 0) {
                    // Calendar.DATE plus one gives the day after the shown day; addToDate is
                    // handed a fresh Calendar to work in, and its result replaces the anchor.
                    state.ratioStartDate = ListUtils.addToDate(Calendar.getInstance(), state.ratioStartDate, Calendar.DATE, 1);
                    String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.ratioStartDate.getTime()).toString();
                    label.setText(text);
                    // Exact equality with a newly built endOfDayOffset(0): the arrow is disabled
                    // only when the stepped anchor matches that value to the millisecond.
                    if (state.ratioStartDate.equals(DateScreenUtils.endOfDayOffset(0))) {
                        nextImage.setEnabled(false);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    }
                    state.loadTaskList();
                }
                if (state.ratioPeriod == 1) {
                    Calendar cal = Calendar.getInstance();
                    // Field 5 is Calendar.DATE, so the week anchor moves seven days ahead;
                    // ModeTabImageListener sets this anchor to startOfWeekOffset(0).
                    state.ratioEndDate = ListUtils.addToDate(cal, state.ratioEndDate, 5, 7);
                    // The end of the label range is taken from cal as addToDate left it, moved six
                    // more days and set to 23:59:59.999, the last millisecond of that day.
                    cal.add(Calendar.DATE, 6);
                    cal.set(Calendar.HOUR_OF_DAY, 23);
                    cal.set(Calendar.MINUTE, 59);
                    cal.set(Calendar.SECOND, 59);
                    cal.set(Calendar.MILLISECOND, 999);
                    String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.ratioEndDate.getTime()).toString()
                            + "-" + DateScreenUtils.formatRelativeDate(BaseApplication.context, cal.getTime().getTime()).toString();
                    label.setText(text);
                    // When the step reaches the current week, the arrow is disabled and the label
                    // is rewritten to run from this week's start to the project_today string
                    // instead of to a week end date, the same label ModeTabImageListener shows for
                    // the week view.
                    if (state.ratioEndDate.equals(DateScreenUtils.startOfWeekOffset(0))) {
                        nextImage.setEnabled(false);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                        text = DateScreenUtils.formatRelativeDate(BaseApplication.context, DateScreenUtils.startOfWeekOffset(0).getTime()).toString() + "-" + state.getString(R.string.project_today);
                        label.setText(text);
                    }
                    state.loadTaskList();
                }
                if (state.ratioPeriod == 2) {
                    Calendar cal = Calendar.getInstance();
                    // Field 2 is Calendar.MONTH, so the month anchor moves one month forward.
                    state.ratioSpareDate = ListUtils.addToDate(cal, state.ratioSpareDate, 2, 1);
                    // The month label pattern comes from the date_format_report_month string
                    // resource and the default locale; a new formatter is built on each click.
                    SimpleDateFormat format = new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault());
                    label.setText(format.format(state.ratioSpareDate));
                    if (state.ratioSpareDate.equals(DateScreenUtils.monthStartOffset(0))) {
                        nextImage.setEnabled(false);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    }
                    state.loadTaskList();
                }
                if (state.ratioPeriod == 3) {
                    Calendar cal = Calendar.getInstance();
                    // Field 1 is Calendar.YEAR, so the year anchor moves one year forward; the
                    // label shows only the year.
                    state.ratioAnchorDate = ListUtils.addToDate(cal, state.ratioAnchorDate, 1, 1);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                    label.setText(format.format(state.ratioAnchorDate));
                    if (state.ratioAnchorDate.equals(DateScreenUtils.startOfYear(0))) {
                        nextImage.setEnabled(false);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    }
                    state.loadTaskList();
                }
            } break;
            // Moving back requires a signed-in user; otherwise promptLogin is called and neither
            // the state nor the label changes.
            default: {
                // Previous period
                boolean loggerIn = UserSession.getInstance().isLoggedIn();
                if (!loggerIn) {
                    TaskReportFragment.promptLogin(state);
                } else {
                    if (state.ratioPeriod == 0) {
                        state.ratioStartDate = ListUtils.addToDate(Calendar.getInstance(), state.ratioStartDate, Calendar.DATE, -1);
                        String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.ratioStartDate.getTime()).toString();
                        label.setText(text);
                        // A backward step always leaves a later period to return to, so the
                        // forward arrow is re-enabled without any date check.
                        nextImage.setEnabled(true);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.loadTaskList();
                    }
                    if (state.ratioPeriod == 1) {
                        Calendar cal = Calendar.getInstance();
                        // Seven days back; the end of the range is rebuilt from cal the same way
                        // as in the forward week step, and the project_today label is never used
                        // on this path.
                        state.ratioEndDate = ListUtils.addToDate(cal, state.ratioEndDate, Calendar.DATE, -7);
                        cal.add(Calendar.DATE, 6);
                        cal.set(Calendar.HOUR_OF_DAY, 23);
                        cal.set(Calendar.MINUTE, 59);
                        cal.set(Calendar.SECOND, 59);
                        cal.set(Calendar.MILLISECOND, 999);
                        String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.ratioEndDate.getTime()).toString()
                                + "-" + DateScreenUtils.formatRelativeDate(BaseApplication.context, cal.getTime().getTime()).toString();
                        label.setText(text);
                        nextImage.setEnabled(true);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.loadTaskList();
                    }
                    if (state.ratioPeriod == 2) {
                        Calendar cal = Calendar.getInstance();
                        state.ratioSpareDate = ListUtils.addToDate(cal, state.ratioSpareDate, Calendar.MONTH, -1);
                        SimpleDateFormat format = new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault());
                        label.setText(format.format(state.ratioSpareDate));
                        nextImage.setEnabled(true);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.loadTaskList();
                    }
                    if (state.ratioPeriod == 3) {
                        Calendar cal = Calendar.getInstance();
                        state.ratioAnchorDate = ListUtils.addToDate(cal, state.ratioAnchorDate, Calendar.YEAR, -1);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                        label.setText(format.format(state.ratioAnchorDate));
                        nextImage.setEnabled(true);
                        nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward));
                        state.loadTaskList();
                    }
                }
            } break;
        }
    }

    /**
     * Argument order differs from field order: mode comes last.
     */
    public DateNavImageListener(TaskReportFragment state, TextView label, ImageView nextImage, int mode) {
        this.mode = mode;
        this.state = state;
        this.label = label;
        this.nextImage = nextImage;
    }
}
