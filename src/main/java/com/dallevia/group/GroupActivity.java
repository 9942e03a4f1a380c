package com.dallevia.group;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomLinearLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executor;

import app.UserSession;
import app.compat.GroupMemberQuery;
import app.compat.TypedArrayHelper;
import app.group.ui.GroupActivityClickListener;
import app.group.ui.GroupFetchCallback;
import app.group.ui.GroupListCallback;
import app.group.ui.GroupLoadRunnable;
import app.model.GroupEntity;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ReminderNotifier;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.ui.MainListAdapter;
import dbutil.DatabaseUtils;
import jc.DateConverter;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import util.StringUtils;

/**
 * The group list: the user's groups (at most 3) and recommended groups to join, as IndexedGroup
 * rows of MainListAdapter kind {@link #GROUP_LIST_KIND} (GroupLoadRunnable 0 builds them from the
 * GROUP2 table). The toolbar buttons create a group or join one by its id
 * (GroupActivityClickListener 1 / 2). The server lists are stored by GroupFetchCallback 1 (the
 * user's groups, merged into the stored ones) and GroupListCallback 0 (recommended groups), which
 * then reload the rows.
 */
public class GroupActivity extends BaseActivity {
    /** The MainListAdapter kind of the group rows. */
    public static final int GROUP_LIST_KIND = 9;
    /** Read by GroupLoadRunnable when it builds the rows. */
    public static int flag;

    public final String tag = "GroupActivity";
    public MainListAdapter adapter;
    /** The rows shown: IndexedGroup (kind 2 own group, 3 recommended group, 4/5 headers, 6 footer, 7 no own group). */
    public ArrayList groups = new ArrayList();
    /** Ids of groups the server lists for the user that are not stored as the user's groups yet. */
    public ArrayList selectedIds = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        Toolbar toolbar = findViewById(R.id.groupToolbar);
        toolbar.setNavigationOnClickListener(new GroupActivityClickListener(this, 0));
        findViewById(R.id.add_group_btn).setOnClickListener(new GroupActivityClickListener(this, 1));
        findViewById(R.id.group_id_btn).setOnClickListener(new GroupActivityClickListener(this, 2));

