/*
 * Runs a follow-up action for a UiRunnable whose target is a CalendarActivity. Mode 0 opens
 * UpgradeActivity2 with a slide transition. Any other mode pushes the activity's taskItems into
 * its TaskListAdapter and redraws the calendar for targetDate, or for selectedDate when targetDate
 * is null. It may then scroll the day view to an hour taken from the owner.
 */
package app.calendar.ui;

import android.content.Intent;

import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.settings.UpgradeActivity2;

import java.util.Date;

import app.report.UiRunnable;

import com.ldf.calendar.model.CalendarDate;

public final class CalendarRefreshTask implements Runnable {
    public final int mode;
    public final UiRunnable owner;

    public CalendarRefreshTask(UiRunnable ownerRunnable, int mode) {
        this.mode = mode;
        this.owner = ownerRunnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UiRunnable upgradeRunnable = this.owner;
                CalendarActivity activity = (CalendarActivity) upgradeRunnable.target;
                Intent upgradeIntent = new Intent(activity, UpgradeActivity2.class);
                activity.startActivity(upgradeIntent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                UiRunnable uiRunnable = this.owner;
                int taskType = uiRunnable.value;
                CalendarActivity calendarActivity = (CalendarActivity) uiRunnable.target;
                TaskListAdapter taskAdapter = calendarActivity.taskAdapter;
                taskAdapter.items = calendarActivity.taskItems;
                taskAdapter.notifyDataSetChanged();
                CalendarDate selectedDate = calendarActivity.targetDate;
                if (selectedDate == null) {
                    calendarActivity.updateCalendar(calendarActivity.selectedDate, true);
                } else {
                    calendarActivity.updateCalendar(selectedDate, true);
                }
                int selectedTaskKey = uiRunnable.extra;
                // Value 99 with a nonzero extra scrolls to extra − 24, clamped at 0: extra 30
                // gives hour 6, and extra 10 gives 0.
                if (selectedTaskKey != 0 && taskType == 99) {
                    int calendarPosition = selectedTaskKey - 24;
                    calendarActivity.scrollToHour(Math.max(0, calendarPosition));
                }
                if (taskType == 100) {
                    // Value 100 requires payload to be an Intent whose action holds a "#" followed
                    // by epoch milliseconds. A missing "#" or a non-numeric part throws.
                    String[] actionParts = ((Intent) uiRunnable.payload).getAction().split("#");
                    long releaseTime = Long.valueOf(actionParts[1]);
                    Date releaseDate = new Date(releaseTime);
                    // Date.getHours gives the hour in the device's time zone, from 0 to 23.
                    int releaseHour = releaseDate.getHours();
                    calendarActivity.scrollToHour(Math.max(0, releaseHour));
                }
        }
    }
}
