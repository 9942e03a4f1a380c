/*
 * Static and singleton helpers for task handling in a Pomodoro timer app: completing, restarting,
 * archiving and removing tasks and subtasks, finding the next date of a repeating task and
 * scheduling reminder alarms, plus network, image, sound and premium-setting chores. Most task
 * changes follow one pattern: fields are edited, synced is set to false, the row is saved through
 * TaskStatistics, SyncManager2 schedules a delayed sync and Instances.instance is told through
 * onTaskUpdated. When a repeating task is completed or archived, nextRepeatDate is called in a
 * loop to build the next occurrence as a new Task2 with copied subtasks, and only then are the old
 * task's repeat fields cleared. Alarms go through setAlarmCompat. Syncing and rescheduling are
 * handed to the executor from ReminderNotifier. Of the network helpers, only reportException and
 * uploadAvatar run without checking for a signed-in account.
 */
package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.R;
import com.dallevia.task.DailyRemindActionService;
import com.dallevia.task.RemindActionService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import logging.Logger;
import app.model.PomodoroRecord;
import app.model.Subtask;
import app.model.Task2;
import reminder.DailyReminderTask;
import app.UserSession;
import app.model.Project;
import androidx.room.util.DBUtil;
import dbutil.DatabaseUtils;
import okhttp3.Request;
import okhttp3.OkHttpClient;
import jc.DateConverter;
import app.ui2.Instances;
import app.ui.ItemData;
import app.sync.SyncManager2;
import app.dispatch4.ToastHelper;
import app.compat.TaskQueryBuilder;
import app.compat.SqlOperation;
import app.compat.EntityQuery;
import theme.ThemeManager;
import app.ui2.CurrentTaskManager;
import util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;

public final class PomodoroHelper {
    /**
     * Singleton holder that getInstance fills on first use; it is public, so code that assigns it
     * directly changes what getInstance returns.
     */
    public static PomodoroHelper instance;

