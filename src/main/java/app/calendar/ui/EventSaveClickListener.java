/*
 * Handles two buttons of EventInfoActivity: kind 0 closes without saving, and any other kind
 * saves. The save path ignores rapid clicks first. It then blocks non-premium users whose adjusted
 * end would fall after today. Next it stores the selected task's uuid in the note and stretches
 * the event to the task's duration. In Add mode it writes selectedIndex new records spaced by
 * event length plus break; in Edit mode it saves the edited event. Finally it returns a result
 * code built from the start hour, schedules a sync, logs an analytics event and finishes.
 */
package app.calendar.ui;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.project.completed.EventInfoActivity;
import com.dallevia.settings.UpgradeActivity2;

import app.UserSession;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.model.EventRecord;
import app.sync.SyncManager2;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public final class EventSaveClickListener implements View.OnClickListener {
    public final int kind;
    public final EventInfoActivity activity;

    /**
     * Kind 0 only finishes the activity; any other value runs the save path.
     */
    public EventSaveClickListener(EventInfoActivity eventInfoActivity, int i) {
        this.kind = i;
        this.activity = eventInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                EventInfoActivity eventInfoActivity = activity;
                if (!DateScreenUtils.isRapidClick()) {
                    int dismissDirection = EventInfoActivity.dismissDirection;
                    // The end-of-today limit applies only to non-premium users who have a task
                    // selected. For example, an end of 23:50 with progress 0 and a 1500 s duration
                    // gives 00:15 the next day, so the upgrade screen opens and nothing is saved.
                    if (!UserSession.getInstance().isPremium() && eventInfoActivity.selectedTask != null) {
                        // This is the same end date that the save computes further down: the
                        // current end plus the gap, in seconds, between the task duration and the
                        // current progress.
                        Date newEndDate = new Date(((eventInfoActivity.selectedTask.getPomodoroDuration().intValue() - eventInfoActivity.event.progress) * 1000L) + eventInfoActivity.event.endDate.getTime());
                        newEndDate.toString();
                        if (newEndDate.after(DateScreenUtils.endOfDay(new Date()))) {
                            eventInfoActivity.startActivity(new Intent(eventInfoActivity, UpgradeActivity2.class));
                            return;
                        }
                    }
                    // The note receives the task's uuid, or the empty string when no task is
                    // selected.
                    String title = "";
                    if (eventInfoActivity.selectedTask != null) {
                        title = eventInfoActivity.selectedTask.uuid;
                    }
                    eventInfoActivity.event.note = title;
                    // The end moves by duration minus progress, so the start (end minus progress)
                    // stays fixed. For example, an end of 10:25 with progress 1500 and duration
                    // 1800 becomes an end of 10:30 with progress 1800, and the start is still
                    // 10:00.
                    eventInfoActivity.event.endDate = new Date(eventInfoActivity.event.endDate.getTime() + ((eventInfoActivity.selectedTask.getPomodoroDuration().intValue() - eventInfoActivity.event.progress) * 1000L));
                    eventInfoActivity.event.progress = eventInfoActivity.selectedTask.getPomodoroDuration();
                    eventInfoActivity.event.active = false;
                    // In Add mode only the new copies are saved; the edited event itself is passed
                    // to saveReminder only in Edit mode.
                    if (eventInfoActivity.mode == EventEditMode.Add) {
                        // Each extra event starts one event length plus one break after the previous one
                        for (int i3 = 0; i3 < eventInfoActivity.adapter.selectedIndex; i3++) {
                            // The offset is (break minutes × 60 + progress) seconds × i3, so the
                            // first copy keeps the event's end. With a 5-minute break and progress
                            // 1500, the ends fall 0 s, 1800 s and 3600 s after the event's end.
                            Date date = new Date(((UserSession.getInstance().getBreakMinutes() * 60 + eventInfoActivity.event.progress) * 1000L * i3) + eventInfoActivity.event.endDate.getTime());
                            PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
                            // Each copy gets a fresh random UUID and reuses the event's start
                            // date, progress, note and memo.
                            EventRecord record = new EventRecord(null, UUID.randomUUID().toString(), eventInfoActivity.event.startDate, date, false, eventInfoActivity.event.progress, eventInfoActivity.event.note, eventInfoActivity.event.memo, 1);
                            // An exception from one save is swallowed, so that copy is skipped and
                            // the loop goes on to the next.
                            try {
                                TaskStatistics.getInstance().saveReminder(record);
                            } catch (Exception e) {}
                        }
                    }
                    if (eventInfoActivity.mode == EventEditMode.Edit) {
                        int durationSeconds = eventInfoActivity.event.progress;
                        TaskStatistics.getInstance().saveReminder(eventInfoActivity.event);
                    }
                    Calendar calendar = Calendar.getInstance();
                    // The calendar is set to the event's start (end minus progress), and field 11
                    // (HOUR_OF_DAY) sets the result code to 22 plus the hour. A start at 14:00
                    // gives 36, so codes run from 22 to 45.
                    calendar.setTime(new Date(eventInfoActivity.event.endDate.getTime() - (((long) eventInfoActivity.event.progress) * 1000)));
                    calendar.get(11);
                    eventInfoActivity.setResult(22 + calendar.get(11));
                    SyncManager2.instance.scheduleDelayedSync();
                    // A fixed analytics event is logged with no parameters before the screen
                    // closes.
                    FirebaseAnalytics.getInstance(eventInfoActivity).logEvent("创建日程", null);
                    eventInfoActivity.finish();
                }
                return;
        }
    }
}
