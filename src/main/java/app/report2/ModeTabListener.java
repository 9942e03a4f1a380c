/*
 * Handles taps on the week, month and year tabs of the focus-time view in TaskReportFragment: mode
 * 0 means week, 1 month and any other value year. Each branch first checks UserSession. When
 * signed out, it checks radioButton again, calls promptLogin and returns early without touching
 * state. When signed in, it sets state.focusPeriod, puts that period's anchor on the current week,
 * month or year, writes label, disables nextButton and calls state.reloadFocusTime.
 */
package app.report2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import androidx.core.content.ContextCompat;
import app.UserSession;
import app.support.DateScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ModeTabListener implements View.OnClickListener {
    /**
     * Fixed per instance; selects the tab this listener switches to.
     */
    public final int mode;
    public final TaskReportFragment state;
    public final RadioButton radioButton;
    public final TextView label;
    public final ImageButton nextButton;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                boolean loggerIn = UserSession.getInstance().isLoggedIn();
                if (!loggerIn) {
                    radioButton.setChecked(true);
                    TaskReportFragment.promptLogin(state);
                    // Returning here leaves focusPeriod and every focus anchor as they were.
                    return;
                }
                state.focusPeriod = 1;
                // The label ends with project_today instead of a week end date, the same label
                // DateNavListener shows when it steps forward onto the current week.
                state.focusWeekStart = DateScreenUtils.startOfWeekOffset(0);
                String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.focusWeekStart.getTime()).toString() + "-" + state.getString(R.string.project_today);
                label.setText(text);
                // Each tab starts on the current period, so the forward button is disabled right
                // away.
                nextButton.setEnabled(false);
                nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                state.reloadFocusTime();
            } break;
            case 1: {
                boolean loggerIn = UserSession.getInstance().isLoggedIn();
                if (!loggerIn) {
                    radioButton.setChecked(true);
                    TaskReportFragment.promptLogin(state);
                    return;
                }
                state.focusPeriod = 2;
                // Only the anchor of the chosen period is reset; the anchors of the other periods
                // keep their old values.
                state.focusMonthStart = DateScreenUtils.monthStartOffset(0);
                SimpleDateFormat format = new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault());
                String text = format.format(state.focusMonthStart);
                label.setText(text);
                nextButton.setEnabled(false);
                nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                state.reloadFocusTime();
            } break;
            default: {
                boolean loggerIn = UserSession.getInstance().isLoggedIn();
                if (!loggerIn) {
                    radioButton.setChecked(true);
                    TaskReportFragment.promptLogin(state);
                    return;
                }
                state.focusPeriod = 3;
                // The yyyy formatting shows the year of startOfYear(0).
                state.focusYearStart = DateScreenUtils.startOfYear(0);
                SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                String text = format.format(state.focusYearStart);
                label.setText(text);
                nextButton.setEnabled(false);
                nextButton.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                state.reloadFocusTime();
            } break;
        }
    }

    /**
     * Stores the arguments as given; mode is passed last.
     */
    public ModeTabListener(TaskReportFragment state, RadioButton radioButton, TextView label, ImageButton nextButton, int mode) {
        this.mode = mode;
        this.state = state;
        this.radioButton = radioButton;
        this.label = label;
        this.nextButton = nextButton;
    }
}
