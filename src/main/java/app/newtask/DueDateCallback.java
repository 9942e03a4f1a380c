/*
 * Receives results from the project and date pickers for one AddTaskFragment. A picked project is
 * forwarded to the main thread as DispatchRunnable step 0, while a picked date is written to
 * fragment.dueDate at once and shown in the date icon.
 */
package app.newtask;

import android.os.Handler;
import android.os.Looper;

import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.pomodoro.R;

import app.model.Project;
import app.support.DateScreenUtils;

import app.ui2.DatePickListener;
import app.ui2.ProjectSelectListener;

import java.util.Date;

public final class DueDateCallback implements ProjectSelectListener, DatePickListener {
    public final AddTaskFragment fragment;

    public DueDateCallback(AddTaskFragment addTaskFragment) {
        this.fragment = addTaskFragment;
    }

    @Override
    public void onProjectSelected(Project p) {
        // Posting to the main looper means the UI work runs on the main thread whichever thread
        // delivers the result.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 0, p));

    }

    @Override
    public void onDateSelected(Date date) {
        this.fragment.dueDate = date;
        // Checked in order: null means no date, then the same day as now, then the same day as
        // endOfDayOffset(1); any other date, past ones included, gets the upcoming icon.
        if (date == null) {
            this.fragment.dateIcon.setImageResource(R.drawable.project_someday);
        } else if (DateScreenUtils.isSameDay(new Date(), date)) {
            this.fragment.dateIcon.setImageResource(R.drawable.project_today);
        } else if (DateScreenUtils.isSameDay(DateScreenUtils.endOfDayOffset(1), date)) {
            this.fragment.dateIcon.setImageResource(R.drawable.project_tommorow);
        } else {
            this.fragment.dateIcon.setImageResource(R.drawable.project_upcoming);
        }
    }
}
