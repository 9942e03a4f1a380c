package app.support;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import ze.s_2;
import ze.t_2;
import ze.u_2;
import ze.x_2;
import ze.z_2;
import httputil.RequestBodyFactory;
import http.HttpRequest;
import query.TaskFilter;
import model.PomodoroRecord;
import listener.FrequencySelectListener;
import app.UserSession;

/**
 * Posts focus data to the user endpoint. Mode 0 sends today's and this week's totals. Any other
 * mode sends when the current focus session ends. Nothing is sent when there are no pending tasks.
 */
public final class PomodoroSyncTask implements Runnable {
    public final int mode;
    public final int seconds;

    public PomodoroSyncTask(int paramInt, int modeIn) {
        mode = modeIn;
        seconds = paramInt;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (TaskStatistics.getInstance().listPendingTasks().size() != 0) {
                    t_2 builder = HttpClientHolder.newBuilder();
                    builder.h = ReminderAnalytics.receiptLogger;
                    u_2 client = new u_2(builder);
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    int todayTotal = 0;
                    TaskStatistics.getInstance();
                    // The end of the previous day, so the filter counts completed records from
                    // today only.
                    Date todayStart = DateScreenUtils.endOfDayOffset(-1);
                    TaskFilter todayFilter = new TaskFilter();
                    todayFilter.useDateRange = true;
                    todayFilter.startDate = todayStart;
                    todayFilter.completedOnly = true;
                    ArrayList records = TaskStatistics.queryPomodoros(todayFilter);
                    int j = 0;
                    while (j < records.size()) {
                        todayTotal = todayTotal + ((PomodoroRecord) records.get(j)).duration;
                        j++;
                    }
                    TaskStatistics.getInstance();
                    Date weekStart = DateScreenUtils.startOfThisWeek();
                    Date now = new Date();
                    TaskFilter weekFilter = new TaskFilter();
                    weekFilter.useDateRange = true;
                    weekFilter.completedOnly = true;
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
                    // Dividing by 3600 and multiplying by 3600 leaves the value at about the same
                    // seconds. Only float rounding can change it.
                    int weekSeconds = (int) (weekTotal / 3600.0F * 3600.0F);
                    int todaySeconds = (int) (todayTotal / 3600.0F * 3600.0F);
                    JSONObject timeInfo = new JSONObject();
                    try {
                        // Today's total is capped at 86400, the number of seconds in a day.
                        timeInfo.put("today", Math.min(todaySeconds, 86400));
                        timeInfo.put("week", weekSeconds);
                        timeInfo.put("increment", seconds);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON is placed in the form body without URL encoding. Only the account
                    // value is encoded.
                    String str = "pomodoroTimeInfo=" + timeInfo.toString() + "&acct=" + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount());
                    s_2 mediaType = null;
                    try {
                        // If the media type cannot be parsed, mediaType stays null and the body is
                        // created without one.
                        mediaType = s_2.a("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    z_2 body = RequestBodyFactory.create(mediaType, str);
                    HttpRequest request = new HttpRequest(7);
                    request.setUrl(ServerUrlSwitcher.baseUrl + "v61/user");
                    request.setMethod("POST", body);
                    x_2.c(client, request.build()).a(new FrequencySelectListener(16, this));
                }
            }
            break;
            default: {
                if (TaskStatistics.getInstance().listPendingTasks().size() != 0) {
                    t_2 builder = HttpClientHolder.newBuilder();
                    builder.h = ReminderAnalytics.receiptLogger;
                    u_2 client = new u_2(builder);
                    new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                    // The end time is now plus seconds, in epoch milliseconds. seconds * 1000 is
                    // int arithmetic, so it overflows for values above about 2.1 million.
                    String str = "focusEndDate=" + (new Date().getTime() + seconds * 1000) + "&acct=" + DateScreenUtils.urlEncode(UserSession.getInstance().getAccount());
                    s_2 mediaType = null;
                    try {
                        mediaType = s_2.a("application/x-www-form-urlencoded; charset=utf-8");
                    } catch (IllegalArgumentException ignored) {
                    }
                    z_2 body = RequestBodyFactory.create(mediaType, str);
                    HttpRequest request = new HttpRequest(7);
                    request.setUrl(ServerUrlSwitcher.baseUrl + "v61/user");
                    request.setMethod("POST", body);
                    x_2.c(client, request.build()).a(new TaskStatistics(1));
                }
            }
            break;
        }
    }
}
