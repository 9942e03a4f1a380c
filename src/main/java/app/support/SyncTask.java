/*
 * Background job chosen by its type. Type 0 loads planned events in state 0 or 1 from the Room
 * database and marks every state-0 event as 1, saving each through TaskStatistics. Any other type
 * prepares a ranking upload: it stops early when neither total focus hours nor power value changed
 * since the last sync, buckets the last 30 days of pomodoros into 3-hour slots, caps each day's
 * entries, and posts the result as a form to the current server's rank endpoint with OkHttp.
 */
package app.support;

import com.dallevia.common.BaseApplication;
import com.dallevia.data.room.PomodoroRoomDatabase;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;
import com.dallevia.pomodoro.PomodoroFregment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import jc.DateConverter;
import app.collections.CrashLogger;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.filter.TaskFilter;
import app.rank.FocusSession;
import app.UserSession;
import util.StringUtils;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * 一次性后台任务。type=0 把状态为 0 的计划事件改为 1；其余值在数据有变化时上传排行信息。
 */
public final class SyncTask implements Runnable {
    public final int type;

    public SyncTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                TaskStatistics focusRepository = TaskStatistics.getInstance();
                Integer handledState = 1;
                Integer pendingState = 0;
                // Without a database the list stays empty and nothing is updated.
                PomodoroRoomDatabase database = DateConverter.getDatabase(BaseApplication.context);
                List planedEventList;
                if (database == null) {
                    planedEventList = new ArrayList();
                } else {
                    ArrayList states = new ArrayList();
                    PomodoroFregment fragment = AppState.pomodoroFragment;
                    states.add(pendingState);
                    states.add(handledState);
                    app.compat.ReplyDao dao = database.eventDao();
                    StringBuilder builder = new StringBuilder();
                    builder.append("SELECT * FROM PLANED_EVENT WHERE IFNULL(EVENT_STATE, ?) IN (");
                    // appendPlaceholders adds one "?" per state, so the SQL reads SELECT * FROM
                    // PLANED_EVENT WHERE IFNULL(EVENT_STATE, ?) IN (?,?).
                    StringUtil.appendPlaceholders(builder, states.size());
                    String sql = builder.append(")").toString();
                    PomodoroRoomDatabase_Impl roomDatabase = (PomodoroRoomDatabase_Impl) dao.lock;
                    // Runs the query as a blocking read, outside a transaction, on this thread;
                    // the result is copied into a new list before iteration.
                    List queriedEvents = (List) DBUtil.performBlocking(roomDatabase, true, false, new app.compat.EventStateQuery(sql, states));
                    planedEventList = new ArrayList(queriedEvents);
                }