        RecyclerView recyclerView = findViewById(R.id.group_recycler_view);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager());
        adapter = new MainListAdapter(GROUP_LIST_KIND);
        adapter.context = this;
        adapter.items = groups;
        recyclerView.setAdapter(adapter);
        // With no recommended group stored yet, the server lists are asked for again 2 s later.
        ((Executor) ReminderNotifier.getExecutor().host).execute(new GroupLoadRunnable(this, 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rows are first rebuilt from the stored table. They are then rebuilt again once each
        // server list has been stored.
        refreshViews();
        reloadGroups();
    }

    /** Asks the server for the group lists again. */
    public static void refresh(GroupActivity activity) {
        activity.reloadGroups();
    }

    /**
     * Requests the user's groups (GroupFetchCallback 1) and the recommended groups
     * (GroupListCallback 0); both store the reply and reload the rows. Needs a signed-in account.
     * (The list endpoints are not named anywhere in the tree: "v61/group" with acct / countryCode
     * is this screen's assumption.)
     */
    public void reloadGroups() {
        // When signed out, only the stored rows are shown.
        if (StringUtils.isEmpty(UserSession.getInstance().getAccount())) {
            return;
        }
        OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
        builder.cookieJar(ReminderAnalytics.receiptLogger);
        // Both requests use this one client, so they share its cookie jar.
        OkHttpClient client = builder.build();
        Request.Builder joined = new Request.Builder();
        joined.url(ServerUrlSwitcher.currentServerUrl + "v61/group?acct=" + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount()));
        // noCache makes OkHttp check with the server instead of serving a cached list.
        joined.cacheControl(new CacheControl.Builder().noCache().build());
        client.newCall(joined.build()).enqueue(new GroupFetchCallback(this, 1));
        Request.Builder recommended = new Request.Builder();
        recommended.url(ServerUrlSwitcher.currentServerUrl + "v61/group?countryCode=" + DateScreenUtils.urlEncode(DateScreenUtils.countryCode()));
        recommended.cacheControl(new CacheControl.Builder().noCache().build());
        // The two replies can arrive in either order, and each one reloads the rows by itself.
        client.newCall(recommended.build()).enqueue(new GroupListCallback(this, 0));
    }

    /** Rebuilds the rows from the stored groups (GroupLoadRunnable 0, then shown on the UI thread). */
    public void refreshViews() {
        ((Executor) ReminderNotifier.getExecutor().host).execute(new GroupLoadRunnable(this, 0));
    }

    /** A server list was stored (or could not be fetched): the rows are rebuilt from the table. */
    public void showEmptyState() {
        refreshViews();
    }

    /** The badges of the rows changed: redraws the list on the UI thread. */
    public void refreshList() {
        // adapter.items is the same list object as groups, so a redraw shows its current content.
        runOnUiThread(() -> adapter.notifyDataSetChanged());
    }

    /** Shows a short message; callable from any thread. */
    public void showTip(String tip) {
        runOnUiThread(() -> Toast.makeText(this, tip, Toast.LENGTH_SHORT).show());
    }

    /** The "no group yet" row was tapped: opens the new-group screen (same checks as the button). */
    public void handleGroupClick() {
        new GroupActivityClickListener(this, 1).onClick(null);
    }

    /** The server recommends no group: the stored recommended groups are dropped. */
    public static void handleEmptyGroups(GroupActivity activity) {
        // Every group returned by this list is deleted, one blocking delete each.
        ArrayList stored = TaskStatistics.listUnfinishedTasks();
        for (int i = 0; i < stored.size(); i++) {
            deleteGroup((GroupEntity) stored.get(i));
        }
        activity.showEmptyState();
    }

    /** Updates each stored group of the user from the server's group of the same id. */
    public static void mergeGroups(GroupActivity activity, ArrayList stored, JSONArray groups) throws JSONException {
        // Server groups with no stored match are skipped here; collectNewGroups picks them up.
        for (int i = 0; i < groups.length(); i++) {
            JSONObject json = groups.getJSONObject(i);
            for (int j = 0; j < stored.size(); j++) {
                GroupEntity group = (GroupEntity) stored.get(j);
                // A stored group whose groupId is null never matches.
                if (json.getString("id").equals(group.groupId)) {
                    readGroup(group, json);
                    TaskStatistics.saveTag(group);
                }
            }
        }
    }

    /** The server's groups of the user that are not stored as the user's groups. */
    public static ArrayList collectNewGroups(GroupActivity activity, ArrayList stored, JSONArray groups) throws JSONException {
        ArrayList newGroups = new ArrayList();
        for (int i = 0; i < groups.length(); i++) {
            JSONObject json = groups.getJSONObject(i);
            boolean found = false;
            for (int j = 0; j < stored.size(); j++) {
                if (json.getString("id").equals(((GroupEntity) stored.get(j)).groupId)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                GroupEntity group = new GroupEntity();
                readGroup(group, json);
                newGroups.add(group);
            }
        }
        return newGroups;
    }

    /** Stored groups of the user that the server no longer lists are dropped. */
    public static void saveGroupPositions(GroupActivity activity, JSONArray groups) throws JSONException {
        // An empty server list deletes every stored group of the user.
        ArrayList ids = new ArrayList();
        for (int i = 0; i < groups.length(); i++) {
            ids.add(groups.getJSONObject(i).getString("id"));
        }
        ArrayList stored = TaskStatistics.listMyGroups();
        for (int i = 0; i < stored.size(); i++) {
            GroupEntity group = (GroupEntity) stored.get(i);
            if (!ids.contains(group.groupId)) {
                deleteGroup(group);
            }
        }
    }

    /** Stores the new groups as the user's groups and shows them. */
    public static void showNewGroups(GroupActivity activity, ArrayList newGroups) {
        for (int i = 0; i < newGroups.size(); i++) {
            GroupEntity group = (GroupEntity) newGroups.get(i);
            group.isMyGroup = Boolean.TRUE;
            // joinTime is the time the group was first stored here; it is not read from the
            // server.
            group.joinTime = new Date();
            TaskStatistics.saveTag(group);
        }
        activity.showEmptyState();
    }

    /**
     * Every key is required. A missing key throws JSONException, and the fields set before it stay
     * changed.
     */
    static void readGroup(GroupEntity group, JSONObject json) throws JSONException {
        group.groupId = json.getString("id");
        group.groupLeader = json.getString("leaderId");
        group.hidden = json.getBoolean("hidden");
        group.countryCode = json.getString("countryCode");
        group.profile = json.getString("profile");
        group.name = json.getString("name");
        group.avatar = json.getString("avatar");
        group.createdDate = new Date(json.getLong("creationDate"));
        // The value is divided by 3600 and truncated: 5400 gives 1, and 3599 gives 0.
        group.pomodoroTime = (int) (json.getLong("totalPomodoroTime") / 3600);
        // The member ids are kept as the raw string.
        group.users = json.getString("memberIds");
        group.membersNum = json.getInt("memberNum");
    }

    static void deleteGroup(GroupEntity group) {
        // With no database, nothing is deleted and no error is reported.
        PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
        if (database != null) {
            TypedArrayHelper dao = database.groupDao();
            DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) dao.source, false, true, new GroupMemberQuery(dao, 0, group));
        }
    }
}
