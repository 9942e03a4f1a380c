/*
 * Handles taps on the week, month and year tabs of the ratio view in TaskReportFragment: mode 0
 * selects week, 1 month and any other value year. When the user is signed out, radioButton is
 * checked instead and promptLogin is called. Otherwise the tab sets state.ratioPeriod, moves that
 * period's anchor to the current week, month or year, writes the label, disables nextImage and
 * reloads through state.loadTaskList.
 */
package app.report2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;

import androidx.core.content.ContextCompat;
import app.UserSession;
import app.support.DateScreenUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ModeTabImageListener implements View.OnClickListener {
    /**
     * 0 means week, 1 month and anything else year; fixed at construction.
     */
    public final int mode;
    public final TaskReportFragment state;
    /**
     * Button checked again when there is no session; which tab it is depends on what the caller
     * passed.
     */
    public final RadioButton radioButton;
    public final TextView label;
    public final ImageView nextImage;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Switch to the week view
                boolean loggedIn = UserSession.getInstance().isLoggedIn();
                // Without a session nothing on state changes; only the radio selection is reset
                // and a login prompt shown.
                if (!loggedIn) {
                    radioButton.setChecked(true);
                    TaskReportFragment.promptLogin(state);
                } else {
                    state.ratioPeriod = 1;
                    // The week anchor is the start of the current week; the label runs from that
                    // day to the project_today string rather than to a week end date.
                    state.ratioEndDate = DateScreenUtils.startOfWeekOffset(0);
                    String text = DateScreenUtils.formatRelativeDate(BaseApplication.context, state.ratioEndDate.getTime()).toString() + "-" + state.getString(R.string.project_today);
                    label.setText(text);
                    // The anchor is already the current period, so forward is disabled without any
                    // date check.
                    nextImage.setEnabled(false);
                    nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    state.loadTaskList();
                }
            } break;
            case 1: {
                // Switch to the month view
                boolean loggedIn = UserSession.getInstance().isLoggedIn();
                if (!loggedIn) {
                    radioButton.setChecked(true);
                    TaskReportFragment.promptLogin(state);
                } else {
                    state.ratioPeriod = 2;
                    // The month anchor comes from monthStartOffset(0) and is formatted with the
                    // date_format_report_month pattern in the default locale.
                    state.ratioSpareDate = DateScreenUtils.monthStartOffset(0);
                    SimpleDateFormat format = new SimpleDateFormat(BaseApplication.context.getString(R.string.date_format_report_month), Locale.getDefault());
                    String text = format.format(state.ratioSpareDate);
                    label.setText(text);
                    nextImage.setEnabled(false);
                    nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    state.loadTaskList();
                }
            } break;
            default: {
                // Switch to the year view
                boolean loggedIn = UserSession.getInstance().isLoggedIn();
                if (!loggedIn) {
                    radioButton.setChecked(true);
                    TaskReportFragment.promptLogin(state);
                } else {
                    state.ratioPeriod = 3;
                    // The year anchor comes from startOfYear(0); the label is its yyyy year.
                    state.ratioAnchorDate = DateScreenUtils.startOfYear(0);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
                    String text = format.format(state.ratioAnchorDate);
                    label.setText(text);
                    nextImage.setEnabled(false);
                    nextImage.setImageDrawable(ContextCompat.getDrawable(BaseApplication.context, R.drawable.time_go_forward_disable));
                    state.loadTaskList();
                }
            } break;
        }
    }

    /**
     * mode is the last parameter; the others are stored as given.
     */
    public ModeTabImageListener(TaskReportFragment state, RadioButton radioButton, TextView label, ImageView nextImage, int mode) {
        this.mode = mode;
        this.state = state;
        this.radioButton = radioButton;
        this.label = label;
        this.nextImage = nextImage;
    }
}
