/*
 * A Runnable that posts focus data as a form-encoded POST to the current server's v61/user
 * endpoint. It does this only when TaskStatistics lists at least one pending task. Mode 0 sends
 * completed pomodoro totals for a day range and for the current week, plus the seconds increment.
 * Every other mode sends a focus end time of now plus seconds. Both branches build a client from
 * HttpClientHolder with ReminderAnalytics.receiptLogger as cookie jar, URL-encode the session
 * account, and enqueue the call asynchronously with a TaskStatistics(1) callback.
 */
package app.support;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.filter.TaskFilter;
import app.model.PomodoroRecord;
import app.UserSession;

public final class PomodoroSyncTask implements Runnable {
    public final int mode;
    public final int seconds;

    /**
     * The first argument is the seconds value and the second is the mode.
     */
    public PomodoroSyncTask(int paramInt, int modeIn) {
        mode = modeIn;
        seconds = paramInt;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (TaskStatistics.getInstance().listPendingTasks().size() != 0) {
                    OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
                    builder.cookieJar(ReminderAnalytics.receiptLogger);
                    OkHttpClient client = builder.build();
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    int todayTotal = 0;
                    TaskStatistics.getInstance();
                    // The day query has a start date from endOfDayOffset(-1) and no end date set.
                    Date todayStart = DateScreenUtils.endOfDayOffset(-1);
                    TaskFilter todayFilter = new TaskFilter();
                    todayFilter.byDateRange = true;
                    todayFilter.startDate = todayStart;
                    todayFilter.completedOnly = true;
                    ArrayList records = TaskStatistics.queryPomodoros(todayFilter);
                    int j = 0;
                    while (j < records.size()) {
                        // Durations are summed as an int.
                        todayTotal = todayTotal + ((PomodoroRecord) records.get(j)).duration;
                        j++;
                    }
                    TaskStatistics.getInstance();
                    Date weekStart = DateScreenUtils.startOfThisWeek();
                    Date now = new Date();
                    TaskFilter weekFilter = new TaskFilter();
                    weekFilter.byDateRange = true;
                    weekFilter.completedOnly = true;
                    // The week query runs from startOfThisWeek to the current time.
                    weekFilter.startDate = weekStart;
                    weekFilter.endDate = now;
                    records = TaskStatistics.queryPomodoros(weekFilter);
                    records.size();
                    float weekTotal = 0.0F;
                    j = 0;
                    while (j < records.size()) {
                        weekTotal = weekTotal + (float) ((PomodoroRecord) records.get(j)).duration;
                        j++;
                    }
                    // Dividing and then multiplying by 3600 returns the float total, truncated to
                    // an int. For example, 5400.0 gives 5400.
                    int weekSeconds = (int) (weekTotal / 3600.0F * 3600.0F);
                    int todaySeconds = (int) (todayTotal / 3600.0F * 3600.0F);
                    JSONObject timeInfo = new JSONObject();
                    try {
                        // The day total is capped at 86400, so 90000 is sent as 86400. The week
                        // total is sent uncapped.
                        timeInfo.put("today", Math.min(todaySeconds, 86400));
                        timeInfo.put("week", weekSeconds);
                        timeInfo.put("increment", seconds);
                    } catch (JSONException e) {
                        // A JSON error is only printed, and the request is still sent with
                        // whatever keys were added.
                        e.printStackTrace();
                    }
                    // Only the account is URL-encoded; the JSON text goes in as it is. For
                    // example: pomodoroTimeInfo={"today":1500,"week":6000,"increment":25}&acct=...
                    String str = "pomodoroTimeInfo=" + timeInfo.toString() + "&acct=" + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount());
                    MediaType mediaType = null;
                    try {
                        // MediaType.get throws IllegalArgumentException on a malformed type. If
                        // that happened, mediaType would stay null and the body would carry no
                        // content type.
                        mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    RequestBody body = RequestBody.create(mediaType, str);
                    Request.Builder request = new Request.Builder();
                    request.url(ServerUrlSwitcher.currentServerUrl + "v61/user");
                    request.method("POST", body);
                    // enqueue returns at once; the response is delivered to the TaskStatistics(1)
                    // callback on OkHttp's dispatcher threads.
                    client.newCall(request.build()).enqueue(new TaskStatistics(1));
                }
            }
            break;
            default: {
                if (TaskStatistics.getInstance().listPendingTasks().size() != 0) {
                    OkHttpClient.Builder builder = HttpClientHolder.newBuilder();
                    builder.cookieJar(ReminderAnalytics.receiptLogger);
                    OkHttpClient client = builder.build();
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    // The end time is epoch milliseconds plus seconds × 1000. For example, now =
                    // 1,000,000 and seconds = 1500 send focusEndDate=2500000.
                    String str = "focusEndDate=" + (new Date().getTime() + seconds * 1000) + "&acct=" + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount());
                    MediaType mediaType = null;
                    try {
                        mediaType = MediaType.get("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    RequestBody body = RequestBody.create(mediaType, str);
                    Request.Builder request = new Request.Builder();
                    request.url(ServerUrlSwitcher.currentServerUrl + "v61/user");
                    request.method("POST", body);
                    client.newCall(request.build()).enqueue(new TaskStatistics(1));
                }
            }
            break;
        }
    }
}
