/*
 * Click handler for the calendar screen with four behaviours chosen by mode. Mode 0 closes the
 * activity, mode 1 opens PomodoroInfoActivity to add a pomodoro, and mode 2 opens
 * HistoryReportActivity1 for the selected day. Any other value toggles the calendar between week
 * and month view. All modes except 0 ignore clicks that DateScreenUtils.isRapidClick flags.
 */
package app.calendar.ui;

import app.UserSession;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.share.HistoryReportActivity1;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import app.support.AppState;
import app.support.DateScreenUtils;

import app.model.PomodoroRecord;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr.CalendarType;
import app.calendar.pager.CalendarPagerAdapter;


import com.ldf.calendar.model.CalendarDate;

public final class CalendarButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final CalendarActivity activity;

    public CalendarButtonClickListener(CalendarActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CalendarActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (!DateScreenUtils.isRapidClick()) {
                    PomodoroFregment fragment = activity.pomodoroFragment;
                    if (fragment != null) {
                        fragment.closeOverlay();
                    }
                    Intent intent = new Intent(activity, PomodoroInfoActivity.class);
                    String taskId = UUID.randomUUID().toString();
                    Date now = new Date();
                    Date endDate = new Date();
                    // Both duration values are the pomodoro length in seconds, e.g. 25 minutes
                    // gives 1500. Start and end are both the current time.
                    int durationMinutes = UserSession.getInstance().getPomodoroMinutes() * 60;
                    Integer durationSec = UserSession.getInstance().getPomodoroMinutes() * 60;
                    PomodoroFregment pomodoroFregment = AppState.pomodoroFragment;
                    PomodoroRecord pomodoroRecord = new PomodoroRecord(taskId, now, endDate, false, durationMinutes, "", true, "", durationSec);
                    Bundle args = new Bundle();
                    args.putSerializable("pomodoro", pomodoroRecord);
                    // The editor receives the record under "pomodoro" and InfoActivityMode.Add
                    // under "type". Request code 99 marks the result.
                    args.putSerializable("type", InfoActivityMode.Add);
                    intent.putExtras(args);
                    activity.startActivityForResult(intent, 99);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                return;
            case 2:
                if (!DateScreenUtils.isRapidClick()) {
                    PomodoroFregment fragment = activity.pomodoroFragment;
                    if (fragment != null) {
                        fragment.closeOverlay();
                    }
                    Calendar calendar = Calendar.getInstance();
                    CalendarDate date = activity.selectedDate;
                    // CalendarDate months start at 1 and Calendar months at 0, hence the minus
                    // one. Hour, minute and second keep the current time's values.
                    calendar.set(date.year, date.month - 1, date.day);
                    Intent intent = new Intent(activity, HistoryReportActivity1.class);
                    intent.putExtra("reportType", 0);
                    Objects.toString(calendar.getTime());
                    // The report receives report type 0 and the day as epoch milliseconds under
                    // "date".
                    intent.putExtra("date", calendar.getTime().getTime());
                    activity.startActivity(intent);
                }
                return;
            default:
                if (!DateScreenUtils.isRapidClick()) {
                    CalendarPagerAdapter pagerAdapter = activity.pagerAdapter;
                    // From week view the adapter switches to month and scrolls by six cell
                    // heights, e.g. 6 × 120 px = 720 px. Otherwise it switches to the week holding
                    // the current row and scrolls by one cell height.
                    if (pagerAdapter.state == CalendarType.WEEK) {
                        pagerAdapter.showMonth();
                        Utils.scrollTo(activity.calendarLayout, activity.contentLayout, activity.calendarView.getCellHeight() * 6, 400);
                    } else {
                        pagerAdapter.showWeek(activity.calendarView.getRowIndex());
                        Utils.scrollTo(activity.calendarLayout, activity.contentLayout, activity.calendarView.getCellHeight(), 400);
                    }
                }
        }
    }
}
