/*
 * Bundles many unrelated roles into one class: the final kind field, set by the constructor, says
 * which role an instance plays, and target holds the object that role works on. Most interface
 * methods cast target straight to the type their role needs without checking kind, so an instance
 * must be used only through the methods that match how it was built, or a ClassCastException
 * follows. onResponse and onFailure branch on kinds 5, 6 and 9 and treat any other kind as the
 * registration screen; they parse group and member JSON into the local database and then post UI
 * work. Static and synchronized helpers read device details such as boot time, network type, CPU
 * model, Android ID and operator name, and share results through DeviceInfoCache. The remaining
 * methods are thin adapters over streams, a floating action button, a navigation rail, a
 * content-info builder and an SQLite open helper.
 */
package app.core;

import a8.j0_2;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;
import com.android.billingclient.api.ProxyBillingActivityV2;
import floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.navigationrail.NavigationRailView;
import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.group.GroupDetailActivity;
import com.dallevia.login.LoginActivity;
import com.dallevia.login.RegistActivity;
import com.dallevia.newtask.NewTaskActivity;

import app.compat.GroupMemberQuery;
import app.compat.TypedArrayHelper;
import app.compat.ViewStateHolder;

import jc.DateConverter;

import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.Project;

import app.async.TaskRunnable;

import app.newtask.DispatchRunnable;

import app.support.TaskStatistics;
import app.support.AvatarHolder;
import app.support.ReminderNotifier;
import app.support.DateScreenUtils;

import app.ui2.ProjectSelectListener;

import task.ProjectPickerDialog;
import view.ContentBuilder;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import dbutil.DatabaseUtils;

import j5.k_2;
import j5.n_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executor;

import n9.f;

import app.group.ui.GroupDetailTask;
import app.group.ui.ScheduledTask;
import app.group.ui.GroupUserFragment;

import o0.y1_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p0.j_2;
import p0.l_2;

import p5.a0_2;
import p5.p_2;
import p5.q_2;

import app.dispatch2.b3_2;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.Logger;
import app.dispatch2.UploadCallback;
import app.pomodoro.support.DispatchHolder;

import p9.f0_2;

import app.ui3.RequestKey;

import s5.i_2;

