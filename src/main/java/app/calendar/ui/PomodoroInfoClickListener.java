/*
 * Handles the buttons of the pomodoro detail screen by mode: 0 closes the screen, and any other
 * value saves. Saving requires a premium session; without one it opens the upgrade screen instead.
 * When allowed, it binds the pomodoro to the selected task and stores it according to the screen's
 * Add or Edit mode. It then recounts pomodoros on the newly and previously bound tasks, returns
 * the start hour in the result code, starts a full sync and closes the screen.
 */
package app.calendar.ui;

import android.content.Intent;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.project.completed.PomodoroInfoActivity;
import com.dallevia.settings.UpgradeActivity2;

import app.model.Subtask;
import app.model.Task2;
import app.UserSession;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.sync.SyncManager2;

import java.util.Calendar;
import java.util.Date;

public final class PomodoroInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final PomodoroInfoActivity activity;

    public PomodoroInfoClickListener(PomodoroInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.finish();
                return;
            }
            default: {
                if (DateScreenUtils.isRapidClick()) return;
                // Non-premium users are sent to the upgrade screen. Nothing is saved, and the
                // detail screen stays open.
                if (!UserSession.getInstance().isPremium()) {
                    Intent UpgradeActivity = new Intent(activity,
                            UpgradeActivity2.class);
                    activity.startActivity(UpgradeActivity);
                } else {
                    String taskUuid = "";
                    // A null task uuid on the record counts as no previous task.
                    String originTaskUuid = activity.pomodoro.taskUuid == null ? "" : activity.pomodoro.taskUuid;
                    if (activity.task != null) {
                        taskUuid = activity.task.uuid;
                        // 如原有绑定任务为当前选中任务，原任务移出不保留
                        originTaskUuid = taskUuid.equals(originTaskUuid) ? "" : originTaskUuid;
                    }

                    // With no task selected, the record's task uuid becomes empty while the origin
                    // keeps the old uuid, so the old task is still recounted below. If the task
                    // was A and is now B, both are recounted; if it was A and is still A, A is
                    // recounted once.
                    activity.pomodoro.taskUuid = taskUuid;
                    activity.pomodoro.finished = false;
                    // The decompiled code also set a `changed` flag here and below; the POMODORO
                    // table (app.model.PomodoroRecord) has no such column, so whether the
                    // record changed is only worked out, not stored.
                    boolean changed = true;

                    // Add saves a new record, and any exception from the save is swallowed, so the
                    // flow continues as if it succeeded. Modes other than Add and Edit save no
                    // pomodoro here.
                    if (activity.mode == InfoActivityMode.Add) {
                        try {
                            TaskStatistics.savePomodoro(activity.pomodoro);
                        } catch (Exception ex) {
                        }

                        // 打点
                        FirebaseAnalytics.getInstance(activity).logEvent("创建手工番茄", null);
                    }


                    if (activity.mode == InfoActivityMode.Edit) {
                        // 在调用接口前，确定修改类型
                        boolean isTimeEdited = false;
                        if (activity.pomodoro.endDate != null) {
                            if (activity.originalStartDate != null) {
                                // The time counts as edited when the derived start (end minus
                                // duration in ms) differs from the start kept when editing began.
                                // An end at 10:25 with 1500 s gives 10:00, so a stored 10:00 means
                                // unchanged.
                                if ((activity.pomodoro.endDate.getTime() - activity.pomodoro.duration * 1000L != activity.originalStartDate.getTime()))
                                    isTimeEdited = true;
                            }
                        }
                        if (activity.modified || isTimeEdited || (activity.originalDuration != activity.pomodoro.duration)) {
                            // 修改时间，标记为true
                            changed = true;
                        } else {
                            // 没有修改，标记为false
                            changed = false;
                        }

                        // 当前选中子任务不属于任务，则置空
                        if (activity.pomodoro.tagNote != null && !activity.pomodoro.tagNote.equals("")) {
                            Subtask subtask = TaskStatistics.getInstance().getSubtaskByUuid(activity.pomodoro.tagNote);
                            // The subtask reference is kept only when a task is selected, the
                            // subtask exists and it belongs to that task; otherwise it is cleared.
                            if (activity.task == null || subtask == null || !subtask.taskUuid.equals(activity.task.uuid)) {
                                activity.pomodoro.tagNote = "";
                            }
                        }

                        // Edit mode saves through saveSyncPomodoro, and exceptions are swallowed
                        // as in Add mode.
                        try {
                            // 调用接口
                            TaskStatistics.getInstance().saveSyncPomodoro(activity.pomodoro);
                        } catch (Exception ex) {
                        }
                    }


                    // 当前选中任务+原有绑定任务更新时间信息
                    if (activity.task != null) {
                        Task2 model = TaskStatistics.getInstance().getTaskByUuid(activity.task.uuid);
                        // A task that no longer exists ends the save at once: the screen closes
                        // with no result set and no sync started.
                        if (model == null) {
                            activity.finish();
                            return;
                        }
                        // Each affected task is marked unsynced and its count is recomputed from
                        // stored records rather than incremented. Moving a pomodoro between tasks
                        // therefore needs no separate decrement.
                        model.synced = false;
                        model.pomodoroCount = TaskStatistics.getInstance().countTaskRecords(model.uuid);
                        TaskStatistics.saveTask(model);
                    }

                    if (!originTaskUuid.equals("")) {
                        Task2 model = TaskStatistics.getInstance().getTaskByUuid(originTaskUuid);
                        if (model == null) {
                            activity.finish();
                            return;
                        }
                        model.synced = false;
                        model.pomodoroCount = TaskStatistics.getInstance().countTaskRecords(model.uuid);
                        TaskStatistics.saveTask(model);
                    }

                    // Requires endDate to be set; the start hour is read in the device's default
                    // time zone.
                    Date startDate = new Date(activity.pomodoro.endDate.getTime() - ((long) activity.pomodoro.duration) * 1000);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(startDate);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    // The result code carries the start hour offset by 22, so hours 0 to 23 give
                    // 22 to 45. A start at 09:00 returns 31.
                    activity.setResult(hour + 22);

                    // Sync starts only after the record and the task counts are saved locally.
                    SyncManager2.instance.startFullSync();

                    // 打点
                    FirebaseAnalytics.getInstance(activity).logEvent("创建手工番茄", null);

                    activity.finish();
                }
            }
        }
    }
}
