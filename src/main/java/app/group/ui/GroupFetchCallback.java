/*
 * This OkHttp callback serves GroupActivity and runs on OkHttp's callback thread. Type 0 handles
 * an id list: it replaces activity.selectedIds with the returned ids that are not already among
 * the local listMyGroups entries, then calls refreshList. Every other type handles a group list by
 * passing it, together with the local groups, to GroupActivity's static merge, collect and
 * position-saving helpers in that order, then shows either the collected new groups or the empty
 * state. A failure shows the empty state only for types other than 0.
 */
package app.group.ui;

import com.dallevia.group.GroupActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.model.GroupEntity;
import app.support.TaskStatistics;

// 实现项目获取数据的回调接口
public final class GroupFetchCallback implements Callback {
    public final int type;
    public final GroupActivity activity;

    public GroupFetchCallback(GroupActivity groupActivity, int i) {
        this.type = i;
        this.activity = groupActivity;
    }

    @Override
    public final void onResponse(Call call, Response result) throws IOException {
        switch (this.type) {
            case 0:
                /*获取项目id列表结果*/
                String str = result.body().string();
                GroupActivity activity = this.activity;
                ArrayList arrayList = activity.selectedIds;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    // A non-zero status returns quietly and leaves selectedIds as it was.
                    if (jSONObject.getInt("status") != 0) {
                        return;
                    }
                    JSONArray jSONArray = jSONObject.getJSONArray("ids");
                    // An empty id array also returns before the clear below, so the previous
                    // selection survives.
                    if (jSONArray.length() == 0) {
                        return;
                    }
                    TaskStatistics.getInstance().getClass();
                    ArrayList pending = TaskStatistics.listMyGroups();
                    // The list is cleared only after a usable non-empty array has arrived.
                    arrayList.clear();
                    // Each id is checked with a linear scan of the local groups. For example, ids
                    // [a, b] with local groups [b] leave selectedIds as [a].
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String string = jSONArray.getString(i);
                        int size = pending.size();
                        boolean found = false;
                        int i2 = 0;
                        while (true) {
                            if (i2 >= size) {
                                break;
                            } else if (string.equals(((GroupEntity) pending.get(i2)).groupId)) {
                                found = true;
                                break;
                            } else {
                                i2++;
                            }
                        }
                        if (!found) {
                            arrayList.add(string);
                        }
                    }
                    activity.refreshList();
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    e.getLocalizedMessage();
                    return;
                }
            default:
                /*获取项目列表结果*/
                String str2 = result.body().string();
                GroupActivity activity2 = this.activity;
                try {
                    TaskStatistics.getInstance().getClass();
                    ArrayList arrayList2 = TaskStatistics.listMyGroups();
                    JSONObject jSONObject2 = new JSONObject(str2);
                    if (jSONObject2.getInt("status") == 0) {
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("groups");
                        int length = jSONArray2.length();
                        // Merge runs first, then new groups are collected from the same local list
                        // and JSON, then positions are saved, all before anything is shown.
                        GroupActivity.mergeGroups(activity2, arrayList2, jSONArray2);
                        ArrayList newGroups = GroupActivity.collectNewGroups(activity2, arrayList2, jSONArray2);
                        GroupActivity.saveGroupPositions(activity2, jSONArray2);
                        // An empty collection shows the empty state instead of the list.
                        if (newGroups.size() != 0) {
                            GroupActivity.showNewGroups(activity2, newGroups);
                            return;
                        } else {
                            // When status is non-zero, neither the list nor the empty state is
                            // shown.
                            activity2.showEmptyState();
                            return;
                        }
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    e2.getLocalizedMessage();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {

        // Type 0 failures change nothing on screen. Every other type falls back to the empty
        // state.
        switch (this.type) {
            case 0:
                e.getMessage();
                return;
            default:
                e.getMessage();
                this.activity.showEmptyState();
                return;
        }
    }
}
