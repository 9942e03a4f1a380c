/*
 * Writes picker results back into NewTaskActivity: the number picker sets pomodoroNum from the
 * tapped item's title text, and the date picker sets deadline and picks a matching deadline icon.
 */
package app.newtask;

import android.view.View;
import android.widget.TextView;

import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.R;

import app.support.DateScreenUtils;

import app.ui2.DatePickListener;
import numberpicker.NumberItemClickListener;

import java.util.Date;
import java.util.Objects;

public final class NewTaskPickerCallback implements NumberItemClickListener, DatePickListener
{
    public final NewTaskActivity activity;

    public NewTaskPickerCallback(NewTaskActivity newTaskActivity)
    {
        this.activity = newTaskActivity;
    }

    @Override
    public void onNumberItemClick(View view)
    {
        Objects.toString(view);
        TextView textView = (TextView) view.findViewById(R.id.pomodoro_num_item_title);
        textView.getText().toString();
        // Integer.valueOf throws NumberFormatException if the title text is not a plain integer.
        activity.pomodoroNum = Integer.valueOf(textView.getText().toString());
    }

    @Override
    public void onDateSelected(Date todayDate)
    {
        final NewTaskActivity newTaskActivity = this.activity;
        // The deadline is stored before any check, so a null pick clears it and shows the someday
        // icon.
        newTaskActivity.deadline = todayDate;
        if (todayDate == null) {
            newTaskActivity.deadlineIcon.setImageResource(R.drawable.project_someday);
            return;
        }
        Date todayDate1 = new Date();
        // A date that is neither today nor the day given by endOfDayOffset(1), past dates
        // included, gets the upcoming icon.
        if (DateScreenUtils.isSameDay(todayDate1, todayDate)) {
            newTaskActivity.deadlineIcon.setImageResource(R.drawable.project_today);
            return;
        }
        if (DateScreenUtils.isSameDay(DateScreenUtils.endOfDayOffset(1), todayDate)) {
            newTaskActivity.deadlineIcon.setImageResource(R.drawable.project_tommorow);
        } else {
            newTaskActivity.deadlineIcon.setImageResource(R.drawable.project_upcoming);
        }
    }
}
