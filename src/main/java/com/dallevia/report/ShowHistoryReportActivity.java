package com.dallevia.report;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.UserSession;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.rank.TaskRunnable;
import app.rank.UiTask;
import app.report2.AlertWebChromeClient;
import app.report2.ReportMap;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.web.H5WebViewClient;

/**
 * The web share report: a local page (files/share/share-daily.html or share-wm.html) drawn in a
 * WebView and filled through window.ftd.reload(json) (app.rank.TaskRunnable cases 9/10), then shared
 * or saved as an image (app.report2.ShareClickListener). Intent extras: "reportType" (0 day,
 * 1 week, 2 month) and "date" (epoch ms inside the reported period).
 * onCreate runs app.rank.UiTask 9 in the background (writes the avatar to files/share/img/portrait.png),
 * which posts UiTask 8 (wires the toolbar, buttons and WebView and loads the page); when the page has
 * loaded, H5WebViewClient kind 2 asks for the data (loadDayReport, or the week/month loader).
 */
public class ShowHistoryReportActivity extends BaseActivity {
    /** Read (and never used) by the share/layout listeners: R8 kept the class-initialisation read. */
    public static int reportId;

    public WebView webView;
    public WebView[] webViews;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    /** The part of the screen captured for sharing. */
    public View contentView;
    /** webViewProgressBar: shown while the page loads and while an image is captured/saved. */
    public ProgressBar progressBar;
    public View saveNowButton;
    public View shareNowButton;
    public CheckBox hideTaskNameCheckBox;
    /** The report shown: 0 day, 1 week, 2 month. */
    public int shareType;
    /**
     * The period asked for by the intent; shareType is the one currently shown.
     */
    public int initialShareType;
    /** Epoch ms of the report asked for (intent extra "date"). */
    public long reportTime;
    public Date dailyDate;
    public Date weekStartDate;
    public Date monthStartDate;
    /** The date of the shown report (dailyDate, weekStartDate or monthStartDate by shareType). */
    public Date reportDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_history_report);
        this.initialShareType = getIntent().getIntExtra("reportType", 0);
        // A missing date means the current period.
        this.reportTime = getIntent().getLongExtra("date", System.currentTimeMillis());
        this.contentView = findViewById(R.id.content_view);
        // Kind 2 asks for the report data once the page has loaded; both clients are attached to
        // the WebView later by UiTask 8.
        this.webViewClient = new H5WebViewClient(this, 2);
        this.webChromeClient = new AlertWebChromeClient();
        ((Executor) ReminderNotifier.getExecutor().host).execute(new UiTask(9, this));
    }

    @Override
    public void finish() {
        super.finish();
        // After super.finish() so the slide-back animation replaces the default exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** Draws the view (whole content, even the part scrolled away) into a bitmap; null when it has no size yet. */
    public static Bitmap captureBitmap(Activity activity, View view) {
        // A view not yet laid out has zero size, and createBitmap would throw, so callers get null
        // instead.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel: a 1080 x 4000 view needs about 17 MB.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts of the page come out white in the image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Analytics event of a share action, e.g. logAction(activity, "share"). */
    public static void logAction(Activity activity, String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        // Logged as the event "history_report" with the action in its "action" parameter.
        FirebaseAnalytics.getInstance(activity).logEvent("history_report", params);
    }

    /** The "hide task names" box changed: loads the shown report again with or without task names. */
    public static void setDateFilter(ShowHistoryReportActivity activity, Date date, boolean hideTaskNames) {
        // A null date is ignored and the page keeps its current data.
        if (date == null) {
            return;
        }
        // shareType picks the loader; any value other than 1 or 2 loads the day report.
        switch (activity.shareType) {
            case 1:
                loadPeriodReport(activity, date, "w", hideTaskNames);
                return;
            case 2:
                loadPeriodReport(activity, date, "m", hideTaskNames);
                return;
            default:
                loadDayReport(activity, date, hideTaskNames);
        }
    }

    /** Builds the day report JSON in the background (androidx.lifecycle.m0_2 job 3), shown by app.rank.TaskRunnable 10. */
    public static void loadDayReport(ShowHistoryReportActivity activity, Date date, boolean hideTaskNames) {
        ((Executor) ReminderNotifier.getExecutor().host).execute(new androidx.lifecycle.m0_2(3, activity, date, hideTaskNames));
    }

    /** Builds the week ("w") / month ("m") report JSON in the background and hands it to the page. */
    public static void loadPeriodReport(final ShowHistoryReportActivity activity, final Date start, final String period, final boolean hideTaskNames) {
        ((Executor) ReminderNotifier.getExecutor().host).execute(() -> {
            // Built on the executor thread. The result goes to the main thread because a WebView
            // may only be used there.
            JSONObject json = buildPeriodReport(activity, start, period, hideTaskNames);
            // app.rank.TaskRunnable 9 hands it to the page (window.ftd.reload) on the main thread.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(activity, 9, json));
        });
    }

    /**
     * The week/month page's data (the page itself is not in the tree, so the shape follows the day
     * report's: userInfo, dateInfo.title, duration {hour, minute}), plus "days" (one entry per day:
     * title, hours) and "projects" (name, color, hours; most first). Task names are blanked when
     * hideTaskNames is set.
     */
    public static JSONObject buildPeriodReport(ShowHistoryReportActivity activity, Date start, String period, boolean hideTaskNames) {
        // Normalised to the period's first day, so any date inside the week or month gives the
        // same report.
        Date first = "m".equals(period) ? DateScreenUtils.startOfMonth(start) : DateScreenUtils.startOfWeek(start);
        Date last = "m".equals(period) ? DateScreenUtils.endOfMonth(first) : DateScreenUtils.endOfWeek(first);
        TaskStatistics.getInstance();
        ArrayList records = TaskStatistics.listPomodorosInRange(first, last);

        Map<String, Object> userInfo = new ReportMap();
        userInfo.put("username", UserSession.getInstance().getUserName());
        Map<String, Object> dateInfo = new ReportMap();
        dateInfo.put("title", DateScreenUtils.formatTaskDate(activity, first.getTime()) + " - " + DateScreenUtils.formatTaskDate(activity, last.getTime()));

        Calendar day = Calendar.getInstance();
        day.setTime(first);
        ArrayList days = new ArrayList();
        long totalSeconds = 0;
        LinkedHashMap<String, float[]> projectHours = new LinkedHashMap<>();
        LinkedHashMap<String, String> projectColors = new LinkedHashMap<>();
        // Both ends are inclusive. Calendar.add moves across month ends and daylight-saving
        // changes.
        while (!day.getTime().after(last)) {
            Date dayStart = DateScreenUtils.startOfDay(day.getTime());
            Date dayEnd = DateScreenUtils.endOfDay(dayStart);
            long daySeconds = 0;
            for (Object item : records) {
                PomodoroRecord record = (PomodoroRecord) item;
                // A record counts on the day it ends, so a session crossing midnight counts fully
                // on the later day.
                if (record.endDate == null || record.endDate.before(dayStart) || record.endDate.after(dayEnd)) {
                    continue;
                }
                // duration is in seconds.
                daySeconds += record.duration;
                String name = activity.getString(R.string.report_task_no_project);
                // Records without a task, project or known project keep this name and the first
                // colour of AppState.colorsHex.
                String color = (String) AppState.colorsHex.get(0);
                Task2 task = record.taskUuid == null || record.taskUuid.isEmpty() ? null : TaskStatistics.getTaskByUuid(record.taskUuid);
                if (task != null && task.projectId != null && !task.projectId.isEmpty()) {
                    Project project = TaskStatistics.getProjectByName(task.projectId);
                    if (project != null) {
                        name = project.name;
                        color = project.color;
                    }
                }
                // Every record then has the key "", so all hours add into one entry, coloured by
                // the first record met.
                if (hideTaskNames) {
                    name = "";
                }
                // Keyed by name: two projects with the same name share one entry and the colour of
                // the first one met.
                float[] hours = projectHours.get(name);
                if (hours == null) {
                    hours = new float[1];
                    projectHours.put(name, hours);
                    projectColors.put(name, color);
                }
                // Hours as a float: 1500 s adds 0.4167.
                hours[0] += record.duration / 3600.0f;
            }
            // The total is kept in whole seconds, so the hour/minute split below has no float
            // rounding.
            totalSeconds += daySeconds;
            Map<String, Object> dayEntry = new ReportMap();
            dayEntry.put("title", DateScreenUtils.formatTaskDate(activity, dayStart.getTime()));
            dayEntry.put("hours", daySeconds / 3600.0f);
            days.add(dayEntry);
            day.add(Calendar.DATE, 1);
        }

        ArrayList projects = new ArrayList();
        ArrayList<String> names = new ArrayList<>(projectHours.keySet());
        // Most hours first. List.sort is stable and the LinkedHashMap keeps first-seen order, so
        // ties stay in the order they were met.
        names.sort((a, b) -> Float.compare(projectHours.get(b)[0], projectHours.get(a)[0]));
        for (String name : names) {
            Map<String, Object> entry = new ReportMap();
            entry.put("name", name);
            // Colours are stored without '#'.
            entry.put("color", "#" + projectColors.get(name));
            entry.put("hours", projectHours.get(name)[0]);
            projects.add(entry);
        }

        Map<String, Object> duration = new ReportMap();
        // 5430 s gives 1 hour 30 minutes; leftover seconds are dropped.
        duration.put("hour", (int) (totalSeconds / 3600));
        duration.put("minute", (int) (totalSeconds % 3600 / 60));
        Map<String, Object> content = new ReportMap();
        content.put("userInfo", userInfo);
        content.put("dateInfo", dateInfo);
        content.put("duration", duration);
        content.put("days", days);
        content.put("projects", projects);
        // JSONObject wraps the nested maps and lists as JSON objects and arrays.
        return new JSONObject(content);
    }
}