                Iterator it = planedEventList.iterator();
                while (it.hasNext()) {
                    EventRecord e = (EventRecord) it.next();
                    // Only pending events are rewritten; events already in state 1 are loaded but
                    // left alone.
                    if (e.state == pendingState) {
                        e.state = handledState;
                        TaskStatistics.saveReminder(e);
                    }
                }
                return;
            }
            default: {
                TaskStatistics focusRepository = TaskStatistics.getInstance();
                Date date = new Date(0L);
                Date date2 = new Date();
                // Total focus hours from the epoch to now, compared below with the value stored at
                // the last sync.
                float focusHours = TaskStatistics.sumDailyHours(date, date2, true);
                int powerValue = UserSession.getInstance().getPowerValue();
                // 与上次同步的专注时长相差不足 0.01 小时
                if ((focusHours - ((Preferences) UserSession.getInstance().preferences).getFloat("LastSyncAllFocusTime", 0.0f)) < 0.01) {
                    // 能量值也未变化，无需上传
                    if (powerValue == ((Preferences) UserSession.getInstance().preferences).getInt("LastSyncPowerValue", 0)) {
                        // Example: 12.345 h at the last sync and 12.350 h now differ by 0.005,
                        // which is under 0.01; with the same power value the task ends here. A
                        // drop in hours also counts as under 0.01.
                        return;
                    }
                }


                // Raw offset in whole hours, without daylight saving, truncated toward zero: +5:30
                // is 19800000 ms, which gives 5500 and then 5; -3:30 becomes -3.
                int rawOffset = (TimeZone.getDefault().getRawOffset() / 3600) / 1000;
                Date currentTime = new Date();
                TaskStatistics repository = TaskStatistics.getInstance();
                // 2592000000 ms is 30 days, so only pomodoros from the last 30 days are queried.
                Date rangeStart = new Date(currentTime.getTime() - 2592000000L);
                Date rangeEnd = new Date();
                TaskFilter querySpec = new TaskFilter();
                querySpec.byDateRange = true;
                querySpec.allRecords = true;
                querySpec.startDate = rangeStart;
                querySpec.endDate = rangeEnd;
                ArrayList pomodoroList = TaskStatistics.queryPomodoros(querySpec);
                Iterator iterator = pomodoroList.iterator();
                while (iterator.hasNext()) {
                    PomodoroRecord testRecord = (PomodoroRecord) iterator.next();
                    // Records whose duration is 28860 or more are dropped before bucketing.
                    if (testRecord.duration >= 28860) {
                        iterator.remove();
                    }
                }
                Collections.sort(pomodoroList, new ItemComparator(12));
                int pomodoroCount = pomodoroList.size();
                Date now = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(now);
                Date slotDate = new Date();
                Calendar slotCalendar = Calendar.getInstance();
                slotCalendar.setTime(slotDate);
                int hour = slotCalendar.get(11);
                // 以 3 小时为一段，取当前所在时段的结束时刻
                int slot = 0;
                // Field 11 is Calendar.HOUR_OF_DAY. The loop finds the first multiple of 3 above
                // the current hour: at 14:xx it passes 0 to 12 and stops at 15, at 23:xx it stops
                // at 24, and at hour 0 it stops at 3.
                int slotEndHour = 0;
                while (true) {
                    if (slot <= 8) {
                        int slotHour = slot * 3;
                        if (hour >= slotHour) {
                            slot++;
                        } else {
                            slotEndHour = slotHour;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Fields 11 to 14 are hour, minute, second and millisecond, so at 14:xx the anchor
                // becomes 14:59:59.999, the last instant of the current slot.
                slotCalendar.set(11, slotEndHour - 1);
                slotCalendar.set(12, 59);
                slotCalendar.set(13, 59);
                slotCalendar.set(14, 999);
                // 向前生成 241 个 3 小时的时段
                ArrayList sessions = new ArrayList();
                // Each bucket's startTime is its later bound and its endTime is three hours
                // earlier; 241 buckets reach back 723 hours, which covers the 720-hour window. At
                // 14:xx the first bucket runs from 14:59:59.999 back to 11:59:59.999.
                for (int index = 0; index < 241; index++) {
                    FocusSession focusSession = new FocusSession();
                    String.format("%02d-%02d", Integer.valueOf(slotCalendar.get(2) + 1), Integer.valueOf(slotCalendar.get(5)));
                    focusSession.startTime = slotCalendar.getTimeInMillis();
                    slotCalendar.add(11, -3);
                    focusSession.endTime = slotCalendar.getTimeInMillis();
                    sessions.add(focusSession);
                }
                // 720 hours is 30 days; a record counts only if it ends strictly after this point
                // and strictly before now.
                calendar.add(11, -720);
                Date time = calendar.getTime();
                for (int recordIndex = 0; recordIndex < pomodoroCount; recordIndex++) {
                    PomodoroRecord record = (PomodoroRecord) pomodoroList.get(recordIndex);
                    long recordTime = record.endDate.getTime();
                    calendar.setTimeInMillis(recordTime);
                    // 只统计最近 720 小时内的记录
                    if (calendar.getTime().after(time) && calendar.getTime().before(now)) {
                        for (int sessionIndex = 0; sessionIndex < sessions.size(); sessionIndex = sessionIndex + 1) {
                            FocusSession focusSession2 = (FocusSession) sessions.get(sessionIndex);
                            // Bounds are inclusive and the search stops at the first hit, so a
                            // record ending exactly on a shared boundary goes to the newer bucket.
                            if (recordTime >= focusSession2.endTime && recordTime <= focusSession2.startTime) {
                                focusSession2.count += record.duration;
                                sessions.set(sessionIndex, focusSession2);
                                break;
                            }
                        }
                    }
                }
                ArrayList sessionRecords = new ArrayList();
                for (int sessionIndex = 0; sessionIndex < sessions.size(); sessionIndex++) {
                    FocusSession focusSession3 = (FocusSession) sessions.get(sessionIndex);
                    // Empty buckets are dropped; each remaining one becomes a record with a random
                    // id, the bucket's later bound as its date, and the summed duration.
                    if (focusSession3.count != 0) {
                        String uuid = UUID.randomUUID().toString();
                        long startTime = focusSession3.startTime;
                        Date sessionDate = new Date(startTime);
                        int sessionDuration = focusSession3.count;
                        PomodoroFregment fragment = AppState.pomodoroFragment;
                        sessionRecords.add(new PomodoroRecord(uuid, null, sessionDate, false, sessionDuration, "", false, "", 0));
                    }
                }
                sessionRecords.size();
                // 上一个记录的结束时间
                Date lastDate = new Date();
                JSONArray jSONArray = new JSONArray();
                int dailyTotal = 0;
                // Buckets run newest first, so lastDate starts at now and moves back a day at a
                // time; dailyTotal restarts whenever a bucket falls on a new day.
                for (int index = 0; index < sessionRecords.size(); index = index + 1) {
                    PomodoroRecord sessionRecord = (PomodoroRecord) sessionRecords.get(index);
                    if (DateScreenUtils.isSameDay(lastDate, sessionRecord.endDate)) {
                        dailyTotal += sessionRecord.duration;
                    } else {
                        dailyTotal = sessionRecord.duration;
                        lastDate = sessionRecord.endDate;
                    }
                    // Entries are kept while the day's running total is 86400 or less. Once a day
                    // passes that, its remaining buckets are skipped as well, because the total
                    // only grows. Example: 50000 then 40000 on one day makes 90000, so the second
                    // entry is left out.
                    if (dailyTotal <= 86400) {
                        JSONObject jSONObject = new JSONObject();
                        try {
                            jSONObject.put("endDate", sessionRecord.endDate.getTime());
                            jSONObject.put("time", sessionRecord.duration);
                            jSONArray.put(jSONObject);
                        } catch (Throwable th) {
                            // A JSON failure is logged and ends the task without uploading.
                            CrashLogger.log(th);
                            return;
                        }
                    }
                }
                String pomodoroInfo = jSONArray.toString();
                // 专注不足 1 小时且能量值不超过 90 时不上传
                if (focusHours < 1.0f && powerValue <= 90) {
                    // Example: 0.5 hours with power 100 still uploads, while 0.5 hours with power
                    // 90 returns here.
                    return;
                }
                OkHttpClient httpClient = HttpClientHolder.httpClient;
                new JSONArray().put(UserSession.getInstance().getUserId());
                // headImage, userId and userName are URL-encoded, the numeric fields are appended
                // as they are, and pomodoroInfo is added last by StringUtils.appendPath.
                String body = StringUtils.appendPath(new StringBuilder("headImage=")
                        .append(DateScreenUtils.urlEncode(UserSession.getInstance().getAvatar()))
                        .append("&pomodoroHour=").append(focusHours).append("&sunshine=").append(powerValue)
                        .append("&userId=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getUserId()))
                        .append("&userName=").append(DateScreenUtils.urlEncode(UserSession.getInstance().getUserName()))
                        .append("&timeZone=").append(rawOffset), "&pomodoroInfo=", pomodoroInfo);
                MediaType mediaType = null;
                try {
                    // MediaType.get throws IllegalArgumentException on a malformed type; on that
                    // path the body is created with a null media type.
                    mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
                } catch (IllegalArgumentException e) {
                }
                RequestBody requestBody = RequestBody.create(mediaType, body);
                Request.Builder requestBuilder = new Request.Builder();
                // The path is appended directly, so currentServerUrl must end with a slash.
                requestBuilder.url(ServerUrlSwitcher.currentServerUrl + "v61/rank/uploadRankInfo");
                requestBuilder.method("POST", requestBody);
                Request request = requestBuilder.build();
                // The call runs asynchronously; the power value and focus hours measured here are
                // handed to SyncResultCallback.
                httpClient.newCall(request).enqueue(new SyncResultCallback(powerValue, focusHours));
                return;
            }
        }
    }
}