    /** Schedules an alarm, falling back to inexact alarms when exact alarms are not permitted. */
    public static void setAlarmCompat(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
        // A null manager schedules nothing and gives the caller no signal.
        if (alarmManager == null) {
            return;
        }
        // From API 31 exact alarms need permission, so without it an inexact alarm that may still
        // fire in idle mode is used instead; type 0 is the wall-clock wake-up alarm type.
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            try {
                alarmManager.setAndAllowWhileIdle(0, triggerAtMillis, pendingIntent);
                return;
            } catch (SecurityException e) {
                alarmManager.set(0, triggerAtMillis, pendingIntent);
                return;
            }
        }
        // Reached on APIs below 31, or when exact alarms are permitted.
        alarmManager.setExactAndAllowWhileIdle(0, triggerAtMillis, pendingIntent);
    }

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static PomodoroHelper getInstance() {
        if (instance == null) {
            instance = new PomodoroHelper();
        }
        return instance;
    }

    /**
     * Joins the non-empty strings with commas. For example, ["a", "", "b"] gives "a,b", and an
     * empty list or one holding only empty strings gives "". Every element must be a non-null
     * String, or the cast or the equals call throws.
     */
    public static String joinNonEmpty(ArrayList list) {
        if (list.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (!((String) list.get(i)).equals("")) {
                    buffer.append((String) list.get(i));
                    buffer.append(",");
                }
            }
            // Each kept item adds a trailing comma, so the last character is cut off. The length
            // check avoids substring(0, -1) when nothing was kept.
            if (buffer.length() != 0) {
                return buffer.substring(0, buffer.length() - 1);
            }
        }
        return "";
    }

    public static void fetchUserPoint() {
        if (!StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            // The client uses ReminderAnalytics.launchLogger as its cookie jar, so any cookies
            // that jar holds are sent with this request. The reply is handled asynchronously by a
            // TaskStatistics callback built with code 4.
            OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
            builder.cookieJar(ReminderAnalytics.launchLogger);
            OkHttpClient client = builder.build();
            // Each network helper returns early, or sends nothing, when no account is signed in.
            Request.Builder request = new Request.Builder();
            request.url(ServerUrlSwitcher.currentServerUrl + "v62/user/point");
            request.get();
            client.newCall(request.build()).enqueue(new TaskStatistics(4));
        }
    }

    /**
     * Runs PomodoroSyncTask with mode 1 on the ReminderNotifier executor; pushTasks makes the same
     * call with mode 0.
     */
    public static void pullTasksAsync(int type) {
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }
        ((Executor) ReminderNotifier.getExecutor().host).execute(new PomodoroSyncTask(type, 1));
    }

    /**
     * Queues a request with the message appended to the URL after Msg= exactly as given, and with
     * NoOpResponseListener and LogErrorListener as callbacks. No account check is made here.
     */
    public static void reportException(String message) {
        AppUtils.addToRequestQueue(new LoggingCacheStringRequest(0, ServerUrlSwitcher.currentServerUrl + "v63/exception-report?Msg=" + message,
                new NoOpResponseListener(), new LogErrorListener()));
    }

    /**
     * Same guard and executor as pullTasksAsync, but PomodoroSyncTask gets mode 0.
     */
    public static void pushTasks(int type) {
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }
        ((Executor) ReminderNotifier.getExecutor().host).execute(new PomodoroSyncTask(type, 0));
    }

    /**
     * Runs SyncTask with code 1 on the ReminderNotifier executor, only when an account is signed
     * in.
     */
    public static void syncTasks() {
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }
        ((Executor) ReminderNotifier.getExecutor().host).execute(new SyncTask(1));
    }

    /** Cancels all pending task reminders and schedules those still in the future. */
    public static void rescheduleReminders(PomodoroHelper helper, Context context) {
        TaskStatistics.getInstance().getClass();
        TaskQueryBuilder query = new TaskQueryBuilder();
        int index = 0;
        query.where("REMINDER_DATE IS NOT NULL");
        // First pass: every task with a reminder date is loaded, completed or not, so that its
        // alarm can be cancelled.
        ArrayList tasks = TaskStatistics.queryTasks(query);
        for (int i = 0; i < tasks.size(); i++) {
            // Only reminders still in the future are cancelled. The query guarantees that reminder
            // is non-null here.
            if (((Task2) tasks.get(i)).reminder.after(new Date())) {
                Intent intent = new Intent(context, RemindActionService.class);
                // The PendingIntent is matched by request code (the task id cut to int) and by
                // target service. Extras take no part in matching, so this intent without extras
                // still finds the alarm that the second pass sets for the same id.
                PendingIntent service = PendingIntent.getService(context, ((Task2) tasks.get(i)).id.intValue(), intent,
                        201326592);
                ((AlarmManager) context.getSystemService("alarm")).cancel(service);
            }
        }
        TaskStatistics.getInstance().getClass();
        Date date = new Date();
        // Second pass: only uncompleted tasks whose reminder is after now are scheduled. A
        // completed task is therefore cancelled above and never set again.
        TaskQueryBuilder activeQuery = TaskQueryBuilder.newQuery(false);
        PomodoroFregment fragment = AppState.pomodoroFragment;
        activeQuery.setCompleted(false);
        activeQuery.where("REMINDER_DATE IS NOT NULL");
        activeQuery.where("REMINDER_DATE > ?", date.getTime());
        ArrayList activeTasks = TaskStatistics.queryTasks(activeQuery);
        activeTasks.size();
        for (; index < activeTasks.size(); index++) {
            // Checked again against a fresh Date, because time passes between the query and this
            // loop.
            if (((Task2) activeTasks.get(index)).reminder.after(new Date())) {
                new Date().toString();
                Objects.toString(((Task2) activeTasks.get(index)).reminder);
                Long taskId = ((Task2) activeTasks.get(index)).id;
                long time = ((Task2) activeTasks.get(index)).reminder.getTime();
                Intent intent = new Intent(context, RemindActionService.class);
                // The extras carry what RemindActionService receives: id, uuid, planned time, and
                // the notification title and text.
                intent.putExtra("id", ((Task2) activeTasks.get(index)).id.intValue());
                intent.putExtra("uuid", ((Task2) activeTasks.get(index)).uuid);
                intent.putExtra("scheduled_at_ms", time);
                intent.putExtra("title", context.getString(R.string.task_detail_reminder_title));
                intent.putExtra("contentText", ((Task2) activeTasks.get(index)).name);
                AlarmManager systemService = (AlarmManager) context.getSystemService("alarm");
                PendingIntent service = PendingIntent.getService(context, ((Task2) activeTasks.get(index)).id.intValue(),
                        intent, 201326592);
                // Any runtime failure, including a missing AlarmManager, is swallowed, so one task
                // cannot stop the rest from being scheduled.
                try {
                    if (systemService == null) {
                        throw new IllegalStateException("AlarmManager unavailable");
                    }
                    setAlarmCompat(systemService, time, service);
                } catch (RuntimeException e) {}
            }
        }
    }

    /**
     * Sets remindOn to the start of today to plan the task for today, or clears it; isPlannedToday
     * reads the same field. Setting synced to false before the save puts the change into the next
     * delayed sync.
     */
    public static void markPlannedForToday(Task2 task, boolean planned) {
        if (planned) {
            task.remindOn = DateScreenUtils.startOfDay(new Date());
        } else {
            task.remindOn = null;
        }
        task.synced = false;
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
    }

    /** Returns a copy of the bitmap where every visible pixel takes the given color, keeping its alpha. */
    public static Bitmap tintBitmap(String colorString, Bitmap source) {
        // A null or recycled source is logged and gives null. A null or unparsable colour string
        // also gives null, because the NullPointerException from trim is caught as well.
        if (source != null && !source.isRecycled()) {
            int parseColor;
            try {
                parseColor = Color.parseColor(colorString.trim());
            } catch (Exception e) {
                Logger.log("aimColorStr error!!!");
                return null;
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int[] pixels = new int[width * height];
            int index = 0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int alpha = Color.alpha(source.getPixel(x, y));
                    if (alpha != 0) {
                        // The alpha expression works out to the original alpha (alpha / 255 * 255,
                        // clamped to 0..255), so each pixel keeps its transparency and takes the
                        // colour's RGB. For example, colour #FF8800 with alpha 0x80 gives
                        // 0x80FF8800.
                        pixels[index] = (Math.min(255, Math.max(0, (int) (alpha / 255.0F * 255.0F))) << 24)
                                + (0xffffff & parseColor);
                    } else {
                        // A fully transparent pixel stays 0, which is transparent black.
                        pixels[index] = Color.parseColor("#00000000");
                    }
                    index++;
                }
            }
            Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The array was filled row by row, one int per pixel, so the stride equals the width.
            target.setPixels(pixels, 0, width, 0, 0, width, height);
            return target;
        }
        Logger.log("source exception!!!");
        return null;
    }

    /**
     * Acts only when no account is signed in. If more than 259200000 ms (72 hours) have passed
     * since the later of the login time and the stored server time, ValidTimeStamp is overwritten
     * with 1000. getServerTime must not return null, or longValue throws.
     */
    public static void resetValidTimestamp() {
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            UserSession.getInstance().getCurrentTime();
            if (UserSession.getInstance().getCurrentTime()
                    - Math.max(StringUtils.getLoginTime(), UserSession.getInstance().getServerTime().longValue())
                    > 259200000L) {
                UserSession.getInstance().getCurrentTime();
                UserSession settings = UserSession.getInstance();
                ((PrefixedEditor) settings.editor).putLong("ValidTimeStamp", 1000L);
                ((PrefixedEditor) settings.editor).apply();
            }
        }
    }

    /**
     * Completes a subtask. It pauses the timer if that timer is running on this subtask, stamps
     * the completion time, saves, schedules a sync, notifies the manager, plays the sound and
     * shows a toast. A null subtask does nothing.
     */
    public static void finishTask(Subtask subtask) {
        if (subtask == null) {
            return;
        }
        CurrentTaskManager manager = Instances.instance;
        // In state 1 the manager's currentItem is compared, so the pause broadcast goes out only
        // when this exact subtask is the one being timed.
        if (manager.getState() == 1 && subtask.uuid.equals(manager.currentItem.uuid)) {
            Intent intent = new Intent("PauseTimer");
            LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
        }
        subtask.completed = true;
        subtask.completedTime = new Date();
        subtask.synced = false;
        TaskStatistics.getInstance().getClass();
        TaskStatistics.saveSubtask(subtask);
        SyncManager2.instance.scheduleDelayedSync();
        manager.onTaskUpdated(subtask);
        getInstance().getClass();
        // The sound plays only when the TaskCompleteSoundEnable preference allows it.
        playCompletionSound();
        new ToastHelper(15).show(2);
    }

    /** Scales the avatar to 64x64, stores it locally and uploads it as a base64 data URL. */
    public static void uploadAvatar(Bitmap bitmap) {
        // A null bitmap does nothing.
        if (bitmap != null) {
            // X and Y are scaled separately, so any input becomes exactly 64x64 and a non-square
            // image changes its proportions. For example, 128x256 gives factors 0.5 and 0.25.
            float scaleX = 64.0F / bitmap.getWidth();
            float scaleY = 64.0F / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The JPEG bytes, at quality 100, are Base64-encoded with flag 0 and prefixed to form
            // a data URL.
            String avatar = "data:image/jpg;base64," + Base64.encodeToString(stream.toByteArray(), 0);
            // The portrait is stored locally before the request is even queued, so the local value
            // changes whatever the upload's outcome.
            UserSession.getInstance().setPortrait(avatar);
            AppUtils.addToRequestQueue(new account.AvatarUploadRequest(
                    StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "v63/user"),
                    new account.AvatarTimestampResponseListener(), new account.AvatarUploadErrorListener(), avatar));
        }
    }

    /**
     * Wipes the five local tables through their DAOs, then rebuilds the defaults and resets the
     * session state.
     */
    public static void clearAllData() {
        TaskStatistics.getInstance().getClass();
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        // Each step fetches the database again and skips its wipe if the database is null. The
        // SqlOperation code picks the statement, and each call blocks until it finishes.
        if (database != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database.taskDao().target, false, true,
                    new SqlOperation(9));
        }
        PomodoroRoomDatabase database1 = DateConverter.getDatabase(BaseApplication.context);
        if (database1 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database1.pomodoroDao().first, false, true,
                    new SqlOperation(5));
        }
        PomodoroRoomDatabase database2 = DateConverter.getDatabase(BaseApplication.context);
        if (database2 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database2.projectDao().store, false, true,
                    new SqlOperation(16));
        }
        PomodoroRoomDatabase database3 = DateConverter.getDatabase(BaseApplication.context);
        if (database3 != null) {
            DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) database3.subtaskDao().db, false, true,
                    new SqlOperation(13));
        }
        PomodoroRoomDatabase database4 = DateConverter.getDatabase(BaseApplication.context);
        if (database4 != null) {
            DBUtil.performBlocking((PomodoroRoomDatabase_Impl) database4.eventDao().lock, false, true,
                    new SqlOperation(4));
        }
        TaskStatistics.getInstance().getClass();
        // Caches are cleared and defaults created only after all wipes, so the defaults are not
        // removed with the old data.
        BaseApplication.clearCaches();
        BaseApplication.createDefaultProjects();
        AppDataHelper.createDefaultFilters();
        Instances.instance.setCurrentTask(null);
        // The tasks timestamp goes back to 0, and the broadcast lets listeners reload from the
        // emptied store.
        UserSession.getInstance().setTasksTimestamp(0);
        Intent intent = new Intent("PullDataSuccessfullyNotification");
        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
    }

    /** Marks the task as deleted; a repeating task gets its next occurrence created first. */
    public static void archiveTask(Task2 task) {
        // A null task does nothing.
        if (task == null) {
            return;
        }
        Date nextDate;
        // Only a repeating task with a deadline spawns a next occurrence. The assignment inside
        // the condition starts nextDate at the deadline.
        if (task.repeatType != 0 && (nextDate = task.deadline) != null) {
            // The loop advances at least once and continues while the date is before now, so
            // missed occurrences are skipped. For example, a daily task whose deadline was three
            // days ago steps forward one day at a time until it reaches a date not earlier than
            // the current moment.
            do {
                nextDate = nextRepeatDate(task, nextDate);
            } while (nextDate.before(new Date()));
            String projectId = task.projectId;
            TaskStatistics.getInstance().getClass();
            // The new task's order comes from minTaskScore for the same project.
            double order = TaskStatistics.minTaskScore(projectId);
            String uuid = UUID.randomUUID().toString();
            Date created = new Date();
            String name = task.name;
            int estimated = task.durationSeconds;
            boolean hasSubtasks = task.hasSubtasks;
            String parentId = task.extra;
            Date reminderDate = task.reminder;
            int repeatInterval = task.repeatType;
            Date repeatStartDate = task.dueDate;
            String repeatUnit = task.summary;
            String repeatWeekdays = task.colorHex;
            Integer priority = task.priority;
            PomodoroFregment fragment = AppState.pomodoroFragment;
            String tagIds = task.getNote();
            Integer pomodoroDuration = task.getPomodoroDuration();
            String note = task.getTags();
            // The copy takes the fields read above, together with a fresh UUID, the current time
            // and nextDate as its deadline.
            Task2 nextTask = new Task2(uuid, created, false, name, order, nextDate, estimated, hasSubtasks, projectId,
                    parentId, reminderDate, repeatInterval, repeatStartDate, repeatUnit, repeatWeekdays, priority,
                    tagIds, pomodoroDuration, note);
            // The reminder moves by the same number of days as the deadline, as
            // DateScreenUtils.daysBetween counts them, so its time of day is kept. For example, a
            // reminder at 08:00 on the old deadline day lands at 08:00 on the new one.
            if (task.reminder != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(task.reminder);
                calendar.add(5, DateScreenUtils.daysBetween(task.deadline, nextDate));
                nextTask.reminder = calendar.getTime();
            }
            TaskStatistics repository = TaskStatistics.getInstance();
            String taskUuid = task.uuid;
            repository.getClass();
            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
            ArrayList subtasks;
            // Without a database the subtask list is empty, so the new task gets no subtasks.
            if (database == null) {
                subtasks = new ArrayList<>();
            } else {
                List result = (List) DatabaseUtils.performBlocking(
                        (PomodoroRoomDatabase_Impl) database.subtaskDao().db, true, false,
                        new EntityQuery(taskUuid, 11));
                subtasks = new ArrayList<>(result);
            }
            // The subtasks are sorted with TaskStatistics.recordOrder before they are copied.
            Collections.sort(subtasks, TaskStatistics.recordOrder);
            if (subtasks.size() != 0) {
                nextTask.hasSubtasks = true;
                ArrayList copies = new ArrayList<>();
                int size = subtasks.size();
                int i = 0;
                while (i < size) {
                    Object item = subtasks.get(i);
                    i++;
                    Subtask subtask = (Subtask) item;
                    // Each copy gets a new UUID and creation time, keeps its name and order, and
                    // points to the new task's UUID.
                    String subtaskUuid = UUID.randomUUID().toString();
                    Date subtaskCreated = new Date();
                    String subtaskName = subtask.name;
                    double subtaskOrder = subtask.order;
                    String nextTaskUuid = nextTask.uuid;
                    copies.add(new Subtask(subtaskUuid, subtaskCreated, false, subtaskName, subtaskOrder, false, false,
                            nextTaskUuid));
                }
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveSubtasks(copies);
            } else {
                nextTask.hasSubtasks = false;
            }
            nextTask.priority = task.priority;
            TaskStatistics.saveTask(nextTask);
        } else {
            Objects.toString(task.deadline);
        }
        // Soft delete: the task stays stored, but hidden and unsynced with status and breakMinutes
        // at -1. Its records, subtasks and reminders are cleared.
        task.hidden = true;
        task.synced = false;
        PomodoroFregment fragment = AppState.pomodoroFragment;
        task.status = -1;
        task.breakMinutes = -1;
        TaskStatistics.getInstance().clearTaskRecords(task);
        TaskStatistics.getInstance().clearTaskSubtasks(task);
        TaskStatistics.getInstance().getClass();
        TaskStatistics.deleteTaskReminders(task);
        // The repeat fields are reset to non-repeating values, so the repeat rule stays only on
        // the new copy.
        task.repeatType = 0;
        task.colorHex = "";
        task.dueDate = null;
        task.summary = "days";
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
        Instances.instance.onTaskUpdated(task);
    }

    /**
     * Soft-deletes a subtask by setting its order to -1 and saving it unsynced, then clears its
     * records. Unlike the other subtask helpers, this one has no null check.
     */
    public static void deleteSubtask(Subtask subtask) {
        TaskStatistics repository = TaskStatistics.getInstance();
        repository.getClass();
        subtask.synced = false;
        PomodoroFregment fragment = AppState.pomodoroFragment;
        subtask.order = -1;
        TaskStatistics.getInstance().getClass();
        TaskStatistics.saveSubtask(subtask);
        repository.clearSubtaskRecords(subtask);
        Instances.instance.onTaskUpdated(subtask);
        SyncManager2.instance.scheduleDelayedSync();
    }

    /**
     * Falls back to the user's pomodoro minutes times 60 (25 minutes gives 1500) when nothing is
     * selected or no Task2 is current. Otherwise it returns the task's getPomodoroDuration
     * unchanged, with no minute conversion.
     */
    public static int getTimerDurationSeconds() {
        CurrentTaskManager manager = Instances.instance;
        if (manager.isNone()) {
            return UserSession.getInstance().getPomodoroMinutes() * 60;
        }
        Task2 currentTask = manager.currentTask;
        if (currentTask == null) {
            return UserSession.getInstance().getPomodoroMinutes() * 60;
        }
        return currentTask.getPomodoroDuration();
    }

    /**
     * Maps 1000 to 3, 4002 to 1, and every other code to 0.
     */
    public static Integer mapResponseCode(int code) {
        int result;
        if (code != 1000) {
            if (code != 4002) {
                return 0;
            }
            result = 1;
        } else {
            result = 3;
        }
        return result;
    }

    /** Returns the next occurrence date of a repeating task after the given date. */
    public static Date nextRepeatDate(Task2 task, Date date) {
        new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // task.summary holds the unit. A null unit makes the string switch throw
        // NullPointerException, and any value other than months, days or weeks is treated as
        // years.
        String unit = task.summary;
        int offset = 0;
        switch (unit) {
            case "months":
                {
                    // Calendar.add clamps to the target month's length. Setting day 1 straight
                    // after fixes the month while the real day is chosen.
                    calendar.add(2, task.repeatType);
                    calendar.set(5, 1);
                    int year = calendar.get(1);
                    int month = calendar.get(2);
                    // monthEnd finds the last day of the target month: rolling day 1 back by one
                    // wraps within the month to its last day, and roll leaves the month and year
                    // unchanged.
                    Calendar monthEnd = Calendar.getInstance();
                    monthEnd.set(1, year);
                    monthEnd.set(2, month);
                    monthEnd.set(5, 1);
                    monthEnd.roll(5, -1);
                    int lastDay = monthEnd.get(5);
                    Objects.toString(task.dueDate);
                    Calendar anchor = Calendar.getInstance();
                    Date startDate = task.dueDate;
                    // The anchor day comes from dueDate, or from deadline when dueDate is null, so
                    // the original day of the month survives short months.
                    anchor.setTime(startDate == null ? task.deadline : startDate);
                    int anchorDay = anchor.get(5);
                    // Example with anchor day 31, one month from Jan 31: Feb 1 is set and lastDay
                    // is 28 in a common year, giving Feb 28. The next call reaches Mar 28, where
                    // lastDay 31 brings back Mar 31.
                    if (lastDay < anchorDay) {
                        calendar.set(5, lastDay);
                    } else {
                        calendar.set(5, anchorDay);
                    }
                    return calendar.getTime();
                }
            case "days":
                // Days simply adds repeatType days; every 3 days from Monday gives Thursday.
                calendar.add(5, task.repeatType);
                return calendar.getTime();
            case "weeks":
                {
                    // Here task.colorHex holds the weekdays as comma-separated numbers, 1 for
                    // Monday up to 7, with 0 read as Sunday. The list must be ascending and
                    // non-empty, because an empty string fails Integer.valueOf.
                    String weekdays = task.colorHex;
                    ArrayList days = new ArrayList<>();
                    ArrayList parts = new ArrayList<>(Arrays.asList(weekdays.split(",")));
                    // A leading 0 is moved to the end as 7, so Sunday comes last. A 0 in any other
                    // position is not handled.
                    if (((String) parts.get(0)).equals("0")) {
                        parts.remove(0);
                        parts.add("7");
                    }
                    parts.toString();
                    for (int i = 0; i < parts.size(); i++) {
                        days.add(Integer.valueOf((String) parts.get(i)));
                    }
                    int firstDay = (Integer) days.get(0);
                    int interval = task.repeatType;
                    int weekday = 7;
                    // A sentinel of interval weeks plus the first listed day stands for that day
                    // in the next repeat week. With an interval of at least 1 it exceeds 7, so the
                    // search below always finds a later day.
                    days.add(Integer.valueOf(interval * 7 + firstDay));
                    Calendar start = Calendar.getInstance();
                    start.setTime(date);
                    // The current weekday comes from the date argument. It is
                    // 1=Mon..7=Sun.
                    int startWeekday = start.get(7) - 1;
                    // DAY_OF_WEEK gives 1 for Sunday, so after subtracting one Sunday is 0 and
                    // keeps the default 7.
                    if (startWeekday != 0) {
                        weekday = startWeekday;
                    }
                    days.toString();
                    // The offset is the gap to the first listed day after today's weekday. With
                    // list 1,3,5 and interval 1 the days are [1,3,5,8]: from Wednesday (3) the
                    // offset is 2, giving Friday, and from Friday (5) the sentinel 8 gives 3, next
                    // Monday. With interval 2 the sentinel is 15, so Friday jumps 10 days.
                    for (int i = 0; i < days.size(); i++) {
                        Objects.toString(days.get(i));
                        if (((Integer) days.get(i)).intValue() > weekday) {
                            offset = ((Integer) days.get(i)).intValue() - weekday;
                            break;
                        }
                    }
                    calendar.add(5, offset);
                    return calendar.getTime();
                }
            default:
                {
                    // Years use the same day-of-month clamping as months; Feb 29 plus one year
                    // becomes Feb 28, because anchor day 29 exceeds last day 28.
                    calendar.add(1, task.repeatType);
                    calendar.set(5, 1);
                    int year = calendar.get(1);
                    int month = calendar.get(2);
                    Calendar monthEnd = Calendar.getInstance();
                    monthEnd.set(1, year);
                    monthEnd.set(2, month);
                    monthEnd.set(5, 1);
                    monthEnd.roll(5, -1);
                    int lastDay = monthEnd.get(5);
                    Calendar anchor = Calendar.getInstance();
                    Date startDate = task.dueDate;
                    anchor.setTime(startDate == null ? task.deadline : startDate);
                    int anchorDay = anchor.get(5);
                    if (lastDay < anchorDay) {
                        calendar.set(5, lastDay);
                    } else {
                        calendar.set(5, anchorDay);
                    }
                    return calendar.getTime();
                }
        }
    }

    /**
     * Looks the name up in AppState.colorsHex and returns the entry at the same index in
     * colorsHexAlpha, so the two lists must stay parallel. An unknown non-empty name gets 3D
     * prepended (FF0000 becomes 3DFF0000), and an empty name gets the first colorsHexAlpha entry.
     */
    public static String resolveThemeName(String name) {
        ArrayList values = AppState.colorsHexAlpha;
        String fallback = (String) values.get(0);
        int indexOf = AppState.colorsHex.indexOf(name);
        if (indexOf != -1) {
            return (String) values.get(indexOf);
        }
        if (!name.equals("")) {
            return "3D".concat(name);
        }
        return fallback;
    }

    public static String randomThemeName() {
        // nextInt(19) yields 0 to 18 and % 20 leaves that unchanged, so only the first 19 entries
        // of colorsHex can be picked.
        int index = new Random().nextInt(19) % 20;
        return (String) AppState.colorsHex.get(index);
    }

    public static void syncUserConfig() {
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }
        OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
        // Cookies come from ReminderAnalytics.resultLogger, a different jar from the one
        // fetchUserPoint uses.
        builder.cookieJar(ReminderAnalytics.resultLogger);
        OkHttpClient client = builder.build();
        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        Request.Builder request = new Request.Builder();
        // The query carries the stored avatar and config timestamps (0 when unset), the
        // URL-encoded account and user id, and a fixed tasks timestamp of 0. The reply goes to a
        // TaskStatistics callback with code 2.
        request.url(ServerUrlSwitcher.currentServerUrl + "v64/user/config?avatarTimestamp="
                + ((Preferences) UserSession.getInstance().preferences).getLong("AvatarTimeStamp", 0L)
                + "&configTimestamp="
                + ((Preferences) UserSession.getInstance().preferences).getLong("ConfigTimeStamp", 0L) + "&acct="
                + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount()) + "&uid="
                + DateScreenUtils.urlEncode(UserSession.getInstance().getUserId()) + "&tasksTimestamp=0");
        request.get();
        client.newCall(request.build()).enqueue(new TaskStatistics(2));
    }

    /**
     * True only when remindOn is set and falls on the same calendar day as now, the value
     * markPlannedForToday writes.
     */
    public static boolean isPlannedToday(Task2 task) {
        if (task != null) {
            Date date = task.remindOn;
            if (date != null && DateScreenUtils.isSameDay(date, new Date())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPortrait(Context context) {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so landscape and undefined
        // orientations both give false.
        return context.getResources().getConfiguration().orientation == 1;
    }

    public static void playCompletionSound() {
        // The preference defaults to true, so the sound plays unless it has been switched off.
        if (!((Preferences) UserSession.getInstance().preferences).getBoolean("TaskCompleteSoundEnable", true)) {
            return;
        }
        AssetManager assets = BaseApplication.context.getAssets();
        try {
            // openFd needs Done.wav stored uncompressed in the assets, and throws an IOException
            // otherwise. That exception, like one from prepare, is only printed.
            AssetFileDescriptor descriptor = assets.openFd("Done.wav");
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            player.prepare();
            // Stream type 3 is AudioManager.STREAM_MUSIC.
            player.setAudioStreamType(3);
            player.start();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
    }

    public static String normalizeEmail(String account) {
        return account.trim().toLowerCase().replace("\uff20", "@");
    }

    /** Splits records that cross midnight into two parts and returns those inside the given range. */
    public static ArrayList filterEventsInRange(ArrayList records, Date from, Date to) {
        // Both parts of a split record get type 1500; a record that does not cross midnight is
        // kept as it is.
        Integer type = 1500;
        ArrayList split = new ArrayList<>();
        ArrayList result = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            PomodoroRecord record = (PomodoroRecord) records.get(i);
            Date endDate = record.endDate;
            // Records without an end date are dropped.
            if (endDate != null) {
                // Milliseconds from the end day's midnight to the end time; this is at most one
                // day, so the int cast cannot overflow.
                int sinceMidnight = (int) (endDate.getTime() - DateScreenUtils.startOfDay(record.endDate).getTime());
                // A record crosses midnight when it ran longer than the time since midnight.
                // Example: it ends at 00:20 with a duration of 1800 s, so sinceMidnight is
                // 1,200,000 ms, under 1,800,000. It splits into 1200 s ending at 00:20 and 600 s
                // ending one day earlier, as DateScreenUtils.plusDays gives it.
                if (sinceMidnight < record.duration * 1000) {
                    String uuid = record.uuid;
                    Date recordEnd = record.endDate;
                    int firstSeconds = (int) (recordEnd.getTime() - DateScreenUtils.startOfDay(record.endDate).getTime())
                            / 1000;
                    String taskUuid = record.taskUuid;
                    PomodoroFregment fragment = AppState.pomodoroFragment;
                    // Both parts keep the original uuid and taskUuid, so a uuid can appear twice
                    // in the result.
                    split.add(new PomodoroRecord(uuid, null, recordEnd, true, firstSeconds, taskUuid, false, null,
                            type));
                    String uuid1 = record.uuid;
                    Date previousDay = DateScreenUtils.plusDays(record.endDate, -1);
                    int remainingSeconds = record.duration - sinceMidnight / 1000;
                    String taskUuid1 = record.taskUuid;
                    split.add(new PomodoroRecord(uuid1, null, previousDay, true, remainingSeconds, taskUuid1, false,
                            null, type));
                } else {
                    split.add(record);
                }
            }
        }
        for (int i = 0; i < split.size(); i++) {
            PomodoroRecord record = (PomodoroRecord) split.get(i);
            // Both bounds are exclusive: a record ending exactly at from or at to is left out.
            if (record.endDate.before(to) && record.endDate.after(from)) {
                result.add(record);
            }
        }
        return result;
    }

    public static void cancelDailyReminders(BaseApplication application) {
        // Cancels the alarms registered with request codes -1, -2 and -3 for
        // DailyRemindActionService. A PendingIntent matches only with the same code and target,
        // whatever its extras.
        for (int i = 0; i < 3; i++) {
            PendingIntent service = PendingIntent.getService(application, -1 - i,
                    new Intent(application, DailyRemindActionService.class), 201326592);
            ((AlarmManager) application.getSystemService("alarm")).cancel(service);
        }
    }

    /** Resets premium-only themes and sounds to free defaults for non-premium users. */
    public static void resetPremiumSettings() {
        // Premium users keep all their settings.
        if (!UserSession.getInstance().isPremium()) {
            int themeType = UserSession.getInstance().getColorTheme();
            ThemeManager.getInstance().getClass();
            // A premium timer theme falls back to theme 4, written both to the preferences and to
            // the cached timerThemeType field. Then StartupTask 0 runs on the main-thread
            // executor.
            if (ThemeManager.isPremiumTheme(themeType)) {
                UserSession settings = UserSession.getInstance();
                ((PrefixedEditor) settings.editor).putInt("TimerThemeType", 4);
                ((PrefixedEditor) settings.editor).apply();
                settings.timerThemeType = 4;
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new StartupTask(0));
            }
            UserSession.getInstance().setPremiumTrialActive(false);
            // Timer styles 1, 2 and 3 all revert to style 0.
            if (UserSession.getInstance().getTimerStyle() == 2 || UserSession.getInstance().getTimerStyle() == 1
                    || UserSession.getInstance().getTimerStyle() == 3) {
                UserSession.getInstance().setTimerStyle(0);
            }
            String noneName = BaseApplication.context.getString(R.string.task_detail_no_value);
            ItemData none = new ItemData(noneName, "", false, false);
            String timerName = BaseApplication.context.getString(R.string.alarm_timer);
            ItemData timer = new ItemData(timerName, "Timer.mp3", false, false);
            String bell1Name = BaseApplication.context.getString(R.string.alarm_bell1);
            ItemData bell1 = new ItemData(bell1Name, "Bell1.mp3", false, false);
            String bell2Name = BaseApplication.context.getString(R.string.alarm_bell2);
            ItemData bell2 = new ItemData(bell2Name, "Bell2.mp3", false, false);
            String beepsName = BaseApplication.context.getString(R.string.alarm_beeps);
            ItemData beeps = new ItemData(beepsName, "Beeps.mp3", false, false);
            String bicycleBellName = BaseApplication.context.getString(R.string.alarm_bicycle_bell);
            ItemData bicycleBell = new ItemData(bicycleBellName, "Bicycle Bell.mp3", false, false);
            String toyHonkName = BaseApplication.context.getString(R.string.alarm_toy_noisemaker_honk);
            ItemData toyHonk = new ItemData(toyHonkName, "Toy Noisemaker Honk.mp3", false, false);
            String clownHornName = BaseApplication.context.getString(R.string.alarm_clown_horn);
            ItemData clownHorn = new ItemData(clownHornName, "Clown Horn.mp3", true, false);
            String cymbalCrashName = BaseApplication.context.getString(R.string.alarm_drum_cymbal_crash);
            ItemData cymbalCrash = new ItemData(cymbalCrashName, "Drum Cymbal Crash.mp3", true, false);
            String windChimesName = BaseApplication.context.getString(R.string.alarm_wind_chimes);
            ItemData windChimes = new ItemData(windChimesName, "Wind Chimes.mp3", true, false);
            String musical1Name = BaseApplication.context.getString(R.string.alarm_musical1);
            ItemData musical1 = new ItemData(musical1Name, "Musical1.mp3", true, false);
            String musical2Name = BaseApplication.context.getString(R.string.alarm_musical2);
            ItemData musical2 = new ItemData(musical2Name, "Musical2.mp3", false, true);
            String pianoMusicName = BaseApplication.context.getString(R.string.alarm_piano_music);
            ItemData pianoMusic = new ItemData(pianoMusicName, "Piano Music.mp3", false, true);
            String partyHornName = BaseApplication.context.getString(R.string.alarm_party_horn);
            ItemData partyHorn = new ItemData(partyHornName, "Party Horn.mp3", false, true);
            String ringToneName = BaseApplication.context.getString(R.string.alarm_ring_tone);
            ItemData ringTone = new ItemData(ringToneName, "Ring Tone.mp3", false, true);
            String birdcallName = BaseApplication.context.getString(R.string.alarm_birdcall);
            ItemData birdcall = new ItemData(birdcallName, "Birdcall.mp3", false, true);
            String alarmBeepName = BaseApplication.context.getString(R.string.alarm_alarmbeep);
            ItemData alarmBeep = new ItemData(alarmBeepName, "AlarmBeep.mp3", false, true);
            String carHornName = BaseApplication.context.getString(R.string.alarm_car_horn);
            ItemData carHorn = new ItemData(carHornName, "CarHorn.mp3", false, true);
            String cockCrowName = BaseApplication.context.getString(R.string.alarm_cock_crow);
            ItemData cockCrow = new ItemData(cockCrowName, "CockCrow.mp3", false, true);
            String cuckooName = BaseApplication.context.getString(R.string.alarm_cuckoo);
            ItemData cuckoo = new ItemData(cuckooName, "Cuckoo.mp3", false, true);
            String fanfareName = BaseApplication.context.getString(R.string.alarm_fanfare);
            ItemData fanfare = new ItemData(fanfareName, "Fanfare.mp3", false, true);
            String musical3Name = BaseApplication.context.getString(R.string.alarm_musical3);
            ItemData musical3 = new ItemData(musical3Name, "Musical3.mp3", false, true);
            String percussionName = BaseApplication.context.getString(R.string.alarm_percussion);
            ItemData percussion = new ItemData(percussionName, "Percussion.mp3", false, true);
            String satelliteName = BaseApplication.context.getString(R.string.alarm_satelite);
            ItemData satellite = new ItemData(satelliteName, "Satellite.mp3", false, true);
            String schoolBellName = BaseApplication.context.getString(R.string.alarm_school_bell);
            ItemData schoolBell = new ItemData(schoolBellName, "SchoolBell.mp3", false, true);
            String victoryName = BaseApplication.context.getString(R.string.alarm_victory);
            ItemData victory = new ItemData(victoryName, "Victory.mp3", false, true);
            String whistleName = BaseApplication.context.getString(R.string.alarm_whistle);
            ItemData whistle = new ItemData(whistleName, "Whistle.mp3", false, true);
            String windUpName = BaseApplication.context.getString(R.string.alarm_wind_up);
            // List order matters: index 1 (Timer.mp3) and index 2 (Bell1.mp3) are the fallbacks
            // for the work and break alarms below.
            List alarms = Arrays.asList(new ItemData[]{none, timer, bell1, bell2, beeps, bicycleBell, toyHonk,
                    clownHorn, cymbalCrash, windChimes, musical1, musical2, pianoMusic, partyHorn, ringTone, birdcall,
                    alarmBeep, carHorn, cockCrow, cuckoo, fanfare, musical3, percussion, satellite, schoolBell,
                    victory, whistle, new ItemData(windUpName, "WindUp.mp3", false, true)});
            ArrayList alarmList = new ArrayList<>(alarms);
            String muteName = BaseApplication.context.getString(R.string.task_detail_no_value);
            ItemData mute = new ItemData(muteName, "Mute.m4a", false, false);
            String tickingName = BaseApplication.context.getString(R.string.alarm_ticking);
            ItemData ticking = new ItemData(tickingName, "Ticking.m4a", false, false);
            String fastTickingName = BaseApplication.context.getString(R.string.alarm_fast_ticking);
            ItemData fastTicking = new ItemData(fastTickingName, "FastTicking.m4a", false, false);
            String windWithCricketsName = BaseApplication.context.getString(R.string.alarm_wind_with_crickets);
            ItemData windWithCrickets = new ItemData(windWithCricketsName, "WindWithCrickets.m4a", false,
                    false);
            String classRoomName = BaseApplication.context.getString(R.string.alarm_class_room);
            ItemData classRoom = new ItemData(classRoomName, "ClassRoom.m4a", true, false);
            String wildernessName = BaseApplication.context.getString(R.string.alarm_wilderness);
            ItemData wilderness = new ItemData(wildernessName, "Wilderness.m4a", true, false);
            String streamName = BaseApplication.context.getString(R.string.alarm_stream);
            ItemData stream = new ItemData(streamName, "Stream.m4a", false, true);
            String oceanShoreName = BaseApplication.context.getString(R.string.alarm_ocean_shore);
            ItemData oceanShore = new ItemData(oceanShoreName, "OceanShore.m4a", false, true);
            String rainName = BaseApplication.context.getString(R.string.alarm_rain);
            ItemData rain = new ItemData(rainName, "Rain.m4a", false, true);
            String coffeeShopName = BaseApplication.context.getString(R.string.alarm_coffice_shop);
            ItemData coffeeShop = new ItemData(coffeeShopName, "CofficeShop.m4a", false, true);
            String fireBurningName = BaseApplication.context.getString(R.string.alarm_fire_burning);
            ItemData fireBurning = new ItemData(fireBurningName, "FireBurning.m4a", false, true);
            String libraryName = BaseApplication.context.getString(R.string.alarm_library);
            ItemData library = new ItemData(libraryName, "Library.m4a", false, true);
            String windThroughTreesName = BaseApplication.context.getString(R.string.alarm_wind_through_trees);
            ItemData windThroughTrees = new ItemData(windThroughTreesName, "WindThroughTrees.m4a", false, true);
            String frogsName = BaseApplication.context.getString(R.string.alarm_frogs);
            ItemData frogs = new ItemData(frogsName, "Frogs.m4a", false, true);
            String brownNoiseName = BaseApplication.context.getString(R.string.alarm_brown_noise);
            ItemData brownNoise = new ItemData(brownNoiseName, "BrownNoise.m4a", false, true);
            String metronomeName = BaseApplication.context.getString(R.string.alarm_metronome);
            // Index 0 (Mute.m4a) is the fallback white noise below.
            List noises = Arrays.asList(new ItemData[]{mute, ticking, fastTicking, windWithCrickets, classRoom,
                    wilderness, stream, oceanShore, rain, coffeeShop, fireBurning, library, windThroughTrees, frogs,
                    brownNoise, new ItemData(metronomeName, "Metronome.m4a", false, true)});
            ArrayList noiseList = new ArrayList<>(noises);
            for (int i = 0; i < alarmList.size(); i++) {
                // The stored work alarm defaults to Timer.mp3. If it matches a premium entry, both
                // the file and the localized name are replaced with those of entry 1. A stored
                // file not in the list is left unchanged.
                if (((Preferences) UserSession.getInstance().preferences).getString("WorkAlarm", "Timer.mp3")
                        .equals(((ItemData) alarmList.get(i)).fileName)) {
                    if (((ItemData) alarmList.get(i)).isPremium && !UserSession.getInstance().isPremium()) {
                        UserSession settings = UserSession.getInstance();
                        String fileName = ((ItemData) alarmList.get(1)).fileName;
                        ((PrefixedEditor) settings.editor).putString("WorkAlarm", fileName);
                        ((PrefixedEditor) settings.editor).apply();
                        UserSession settings1 = UserSession.getInstance();
                        String localName = ((ItemData) alarmList.get(1)).name;
                        ((PrefixedEditor) settings1.editor).putString("WorkAlarmLocalName", localName);
                        ((PrefixedEditor) settings1.editor).apply();
                    }
                    if (((ItemData) alarmList.get(i)).isFree) {
                        UserSession.getInstance().getClass();
                    }
                }
            }
            for (int i = 0; i < alarmList.size(); i++) {
                // Same check for the break alarm, falling back to entry 2.
                if (((Preferences) UserSession.getInstance().preferences).getString("BreakAlarm", "Timer.mp3")
                        .equals(((ItemData) alarmList.get(i)).fileName)) {
                    if (((ItemData) alarmList.get(i)).isPremium && !UserSession.getInstance().isPremium()) {
                        UserSession settings = UserSession.getInstance();
                        String fileName = ((ItemData) alarmList.get(2)).fileName;
                        ((PrefixedEditor) settings.editor).putString("BreakAlarm", fileName);
                        ((PrefixedEditor) settings.editor).apply();
                        UserSession settings1 = UserSession.getInstance();
                        String localName = ((ItemData) alarmList.get(2)).name;
                        ((PrefixedEditor) settings1.editor).putString("BreakAlarmLocalName", localName);
                        ((PrefixedEditor) settings1.editor).apply();
                    }
                    if (((ItemData) alarmList.get(i)).isFree) {
                        UserSession.getInstance().getClass();
                    }
                }
            }
            for (int i = 0; i < noiseList.size(); i++) {
                // Same check for the white noise, falling back to entry 0, whose file is Mute.m4a.
                if (UserSession.getInstance().getWhiteNoise().equals(((ItemData) noiseList.get(i)).fileName)) {
                    if (((ItemData) noiseList.get(i)).isPremium && !UserSession.getInstance().isPremium()) {
                        UserSession settings = UserSession.getInstance();
                        String fileName = ((ItemData) noiseList.get(0)).fileName;
                        ((PrefixedEditor) settings.editor).putString("WhiteNoise", fileName);
                        ((PrefixedEditor) settings.editor).apply();
                        UserSession settings1 = UserSession.getInstance();
                        String localName = ((ItemData) noiseList.get(0)).name;
                        ((PrefixedEditor) settings1.editor).putString("WhiteNoiseLocalName", localName);
                        ((PrefixedEditor) settings1.editor).apply();
                    }
                    if (((ItemData) noiseList.get(i)).isFree) {
                        UserSession.getInstance().getClass();
                    }
                }
            }
        }
    }

    /** Saves the bitmap as a JPEG image in the shared media store and returns its uri. */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap) {
        // The display name and the description are both the current time in milliseconds.
        String name = "" + System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("description", name);
        values.put("mime_type", "image/jpeg");
        // From API 29 the image goes to a relative path under DCIM. Older versions set the _data
        // column to a path built from the app's external files directory.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put("relative_path", "DCIM/Focus To-Do");
        } else {
            values.put("_data", context.getExternalFilesDir("").getAbsolutePath() + name + ".JPEG");
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // Write failures are only printed; the scan broadcast is still sent and the uri is
            // still returned.
            OutputStream stream = context.getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }
        // The media-scanner broadcast asks the system to index the new image.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        context.sendBroadcast(intent);
        return uri;
    }

    /**
     * Reopens a completed task: the completion flag and time are cleared, its order is reset from
     * minTaskScore for its project, and it is saved unsynced. Repeat fields cleared by
     * completeTask are not restored.
     */
    public final void restartTask(Task2 task) {
        task.completed = false;
        task.modifiedDate = null;
        task.synced = false;
        TaskStatistics repository = TaskStatistics.getInstance();
        String projectId = task.projectId;
        repository.getClass();
        task.score = TaskStatistics.minTaskScore(projectId);
        TaskStatistics.saveTask(task);
        // Alarms are rebuilt only when the task has a reminder, because rescheduleReminders only
        // works on tasks that have one.
        if (task.reminder != null) {
            rescheduleRemindersAsync(BaseApplication.context);
        }
        SyncManager2.instance.scheduleDelayedSync();
    }

    /**
     * Posts a ContextRunnable holding this helper and the context to the ReminderNotifier
     * executor.
     */
    public final void rescheduleRemindersAsync(Context context) {
        ((Executor) ReminderNotifier.getExecutor().host).execute(new ContextRunnable(this, context));
    }

    /** Marks the task complete; a repeating task gets its next occurrence created first. */
    public final void completeTask(Task2 task) {
        if (task == null) {
            return;
        }
        CurrentTaskManager manager = Instances.instance;
        // In state 0 the manager's currentTask is compared, so the timer pauses only when this
        // task is the one being timed; finishTask does the same for subtasks with state 1.
        if (manager.getState() == 0 && task.uuid.equals(manager.currentTask.uuid)) {
            Intent intent = new Intent("PauseTimer");
            LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
        }
        Date nextDate;
        // The next occurrence is built as in archiveTask, except that subtasks come from
        // listSubtasksByTask without the extra sort.
        if (task.repeatType != 0 && (nextDate = task.deadline) != null) {
            do {
                nextDate = nextRepeatDate(task, nextDate);
            } while (nextDate.before(new Date()));
            String projectId = task.projectId;
            TaskStatistics.getInstance().getClass();
            double order = TaskStatistics.minTaskScore(projectId);
            String uuid = UUID.randomUUID().toString();
            Date created = new Date();
            String name = task.name;
            int estimated = task.durationSeconds;
            boolean hasSubtasks = task.hasSubtasks;
            String parentId = task.extra;
            Date reminderDate = task.reminder;
            int repeatInterval = task.repeatType;
            Date repeatStartDate = task.dueDate;
            String repeatUnit = task.summary;
            String repeatWeekdays = task.colorHex;
            Integer priority = task.priority;
            PomodoroFregment fragment = AppState.pomodoroFragment;
            String tagIds = task.getNote();
            Integer pomodoroDuration = task.getPomodoroDuration();
            String note = task.getTags();
            Task2 nextTask = new Task2(uuid, created, false, name, order, nextDate, estimated, hasSubtasks, projectId,
                    parentId, reminderDate, repeatInterval, repeatStartDate, repeatUnit, repeatWeekdays, priority,
                    tagIds, pomodoroDuration, note);
            if (task.reminder != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(task.reminder);
                calendar.add(5, DateScreenUtils.daysBetween(task.deadline, nextDate));
                nextTask.reminder = calendar.getTime();
            }
            TaskStatistics repository = TaskStatistics.getInstance();
            String taskUuid = task.uuid;
            repository.getClass();
            ArrayList subtasks = TaskStatistics.listSubtasksByTask(taskUuid);
            if (subtasks.size() != 0) {
                nextTask.hasSubtasks = true;
                ArrayList copies = new ArrayList<>();
                int size = subtasks.size();
                int i = 0;
                while (i < size) {
                    Object item = subtasks.get(i);
                    i++;
                    Subtask subtask = (Subtask) item;
                    String subtaskUuid = UUID.randomUUID().toString();
                    Date subtaskCreated = new Date();
                    String subtaskName = subtask.name;
                    double subtaskOrder = subtask.order;
                    String nextTaskUuid = nextTask.uuid;
                    copies.add(new Subtask(subtaskUuid, subtaskCreated, false, subtaskName, subtaskOrder, false, false,
                            nextTaskUuid));
                }
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveSubtasks(copies);
            } else {
                nextTask.hasSubtasks = false;
            }
            nextTask.priority = task.priority;
            TaskStatistics.saveTask(nextTask);
        } else {
            Objects.toString(task.deadline);
        }
        // modifiedDate also serves as the completion time that isTaskCompletedToday checks.
        task.completed = true;
        task.modifiedDate = new Date();
        task.synced = false;
        // The finished task stops repeating and is unpinned, so the repeat rule now exists only on
        // the new copy.
        task.repeatType = 0;
        task.colorHex = "";
        task.dueDate = null;
        task.summary = "days";
        task.pinned = Boolean.FALSE;
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
        // A completed task is left out of the scheduling pass, so rescheduling here cancels its
        // pending alarm.
        if (task.reminder != null) {
            rescheduleRemindersAsync(BaseApplication.context);
        }
        Instances.instance.onTaskUpdated(task);
        new ToastHelper(15).show(2);
    }

    /** Schedules the three daily reminders starting at the next 9 o'clock. */
    public final void scheduleDailyReminders(BaseApplication application) {
        // Builds today at 09:00:00; the milliseconds are left as they were.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, 9);
        int i = 0;
        calendar.set(12, 0);
        calendar.set(13, 0);
        Date date;
        // Before 9:00 the start of today is used, otherwise the start of tomorrow: at 08:30 today,
        // at 10:00 tomorrow. The date passed on is midnight, not 9:00.
        if (new Date().before(calendar.getTime())) {
            date = DateScreenUtils.startOfDay(new Date());
        } else {
            calendar.add(5, 1);
            date = DateScreenUtils.startOfDay(calendar.getTime());
        }
        // One DailyReminderTask for each index 0 to 2 runs on the ReminderNotifier executor.
        for (; i < 3; i++) {
            ((Executor) ReminderNotifier.getExecutor().host).execute(new DailyReminderTask(this, date, i, application));
        }
    }

    /**
     * Deletes the task through the repository, notifies the manager and schedules a sync. Alarms
     * are rebuilt only when the task had a reminder.
     */
    public final void removeTask(Task2 task) {
        TaskStatistics.getInstance().removeTask(task);
        Instances.instance.onTaskUpdated(task);
        SyncManager2.instance.scheduleDelayedSync();
        if (task.reminder != null) {
            rescheduleRemindersAsync(BaseApplication.context);
        }
    }

    /** True for a completed task whose completion time is today. */
    public static boolean isTaskCompletedToday(Task2 task) {
        // Relies on completeTask setting modifiedDate; restartTask clears it, so a reopened task
        // gives false.
        return task != null && task.completed && task.modifiedDate != null
                && DateScreenUtils.isSameDay(task.modifiedDate, new Date());
    }

    /** Completes or uncompletes the task (completeTask / restartTask). */
    public static void updateTaskCompletion(Task2 task, boolean completed) {
        if (completed) {
            // getInstance creates the singleton on first use, so both branches work before
            // anything else has touched it.
            getInstance().completeTask(task);
        } else {
            getInstance().restartTask(task);
        }
    }

    /** Reopens a completed subtask: uncompleted, unsynced, saved, synced. */
    public static void resetSubTask(Subtask subtask) {
        if (subtask == null) {
            return;
        }
        subtask.completed = false;
        subtask.completedTime = null;
        subtask.synced = false;
        // Unlike finishTask, this sends no timer broadcast and plays no sound or toast.
        TaskStatistics.saveSubtask(subtask);
        SyncManager2.instance.scheduleDelayedSync();
        Instances.instance.onTaskUpdated(subtask);
    }

    /** The task lists changed: the task widgets reload their lists (WidgetUpdateTask 0). */
    public static void notifyTasksChanged() {
        ((Executor) ReminderNotifier.getExecutor().host).execute(new WidgetUpdateTask(BaseApplication.context, 0));
    }

    /** The server refused the account (sync status -2): the local sign-in is cleared. */
    public static void handleInvalidAccount() {
        SyncManager2.instance.resetAccountData();
    }
}
