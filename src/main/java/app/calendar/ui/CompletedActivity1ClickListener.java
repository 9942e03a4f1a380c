/*
 * Handles clicks on CompletedActivity1. Action 0 closes the activity. Any other action opens
 * PomodoroInfoActivity in Add mode with a new PomodoroRecord and request code 99, so the result
 * comes back to the activity. Repeated taps in quick succession are dropped before anything is
 * built.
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
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.project.completed.PomodoroInfoActivity;

import java.util.Date;
import java.util.UUID;

public final class CompletedActivity1ClickListener implements View.OnClickListener
{
    /**
     * Zero means close. Every other value means add a pomodoro.
     */
    public final int action;
    public final CompletedActivity1 activity;

    public CompletedActivity1ClickListener(CompletedActivity1 activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        int action = this.action;
        CompletedActivity1 context = this.activity;

        if (action == 0) {
            context.finish();
        }

        else {

            // Returns without opening anything when DateScreenUtils reports a rapid repeat tap, so
            // a double tap cannot start two info screens.
            if (DateScreenUtils.isRapidClick()) {
                return;
            }
            Intent intent = new Intent(context, PomodoroInfoActivity.class);

            // A random UUID gives the new record an id that does not collide with existing
            // records.
            String id = UUID.randomUUID().toString();

            //Date
            Date currentDate = new Date();
            //EndDate
            Date endDate = new Date();

            //时长
            int duration = UserSession.getInstance().getPomodoroMinutes() * 60;

            // Same value as duration, held as an Integer for the constructor. For example, a
            // 25-minute setting gives 25 * 60 = 1500 seconds.
            Integer estDuration = UserSession.getInstance().getPomodoroMinutes() * 60;

            PomodoroFregment fragement = AppState.pomodoroFragment;

            // Start and end are both the current moment, so the record begins with zero elapsed
            // span. The info screen receives it as the draft to edit.
            PomodoroRecord pomodoro = new PomodoroRecord(id, currentDate, endDate, false, duration, "", true, "", estDuration);

            Bundle extras = new Bundle();
            extras.putSerializable("pomodoro", pomodoro);
            extras.putSerializable("type", InfoActivityMode.Add);
            intent.putExtras(extras);
            // Request code 99 identifies this launch when the activity receives the result.
            context.startActivityForResult(intent, 99);

            // Must follow startActivityForResult so the slide animation applies to this
            // transition.
            context.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

    }

}
