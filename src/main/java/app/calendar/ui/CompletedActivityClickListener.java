/*
 * Handles clicks on CompletedActivity. Action 0 closes the activity. Action 1 opens
 * PomodoroInfoActivity in Add mode with a fresh PomodoroRecord under request code 99. Every other
 * action opens ShowHistoryReportActivity for the activity's currentDate. Both launching branches
 * first drop rapid repeat taps through DateScreenUtils.
 */
package app.calendar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.UserSession;
import app.model.PomodoroRecord;
import app.support.AppState;
import app.support.DateScreenUtils;

import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CompletedActivity;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.report.ShowHistoryReportActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class CompletedActivityClickListener implements View.OnClickListener
{
    /**
     * 0 closes, 1 adds a pomodoro, and every other value opens the history report.
     */
    public final int action;
    public final CompletedActivity activity;

    public CompletedActivityClickListener(CompletedActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        int action = this.action;
        CompletedActivity context = this.activity;

        if (action == 0) {

            context.finish();

        }

        else if (action == 1) {

            if (DateScreenUtils.isRapidClick()) {
                return;
            }
            Intent intent = new Intent(context, PomodoroInfoActivity.class);

            // A random UUID keeps the draft record's id distinct from stored records.
            String id = UUID.randomUUID().toString();

            //Date
            Date currentDate = new Date();
            //EndDate
            Date endDate = new Date();

            //时长
            int duration = UserSession.getInstance().getPomodoroMinutes() * 60;

            // Duplicates duration as an Integer. For example, 30 minutes gives 1800 seconds for
            // both values.
            Integer estDuration = UserSession.getInstance().getPomodoroMinutes() * 60;

            PomodoroFregment fragement = AppState.pomodoroFragment;

            // Begins with equal start and end times, so the draft has no elapsed span yet.
            PomodoroRecord pomodoro = new PomodoroRecord(id, currentDate, endDate, false, duration, "", true, "", estDuration);


            Bundle extras = new Bundle();
            extras.putSerializable("pomodoro", pomodoro);
            extras.putSerializable("type", InfoActivityMode.Add);
            intent.putExtras(extras);
            // Request code 99 lets the activity recognise the result of this add flow.
            context.startActivityForResult(intent, 99);

            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

        else {

            if (DateScreenUtils.isRapidClick()) {
                return;
            }

            Calendar calendar = Calendar.getInstance();

            // Calendar months are zero-based, so a one-based month of 3 becomes index 2 (March).
            // The time of day stays at the moment getInstance was called.
            calendar.set(context.currentDate.year, context.currentDate.month - 1, context.currentDate.day);
            Intent intent = new Intent(context, ShowHistoryReportActivity.class);
            // Report type 0 is passed as an int extra.
            intent.putExtra("reportType", 0);
            calendar.getTime().toString();
            // The date travels as epoch milliseconds rather than as a Date object.
            intent.putExtra("date", calendar.getTime().getTime());
            context.startActivity(intent);

        }

    }

}
