/*
 * Syncs local projects, tasks, subtasks, pomodoro records and schedules with a server, and resets
 * local account data. A single shared instance holds the sync counters, the failure tracking and a
 * per-object client id. scheduleDelayedSync posts a SyncRunnable to the main-thread handler after
 * a short delay, and startFullSync runs one on a background executor. handleSyncResult splits a
 * server response into five arrays and applies them through a SyncDiffTask inside one Room
 * transaction; it saves the new sync timestamp and runs the queued callbacks only after that
 * succeeds. parseSyncItems must handle projects before tasks and subtasks before pomodoros,
 * because each later section looks up rows saved by the earlier one.
 */
package app.sync;

import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.l_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.widget.focustimetoday.FocusTimeTodayWidget;
import com.dallevia.widget.month.MonthWidget;
import com.dallevia.widget.todaydetail.TodayDetailWidget;
import com.dallevia.widget.week.WeekWidget;

import app.UserSession;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import jc.DateConverter;
import com.dallevia.data.room.PomodoroRoomDatabase;
import app.support2.HttpRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import app.event.EventClickListener;
import app.collections.CrashLogger;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.support.AppDataHelper;
import app.support.AppState;
import app.support.AppUtils;
import app.support.DateScreenUtils;
import app.support.MainThreadExecutor;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.dallelia.ActionDispatcher;
import app.ui2.Instances;
import util.StringUtils;
import app.widget.WidgetRefreshScheduler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are public because static helpers such as handleSyncResult and finishSync receive the
 * manager as a parameter and change its fields directly.
 */
public final class SyncManager2 {
    /**
     * Counts failed applies of one response, keyed by lastFailureStamp; handleSyncResult caps it
     * at 3.
     */
    public int failureCount;
    /**
     * The originalStamp of the last failed apply; when a different stamp fails, failureCount
     * starts again from 0.
     */
    public long lastFailureStamp;
    /**
     * Created lazily by scheduleSync, so it stays null until the first call; cancelSync and
     * isSyncActive both allow for null.
     */
    public SyncManager scheduler;
    /**
     * Cleared by finishSync, which then posts one extra SyncRunnable with code 2; volatile because
     * other threads read and write it.
     */
    public volatile boolean pullPending = false;
    /**
     * Set to the current time when startFullSync dispatches work, and set back to 0 by finishSync.
     */
    public volatile long lastSyncTime = 0;
    /**
     * The runnable currently posted by scheduleDelayedSync, kept so a later call can remove it
     * from the handler before posting a new one.
     */
    public SyncRunnable pendingTask;
    /**
     * Set to the response's item total when parsing starts, reduced by one for each non-empty item
     * handled, and set to 0 when parsing ends or fails.
     */
    public int pendingItemCount = 0;
    /**
     * A random UUID made when this object is built; scheduleSync passes it to SyncManager.sync.
     */
    public String clientId = "Android-" + UUID.randomUUID().toString();
    /**
     * Holds the item total while parsing runs and -1 once parsing ends, fails or finds nothing.
     */
    public int syncStatus = 0;

    /**
     * Built eagerly when the class loads, so clientId is fixed for the life of this instance.
     */
    public static final SyncManager2 instance = new SyncManager2();

    /**
     * Debounces sync requests: each call removes the runnable still waiting and posts a new one
     * 300 ms later. For example, calls at 0, 100 and 250 ms give one run near 550 ms. It does
     * nothing while the account string is empty.
     */
    public synchronized void scheduleDelayedSync() {
        if (!UserSession.getInstance().getAccount().equals("")) {
            if (this.pendingTask != null) {
                // removeCallbacks must use the same handler that postDelayed used, or the earlier
                // runnable would stay queued and run as well.
                MainThreadExecutor mainThread = (MainThreadExecutor) ReminderNotifier.getExecutor().target;
                mainThread.handler.removeCallbacks(this.pendingTask);
                this.pendingTask = null;
            }
            this.pendingTask = new SyncRunnable(this, 0);
            MainThreadExecutor mainThread = (MainThreadExecutor) ReminderNotifier.getExecutor().target;
            mainThread.handler.postDelayed(this.pendingTask, 300L);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one SyncManager; each call passes
     * the client id and an EventClickListener with code 14 bound to this manager.
     */
    public synchronized void scheduleSync() {
        if (this.scheduler == null) {
            this.scheduler = new SyncManager();
        }
        this.scheduler.sync(this.clientId, new EventClickListener(14, this));
    }

    /**
     * The server answered status -1 (the sync point it was sent is not valid any more): the stored
     * sync timestamp goes back to 0, so the next sync sends everything and pulls everything.
     */
    public synchronized void resetSync() {
        UserSession.getInstance().setTasksTimestamp(0L);
    }

    /**
     * Without a scheduler there is nothing to finish, so the call does nothing.
     */
    public synchronized void cancelSync() {
        if (this.scheduler != null) {
            this.scheduler.finishIfIdle();
        }
    }

    /**
     * Returns true only when a scheduler exists and reports isReady. The inner lock is the same
     * monitor the method already holds, so taking it again is re-entrant and costs no extra wait.
     */
    public synchronized boolean isSyncActive() {
        boolean active = true;
        synchronized (this) {
            if (this.scheduler == null || !this.scheduler.isReady()) {
                active = false;
            }
        }
        return active;
    }

    public void startFullSync() {
        // The analytics event is logged before the login checks, so it is recorded even when the
        // sync is then skipped.
        FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("同步一总", null);

        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }

        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }

        // Stamped before the runnable is handed to the executor, so the time is set even if the
        // work starts later; finishSync clears it.
        this.lastSyncTime = StringUtils.currentTime();
        ((Executor) ReminderNotifier.getExecutor().host).execute(new SyncRunnable(this, 1));
    }

