/*
 * This OkHttp callback copies group lists from the server into the local Room database for
 * GroupActivity. Type 0 calls handleEmptyGroups when the response holds no groups. Otherwise it
 * first runs GroupMemberQuery code 0 on every non-null listUnfinishedTasks entry, then stores each
 * server group with isMyGroup false through GroupMemberQuery code 1, then calls showEmptyState.
 * Every other type stores each group with isMyGroup true and joinTime set to now. Each database
 * call goes through DatabaseUtils.performBlocking on OkHttp's thread, and failures change nothing
 * on screen.
 */
package app.group.ui;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.group.GroupActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.compat.GroupMemberQuery;
import app.compat.TypedArrayHelper;
import dbutil.DatabaseUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.model.GroupEntity;
import jc.DateConverter;
import app.support.TaskStatistics;

// 实现项目列表的数据回调接口
public final class GroupListCallback implements Callback {
    public final int type;
    public final GroupActivity activity;

    public GroupListCallback(GroupActivity groupActivity, int i) {
        this.type = i;
        this.activity = groupActivity;
    }

    @Override
    public final void onResponse(Call call, Response result) throws IOException {
        switch (this.type) {
            case 0:
                /*同步项目列表到本地数据库*/
                String str = result.body().string();
                GroupActivity activity = this.activity;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A non-zero status returns before any database change.
                    if (jSONObject.getInt("status") != 0) {
                        return;
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("groups");
                    int length = jSONArray.length();
                    // With zero groups, only handleEmptyGroups runs and no local rows are touched.
                    if (length == 0) {
                        GroupActivity.handleEmptyGroups(activity);
                        return;
                    }
                    TaskStatistics.getInstance().getClass();
                    // This pass over the local entries finishes before any server group is
                    // written.
                    ArrayList jointGroupList = TaskStatistics.listUnfinishedTasks();
                    for (int i = 0; i < jointGroupList.size(); i++) {
                        GroupEntity item = (GroupEntity) jointGroupList.get(i);
                        if (item != null) {
                            // The database is fetched again for every entry. When it is null, that
                            // entry is skipped without error.
                            PomodoroRoomDatabase db = DateConverter.getDatabase(BaseApplication.context);
                            if (db != null) {
                                TypedArrayHelper query = db.groupDao();
                                // Each entry runs in its own performBlocking call with the flags
                                // false and true.
                                DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) query.source, false, true, new GroupMemberQuery(query, 0, item));
                            }
                        }
                    }
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        GroupEntity remoteGroup = new GroupEntity();
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                        jSONObject2.getString("id");
                        // The record's id is set to null. Only groupId carries the server's id.
                        remoteGroup.id = null;
                        remoteGroup.groupId = jSONObject2.getString("id");
                        remoteGroup.groupLeader = jSONObject2.getString("leaderId");
                        remoteGroup.hidden = jSONObject2.getBoolean("hidden");
                        remoteGroup.countryCode = jSONObject2.getString("countryCode");
                        remoteGroup.profile = jSONObject2.getString("profile");
                        remoteGroup.name = jSONObject2.getString("name");
                        remoteGroup.avatar = jSONObject2.getString("avatar");
                        // creationDate is read as a long and used directly as the Date's
                        // millisecond value.
                        remoteGroup.createdDate = new Date(jSONObject2.getLong("creationDate"));
                        // Integer division followed by the int cast truncates. For example, 7200
                        // gives 2 and 5399 gives 1.
                        remoteGroup.pomodoroTime = (int) (jSONObject2.getLong("totalPomodoroTime") / 3600);
                        remoteGroup.users = jSONObject2.getString("memberIds");
                        remoteGroup.membersNum = jSONObject2.getInt("memberNum");
                        // Groups from this response are stored with isMyGroup false, while the
                        // other branch stores true.
                        remoteGroup.isMyGroup = Boolean.FALSE;
                        // Each group is written in its own call, and a write failure is swallowed
                        // so the remaining groups are still written. A JSONException from reading
                        // the fields above is not caught here. It ends the whole loop, keeps the
                        // rows already written, and skips showEmptyState.
                        try {
                            List list = Collections.singletonList(remoteGroup);
                            if (!(list == null || list.isEmpty())) {
                                PomodoroRoomDatabase db2 = DateConverter.getDatabase(BaseApplication.context);
                                if (db2 != null) {
                                    TypedArrayHelper query2 = db2.groupDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) query2.source, false, true, new GroupMemberQuery(query2, 1, list));
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // showEmptyState is called once all groups are written.
                    activity.showEmptyState();
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    e2.getLocalizedMessage();
                    return;
                }
            default:
                /*参与项目列表*/
                String str2 = result.body().string();
                GroupActivity activity2 = this.activity;
                try {
                    JSONObject jSONObject3 = new JSONObject(str2);
                    // A non-zero status returns before anything is written.
                    if (jSONObject3.getInt("status") != 0) {
                        return;
                    }
                    JSONArray jSONArray2 = jSONObject3.getJSONArray("groups");
                    // Unlike type 0, no local pass runs first and an empty array writes nothing,
                    // yet showEmptyState is still called.
                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                        JSONObject jSONObject4 = jSONArray2.getJSONObject(i3);
                        GroupEntity remoteGroup2 = new GroupEntity();
                        remoteGroup2.groupId = jSONObject4.getString("id");
                        remoteGroup2.groupLeader = jSONObject4.getString("leaderId");
                        remoteGroup2.hidden = jSONObject4.getBoolean("hidden");
                        remoteGroup2.countryCode = jSONObject4.getString("countryCode");
                        remoteGroup2.profile = jSONObject4.getString("profile");
                        remoteGroup2.name = jSONObject4.getString("name");
                        remoteGroup2.avatar = jSONObject4.getString("avatar");
                        remoteGroup2.createdDate = new Date(jSONObject4.getLong("creationDate"));
                        remoteGroup2.pomodoroTime = (int) (jSONObject4.getLong("totalPomodoroTime") / 3600);
                        remoteGroup2.users = jSONObject4.getString("memberIds");
                        remoteGroup2.membersNum = jSONObject4.getInt("memberNum");
                        remoteGroup2.isMyGroup = Boolean.TRUE;
                        // joinTime comes from the device clock at sync time, not from the
                        // response.
                        remoteGroup2.joinTime = new Date();
                        try {
                            List list2 = Collections.singletonList(remoteGroup2);
                            if (!(list2 == null || list2.isEmpty())) {
                                PomodoroRoomDatabase db3 = DateConverter.getDatabase(BaseApplication.context);
                                if (db3 != null) {
                                    TypedArrayHelper query3 = db3.groupDao();
                                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) query3.source, false, true, new GroupMemberQuery(query3, 1, list2));
                                }
                            }
                        } catch (Exception e3) {
                        }
                    }
                    // A JSONException in the loop skips this call and keeps the groups saved
                    // before it.
                    activity2.showEmptyState();
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    e4.getLocalizedMessage();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {

        switch (this.type) {
            case 0:
                e.getMessage();
                return;
            default:
                e.getMessage();
                return;
        }
    }
}
