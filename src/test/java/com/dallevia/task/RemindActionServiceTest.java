/*
 * Sets reminders on a guide task through its detail screen, then checks the stored reminder, the
 * alarm and the notification. The first round sets a reminder two minutes ahead and clears it, and
 * shows that a cleared reminder produces nothing. The second round sets one and lets its time
 * pass. The reminder dialog's selectedDate is assigned directly rather than picked in the dialog,
 * and row 4 of the detail screen is the row that opens that dialog.
 */
package com.dallevia.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import app.support.TaskStatistics;

/** J15: a reminder set on a task's detail screen sets an alarm; when it falls due the notification shows. */
@RunWith(RobolectricTestRunner.class)
public class RemindActionServiceTest {
    @Test
    public void reminderAlarmFiresAndShowsTheNotification() throws Exception {
        String name = "Tap a task to see its details";
        TaskDetailActivity detail = TaskDetailActivityTest.open(name);
        String uuid = detail.task.uuid;
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

        // A reminder set and cleared again: when its time comes, nothing is shown.
        StartApp.tap(detail, TaskDetailActivityTest.row(detail, 4));
        // 120000 ms puts the reminder two minutes ahead; the 180000 ms advance below goes one
        // minute past it.
        detail.reminderDialog.selectedDate = new Date(System.currentTimeMillis() + 120000);
        StartApp.click(detail.reminderDialog.getView().findViewById(R.id.btn_confirm));
        StartApp.tap(detail, TaskDetailActivityTest.row(detail, 4).findViewById(R.id.task_detail_normal_item_clear));
        StartApp.advance(180000);
        // No notification may appear, because the reminder was cleared before its time.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        StartApp.tap(detail, TaskDetailActivityTest.row(detail, 4));
        Date at = new Date(System.currentTimeMillis() + 120000);
        detail.reminderDialog.selectedDate = at;
        StartApp.click(detail.reminderDialog.getView().findViewById(R.id.btn_confirm));
        // The confirmed date is stored on the task exactly as chosen.
        assertEquals(at, TaskStatistics.getTaskByUuid(uuid).reminder);
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        // Exactly one alarm is scheduled, so the cleared reminder left no alarm behind.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        StartApp.advance(180000);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        android.app.Notification shown = notifications.getActiveNotifications()[0].getNotification();
        assertEquals(detail.getString(R.string.task_detail_reminder_title), shadowOf(shown).getContentTitle());
        assertEquals("Tap a task to see its details", shadowOf(shown).getContentText());
        // Once the reminder has fired, its alarm is no longer scheduled.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