    // Missing nodes, type-5 nodes and arrays are returned; anything else is logged and dropped
    public static JsonNode getSyncArray(JsonNode root, String field) {
        // path never returns null: an absent field gives a MissingNode and an explicit JSON null
        // gives a node whose isNull is true. Both pass through here and are later skipped because
        // isArray is false.
        JsonNode node = root.path(field);
        if (node instanceof MissingNode || node.isNull() || node instanceof ArrayNode) {
            return node;
        }
        // An object or scalar under the field is logged and turned into null, which the counting
        // in handleSyncResult treats as zero items.
        CrashLogger.error("Expected an array for sync field " + field);
        return null;
    }

    /**
     * Sends the user-info update to the v60 path of the current server URL, with method code 1,
     * PortraitResponseListener for the reply and ErrorLogListener for errors. It does nothing when
     * no account is set.
     */
    public void updateUserInfo() {
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }
        CookieStringRequest cookiePostRequest = new CookieStringRequest(1, StringUtils.appendPath(new StringBuilder(), ServerUrlSwitcher.currentServerUrl, "v60/user/update-user-info"),
                new PortraitResponseListener(), new ErrorLogListener());
        AppUtils.addToRequestQueue(cookiePostRequest);
    }

    /**
     * oldTimeStamp and newTimeStamp bound the sync window this response covers; originalStamp
     * identifies the response for failure counting. Success stores newTimeStamp unconditionally,
     * while failure stores it only on the third failure and only if it moves forward.
     */
    public static void handleSyncResult(SyncManager2 manager, HttpRequest req, ObjectMapper objectReader, JsonNode root, long oldTimeStamp, long originalStamp, long newTimeStamp) {
        // Filled while the transaction runs and drained only after the new timestamp is stored, so
        // no callback sees a batch that was rolled back.
        ArrayList<Runnable> actionToSuccess = new ArrayList<>();

        int total;
        try {
            JsonNode arrProjects = getSyncArray(root, "projects");
            JsonNode arrTasks = getSyncArray(root, "tasks");
            JsonNode arrSubtasks = getSyncArray(root, "subtasks");
            JsonNode arrPomodoros = getSyncArray(root, "pomodoros");
            JsonNode arrReminders = getSyncArray(root, "schedules");

            // The item total across all five sections, with non-array sections counting 0. For
            // example, 2 projects, 5 tasks and missing other arrays give total 7. The variable
            // named projCount gathers every section, not just projects.
            int projCount = arrProjects instanceof ArrayNode ? ((ArrayNode) arrProjects).size() : 0;
            projCount += arrTasks instanceof ArrayNode ? ((ArrayNode) arrTasks).size() : 0;
            projCount += arrSubtasks instanceof ArrayNode ? ((ArrayNode) arrSubtasks).size() : 0;
            projCount += arrPomodoros instanceof ArrayNode ? ((ArrayNode) arrPomodoros).size() : 0;
            total = projCount + (arrReminders instanceof ArrayNode ? ((ArrayNode) arrReminders).size() : 0);

            PomodoroRoomDatabase queue = DateConverter.getDatabase(BaseApplication.context);
            SyncDiffTask alignTask = new SyncDiffTask(
                    manager, req, actionToSuccess, total, objectReader,
                    arrProjects, arrTasks, arrSubtasks, arrPomodoros, arrReminders);

            // Throws NullPointerException if no database was returned, which the catch below
            // treats as a failed apply.
            queue.getClass();
            // Room rolls the transaction back when alignTask throws, so a failure keeps none of
            // this batch and the catch leaves the stored timestamp as it was.
            queue.runInTransaction(alignTask);
        } catch (Throwable t) {
            // Failures are counted per response stamp; a failure with a new originalStamp starts
            // the count over.
            if (originalStamp != manager.lastFailureStamp) {
                manager.lastFailureStamp = originalStamp;
                manager.failureCount = 0;
            }

            // Capped at 3, so repeated failures at the same stamp stay at 3 instead of growing.
            if (manager.failureCount < 3) {
                manager.failureCount++;
            }

            // On the third failure for one stamp the counters go idle. If newTimeStamp is ahead of
            // oldTimeStamp, the stored stamp jumps past this batch, the count resets and a report
            // is sent. Trace: failures 1 and 2 at stamp 500 return with nothing stored; failure 3
            // stores newTimeStamp. If newTimeStamp is not ahead, the count stays at 3 and each
            // later failure lands here again.
            if (manager.failureCount >= 3) {
                manager.pendingItemCount = 0;
                manager.syncStatus = -1;

                if (newTimeStamp > oldTimeStamp) {
                    UserSession stampSession = UserSession.getInstance();
                    ((PrefixedEditor) stampSession.editor).putLong("SyncTimeStamp", newTimeStamp);
                    ((PrefixedEditor) stampSession.editor).apply();
                    manager.failureCount = 0;
                    // save is called after apply so the session object persists its own state as
                    // well as the raw preference.
                    UserSession.getInstance().save();

                    // Only the exception's simple class name goes into the report, URL-encoded
                    // before reportException.
                    String errorMsg = "OS=android, errorType=SyncCursorSkipped, attempts=3, exception=" + t.getClass().getSimpleName();
                    PomodoroHelper.getInstance().getClass();
                    PomodoroHelper.reportException(DateScreenUtils.urlEncode(errorMsg));
                }
            }
            // Returns before the success steps, so unless the skip above happened, the next sync
            // asks for the same range again.
            return;
        }

        // The new stamp is written before the callbacks run, so a callback that throws cannot
        // cause this batch to be pulled again.
        UserSession stampSession = UserSession.getInstance();
        ((PrefixedEditor) stampSession.editor).putLong("SyncTimeStamp", newTimeStamp);
        ((PrefixedEditor) stampSession.editor).apply();
        // A successful apply clears both the stored sync state and the in-memory failure count.
        UserSession.getInstance().setSyncState(0);
        manager.failureCount = 0;

        // Callbacks run on this thread, after the commit, in the order they were added.
        for (Runnable callback : actionToSuccess) {
            callback.run();
        }

        // Receivers are told to reload only when the response held items. An empty response sends
        // no broadcast and sets the counters to their idle values directly.
        if (total > 0) {
            Intent intent = new Intent("PullDataSuccessfullyNotification");
            LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);
        } else {
            manager.pendingItemCount = 0;
            manager.syncStatus = -1;
        }
    }

    /**
     * Clears the signed-in identity, password and portrait, sets every stored sync, avatar and
     * config stamp to 0, empties caches, rebuilds default projects, filters and settings, writes
     * the default portrait file and refreshes widgets.
     */
    public final void resetAccountData() {
        UserSession session = UserSession.getInstance();
        session.setUserName("");
        session.setSessionId("");
        session.setAccount("");
        ((PrefixedEditor) session.editor).putString("Password", "");
        ((PrefixedEditor) session.editor).apply();

        session.setPortrait("");
        session.setUserName("");
        session.setPortrait("");
        session.setAccount("");


        ((PrefixedEditor) session.editor).putLong("SyncTimeStamp", 0L);
        ((PrefixedEditor) session.editor).apply();
        // Both the in-memory failure count and the stored sync fail count go back to 0, then the
        // session is saved.
        failureCount = 0;
        UserSession.getInstance().setSyncFailCount(0);
        UserSession.getInstance().save();


        TaskStatistics.getInstance().getClass();

        // Sync flags are cleared before the caches, and the defaults are rebuilt only after the
        // caches are cleared.
        TaskStatistics.clearSyncFlags();

        TaskStatistics stats = TaskStatistics.getInstance();

        stats.getClass();
        BaseApplication.clearCaches();

        BaseApplication.createDefaultProjects();

        AppDataHelper.createDefaultFilters();
        // Clears the current task so no screen keeps pointing at a task from the old account.
        Instances.instance.setCurrentTask(null);

        // After resetDefaults, the three goals are set to 0 and each cached list is set to an
        // empty JSON array "[]".
        UserSession.getInstance().resetDefaults();
        UserSession.getInstance().setDailyGoal(0);
        UserSession.getInstance().setWeeklyGoal(0);
        UserSession.getInstance().setMonthlyGoal(0);
        UserSession.getInstance().setCachedProjects("[]");
        UserSession.getInstance().setCachedTasks("[]");
        UserSession.getInstance().setCachedSubtasks("[]");
        UserSession.getInstance().setCachedPomodoros("[]");

        // Stores one default reminder setting timed at the current moment, with type TIME, value
        // 180, sync false and isDefault true.
        UserSession.getInstance().setReminderSettings(StringUtils.concat("[{\"time\":", String.valueOf(new Date().getTime()), ",\"type\":\"TIME\",\"value\":180,\"sync\":false,\"isDefault\":true}]"));
        UserSession avatarSession = UserSession.getInstance();
        ((PrefixedEditor) avatarSession.editor).putLong("AvatarTimeStamp", 0L);
        ((PrefixedEditor) avatarSession.editor).apply();
        UserSession configSession = UserSession.getInstance();
        ((PrefixedEditor) configSession.editor).putLong("ConfigTimeStamp", 0L);
        ((PrefixedEditor) configSession.editor).apply();
        // Sets the sync state to 0 and asks any scheduler to finish if idle, so no sync keeps
        // running for the cleared account.
        UserSession.getInstance().setSyncState(0);
        cancelSync();

        // Sends the same notification as a successful pull, so its receivers reload and show the
        // emptied data.
        Intent intent = new Intent("PullDataSuccessfullyNotification");
        LocalBroadcastManager.getInstance(BaseApplication.context).sendBroadcast(intent);

        // Draws the head_image drawable at its intrinsic size into a bitmap and encodes it as PNG
        // bytes in memory.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Drawable drawable = ContextCompat.getDrawable(BaseApplication.context, R.drawable.head_image);
        // Any opacity other than -1 gets ARGB_8888; -1 gets RGB_565.
        Bitmap.Config config = drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(new Canvas(bitmap));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        ByteArrayInputStream bis = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());

        try {
            // Writes to share/img/portrait.png under the app files directory. If that folder does
            // not exist, FileOutputStream throws FileNotFoundException, which the IOException
            // catch prints, and no file is written.
            File file = new File(BaseApplication.context.getFilesDir().getAbsolutePath() + File.separator + "share/img/" + "portrait.png");
            BaseApplication.context.getFilesDir().getAbsolutePath();
            FileOutputStream fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1, then flushes and closes both
            // streams.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = bis.read(buffer);
                if (read != -1) {
                    fos.write(buffer, 0, read);
                } else {
                    fos.flush();
                    bis.close();
                    fos.close();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        WidgetRefreshScheduler.INSTANCE.getClass();
        // Each of the four widget providers gets an explicit broadcast with action PomodoroChange,
        // then ActionDispatcher updates the widgets with the current timer service.
        Intent intent2 = new Intent(BaseApplication.context, FocusTimeTodayWidget.class);
        intent2.setAction("PomodoroChange");
        BaseApplication.context.sendBroadcast(intent2);
        Intent intent3 = new Intent(BaseApplication.context, WeekWidget.class);
        intent3.setAction("PomodoroChange");
        BaseApplication.context.sendBroadcast(intent3);
        Intent intent4 = new Intent(BaseApplication.context, MonthWidget.class);
        intent4.setAction("PomodoroChange");
        BaseApplication.context.sendBroadcast(intent4);
        Intent intent5 = new Intent(BaseApplication.context, TodayDetailWidget.class);
        intent5.setAction("PomodoroChange");
        BaseApplication.context.sendBroadcast(intent5);
        ActionDispatcher.getInstance().getClass();
        ActionDispatcher.updateWidget(BaseApplication.context, AppState.timerService);
    }

    /**
     * Marks the given task completed, unhidden and unpinned, stamps the modified date, clears the
     * repeat type, color and due date, and sets summary to "days". It then saves the task and
     * notifies Instances.
     */
    public static void initNewTask(Task2 task) {
        Objects.toString(task.id);
        Objects.toString(task.name);
        task.completed = true;
        task.modifiedDate = new Date();
        task.hidden = false;

        task.repeatType = 0;
        task.colorHex = "";
        task.dueDate = null;
        task.summary = "days";
        task.pinned = false;


        TaskStatistics.saveTask(task);

        // Reminders are rescheduled only when the task has one; rescheduleRemindersAsync does this
        // on another thread.
        if (task.reminder != null) {
            PomodoroHelper.getInstance().rescheduleRemindersAsync(BaseApplication.context);
        }

        Instances.instance.onTaskUpdated(task);
        return;
    }

    /**
     * Applies the five sections in a fixed order, saving each batch before the next section reads
     * it. Any malformed item ends the whole parse with an IllegalStateException that names the
     * section and index; the caller's transaction then discards everything already saved.
     */
    public void parseSyncItems(int pendingCount, ObjectMapper objectReader,
            JsonNode arrProjects, JsonNode arrTasks, JsonNode arrSubtasks,
            JsonNode arrPomodoros, JsonNode arrReminders, ArrayList<Runnable> actionToSuccess) {

        // Flags read by the completion callback queued at the end
        Boolean[] resetTasks = {Boolean.FALSE};
        // resetTasks is set by a project, task or subtask whose state ends up -1, or by a task
        // whose reminders are cancelled. resetRepeatsTrigger is set by a repeating task with zero
        // pomodoros.
        Boolean[] resetRepeatsTrigger = {Boolean.FALSE};

        try {
            String.valueOf(Thread.currentThread());
                Calendar cal = Calendar.getInstance();
            // Both counters start at the total; pendingItemCount drops by one per non-empty item.
            // For example, a total of 7 leaves 5 after two projects.
            this.syncStatus = pendingCount;
            this.pendingItemCount = pendingCount;

            ArrayList<Project> projectsBatch = new ArrayList<>();

            // A missing or JSON-null section is not an array and is skipped without error.
            if (arrProjects.isArray()) {
                ArrayNode projList = (ArrayNode) arrProjects;

                for (int projIdx = 0; projIdx < projList.size(); projIdx++) {
                    JsonNode projNode = projList.get(projIdx);
                    try {
                        // Each node becomes a Map and then an org.json JSONObject. A missing key
                        // makes getLong, getString and similar throw JSONException, and a node
                        // that is not an object makes convertValue throw IllegalArgumentException.
                        Map projMap = objectReader.convertValue(projNode, Map.class);
                        JSONObject projJson = new JSONObject(projMap);

                        // Empty objects are skipped and not counted, so pendingItemCount can stay
                        // above 0 until the final reset.
                        if (projJson.length() != 0) {
                            TaskStatistics.getInstance().getClass();
                            // Looks up an existing project by id. A new one gets the creation date
                            // from the JSON, the first color in AppState.colorsHex and a duration
                            // taken from mapResponseCode of its type.
                            Project proj = TaskStatistics.getProjectByName((String) projJson.get("id"));
                            if (proj == null) {
                                cal.setTimeInMillis(projJson.getLong("creationDate"));
                                String pid = (String) projJson.get("id");
                                Date creationDate = cal.getTime();
                                String firstColor = (String) AppState.colorsHex.get(0);
                                proj = new Project(pid, creationDate, true, false, "", 0.0, 1000, firstColor, 0, 0);
                                PomodoroHelper.getInstance().getClass();
                                proj.setDuration(PomodoroHelper.mapResponseCode(projJson.getInt("type")));
                            }
                            // These fields are overwritten on new and existing projects alike, so
                            // server values always replace local ones.
                            proj.setTitle(projJson.getString("name"));
                            proj.setWeight(projJson.getDouble("order"));
                            proj.setProjectType(projJson.getInt("type"));
                            proj.setNote(projJson.getString("parentId"));
                            proj.setEstimate(projJson.getInt("state"));
                            proj.sync = true;
                            proj.setColor(projJson.getString("color"));

                            // A project left with projectState -1 sets resetTasks for the callback
                            // queued at the end.
                            if (Integer.valueOf(-1).equals(proj.projectState)) {
                                resetTasks[0] = Boolean.TRUE;
                            }

                            projectsBatch.add(proj);
                            this.pendingItemCount--;
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        // For example, a bad third project gives "Invalid project at index 2 in
                        // sync response", with the cause attached.
                        throw new IllegalStateException("Invalid project at index " + projIdx + " in sync response", e);
                    }
                }
            }
            // Saved before the task loop, so getProjectByName there finds projects that arrived in
            // this same response.
            if (!projectsBatch.isEmpty()) {
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveProjects(projectsBatch);
            }


            ArrayList<Task2> tasksBatch = new ArrayList<>();
            ArrayList<Task2> myDayBatch = new ArrayList<>();
            ArrayList<EventRecord> remindersBatch = new ArrayList<>();

            if (arrTasks.isArray()) {
                ArrayNode tasksList = (ArrayNode) arrTasks;

                for (int tIdx = 0; tIdx < tasksList.size(); tIdx++) {
                    JsonNode taskNode = tasksList.get(tIdx);
                    try {
                        Map taskMap = objectReader.convertValue(taskNode, Map.class);
                        JSONObject taskJson = new JSONObject(taskMap);

                        if (taskJson.length() != 0) {
                            TaskStatistics.getInstance().getClass();
                            Task2 taskObj = TaskStatistics.getTaskByUuid(taskJson.getString("id"));
                            if (taskObj == null) {
                                cal.setTimeInMillis(taskJson.getLong("creationDate"));
                                String tid = taskJson.getString("id");
                                Date creationDate = cal.getTime();
                                Integer timerSeconds = UserSession.getInstance().getPomodoroMinutes() * 60;
                                // A new task's timer is the session's pomodoro minutes times 60;
                                // for example, 25 minutes gives 1500 seconds.
                                taskObj = new Task2(tid, creationDate, true, "", 0.0, null, 0, false, "", "", null, 0, null, "", "", 0, "", timerSeconds, "");
                            }

                            Calendar cTmp = Calendar.getInstance();
                            taskObj.setTag(taskJson.getString("name"));
                            taskObj.setDurationSeconds(taskJson.getInt("estimatePomoNum"));
                            // A deadline of 0 means no start time; any other value becomes a Date.
                            // reminderDate and myDayDate follow the same rule.
                            cTmp.setTimeInMillis(taskJson.getLong("deadline"));
                            taskObj.setStartTime(taskJson.getLong("deadline") == 0 ? null : cTmp.getTime());
                            taskObj.setLocation(taskJson.getString("projectId"));

                            taskObj.setScore(taskJson.getDouble("order"));
                            taskObj.setExtra(taskJson.getString("remark") == null ? "" : taskJson.getString("remark"));
                            cTmp.setTimeInMillis(taskJson.getLong("reminderDate"));
                            taskObj.setScheduledAt(taskJson.getLong("reminderDate") == 0 ? null : cTmp.getTime());
                            taskObj.setImportant(taskJson.getBoolean("isFinished"));
                            taskObj.setRecurring(taskJson.getBoolean("hasSubtask"));

                            cTmp.setTimeInMillis(taskJson.getLong("finishedDate"));
                            // Reads completed as it stands after the setters above; finishedDate
                            // is kept only when it is true, and otherwise the end time is null.
                            taskObj.setEndTime(taskObj.completed ? cTmp.getTime() : null);

                            taskObj.setPriority(taskJson.getInt("rCycle"));
                            taskObj.setSummary(taskJson.getString("rUnit") == null ? "" : taskJson.getString("rUnit"));
                            taskObj.setColorHex(taskJson.getString("rValue") == null ? "" : taskJson.getString("rValue"));

                            cTmp.setTimeInMillis(taskJson.getLong("rFirstDeadline"));
                            // rFirstDeadline is used as the due date only for a task whose
                            // repeatType is not 0.
                            taskObj.setDueDate(taskObj.repeatType == 0 ? null : cTmp.getTime());
                            taskObj.setEstimateMinutes(taskJson.getInt("pomodoroInterval"));
                            taskObj.setNote(taskJson.getString("rId"));
                            taskObj.setMemo(taskJson.getString("tags"));

                            cTmp.setTimeInMillis(taskJson.getLong("myDayDate"));
                            taskObj.setRemindOn(taskJson.getLong("myDayDate") == 0 ? null : cTmp.getTime());

                            TaskStatistics.getInstance().getClass();
                            // A task whose project is not stored locally is deleted instead of
                            // saved, but it still counts toward pendingItemCount.
                            Project proj = TaskStatistics.getProjectByName(taskJson.getString("projectId"));
                            if (proj != null) {
                                taskObj.setBreakMinutes(taskJson.getInt("state"));
                                taskObj.synced = true;
                                taskObj.setPomodoroTarget(taskJson.getInt("priority"));

                                // For a task with priority -1, every stored reminder of the task
                                // is set to state -1 and made inactive, then queued for saving.
                                // resetTasks is set only if at least one reminder exists.
                                if (taskObj.priority == -1) {
                                    String tid = taskObj.uuid;
                                    TaskStatistics.getInstance().getClass();
                                    ArrayList<EventRecord> eventsOfTask = TaskStatistics.listRemindersOfTask(tid);

                                    for (EventRecord evt : eventsOfTask) {
                                        evt.state = -1;
                                        evt.active = false;
                                        remindersBatch.add(evt);
                                        resetTasks[0] = Boolean.TRUE;
                                    }
                                }

                                if (Integer.valueOf(-1).equals(taskObj.breakMinutes)) {
                                    resetTasks[0] = Boolean.TRUE;
                                }

                                // A repeating task that has no pomodoros yet sets
                                // resetRepeatsTrigger.
                                int pomodoroCount = taskObj.getPomodoroCount();
                                if (pomodoroCount == 0 && taskObj.repeatType != 0) {
                                    resetRepeatsTrigger[0] = Boolean.TRUE;
                                }

                                tasksBatch.add(taskObj);
                                // Tasks with a nonzero priority or marked completed go into the
                                // batch given to DeleteItemsTask with code 0.
                                if (taskObj.priority.intValue() != 0 || taskObj.completed) {
                                    myDayBatch.add(taskObj);
                                }

                                this.pendingItemCount--;
                            } else {
                                TaskStatistics.getInstance().getClass();
                                TaskStatistics.getInstance().deleteTask(taskObj);
                                this.pendingItemCount--;
                            }

                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        throw new IllegalStateException("Invalid task at index " + tIdx + " in sync response", e);
                    }
                }
            }
            // Tasks are saved before the reminders changed for them, then the subtask section
            // begins.
            if (!tasksBatch.isEmpty()) {
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveTasks(tasksBatch);
            }
            if (!remindersBatch.isEmpty()) {
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveReminders(remindersBatch);
            }

            // Queued first among the success callbacks, so it runs only after the commit and the
            // timestamp update.
            actionToSuccess.add(new DeleteItemsTask(myDayBatch, 0));
            ArrayList<Subtask> subtasksBatch = new ArrayList<>();
            ArrayList<Subtask> subtaskDeleteBatch = new ArrayList<>();

            if (arrSubtasks.isArray()) {
                ArrayNode subTaskList = (ArrayNode) arrSubtasks;

                for (int sIdx = 0; sIdx < subTaskList.size(); sIdx++) {
                    JsonNode subNode = subTaskList.get(sIdx);
                    try {
                        Map subMap = objectReader.convertValue(subNode, Map.class);
                        JSONObject subJson = new JSONObject(subMap);

                        if (subJson.length() != 0) {
                                Calendar cal2 = Calendar.getInstance();
                            TaskStatistics.getInstance().getClass();
                            Subtask subtaskObj = TaskStatistics.getSubtaskByUuid(subJson.getString("id"));

                            if (subtaskObj == null) {
                                cal2.setTimeInMillis(subJson.getLong("creationDate"));
                                String sid = subJson.getString("id");
                                Date creationDate = cal2.getTime();
                                // A new subtask is built directly from the JSON name, order,
                                // isDeleted, isFinished and taskId.
                                subtaskObj = new Subtask(sid, creationDate, true, subJson.getString("name"), subJson.getDouble("order"), subJson.getBoolean("isDeleted"), subJson.getBoolean("isFinished"), subJson.getString("taskId"));
                            }
                            subtaskObj.setGroupName(subJson.getString("name"));

                            subtaskObj.setPinned(subJson.getBoolean("isFinished"));
                            // Starts from creationDate plus 86,400,000 ms (one day). A completed
                            // subtask whose finishedDate is below 1 gets that fallback; any other
                            // finishedDate is used as given. For example, created at 1,000,000
                            // with finishedDate 0 gives completedTime 87,400,000.
                            cal2.setTimeInMillis(subJson.getLong("creationDate") + 86400000);
                            // Reads completed as it stands after setPinned above.
                            if (subtaskObj.completed) {
                                if (subJson.getLong("finishedDate") < 1) {
                                    cal2.setTimeInMillis(cal2.getTime().getTime());
                                } else {
                                    cal2.setTimeInMillis(subJson.getLong("finishedDate"));
                                }
                                subtaskObj.completedTime = cal2.getTime();
                            } else {
                                subtaskObj.completedTime = null;
                            }

                            subtaskObj.setRating(subJson.getDouble("order"));
                            subtaskObj.setDescription(subJson.getString("taskId"));
                            subtaskObj.setReminder(subJson.getInt("state"));
                            subtaskObj.synced = true;
                            subtaskObj.setSortOrder(subJson.getInt("estimatedPomoNum"));

                            // A subtask whose status is -1 sets resetTasks.
                            if (Integer.valueOf(-1).equals(subtaskObj.status)) {
                                resetTasks[0] = Boolean.TRUE;
                            }

                            subtasksBatch.add(subtaskObj);
                            // Integer.valueOf(0).equals is false for a null status, so a null
                            // status counts as nonzero and the subtask is added as well.
                            if (!Integer.valueOf(0).equals(subtaskObj.status) || subtaskObj.completed) {
                                subtaskDeleteBatch.add(subtaskObj);
                            }
                            this.pendingItemCount--;
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        throw new IllegalStateException("Invalid subtask at index " + sIdx + " in sync response", e);
                    }
                }
            }
            if (!subtasksBatch.isEmpty()) {
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveSubtasks(subtasksBatch);
            }

            // Queued second, after the task callback and before the final one.
            actionToSuccess.add(new DeleteItemsTask(subtaskDeleteBatch, 1));
            ArrayList<PomodoroRecord> pomodorosBatch = new ArrayList<>();

            if (arrPomodoros.isArray()) {
                ArrayNode pomList = (ArrayNode) arrPomodoros;
                for (int pIdx = 0; pIdx < pomList.size(); pIdx++) {
                    JsonNode pNode = pomList.get(pIdx);
                    try {
                        Map pomMap = objectReader.convertValue(pNode, Map.class);
                        JSONObject pomJson = new JSONObject(pomMap);

                        if (pomJson.length() != 0) {
                                Calendar cal3 = Calendar.getInstance();
                            TaskStatistics.getInstance().getClass();
                            PomodoroRecord pomObj = TaskStatistics.getPomodoroByUuid(pomJson.getString("id"));

                            if (pomObj == null) {
                                cal3.setTimeInMillis(pomJson.getLong("creationDate"));
                                String pid = pomJson.getString("id");
                                Date creationDate = cal3.getTime();
                                // A new record starts with the value 1500 and placeholder fields,
                                // which are filled from the JSON below.
                                pomObj = new PomodoroRecord(pid, creationDate, null, true, 0, "", false, "", 1500);
                            }

                            cal3.setTimeInMillis(pomJson.getLong("endDate"));
                            pomObj.setEndTime(cal3.getTime());
                            pomObj.setDurationSeconds(pomJson.getInt("interval"));
                            pomObj.breakLength = pomJson.getInt("state");
                            pomObj.setPomodoroLength(pomJson.getInt("pomodoroInterval"));
                            pomObj.setBreakTaken(pomJson.getBoolean("isManual"));
                            pomObj.finished = true;
                            pomObj.setName(pomJson.getString("taskId"));

                            // subtaskId is optional here. tagNote is cleared when the subtask is
                            // found but belongs to another task, or when the key is absent. If the
                            // subtask is not found, the id is kept.
                            if (pomJson.has("subtaskId")) {
                                pomObj.tagNote = pomJson.getString("subtaskId");
                                TaskStatistics.getInstance().getClass();
                                Subtask subtaskData = TaskStatistics.getSubtaskByUuid(pomJson.getString("subtaskId"));

                                // Subtasks from this response were saved earlier, so this lookup
                                // also sees them.
                                if (subtaskData != null && Integer.valueOf(-1).equals(subtaskData.status)) {
                                    pomObj.breakLength = -1;
                                }
                                if (subtaskData != null && !subtaskData.getDescription().equals(pomObj.taskUuid)) {
                                    pomObj.tagNote = "";
                                }
                            } else {
                                pomObj.tagNote = "";
                            }

                            TaskStatistics.getInstance().getClass();
                            Task2 taskTmp = TaskStatistics.getTaskByUuid(pomJson.getString("taskId"));

                            // A pomodoro whose task has priority -1 gets breakLength -1, as one
                            // whose subtask has status -1 did above.
                            if (taskTmp != null && taskTmp.priority == -1) {
                                pomObj.breakLength = -1;
                            }

                            // A found task with zero pomodoros gets status 0 and is saved at once,
                            // one save per pomodoro entry, outside any batch.
                            if (taskTmp != null && taskTmp.getPomodoroCount() == 0) {
                                taskTmp.status = 0;
                                TaskStatistics.getInstance().getClass();
                                TaskStatistics.saveTask(taskTmp);
                            }

                            pomodorosBatch.add(pomObj);
                            this.pendingItemCount--;
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        throw new IllegalStateException("Invalid pomodoro at index " + pIdx + " in sync response", e);
                    }
                }
            }
            // Pomodoros go through saveSyncPomodoros, not the general save path.
            if (!pomodorosBatch.isEmpty()) {
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveSyncPomodoros(pomodorosBatch);
            }


            ArrayList<EventRecord> remindersBatchEx = new ArrayList<>();

            if (arrReminders.isArray()) {
                ArrayNode eventList = (ArrayNode) arrReminders;
                for (int rIdx = 0; rIdx < eventList.size(); rIdx++) {
                    JsonNode eventNode = eventList.get(rIdx);
                    try {
                        Map eventMap = objectReader.convertValue(eventNode, Map.class);
                        JSONObject eventJson = new JSONObject(eventMap);

                        if (eventJson.length() != 0) {
                                Calendar cal4 = Calendar.getInstance();
                            TaskStatistics.getInstance().getClass();
                            // Schedule rows are stored as EventRecord and found by id; a new one
                            // is built with defaults that the JSON fields below replace.
                            EventRecord reminderRec = TaskStatistics.getReminderByUuid(eventJson.getString("id"));

                            if (reminderRec == null) {
                                cal4.setTimeInMillis(eventJson.getLong("creationDate"));
                                String rid = eventJson.getString("id");
                                Date creationDate = cal4.getTime();
                                reminderRec = new EventRecord(null, rid, creationDate, null, true, 0, "", "", 1);
                            }

                            cal4.setTimeInMillis(eventJson.getLong("endDate"));
                            reminderRec.setEndDate(cal4.getTime());
                            reminderRec.setProgress(eventJson.getInt("interval"));
                            reminderRec.state = eventJson.getInt("state");
                            reminderRec.active = true;
                            reminderRec.setNote(eventJson.getString("taskId"));
                            // Unlike in the pomodoro section, subtaskId is required here; a
                            // missing key throws JSONException and ends the parse.
                            reminderRec.setMemo(eventJson.getString("subtaskId"));

                            TaskStatistics.getInstance().getClass();
                            Task2 taskOfReminder = TaskStatistics.getTaskByUuid(eventJson.getString("taskId"));
                            // A schedule whose task has priority -1 is stored with state -1, even
                            // though active was just set to true.
                            if (taskOfReminder != null && taskOfReminder.priority == -1) {
                                reminderRec.state = -1;
                            }

                            remindersBatchEx.add(reminderRec);
                            this.pendingItemCount--;
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        throw new IllegalStateException("Invalid schedule at index " + rIdx + " in sync response", e);
                    }
                }
            }
            if (!remindersBatchEx.isEmpty()) {
                TaskStatistics.getInstance().getClass();
                TaskStatistics.saveReminders(remindersBatchEx);
            }


            // Queued last, with the two flag arrays, so it reads their final values when run after
            // the commit.
            actionToSuccess.add(new l_2(this, resetTasks, resetRepeatsTrigger, 7));

        } catch (Throwable th) {

            // Sets the counters idle and rethrows the same throwable unwrapped, so the caller's
            // transaction still rolls back and handleSyncResult still counts the failure.
            this.pendingItemCount = 0;
            this.syncStatus = -1;
            throw sneakyThrow(th);
        }

        // On normal completion the counters reach the same idle values as on failure.
        this.pendingItemCount = 0;
        this.syncStatus = -1;

    }

    /**
     * Clears lastSyncTime under the manager's lock. If a pull was requested in the meantime, it
     * clears the flag before posting one SyncRunnable with code 2 to the main looper, so a second
     * finish does not post again.
     */
    public static void finishSync(SyncManager2 manager) {
        synchronized (manager) {
            manager.lastSyncTime = 0L;
            if (manager.pullPending) {
                manager.pullPending = false;
                new Handler(Looper.getMainLooper()).post(new SyncRunnable(manager, 2));
            }
        }
    }

    // Rethrows any throwable without wrapping it, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this throws the original object unchanged. The declared RuntimeException
        // return only lets callers write throw sneakyThrow(th); the method never returns.
        throw (T) thrown;
    }
}