import se.h_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AppDispatcher implements f, Callback, ContentBuilder, q_2, p5.a_2, i5.b_2, a0_2, UploadCallback, v9.a_2, ProjectSelectListener, SQLiteDriver, i_2, f0_2, c.b_2 {
    /**
     * Shared instance with kind 0 and a null target; any method that calls through target throws
     * NullPointerException on it, so it suits only target-free methods such as getSlot, onExtra
     * and getItem.
     */
    public static final AppDispatcher DEFAULT = new AppDispatcher('\0', 0);
    /**
     * Fixed at construction; onResponse, onFailure and o() choose their branch from it, and the
     * other methods assume it matches the type stored in target.
     */
    public final int kind;
    /**
     * Role-specific owner: for example GroupDetailTask for kind 5, GroupUserFragment for kind 6,
     * LoginActivity for kind 9 and RegistActivity for other HTTP kinds; each method casts it to
     * the type it expects.
     */
    public Object target;
    /** Kind 28 (Play Billing's product-details params builder role): the products to query. */
    public Object productList;

    /**
     * The char parameter only separates this overload from the (int, byte) and (int, Object) ones;
     * target stays null until assigned directly.
     */
    public AppDispatcher(char unused, int kind) {
        this.kind = kind;
    }

    public AppDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Calling getClass() makes a null database fail here with NullPointerException instead of
     * later, when target is first used.
     */
    public AppDispatcher(WorkDatabase workDatabase) {
        this.kind = 24;
        workDatabase.getClass();
        this.target = workDatabase;
    }

    /**
     * Starts kind 1 with a zeroed int array of the given size inside h_2; updateCounts later
     * replaces that array as a whole rather than editing it.
     */
    public AppDispatcher(int size) {
        this.kind = 1;
        this.target = new h_2(new int[size]);
    }

    /**
     * The helper stored here backs open(); the getClass() call rejects null at construction time.
     */
    public AppDispatcher(SupportSQLiteOpenHelper supportSQLiteOpenHelper) {
        this.kind = 21;
        supportSQLiteOpenHelper.getClass();
        this.target = supportSQLiteOpenHelper;
    }

    /**
     * Stores whatever j0_2.f returns for the clip and its source; setLinkUri, setExtras, setFlags
     * and build then cast target to ContentInfo.Builder.
     */
    public AppDispatcher(ClipData clipData, int source) {
        this.kind = 7;
        this.target = j0_2.f(clipData, source);
    }

    public AppDispatcher(Context context) {
        this.kind = 3;
        this.target = new f8.b_2(context, false);
    }

    /**
     * Builds the seven controllers that filterItems reads back as a List; tracker c is shared by
     * four of them, two as o2.a_2 with arguments 2 and 3 plus o2.f and o2.e_2.
     */
    public AppDispatcher(r2.i_2 trackers) {
        this.kind = 2;
        trackers.getClass();
        p2.f tracker = (p2.f) trackers.c;
        this.target = td.g_2.F(new o2.d_2[]{new o2.a_2((p2.f) trackers.a, 0), new o2.a_2((p2.a_2) trackers.b), new o2.a_2((p2.f) trackers.d, 4), new o2.a_2(tracker, 2), new o2.a_2(tracker, 3), new o2.f(tracker), new o2.e_2(tracker)});
    }

    /**
     * API level 25 and above gets t0.f; older devices get a ViewStateHolder built from the same
     * three values with code 9.
     */
    public AppDispatcher(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 26;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new t0.f(uri, clipDescription, uri2);
        } else {
            this.target = new ViewStateHolder(uri, clipDescription, uri2, 9);
        }
    }

    /**
     * The byte parameter only picks this overload; kind 13 gets p5.m_2(500L), while every other
     * kind gets an l_2 on API 26+ or a p0.k_2 below it, both handed this instance.
     */
    public AppDispatcher(int kind, byte unused) {
        this.kind = kind;
        if (kind == 13) {
            this.target = new p5.m_2(500L);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.target = new l_2(this);
        } else {
            this.target = new p0.k_2(this);
        }
    }

    /**
     * Wall-clock time minus time since boot gives the moment the device booted, returned as a
     * decimal string of milliseconds, or "" if anything throws.
     */
    public static String getBootTime() {
        String str = "";
        try {
            long currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            // Rounds down to a whole second so the few milliseconds between the two clock reads do
            // not change the result: 5,000,750 minus 2,000,300 gives 3,000,450, which becomes
            // 3,000,000.
            currentTimeMillis -= currentTimeMillis % 1000;
            return "" + currentTimeMillis;
        } catch (Throwable unused) {
            return str;
        }
    }

    /**
     * Returns "" without the network-state permission, null when there is no active network, when
     * the type is neither 1 nor 0, or when a lookup throws, and otherwise one of "WIFI", "2G",
     * "3G", "4G" or "UNKNOW".
     */
    public static String getNetworkType(Context context) {
        if (lacksPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return "";
        }
        String str = null;
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return null;
            }
            if (activeNetworkInfo.getType() == 1) {
                return "WIFI";
            }
            if (activeNetworkInfo.getType() == 0) {
                int subtype = activeNetworkInfo.getSubtype();
                // Subtypes 1, 2, 4, 7 and 11 fall through to "2G"; nine listed subtypes give "3G",
                // 13 gives "4G", and any other value, for example 20, gives "UNKNOW".
                if (subtype != 7 && subtype != 2 && subtype != 4 && subtype != 11 && subtype != 1) {
                    if (subtype == 3 || subtype == 5 || subtype == 6 || subtype == 8 || subtype == 9 || subtype == 10 || subtype == 12 || subtype == 14 || subtype == 15) {
                        return "3G";
                    }
                    if (subtype == 13) {
                        return "4G";
                    }
                    return "UNKNOW";
                }
                return "2G";
            }
        } catch (Throwable unused) {
        }
        return str;
    }

    /**
     * PackageManager.checkPermission returns 0 for a granted permission, so any other value means
     * the permission is missing and the result is true.
     */
    public static boolean lacksPermission(Context context, String str) {
        return context.getPackageManager().checkPermission(str, context.getPackageName()) != 0;
    }

    /**
     * Reads only the first line of /proc/cpuinfo and returns the text after its first
     * colon-and-whitespace, so "abc:  def" yields "def"; a missing file, an empty file or a line
     * without that separator yields "".
     */
    public static String readCpuModel() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(fileReader);
            // first line of cpuinfo is "key: value"
            String[] split = bufferedReader.readLine().split(":\\s+", 2);
            // The split is limited to two parts, so later colons stay inside the returned value.
            if (split != null && split.length > 1) {
                return split[1];
            }
        } catch (Throwable unused) {
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (Throwable unused) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Throwable unused) {
                }
            }
        }
        return "";
    }

    public j_2 getSlot(int virtualViewId) {
        return null;
    }

    /**
     * Adds one to every counter whose index is in the set: counters [2, 0, 5] with set {0, 2}
     * become [3, 0, 6]; indexes outside the array and non-Integer members are ignored.
     */
    public void updateCounts(Set set) {
        int count;
        AvatarHolder symbol = te.a_2.b;
        set.getClass();
        // An empty set returns before the shared counter array is read, so no swap is attempted.
        if (set.isEmpty()) {
            return;
        }
        h_2 counters = (h_2) this.target;
        // retry until the new counter array is swapped in atomically
        Object current;
        int[] newCounts;
        do {
            counters.getClass();
            current = h_2.g.get(counters);
            // A stored value equal to the te.a_2.b symbol is read as null here and mapped back at
            // the end of the loop, so the compare-and-set compares against the exact object that
            // was stored.
            if (current == symbol) {
                current = null;
            }
            int[] oldCounts = (int[]) current;
            int length = oldCounts.length;
            newCounts = new int[length];
            for (int index = 0; index < length; index++) {
                if (set.contains(Integer.valueOf(index))) {
                    count = oldCounts[index] + 1;
                } else {
                    count = oldCounts[index];
                }
                newCounts[index] = count;
            }
            // The new array is always built from a fresh read on each retry, so increments from
            // another thread that won the race are kept.
            if (current == null) {
                current = symbol;
            }
        } while (!counters.d(current, newCounts));
    }

    /**
     * A cached value wins before the background and permission checks, so it is returned even
     * while the SDK reports it is running in the background.
     */
    public synchronized String getSimSerial(Context context) {
        String simSerial = DeviceInfoCache.get("SimSerial");
        if (simSerial != null) {
            return simSerial;
        }
        // Returns "" while the SDK reports background running, or without READ_PHONE_STATE, and
        // caches nothing in either case.
        if (((APSecuritySdk) this.target).isBackgroundRunning()) {
            return "";
        }
        if (lacksPermission(context, "android.permission.READ_PHONE_STATE")) {
            return "";
        }
        DeviceInfoCache.put("SimSerial", simSerial);
        return simSerial;
    }

    /**
     * Looks up in order: the id the SDK already holds, then DeviceInfoCache, then Settings.Secure;
     * synchronized so two threads cannot both miss the cache and write it.
     */
    public synchronized String getAndroidId2(Context context) {
        String androidId = ((APSecuritySdk) this.target).getAndroidId();
        if (androidId != null) {
            return androidId;
        }
        String cachedId = DeviceInfoCache.get("ANDROIDID");
        if (cachedId != null) {
            return cachedId;
        }
        // The background check returns "" without caching, so a later foreground call still reads
        // Settings.Secure.
        if (((APSecuritySdk) this.target).isBackgroundRunning()) {
            return "";
        }
        try {
            cachedId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable unused) {
        }
        // A failed or null read is stored as "" and cached, so later calls get the same empty
        // value rather than another settings read.
        if (cachedId == null) {
            cachedId = "";
        }
        DeviceInfoCache.put("ANDROIDID", cachedId);
        return cachedId;
    }

    public boolean onExtra(int virtualViewId, int action, Bundle bundle) {
        return false;
    }

    /**
     * target must be a Service; the logger from its AppMeasurementCore is passed to
     * checkInitialized before it is handed out.
     */
    public Logger createSession() {
        Logger logger = AppMeasurementCore.getInstance((Service) this.target, null, null).logger;
        AppMeasurementCore.checkInitialized(logger);
        return logger;
    }

    /**
     * Hands the chosen project to NewTaskActivity through runOnUiThread with DispatchRunnable code
     * 2, so the activity handles it on its main thread whatever thread invoked the listener.
     */
    @Override
    public void onProjectSelected(Project project) {
        ((NewTaskActivity) this.target).runOnUiThread(new DispatchRunnable(this, 2, project));
    }

    /**
     * The name is only null-checked; every call opens a new connection over the same helper's
     * writable database.
     */
    @Override
    public SQLiteConnection open(String str) {
        str.getClass();
        return new androidx.room.driver.SupportSQLiteConnection(((SupportSQLiteOpenHelper) this.target).getWritableDatabase());
    }

    /**
     * Builds the ContentInfo from the target builder and wraps it in DispatchHolder and then
     * o0.g_2.
     */
    @Override
    public o0.g_2 build() {
        return new o0.g_2(new DispatchHolder(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Returns the button's collapsed size; t() returns the same value and v() uses it for both
     * width and height.
     */
    @Override
    public int d() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * Forwards every argument unchanged to target's m method.
     */
    @Override
    public void onUploadResponse(String str, int code, Throwable throwable, byte[] data, Map headers) {
        ((b3_2) this.target).m(str, code, throwable, data, headers);
    }

    /**
     * Copies the whole input stream into the file and returns true only after the end of the
     * stream is reached and the output is closed; the input stream itself is never closed here.
     */
    @Override
    public boolean f(Object obj, File file, i5.g_2 options) {
        InputStream inputStream = (InputStream) obj;
        FileOutputStream fileOutputStream = null;
        m5.f pool = (m5.f) this.target;
        // Takes a 65,536-byte array from target via g and hands it back through l on the normal
        // path and on the rethrow path alike, so the array is never kept after this call.
        byte[] buffer = (byte[]) pool.g(65536, byte[].class);
        boolean written = false;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.close();
                        // written becomes true only once close succeeds; an IOException from write
                        // or close lands in the catch below and leaves it false, which can leave a
                        // partly written file behind.
                        written = true;
                        break;
                    }
                }
            } catch (IOException e) {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException unused) {
                    }
                }
            }
            // Runs after both the full copy and a caught IOException, so the array goes back
            // before either result is returned.
            pool.l(buffer);
            return written;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused2) {
                }
            }
            pool.l(buffer);
            throw th;
        }
    }

    /**
     * Returns the collapsed padding; m() returns the same value.
     */
    @Override
    public int g() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    /**
     * Branches on kind: 5 syncs group details, 6 refreshes group members, 9 answers login, and
     * every other kind is treated as registration with a RegistActivity target.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int kind = this.kind;
        // Reads the body once, then writes the optional group record, removes listed members,
        // upserts member rows, restarts the member refresh, queues two background tasks and stores
        // the server timestamp.
        if (kind == 5) {
            GroupDetailActivity groupDetailActivity = ((GroupDetailTask) this.target).activity;
            String body = response.body().string();
            try {
                JSONObject json = new JSONObject(body);
                // "group" is optional, but "outUserIds", "users" and "timestamp" are required; a
                // missing one throws JSONException, which skips every later step while keeping the
                // writes already made.
                if (json.has("group")) {
                    TaskStatistics statistics = TaskStatistics.getInstance();
                    String groupId = groupDetailActivity.group.groupId;
                    statistics.getClass();
                    GroupEntity group = TaskStatistics.getGroupByUuid(groupId);
                    // A group not yet stored locally makes the whole response be dropped, members
                    // and timestamp included, because this returns from onResponse.
                    if (group == null) {
                        return;
                    }
                    JSONObject groupJson = json.getJSONObject("group");
                    group.groupId = groupJson.getString("id");
                    group.groupLeader = groupJson.getString("leaderId");
                    group.hidden = groupJson.getBoolean("hidden");
                    group.countryCode = groupJson.getString("countryCode");
                    group.profile = groupJson.getString("profile");
                    group.name = groupJson.getString("name");
                    group.avatar = groupJson.getString("avatar");
                    group.createdDate = new Date(groupJson.getLong("creationDate"));
                    // Integer division by 3,600 truncates, so 7,199 becomes 1 and 7,200 becomes 2.
                    group.pomodoroTime = (int) (groupJson.getLong("totalPomodoroTime") / 3600);
                    group.users = groupJson.getString("memberIds");
                    group.membersNum = groupJson.getInt("memberNum");
                    group.isMyGroup = Boolean.TRUE;
                    List<GroupEntity> groups = Collections.singletonList(group);
                    if (groups != null && !groups.isEmpty()) {
                        // A null database skips persistence silently, while the activity's
                        // in-memory group is still replaced below.
                        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                        if (database != null) {
                            TypedArrayHelper groupDao = database.groupDao();
                            DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) groupDao.source, false, true, new GroupMemberQuery(groupDao, 1, groups));
                        }
                    }
                    // The activity now holds the updated record, so later steps use the groupId
                    // just read from the server.
                    groupDetailActivity.group = group;
                    groupDetailActivity.runOnUiThread(new ProjectPickerDialog(14, this));
                }
                // Only members already stored for this group are removed; ids with no local row
                // are ignored.
                JSONArray outUserIds = json.getJSONArray("outUserIds");
                for (int index = 0; index < outUserIds.length(); index++) {
                    TaskStatistics statistics = TaskStatistics.getInstance();
                    String groupId = groupDetailActivity.group.groupId;
                    String userId = outUserIds.getString(index);
                    statistics.getClass();
                    GroupUserEntity member = TaskStatistics.getEventByUuid(groupId, userId);
                    if (member != null) {
                        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                        if (database != null) {
                            ViewStateHolder groupUserDao = database.groupUserDao();
                            DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) groupUserDao.primary, false, true, new GroupMemberQuery(groupUserDao, 2, member));
                        }
                    }
                }
                JSONArray users = json.getJSONArray("users");
                for (int index = 0; index < users.length(); index++) {
                    // Each user either updates its existing row or becomes a new row with a null
                    // id; both paths write through GroupMemberQuery code 3.
                    JSONObject userJson = users.getJSONObject(index);
                    TaskStatistics statistics = TaskStatistics.getInstance();
                    String groupId = groupDetailActivity.group.groupId;
                    String userId = userJson.getString("id");
                    statistics.getClass();
                    GroupUserEntity member = TaskStatistics.getEventByUuid(groupId, userId);
                    if (member != null) {
                        member.userId = userJson.getString("id");
                        member.name = userJson.getString("name");
                        // portrait is optional in this branch, so an existing row keeps its old
                        // portrait when the key is absent.
                        if (userJson.has("portrait")) {
                            member.portrait = userJson.getString("portrait");
                        }
                        member.focusEndDate = new Date(userJson.getLong("focusEndDate"));
                        // todayPomodoroTime goes through DateScreenUtils.elapsedSecondsSince, and
                        // the result is reused for the weekly total below.
                        int todayTime = DateScreenUtils.elapsedSecondsSince(userJson.getInt("todayPomodoroTime"));
                        member.todayPomodoroTime = todayTime;
                        // When the last update falls on a Monday the weekly total restarts from
                        // today's value; otherwise the server's weekPomodoroTime is kept.
                        if (DateScreenUtils.isMonday(new Date(userJson.getLong("pomodoroTimeUpdatedDate")))) {
                            member.weekPomodoroTime = todayTime;
                        } else {
                            member.weekPomodoroTime = userJson.getInt("weekPomodoroTime");
                        }
                        member.pomodoroTimeUpdatedDate = new Date(userJson.getLong("pomodoroTimeUpdatedDate"));
                        member.groupId = groupDetailActivity.group.groupId;
                        List<GroupUserEntity> members = Collections.singletonList(member);
                        if (members != null && !members.isEmpty()) {
                            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                            if (database != null) {
                                ViewStateHolder groupUserDao = database.groupUserDao();
                                DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) groupUserDao.primary, false, true, new GroupMemberQuery(groupUserDao, 3, members));
                            }
                        }
                    } else {
                        GroupUserEntity groupUserEntity = new GroupUserEntity();
                        groupUserEntity.id = null;
                        groupUserEntity.userId = userJson.getString("id");
                        groupUserEntity.name = userJson.getString("name");
                        if (userJson.has("portrait")) {
                            groupUserEntity.portrait = userJson.getString("portrait");
                        }
                        groupUserEntity.focusEndDate = new Date(userJson.getLong("focusEndDate"));
                        int todayTime = DateScreenUtils.elapsedSecondsSince(userJson.getInt("todayPomodoroTime"));
                        groupUserEntity.todayPomodoroTime = todayTime;
                        if (DateScreenUtils.isMonday(new Date(userJson.getLong("pomodoroTimeUpdatedDate")))) {
                            groupUserEntity.weekPomodoroTime = todayTime;
                        } else {
                            groupUserEntity.weekPomodoroTime = userJson.getInt("weekPomodoroTime");
                        }
                        groupUserEntity.pomodoroTimeUpdatedDate = new Date(userJson.getLong("pomodoroTimeUpdatedDate"));
                        groupUserEntity.groupId = groupDetailActivity.group.groupId;
                        List<GroupUserEntity> members = Collections.singletonList(groupUserEntity);
                        if (members != null && !members.isEmpty()) {
                            PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                            if (database != null) {
                                ViewStateHolder groupUserDao = database.groupUserDao();
                                DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) groupUserDao.primary, false, true, new GroupMemberQuery(groupUserDao, 3, members));
                            }
                        }
                    }
                }
                // The refresh restarts only when some member was removed or upserted; cancelling
                // the old timer first leaves at most one refresh pending, which runs after 1,000
                // ms.
                if (outUserIds.length() != 0 || users.length() != 0) {
                    try {
                        GroupUserFragment groupUserFragment = groupDetailActivity.fragmentHolder.userFragment;
                        Timer timer = groupUserFragment.refreshTimer;
                        if (timer != null) {
                            timer.cancel();
                            groupUserFragment.refreshTimer = null;
                        }
                        // A NullPointerException from a missing fragment holder or user fragment
                        // is caught below, so only the timer restart is skipped.
                        Timer newTimer = new Timer();
                        groupUserFragment.refreshTimer = newTimer;
                        newTimer.schedule(new ScheduledTask(0, groupUserFragment), 1000L);
                    } catch (NullPointerException e) {
                        // member list not available
                    }
                }
                ((Executor) ReminderNotifier.getExecutor().host).execute(new GroupDetailTask(groupDetailActivity, 2));
                ((Executor) ReminderNotifier.getExecutor().host).execute(new GroupDetailTask(groupDetailActivity, 0));
                // The timestamp is required even when no group was written; its value becomes
                // updateTime on the group as re-read by its current id and is saved through
                // saveTag.
                json.getLong("timestamp");
                long timestamp = json.getLong("timestamp");
                TaskStatistics statistics = TaskStatistics.getInstance();
                String groupId = groupDetailActivity.group.groupId;
                statistics.getClass();
                // Re-read by groupId because the id may have been replaced from the server
                // response above.
                GroupEntity savedGroup = TaskStatistics.getGroupByUuid(groupId);
                if (savedGroup != null) {
                    new Date(timestamp).getTime();
                    savedGroup.updateTime = new Date(timestamp);
                    TaskStatistics.getInstance().getClass();
                    TaskStatistics.saveTag(savedGroup);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                e.getLocalizedMessage();
            }
            return;
        }
        // Kind 6 handles the member list only when status is 0; any other status leaves the data
        // and the fragment untouched.
        if (kind == 6) {
            String body = response.body().string();
            GroupUserFragment groupUserFragment = (GroupUserFragment) this.target;
            try {
                JSONObject json = new JSONObject(body);
                // portrait is required in this branch: a user without it throws JSONException and
                // stops processing of the remaining users.
                if (json.getInt("status") == 0) {
                    JSONArray users = json.getJSONArray("users");
                    for (int index = 0; index < users.length(); index++) {
                        JSONObject userJson = users.getJSONObject(index);
                        TaskStatistics statistics = TaskStatistics.getInstance();
                        String groupId = groupUserFragment.group.groupId;
                        String userId = userJson.getString("id");
                        statistics.getClass();
                        GroupUserEntity member = TaskStatistics.getEventByUuid(groupId, userId);
                        if (member != null) {
                            member.userId = userJson.getString("id");
                            member.name = userJson.getString("name");
                            member.portrait = userJson.getString("portrait");
                            member.focusEndDate = new Date(userJson.getLong("focusEndDate"));
                            int todayTime = DateScreenUtils.elapsedSecondsSince(userJson.getInt("todayPomodoroTime"));
                            member.todayPomodoroTime = todayTime;
                            if (DateScreenUtils.isMonday(new Date(userJson.getLong("pomodoroTimeUpdatedDate")))) {
                                member.weekPomodoroTime = todayTime;
                            } else {
                                member.weekPomodoroTime = userJson.getInt("weekPomodoroTime");
                            }
                            member.pomodoroTimeUpdatedDate = new Date(userJson.getLong("pomodoroTimeUpdatedDate"));
                            member.groupId = groupUserFragment.group.groupId;
                            List<GroupUserEntity> members = Collections.singletonList(member);
                            if (members != null && !members.isEmpty()) {
                                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                                if (database != null) {
                                    ViewStateHolder groupUserDao = database.groupUserDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) groupUserDao.primary, false, true, new GroupMemberQuery(groupUserDao, 3, members));
                                }
                            }
                        } else {
                            GroupUserEntity groupUserEntity = new GroupUserEntity();
                            groupUserEntity.id = null;
                            groupUserEntity.userId = userJson.getString("id");
                            groupUserEntity.name = userJson.getString("name");
                            groupUserEntity.portrait = userJson.getString("portrait");
                            groupUserEntity.focusEndDate = new Date(userJson.getLong("focusEndDate"));
                            int todayTime = DateScreenUtils.elapsedSecondsSince(userJson.getInt("todayPomodoroTime"));
                            groupUserEntity.todayPomodoroTime = todayTime;
                            if (DateScreenUtils.isMonday(new Date(userJson.getLong("pomodoroTimeUpdatedDate")))) {
                                groupUserEntity.weekPomodoroTime = todayTime;
                            } else {
                                groupUserEntity.weekPomodoroTime = userJson.getInt("weekPomodoroTime");
                            }
                            groupUserEntity.pomodoroTimeUpdatedDate = new Date(userJson.getLong("pomodoroTimeUpdatedDate"));
                            groupUserEntity.groupId = groupUserFragment.group.groupId;
                            List<GroupUserEntity> members = Collections.singletonList(groupUserEntity);
                            if (members != null && !members.isEmpty()) {
                                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                                if (database != null) {
                                    ViewStateHolder groupUserDao = database.groupUserDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) groupUserDao.primary, false, true, new GroupMemberQuery(groupUserDao, 3, members));
                                }
                            }
                        }
                    }
                    // Reloads the fragment's list only after all users have been written.
                    GroupUserFragment.loadUsers(groupUserFragment);
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                e.getLocalizedMessage();
                return;
            }
        }
        // The body is read on the callback thread and handed to LoginActivity's main thread as
        // TaskRunnable code 12.
        if (kind == 9) {
            String body = response.body().string();
            ((LoginActivity) this.target).runOnUiThread(new TaskRunnable(this, 12, body));
            return;
        }
        // Any kind other than 5, 6 or 9 reaches this line, so target must be a RegistActivity; the
        // body goes to its main thread as TaskRunnable code 16.
        String body = response.body().string();
        ((RegistActivity) this.target).runOnUiThread(new TaskRunnable(this, 16, body));
    }

    /**
     * Returns a fresh n_2 for the URI, reading through the stored ContentResolver.
     */
    @Override
    public j5.e_2 i(Uri uri) {
        return new n_2(1, uri, (ContentResolver) this.target);
    }

    /**
     * Extracts the response code from the result intent, sends it with the intent's extras (null
     * when the intent is null) to the activity's receiver if one is set, and finishes the activity
     * either way.
     */
    @Override
    public void j(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
        c.a_2 result = (c.a_2) obj;
        Intent intent = result.b;
        int responseCode = com.google.android.gms.internal.play_billing.v_2.e(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = proxyBillingActivityV2.N;
        if (resultReceiver != null) {
            // A null receiver drops the result, but the activity still finishes.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        proxyBillingActivityV2.finish();
    }

    /**
     * Adds the insets from f(7) to each edge whose flag is on: a non-null Boolean x, y or z
     * overrides getFitsSystemWindows; with an initial top of 8 and a bar top of 24, the top
     * becomes 32.
     */
    @Override
    public y1_2 k(View view, y1_2 insets, p9.g0_2 padding) {
        f0.c_2 systemBars = insets.a.f(7);
        NavigationRailView navigationRailView = (NavigationRailView) this.target;
        Boolean fitTop = navigationRailView.x;
        // Each edge is decided on its own, so top, bottom and start can differ; the end padding c
        // is never changed.
        boolean applyTop = fitTop != null ? fitTop.booleanValue() : navigationRailView.getFitsSystemWindows();
        int top = padding.b;
        if (applyTop) {
            top += systemBars.b;
        }
        padding.b = top;
        Boolean fitBottom = navigationRailView.y;
        boolean applyBottom = fitBottom != null ? fitBottom.booleanValue() : navigationRailView.getFitsSystemWindows();
        int bottom = padding.d;
        if (applyBottom) {
            bottom += systemBars.d;
        }
        padding.d = bottom;
        Boolean fitStart = navigationRailView.z;
        boolean applyStart = fitStart != null ? fitStart.booleanValue() : navigationRailView.getFitsSystemWindows();
        int start = padding.a;
        if (applyStart) {
            // When p9.c0_2.j(view) is true the start edge uses inset field c instead of field a.
            if (p9.c0_2.j(view)) {
                start += systemBars.c;
            } else {
                start += systemBars.a;
            }
        }
        padding.a = start;
        // Applies the adjusted values as relative padding, with the end value taken unchanged from
        // padding.c.
        view.setPaddingRelative(start, padding.b, padding.c, padding.d);
        return insets;
    }

    /**
     * Kinds 5 and 6 ignore the failure; kind 9 posts ProjectPickerDialog code 22 to LoginActivity
     * and any other kind posts code 25 to RegistActivity.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        int kind = this.kind;
        if (kind == 5) {
            iOException.getMessage();
            return;
        }
        if (kind == 6) {
            iOException.getMessage();
            return;
        }
        if (kind == 9) {
            LoginActivity loginActivity = (LoginActivity) this.target;
            iOException.getMessage();
            loginActivity.runOnUiThread(new ProjectPickerDialog(22, this));
            return;
        }
        RegistActivity registActivity = (RegistActivity) this.target;
        iOException.getMessage();
        registActivity.runOnUiThread(new ProjectPickerDialog(25, this));
    }

    @Override
    public int m() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    /**
     * Returns a new k_2 over the asset manager and path with code 1; target is not used.
     */
    @Override
    public j5.e_2 n(AssetManager assetManager, String str) {
        return new k_2(assetManager, str, 1);
    }

    @Override
    public void k() {
    }

    /**
     * Chooses by kind: 12 wraps target as an AssetManager, 14 wraps it as Resources together with
     * the factory's Uri-to-ParcelFileDescriptor loader, and any other kind returns p5.b0_2 around
     * this instance.
     */
    @Override
    public p_2 o(p5.v_2 factory) {
        int kind = this.kind;
        Object target = this.target;
        if (kind != 12) {
            if (kind != 14) {
                return new p5.b0_2(this);
            }
            return new p5.b_2((Resources) target, factory.c(Uri.class, ParcelFileDescriptor.class));
        }
        return new p5.b_2((AssetManager) target, 0, this);
    }

    /**
     * Reads two bytes as a big-endian unsigned 16-bit value: 0x12 then 0x34 gives 0x1234, or
     * 4,660.
     */
    @Override
    public int p() throws IOException {
        InputStream inputStream = (InputStream) this.target;
        // At end of stream both reads return -1, and the masks turn that into 65,535 rather than
        // -1.
        int high = (inputStream.read() << 8) & 65280;
        return (inputStream.read() & 255) | high;
    }

    @Override
    public void setLinkUri(Uri uri) {
        j0_2.o((ContentInfo.Builder) this.target, uri);
    }

    /**
     * Returns one byte as 0 to 255, or -1 at end of stream.
     */
    @Override
    public int r() throws IOException {
        return ((InputStream) this.target).read();
    }

    /**
     * Calls i(false) on the helper only when o(typeface) returns true.
     */
    @Override
    public void s(Typeface typeface) {
        p9.c_2 textHelper = (p9.c_2) this.target;
        if (textHelper.o(typeface)) {
            textHelper.i(false);
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        j0_2.p((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void setFlags(int flags) {
        j0_2.n((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Skips exactly total bytes unless the stream ends first and returns the count actually
     * skipped; a negative total returns 0 without touching the stream.
     */
    @Override
    public long skip(long total) throws IOException {
        InputStream inputStream = (InputStream) this.target;
        if (total < 0) {
            return 0L;
        }
        long remaining = total;
        while (remaining > 0) {
            long skipped = inputStream.skip(remaining);
            // InputStream.skip may return 0 without being at the end, so one read tells a stall
            // from the end: total 10 with skips of 4, 0 and then 5 plus the one read byte returns
            // 10, while an end after the first 4 returns 4.
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    break;
                }
                skipped = 1;
            }
            remaining -= skipped;
        }
        // Fewer bytes than requested means the stream ended.
        return total - remaining;
    }

    /**
     * Same value as d().
     */
    @Override
    public int t() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    /**
     * A square of the collapsed size on both sides.
     */
    @Override
    public ViewGroup.LayoutParams v() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) this.target;
        return new ViewGroup.LayoutParams(extendedFloatingActionButton.getCollapsedSize(), extendedFloatingActionButton.getCollapsedSize());
    }

    /**
     * Collects the controllers from target for which b(spec) is true and c is true for the value
     * from a.a(); the result is true only when none of them match.
     */
    public boolean filterItems(RequestKey spec) {
        List list = (List) this.target;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            o2.d_2 controller = (o2.d_2) obj;
            controller.getClass();
            // c is checked only when b(spec) is true.
            if (controller.b(spec) && controller.c(controller.a.a())) {
                arrayList.add(obj);
            }
        }
        if (!arrayList.isEmpty()) {
            i2.r_2 logger = i2.r_2.a();
            int unused = n2.i_2.a;
            td.f.K(arrayList, null, null, null, n2.f.b, 31);
            logger.getClass();
        }
        // The result depends only on whether any controller matched.
        return arrayList.isEmpty();
    }

    public j_2 getItem(int virtualViewId) {
        return null;
    }

    /**
     * Synchronized cache-first lookup; a null context skips the telephony call and leads straight
     * to the empty result.
     */
    public synchronized String getNetworkOperator(Context context) {
        String operatorName = DeviceInfoCache.get("NetworkOperatorName");
        if (operatorName != null) {
            return operatorName;
        }
        // Any failure or a missing TelephonyManager leaves operatorName null, which becomes ""
        // below.
        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                operatorName = telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null;
            } catch (Throwable unused) {
                operatorName = null;
            }
        }
        String str = "";
        if (operatorName != null) {
            // The literal string "null" is treated the same as a real null and becomes "".
            if (!"null".equals(operatorName)) {
                str = operatorName;
            }
        }
        // The empty result is cached too, so the entry is set even when the lookup failed.
        DeviceInfoCache.put("NetworkOperatorName", str);
        return str;
    }
}
