/*
 * Runs one of four group jobs chosen by the constructor's mode, each using the group held by the
 * activity. Mode 0 posts the group id to the group/leader endpoint when the leader's id is absent
 * from the local member list. Mode 1 gathers local top-level messages older than 14 days, with
 * their replies, and runs a message-DAO query on each one. Mode 2 posts members whose focusEndDate
 * is over 60 days old to the group/member endpoint. Any other mode requests a group sync from the
 * stored update time. Requests are enqueued, so responses reach the named callback objects later
 * on OkHttp threads.
 */
package app.group.ui;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.group.GroupDetailActivity;

import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.support.TaskStatistics;
import app.task.helper.AppHelper;
import app.core.AppDispatcher;
import app.rewards.RewardHelper;
import app.UserSession;
import util.StringUtils;
import app.compat.EntityQuery;
import app.compat.GroupMemberQuery;
import app.compat.TaskQueryBuilder;
import jc.DateConverter;
import dbutil.DatabaseUtils;
import com.dallevia.data.room.MessageDao;
import app.model.GroupEntity;
import app.model.GroupUserEntity;
import app.model.MessageEntity;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.CacheControl;

public final class GroupDetailTask implements Runnable {
    public final int mode;
    public final GroupDetailActivity activity;


    public GroupDetailTask(GroupDetailActivity groupDetailActivity, int n) {
        this.mode = n;
        this.activity = groupDetailActivity;
    }

