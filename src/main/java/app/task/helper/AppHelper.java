/*
 * Collects many unrelated listener, factory and helper roles behind one class, and the int type
 * fixed at construction picks the branch in the methods that switch on it. Static fields hold
 * process-wide state: the application context, a background SQL worker thread with its message
 * handler, a database holder, and the pending and saved id strings that clearPending updates while
 * holding a shared lock. The static reward helpers read lists from RewardHelper to find today's
 * daily record, recent launches, and pomodoros and tasks that have no reward yet, to compute XP
 * tier progress and to extend the daily launch streak. getInstance must run before clearPending,
 * because clearPending posts to the sqlHandler that getInstance creates.
 */
package app.task.helper;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;

import androidx.emoji2.text.n_2;
import androidx.fragment.app.j0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.p0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ValueMap;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.e0_2;
import com.dallevia.pomodoro.R;
import com.dallevia.task.MultiSelectOptionsFragment;
import com.dallevia.task.TaskActivity;
import com.xiaomi.xms.wearable.message.OnMessageReceivedListener;
import com.xiaomi.xms.wearable.tasks.OnFailureListener;

import app.support.DateScreenUtils;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;

import app.ui2.OnValueSelected;
import app.ui2.TagDialogFragment;
import app.ui2.TaskActionClickListener;
import app.ui2.TaskActivityListener;
import app.ui2.TaskListAdapter;
import app.ui2.TaskRunnable;



import app.UserSession;

import app.compat.TaskQueryBuilder;

import app.rewards.RewardHelper;



import app.model.PomodoroRecord;
import app.model.Task2;

import util.ListUtils;

import util.StringUtils;

import oaid.IdentifierReflection;

import keys.CacheKey;

import viewmodel.DefaultViewModel;

import extras.Extras;

import sync.SyncStatus;
import sync.TaskSync;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;
import deviceid.DeviceIdProvider;
import factory.ObjectFactory;
import filecache.FileCache;
import finish.FinishListener;
import events.EventListener;
import validation.ValueValidator;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AppHelper implements p0_2,
        WheelPicker.OnItemSelectedListener,
        OnItemStateChangedListener,
        OnValueSelected,
        DeviceIdProvider,
        OnMessageReceivedListener,
        OnFailureListener,
        ObjectFactory,
        FileCache,
        DynamiteModule.VersionPolicy,
        FinishListener,
        EventListener,
        ValueValidator,
        Callback {

    /**
     * Set by getInstance from getApplicationContext, so this static field never keeps an Activity
     * alive.
     */
    public static Context appContext;

    /**
     * clearPending moves pendingId into savedId for type 0, and clears pendingId for types 0, 1, 2
     * and 4, but only when its wait ends before the two-second timeout.
     */
    public static String pendingId;
    public static String savedId;
    /**
     * Handler on sqlThread's looper, created in getInstance and null until then, so clearPending
     * needs getInstance to have run first.
     */
    public static e0_2 sqlHandler;

    /**
     * Volatile, so a thread that reads it outside the class monitor sees the value written inside
     * it.
     */
    public static volatile AppHelper defaultInstance;
    /**
     * True only when checkIdentifierSupport read exactly "1" from the system property.
     */
    public static boolean identifierSupported;
    public static AppHelper sharedHelper;
    /**
     * Picks the branch in b, m, getDeviceId and onFailure; the lazy singletons use 0
     * (getInstance), 1 (getSharedInstance) and 25 (getLegacyInstance).
     */
    public final int type;

    /**
     * clearPending holds this monitor while it posts its message and then waits on it; Object.wait
     * releases the monitor until the wait ends.
     */
    public static final Object lock = new Object();
    public static HandlerThread sqlThread;
    public static SqlObserver observer;

    /**
     * Created once in getInstance, with appContext stored in its field a; its null check also
     * gates the worker-thread setup.
     */
    public static volatile n_2 database;

    public static AppHelper legacyHelper;

    public AppHelper(int type) {
        this.type = type;
    }

    /**
     * The second argument is not stored, so both constructors only set type.
     */
    public AppHelper(int type, Object ignore) {
        this.type = type;
    }

    /**
     * Runs two separate lazy steps: the first creates the type-0 default instance, and the second
     * starts the SQL worker thread and its handler, builds the database holder and runs the
     * identifier check. The second step depends only on database being null, not on whether the
     * instance already existed.
     */
    public static AppHelper getInstance(Context context) {
        if (defaultInstance == null) {
            synchronized (AppHelper.class) {
                // appContext is assigned in both blocks, so whichever block runs leaves it set.
                appContext = context.getApplicationContext();
                defaultInstance = new AppHelper(0);
            }
        }

        if (database == null) {
            synchronized (AppHelper.class) {
                appContext = context.getApplicationContext();

                // The thread must be started before getLooper, which blocks until that thread's
                // looper exists.
                sqlThread = new HandlerThread("SqlWorkThread");
                sqlThread.start();
                Looper looper = sqlThread.getLooper();
                // Messages sent through sqlHandler run on the SqlWorkThread, not on the caller's
                // thread.
                sqlHandler = new e0_2(looper, 5, false);

                n_2 db = new n_2();
                db.a = (Context) appContext;
                database = db;

                checkIdentifierSupport();
            }
        }

        return defaultInstance;
    }

    /**
     * Reads a hidden platform system property through reflection, with "unknown" as the fallback
     * when it is unset. If any Exception is thrown before the assignment, it is printed and state
     * stays "0"; any other Throwable sets it to "0" again. Any value other than "1" leaves
     * identifierSupported false.
     */
    public static void checkIdentifierSupport() {
        String state = "0";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            state = (String) method.invoke(cls, "persist.sys.identifierid.supported", "unknown");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            state = "0";
        }
        identifierSupported = "1".equals(state);
    }

    /**
     * Posts message 11 to the SQL worker, carrying the type and also a null appid for types 1 and
     * 2, then waits on lock. Ids change only if the wait ended early. For example, woken after 300
     * ms with type 0, savedId takes pendingId and pendingId becomes null; after a full 2000 ms
     * timeout both stay unchanged. Type 3 or any other value never changes them.
     */
    public static void clearPending(int type) {
        Object obj = lock;
        // Object.wait needs the caller to own lock's monitor; without this block it would throw
        // IllegalMonitorStateException.
        synchronized(obj) {
            Message msg = sqlHandler.obtainMessage();
            msg.what = 11;

            Bundle data = new Bundle();
            data.putInt("type", type);
            if (type == 1 || type == 2) {
                data.putString("appid", null);
            }
            msg.setData(data);
            sqlHandler.sendMessage(msg);

            // uptimeMillis is used because it does not jump when the wall-clock time is changed.
            long beginTime = SystemClock.uptimeMillis();

            // Waits up to two seconds for the worker thread to answer
            try {
                obj.wait(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long elapsed = SystemClock.uptimeMillis() - beginTime;

            // A short elapsed time tells a notify apart from the timeout; an interrupt also ends
            // the wait early and takes this path.
            if (elapsed < 2000) {
                if (type == 0) {
                    savedId = pendingId;
                    pendingId = null;
                } else if (type == 1) {
                    if (pendingId != null) {
                        pendingId = null;
                    }
                } else if (type == 2) {
                    if (pendingId != null) {
                        pendingId = null;
                    }
                    pendingId = null;
                } else if (type == 4) {
                    pendingId = null;
                }
            }
        }
    }

    /**
     * Scans the daily-task reward list in order and returns the first entry whose "date" millis
     * falls on today's local date, or null if none does. Every scanned entry needs a Long "date",
     * because a missing one throws NullPointerException when it is unboxed.
     */
    public static HashMap findTodayRecord() {
        ArrayList<HashMap<String, Object>> reminderData = RewardHelper.getTypeTwentyFiveInstance()
                .getDailyTasksRewardList();
        for (int i = 0; i < reminderData.size(); i++) {
            HashMap<String, Object> item = reminderData.get(i);
            long date = (Long) item.get("date");
            if (DateUtils.isToday(date)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Type-1 instance, created on the first call.
     */
    public static AppHelper getSharedInstance() {
        if (sharedHelper == null) {
            sharedHelper = new AppHelper(1);
        }
        return sharedHelper;
    }

    /**
     * Keeps launch reward entries dated strictly in the past and less than 48 hours (172800000 ms)
     * old. For example, an entry 10 h old is kept, one 50 h old is dropped, and one dated now or
     * in the future is dropped.
     */
    public static ArrayList getRecentRecords() {
        ArrayList<HashMap<String, Object>> src = RewardHelper.getTypeTwentyFiveInstance()
                .getLaunchRewardList();
        ArrayList<HashMap<String, Object>> result = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            HashMap<String, Object> e = src.get(i);
            long then = (Long) e.get("date");
            // now is read again on each iteration, so a long list is compared against a slowly
            // moving clock.
            long now = new Date().getTime();
            if (now - then >= 172800000 || now - then <= 0)
                continue;
            result.add(e);
        }
        return result;
    }

    /**
     * Wraps XP every 329900, which is the top tier's start plus its size (249900 + 80000). Returns
     * [progress in tier, tier size, tier index, full cycles]. For example, 2000 gives currentXP
     * 2000, row (1500, 1500, 2) and offset 500, so [500, 1500, 2, 0]; 330500 gives currentXP 600
     * and count 1, so [600, 600, 0, 1]. Each tier starts where the previous tier ends, and a
     * negative input gives negative progress in tier 0.
     */
    public static List computeLevelRange(int totalXP) {
        int currentXP = totalXP % 329900;
        int count = totalXP / 329900;
        // Each row holds the tier's start XP, its size and its index
        List row;
        if (currentXP <= 600)
            row = Arrays.asList(0, 600, 0);
        else if (currentXP <= 1500)
            row = Arrays.asList(600, 900, 1);
        else if (currentXP <= 3000)
            row = Arrays.asList(1500, 1500, 2);
        else if (currentXP <= 7800)
            row = Arrays.asList(3000, 4800, 3);
        else if (currentXP <= 21400)
            row = Arrays.asList(7800, 13600, 4);
        else if (currentXP <= 39400)
            row = Arrays.asList(21400, 18000, 5);
        else if (currentXP <= 61900)
            row = Arrays.asList(39400, 22500, 6);
        else if (currentXP <= 93400)
            row = Arrays.asList(61900, 31500, 7);
        else if (currentXP <= 133900)
            row = Arrays.asList(93400, 40500, 8);
        else if (currentXP <= 185400)
            row = Arrays.asList(133900, 51500, 9);
        else if (currentXP <= 249900)
            row = Arrays.asList(185400, 64500, 10);
        else
            row = Arrays.asList(249900, 80000, 11);
        int tier = (int) row.get(0);
        int tierSize = (int) row.get(1);
        int tierIndex = (int) row.get(2);

        int offset = currentXP - tier;
        // Because the bounds use <=, offset reaches tierSize only at a tier's upper bound, so 600
        // XP reports a full tier 0 rather than the start of tier 1.
        if (offset >= tierSize)
            return Arrays.asList(tierSize, tierSize, tierIndex, count);
        return Arrays.asList(offset, tierSize, tierIndex, count);
    }

    /**
     * Returns a new Path holding the single segment from (x1, y1) to (x2, y2).
     */
    public static Path createLine(float x1, float y1, float x2, float y2) {
        Path line = new Path();
        line.moveTo(x1, y1);
        line.lineTo(x2, y2);
        return line;
    }

    /**
     * Builds one map per recent pomodoro that is not paused and has no reward entry with its uuid,
     * holding its id, its end time in millis as completedDate, and its duration as interval.
     * containsId scans the reward list once per record, so the cost grows with both list sizes.
     */
    public static ArrayList getPendingTasks() {
        ArrayList<ValueMap> out = new ArrayList<>();
        ArrayList<HashMap<String, Object>> pomodoroRewards = RewardHelper
                .getTypeTwentyFiveInstance()
                .getPomodoroRewardList();
        ArrayList<PomodoroRecord> pomodoroRecords = TaskStatistics.getInstance().listRecentPomodoros();
        for (int i = 0; i < pomodoroRecords.size(); i++) {
            PomodoroRecord e = pomodoroRecords.get(i);
            if (e.paused || containsId(e.uuid, pomodoroRewards)) continue;
            ValueMap map = new ValueMap();
            map.put("id", e.uuid);
            map.put("completedDate", e.endDate.getTime());
            map.put("interval", e.duration);
            out.add(map);
        }
        return out;
    }

    /**
     * Same pattern for recent tasks: one map with id and the modified time as completedDate for
     * each task that has no matching reward entry.
     */
    public static ArrayList getCompletedTasks() {

        ArrayList<ValueMap> out = new ArrayList<>();
        ArrayList<HashMap<String, Object>> taskRewards = RewardHelper
                .getTypeTwentyFiveInstance()
                .getTaskRewardList();
        ArrayList<Task2> tasks = TaskStatistics.getInstance().listRecentTasks();
        int iterations = 0;
        for (int i = 0; i < tasks.size(); i++) {
            Task2 t = tasks.get(i);
            if (containsId(t.uuid, taskRewards))
                continue;
            if (!(iterations <= tasks.size()))
                continue;
            ValueMap map = new ValueMap();
            map.put("id", t.uuid);
            map.put("completedDate", t.modifiedDate.getTime());
            out.add(map);
            iterations += 1;
        }
        return out;
    }

    /**
     * Linear scan comparing each reward entry's "id" string to id. The equals call is made on the
     * entry's id, so a null id argument matches nothing, but every entry must carry a non-null
     * "id".
     */
    public static boolean containsId(String id, ArrayList<HashMap<String, Object>> rewardList) {
        for (int i = 0; i < rewardList.size(); i++) {
            HashMap<String, Object> e = rewardList.get(i);
            String rewardId = (String) e.get("id");
            if (rewardId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps a consecutive-day launch streak. It returns early if the latest launch record is from
     * today, appends the latest count + 1 if that record is from yesterday, and otherwise appends
     * 1. An empty list leaves lastDate at 0 (the epoch), which is neither today nor yesterday, so
     * the streak starts at 1.
     */
    public static void updateDailyCount() {
        ArrayList<HashMap<String, Object>> launchRewards = RewardHelper.getTypeTwentyFiveInstance()
                .getLaunchRewardList();
        long lastDate = 0;
        if (launchRewards.size() != 0) {
            HashMap<String, Object> latest = (HashMap<String, Object>) ListUtils.getFromEnd(launchRewards, 1);
            lastDate = (Long) latest.get("date");
        }
        if (DateUtils.isToday(lastDate)) {
            return;
        }
        Date d = new Date(lastDate);
        // Adds one day (86400000 ms) to the value noonOf returns for the last date; if the result
        // falls today, the last launch was yesterday.
        boolean isYesterday = DateUtils.isToday(DateScreenUtils.noonOf(d).getTime() + 86400000);
        if (isYesterday) {
            long now = StringUtils.currentTime();
            ArrayList<HashMap<String, Object>> currentRewards = RewardHelper
                    .getTypeTwentyFiveInstance()
                    .getLaunchRewardList();
            // The list is read again and its last "count" is incremented; for example, a count of
            // 4 recorded yesterday makes this launch 5.
            int count = (currentRewards.size() == 0
                    ? 0
                    : (int) ((HashMap<String, Object>) ListUtils.getFromEnd(currentRewards, 1)).get("count"))
                    + 1;
            RewardHelper.getTypeTwentyFiveInstance()
                    .addLaunchReward(count, now);
        } else {
            RewardHelper.getTypeTwentyFiveInstance()
                    .addLaunchReward(1, new Date().getTime());
        }
    }

    public static AppHelper getLegacyInstance() {
        if (legacyHelper == null) {
            // Type-25 instance, created on the first call.
            legacyHelper = new AppHelper(25);
        }
        return legacyHelper;
    }

    @Override
    public void onResponse(Call call, Response res) throws IOException {
        // The response body can be read only once; string() consumes it.
        String json = res.body().string();
        JSONObject obj;
        try {
            // A body that is not a JSON object, or that has no integer "status", raises a
            // JSONException, which is printed; the parsed value is not used.
            obj = new JSONObject(json);
            obj.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs bulk actions from the multi-select bar on the TaskActivity held by
     * MultiSelectOptionsFragment.hostActivity, and each action runs only when the adapter has at
     * least one selected id. Events 3 and 6 run TaskRunnable with modes 0 and 1 on the executor, 4
     * opens the priority picker, 5 opens the tag dialog, and any other value is ignored.
     */
    @Override
    public void onValue(int event) {
        if (event == 3) {
            TaskActivity v = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
            TaskListAdapter adapter = v.taskListAdapter;
            if (adapter != null && !adapter.selectedIds.isEmpty()) {
                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskRunnable(v, 0));
            }
        }
        if (event == 4) {
            TaskActivity v = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
            TaskListAdapter adapter = v.taskListAdapter;
            if (adapter != null && !adapter.selectedIds.isEmpty()) {

                AlertDialog.Builder builder = new AlertDialog.Builder(v);
                String title =
                        v.getString(R.string.new_task_project_pop_title);
                builder.setTitle(title);
                builder.setNegativeButton(v.getString(R.string.cancel), null);
                // The dialog is shown first, because AlertDialog builds its views only when
                // created, and findViewById below needs the inflated layout.
                AlertDialog dialog = builder.show();

                dialog.setContentView(R.layout.task_priority_selector);

                View high = dialog.findViewById(R.id.new_task_priority_high);
                View medium = dialog.findViewById(R.id.new_task_priority_medium);
                View low = dialog.findViewById(R.id.new_task_priority_low);
                View none = dialog.findViewById(R.id.new_task_priority_none);

                // Each priority view gets a listener carrying the dialog and an index, from 0
                // (high) to 3 (none).
                high.setOnClickListener(new TaskActionClickListener(v, dialog, 0));
                medium.setOnClickListener(new TaskActionClickListener(v, dialog, 1));
                low.setOnClickListener(new TaskActionClickListener(v, dialog, 2));
                none.setOnClickListener(new TaskActionClickListener(v, dialog, 3));
            }
        }
        if (event == 5) {
            TaskActivity v = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
            TaskListAdapter adapter = v.taskListAdapter;
            if (adapter != null && !adapter.selectedIds.isEmpty()) {
                TagDialogFragment dlg = TagDialogFragment.newInstance(1, v,
                        new ArrayList<>(),
                        new TaskActivityListener(v));
                // Shows the tag dialog only if the fragment is not already added, so it is not
                // shown twice.
                if (!dlg.isAdded()) {
                    dlg.show(v.getSupportFragmentManager(), null);
                }
            }
        }
        if (event == 6) {
            TaskActivity v = (TaskActivity) MultiSelectOptionsFragment.hostActivity;
            TaskListAdapter adapter = v.taskListAdapter;
            if (adapter != null && !adapter.selectedIds.isEmpty()) {

                ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskRunnable(v, 1));
            }
        }
    }

    /**
     * View-model factory: type 3 returns j0_2 built with true, and every other type returns a
     * DefaultViewModel; the class argument is ignored.
     */
    @Override
    public n0_2 b(Class cls) {
        switch (this.type) {
            case 3:
                return new j0_2(true);
        }
        return new DefaultViewModel();
    }

    @Override
    public File getFile(CacheKey param) {
        return null;
    }

    @Override
    public Object create() {
        // Returns a new empty list on each call, so callers never share one instance.
        return new ArrayList<>();
    }

    @Override
    public void onDownloaded(CacheKey b, TaskQueryBuilder qb) {

    }

    @Override
    public Boolean isValid(Object obj) {
        // Accepts null or a String and rejects everything else, including other CharSequence
        // types.
        return obj instanceof String || obj == null;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int style) {
        // Style 2 lifts the item view with elevation 10 and translationZ 5 so it casts a shadow;
        // style 0 sets both back to 0, and style 1 leaves the view as it is.
        if (style == 2) {
            holder.itemView.setBackgroundResource(R.color.bgMain);
            holder.itemView.setBackgroundResource(
                    R.drawable.item_unselected_state);
            holder.itemView.setElevation(10.0f);
            holder.itemView.setTranslationZ(5.0f);
        } else if (style == 1) {
        } else if (style == 0) {
            holder.itemView.setElevation(0.0f);
            holder.itemView.setTranslationZ(0.0f);
        }
    }

    /**
     * Wheel position 0 stores the today-count badge type, and any other position stores the
     * all-tasks badge type, each under the key TaskNumBadgeType.
     */
    @Override
    public void onItemSelected(WheelPicker picker, Object objectValue, int position) {
        switch (position) {
            case 0: {
                UserSession session = UserSession.getInstance();
                ((PrefixedEditor) session.editor).putString("TaskNumBadgeType", "BadgeTypeTodayTaskNum");
                ((PrefixedEditor) session.editor).apply();
                break;
            }
            default: {
                UserSession session = UserSession.getInstance();
                ((PrefixedEditor) session.editor).putString("TaskNumBadgeType", "BadgeTypeAllTaskNum");
                ((PrefixedEditor) session.editor).apply();
                break;
            }
        }
    }

    /**
     * Type 17 reads the first row of a content provider column; every other type calls the
     * reflected method held by IdentifierReflection. The result is null when context is null, the
     * query returns no cursor or no rows, the reflection fields are unset, or the invoke throws.
     */
    @Override
    public String getDeviceId(Context context) {
        String oaid = null;
        switch (this.type) {
            case 17:
                if (context != null) {
                    Uri u = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
                    Cursor c = context.getContentResolver().query(u, null, null, null, null);
                    if (c != null) {
                        if (c.moveToNext()) {
                            String k = "device_ids_grndid";
                            int col = c.getColumnIndex(k);
                            oaid = c.getString(col);
                        }
                        // Once the query returns a cursor, it is closed whether or not a row was
                        // found.
                        c.close();
                    }
                }
                return oaid;
            default:
                if (context != null
                        && IdentifierReflection.providerClass != null
                        && IdentifierReflection.instance != null) {
                    Method m = IdentifierReflection.oaidMethod;
                    Object ins = IdentifierReflection.instance;
                    if (ins != null && m != null) {
                        // Any exception from the invoke is dropped here, so the caller gets null
                        // instead.
                        try {
                            Object res = m.invoke(ins, context);
                            if (res != null) {
                                oaid = (String) res;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return oaid;
        }
    }

    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(
            Context context,
            String name,
            DynamiteModule.VersionPolicy.IVersions b) throws DynamiteModule.LoadingException {
        // Compares the local and remote module versions and picks 0 when both are 0, -1 when local
        // is at least remote, and 1 otherwise. For example, local 5 and remote 7 give 1, and local
        // 7 and remote 7 give -1, because a tie goes to local.
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();

        result.localVersion = b.zza(context, name);
        int supported = b.zzb(context, name, true);
        result.remoteVersion = supported;

        int currentApi;
        if (result.localVersion == 0 && supported == 0) {
            currentApi = 0;
        } else if (result.localVersion >= supported) {
            currentApi = -1;
        } else {
            currentApi = 1;
        }
        result.selection = currentApi;

        return result;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onIoError(IOException e) {
        e.getMessage();
    }

    /** Kind 27 (group leader request, GroupDetailTask 0): a failed request is dropped. */
    @Override
    public void onFailure(Call call, IOException e) {
        e.getMessage();
    }

    /**
     * Delegates to b for every type, so the Extras argument has no effect.
     */
    @Override
    public n0_2 m(Class b, Extras cls) {
        switch (this.type) {
            case 3:
                return b(b);
        }
        return b(b);
    }

    @Override
    public void onEvent(int event, Object data) {

    }

    @Override
    public void onFailure(Exception e) {
        // Both paths do the same work: they fetch the PomodoroHelper instance and read the
        // localized message.
        switch (this.type) {
            case 11: {
                PomodoroHelper.getInstance();
                e.getLocalizedMessage();
                return;
            }
        }
        PomodoroHelper.getInstance();
        e.getLocalizedMessage();
    }

    /**
     * Parses the payload as a JSON object and passes its "path" and "message" strings to
     * TaskSync.instance.dispatch. A payload that is not JSON, or that lacks either key, raises a
     * JSONException, which is caught, and the message is dropped.
     */
    @Override
    public void onMessageReceived(String topic, byte[] data) {
        try {
            // new String(byte[]) uses the platform default charset, which is UTF-8 on Android.
            String content = new String(data);
            JSONObject obj = new JSONObject(content);
            String className = (String) obj.get("path");
            String msg = (String) obj.get("message");

            TaskSync sync = TaskSync.instance;
            sync.dispatch(className, msg);

            PomodoroHelper.getInstance();
            SyncStatus status = SyncStatus.current;
        } catch (JSONException e) {
            PomodoroHelper.getInstance();
            e.getLocalizedMessage();
            return;
        }
    }
}