    @Override
    public void run() {
        // Modes 0, 2 and the default need activity.group to be non-null; only mode 1 checks it.
        switch (mode) {
            case 0: {
                TaskStatistics.getInstance();
                ArrayList<GroupUserEntity> arrayList = TaskStatistics.listEventsOfProject(this.activity.group.groupId);
                for (int i = 0; i < arrayList.size(); ++i) {
                    // Finding the leader's id among the members ends the task with no request; an
                    // empty member list always leads to the request.
                    if (!arrayList.get(i).userId.equals(this.activity.group.groupLeader)) continue;
                    return;
                }
                // Each run builds a new client and attaches the shared cookie jar, so cookies held
                // in that jar go with the request.
                OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
                clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
                OkHttpClient client = clientBuilder.build();
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                JSONArray jSONArray = new JSONArray();
                jSONArray.put(UserSession.getInstance().getUserId());
                // Only the group id is sent, as a URL-encoded form field, e.g. id=abc.
                String params = "id=" + DateScreenUtils.urlEncode(this.activity.group.groupId);
                MediaType type = null;
                try {
                    type = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
                }
                catch (IllegalArgumentException e) {
                    // the body is sent without a media type
                }
                RequestBody body = RequestBody.create(type, params);
                Request.Builder request = new Request.Builder();
                request.url(ServerUrlSwitcher.currentServerUrl + "v64/group/leader");
                request.method("POST", body);
                // enqueue returns at once, and AppHelper mode 27 handles the response
                // asynchronously.
                client.newCall(request.build()).enqueue(new AppHelper(27));
                break;
            }
            case 1: {
                // A missing group, a null id or an empty id each ends the task before the database
                // is touched.
                if (this.activity.group == null) break;
                TaskStatistics.getInstance();
                if (this.activity.group.groupId == null) break;
                if (this.activity.group.groupId.isEmpty()) break;
                PomodoroRoomDatabase dbInstance = DateConverter.getDatabase(BaseApplication.context);
                // A null database gives null here, and that becomes an empty list below; the query
                // result is copied into a new list.
                ArrayList<MessageEntity> arrayList = dbInstance == null ? null : new ArrayList<MessageEntity>((List<MessageEntity>) DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) dbInstance.groupDao().source, true, false,
                        new EntityQuery(this.activity.group.groupId, 2)));
                if ((arrayList = arrayList == null ? new ArrayList<MessageEntity>() : arrayList).isEmpty()) break;
                long l = System.currentTimeMillis();
                long l2 = 1209600000L; // 14 days
                // The cutoff is now minus 1,209,600,000 ms; e.g. now = 1,300,000,000,000 gives a
                // cutoff of 1,298,790,400,000.
                Date date = new Date(l - l2);
                l2 = date.getTime();
                HashMap<String, MessageEntity> hashMap = new HashMap<String, MessageEntity>();
                for (MessageEntity messageEntity : arrayList) {
                    hashMap.put(messageEntity.messageId, messageEntity);
                }
                ArrayList<MessageEntity> arrayList2 = new ArrayList<MessageEntity>();
                ArrayList<MessageEntity> arrayList3 = new ArrayList<MessageEntity>();
                // A non-empty parentId marks a reply; every other message counts as top-level.
                for (MessageEntity messageEntity : arrayList) {
                    if (messageEntity.parentId != null && !messageEntity.parentId.isEmpty()) {
                        arrayList3.add(messageEntity);
                        continue;
                    }
                    arrayList2.add(messageEntity);
                }
                // old top-level messages together with their replies
                ArrayList<MessageEntity> arrayList4 = new ArrayList<MessageEntity>();
                for (MessageEntity messageEntity : arrayList2) {
                    Date date2 = messageEntity.sendDate;
                    // Messages with no sendDate, or sent at or after the cutoff, are left out, and
                    // so are their replies.
                    if (date2 == null || date2.getTime() >= l2) continue;
                    arrayList4.add(messageEntity);
                    // Each reply is matched to the old top-level message by parentId; replies
                    // whose parent is recent or absent are left untouched.
                    for (MessageEntity messageEntity2 : arrayList3) {
                        if (messageEntity.messageId != null && messageEntity.messageId.equals(messageEntity2.parentId)) {
                            arrayList4.add(messageEntity2);
                        }
                    }
                }
                if (arrayList4.isEmpty()) break;
                // The set makes each messageId get a single DAO call even if it appears twice;
                // entries with a null id are skipped.
                HashSet<String> hashSet = new HashSet<String>();
                for (MessageEntity messageEntity : arrayList4) {
                    if (messageEntity.messageId == null) continue;
                    if (hashSet.contains(messageEntity.messageId)) continue;
                    hashSet.add(messageEntity.messageId);
                    // The database is looked up again for each message, and a null result skips
                    // only that message.
                    PomodoroRoomDatabase pomodoroRoomDatabase = DateConverter.getDatabase(BaseApplication.context);
                    if (pomodoroRoomDatabase == null) continue;
                    MessageDao taskQueryBuilder = pomodoroRoomDatabase.messageDao();
                    DatabaseUtils.performBlocking((PomodoroRoomDatabase_Impl) taskQueryBuilder.db, false, true, new GroupMemberQuery(taskQueryBuilder, 5, messageEntity));
                }
                hashSet.size();
                break;
            }
            case 2: {
                TaskStatistics.getInstance();
                // Members come from the same local lookup that mode 0 uses.
                ArrayList<GroupUserEntity> arrayList = TaskStatistics.listEventsOfProject(this.activity.group.groupId);
                JSONArray jSONArray = new JSONArray();
                for (GroupUserEntity groupUserEntity : arrayList) {
                    // 60 days
                    if (StringUtils.currentTime() - groupUserEntity.focusEndDate.getTime() <= 5184000000L) continue;
                    // A member is listed only when focusEndDate is more than 5,184,000,000 ms (60
                    // days) before now; e.g. 61 days ago gives 5,270,400,000 ms and is listed,
                    // while exactly 60 days is not.
                    jSONArray.put(groupUserEntity.userId);
                }
                // With no such members, no request is made.
                if (jSONArray.length() == 0) break;
                OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
                clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
                OkHttpClient client = clientBuilder.build();
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                // Both fields are URL-encoded, and out carries the JSON array text, e.g.
                // ["u1","u2"].
                String params = "id=" + DateScreenUtils.urlEncode(this.activity.group.groupId) + "&out=" + 
                        DateScreenUtils.urlEncode(jSONArray.toString());
                MediaType type = null;
                try {
                    type = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
                }
                catch (IllegalArgumentException e) {
                    // the body is sent without a media type
                }
                RequestBody body = RequestBody.create(type, params);
                Request.Builder request = new Request.Builder();
                request.url(ServerUrlSwitcher.currentServerUrl + "v64/group/member");
                request.method("POST", body);
                // RewardHelper mode 27 receives the response asynchronously.
                client.newCall(request.build()).enqueue(new RewardHelper(27));
                break;
            }
            default: {
                OkHttpClient.Builder clientBuilder = HttpClientHolder.newBuilder();
                clientBuilder.cookieJar(ReminderAnalytics.receiptLogger);
                OkHttpClient client = clientBuilder.build();
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                TaskStatistics.getInstance();
                GroupEntity groupEntity = TaskStatistics.getGroupByUuid(this.activity.group.groupId)
;
                // With no local group row, no sync request is sent.
                if (groupEntity == null) break;
                Date date = groupEntity.updateTime;
                // Without a stored updateTime, the current time is used as the timestamp.
                if (date == null) {
                    date = new Date();
                }
                Request.Builder request = new Request.Builder();
                // The timestamp is in epoch milliseconds from Date.getTime.
                request.url(ServerUrlSwitcher.currentServerUrl + "v61/group/sync?id=" + this.activity.group.groupId + "&timestamp=" + date.getTime());
                // noCache makes OkHttp ask the server instead of answering from a cached response.
                request.cacheControl(new CacheControl.Builder().noCache().build());
                // AppDispatcher mode 5 receives this task together with the response.
                client.newCall(request.build()).enqueue(new AppDispatcher(5, this));
            }
        }
    }

}
