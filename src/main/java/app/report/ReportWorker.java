/*
 * Runs one of three unrelated background jobs chosen by kind, reusing the same six Object fields
 * for each. kinds 0 and 1 sum focus hours per project over the report's month or week, build
 * index-aligned lists of export records and chart entries, and hand them to a MultiTaskRunnable on
 * the main-thread executor. kind 2 schedules daily, weekly and monthly report reminders as
 * ReportRemindActionService pending intents on the AlarmManager. Any other kind, set to 3 by the
 * upload constructor, sends an optionally gzipped body over HTTP and reports the status, headers,
 * body or exception as an UploadResult on the core's task queue.
 */
package app.report;

import com.google.android.gms.common.internal.Preconditions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;
import com.dallevia.report.ReportRemindActionService;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.PieView;

import app.support.TaskStatistics;
import app.support.DateScreenUtils;
import app.support.AppState;
import app.support.MainThreadExecutor;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.report2.FocusRecord;
import app.dispatch2.AppMeasurementCore;
import app.dispatch2.BackgroundTaskQueue;
import app.dispatch2.DiagnosticsHolder;
import app.dispatch2.EventConverter;
import app.dispatch2.Logger;
import app.dispatch2.UploadCallback;
import app.dispatch2.UploadClient;
import app.dispatch2.UploadResult;
import app.model.Project;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReportWorker implements Runnable {
    /**
     * Upload client for kind 3, monthly reminder time for kind 2, report fragment for kinds 0 and
     * 1.
     */
    public final Object source;
    /**
     * URL for kind 3, next-day report time for kind 2, list view otherwise.
     */
    public final Object primary;
    /**
     * Request body, possibly null, for kind 3; previous-day report time for kind 2; pie view
     * otherwise.
     */
    public final Object secondary;
    /**
     * Upload callback for kind 3, application context for kind 2, focus time view otherwise.
     */
    public final Object listener;
    /**
     * App id string for kind 3, AlarmManager for kind 2, back button otherwise.
     */
    public final Object appId;
    /**
     * Request header map, possibly null, for kind 3; previous-week report time for kind 2; report
     * date text view otherwise.
     */
    public final Object headers;
    /**
     * Selects the branch in run: 0 month, 1 week, 2 alarms, anything else upload.
     */
    public final int kind;

    /**
     * checkNotEmpty throws for a null or empty appId after kind and source are set but before the
     * rest are stored.
     */
    public ReportWorker(UploadClient client, String appId, URL url, byte[] body, Map headers, UploadCallback listener) {
        kind = 3;
        this.source = client;
        Preconditions.checkNotEmpty(appId);
        primary = url;
        secondary = body;
        this.listener = listener;
        this.appId = appId;
        this.headers = headers;
    }

    /**
     * Stores the three reminder times, the context and the alarm manager for kind 2.
     */
    public ReportWorker(PomodoroHelper pomodoroHelper, Date nextDayReportTime, Date previousDayReportTime, BaseApplication context,
                 final AlarmManager alarmManager, Date previousWeekReportTime, Date monthlyReportTime) {
        kind = 2;
        primary = nextDayReportTime;
        secondary = previousDayReportTime;
        listener = context;
        appId = alarmManager;
        headers = previousWeekReportTime;
        source = monthlyReportTime;
    };

    /**
     * workType must be 0 for a MonthReportFragment or 1 for a WeekReportFragment to match the
     * casts in run.
     */
    public ReportWorker(BaseReportFragment fragment, RecyclerView _listView, PieView _pieView, FocusTimeView _focusTimeView, ImageView backButton,
                       TextView _reportDate, int workType) {
        this.kind = workType;
        this.source = fragment;
        this.primary = _listView;
        this.secondary = _pieView;
        this.listener= _focusTimeView;
        this.appId = backButton;
        this.headers = _reportDate;
    }
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ArrayList<ScoredItem> values = new ArrayList<>();
                ArrayList<FocusRecord> exports = new ArrayList<>();

                Calendar calendar = Calendar.getInstance();
                MonthReportFragment monthReportFragment = (MonthReportFragment) source;
                calendar.setTime(monthReportFragment.reportDate);
                TaskStatistics taskStatisticsInstance = TaskStatistics.getInstance();
                Date reportDate = monthReportFragment.reportDate;
                // Each value is a map holding "project" (a Project or null) and "value" (hours as
                // a Float); keys come out in HashMap order, so the list order is unspecified.
                HashMap datas = TaskStatistics.sumHoursByProject(DateScreenUtils.startOfMonth(reportDate), DateScreenUtils.endOfMonth(reportDate));


                Object[] projectList = datas.keySet().toArray();
                for (int i = 0; i < projectList.length; i++) {
                    HashMap<String, Object> dataTemp = (HashMap<String, Object>) datas.get(projectList[i]);

                    Project project = (Project) dataTemp.get("project");
                    // Hours to whole seconds, truncated: 1.25 h gives 4500.
                    int pomoExportSeconds = (int) ((Float) dataTemp.get("value") * 3600.0f);
                    // exports and values are appended together on each pass, so index i refers to
                    // the same project in both lists.
                    exports.add(new FocusRecord(pomoExportSeconds, null, project));

                    ScoredItem score = null;

                    Float projectPomoCount = (Float) dataTemp.get("value");
                    // Time without a project is charted with the first color in
                    // AppState.colorsHex.
                    if (project == null) {
                        score = new ScoredItem((String) AppState.colorsHex.get(0), projectPomoCount);
                    } else {
                        score = new ScoredItem(((Project) dataTemp.get("project")).color, projectPomoCount);
                    }
                    values.add(score);

                }

                // Results are handed to the UI thread as a MultiTaskRunnable of kind 3; the week
                // branch uses 5.
                Runnable runnable = new MultiTaskRunnable(this, datas, exports, values, 3);
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(runnable);
                return;
            case 1:
                ArrayList<ScoredItem> values1 = new ArrayList<>();
                ArrayList<FocusRecord> exports1 = new ArrayList<>();

                Calendar calendar1 = Calendar.getInstance();
                WeekReportFragment weekReportFragment = (WeekReportFragment) source;
                calendar1.setTime(weekReportFragment.reportDate);
                TaskStatistics taskStatisticsInstance1 = TaskStatistics.getInstance();
                Date reportDate1 = weekReportFragment.reportDate;
                // Same aggregation as the month branch, bounded by the week that contains the
                // report date.
                HashMap datas1 = taskStatisticsInstance1.sumHoursByProject(DateScreenUtils.startOfWeek(reportDate1), DateScreenUtils.endOfWeek(reportDate1));

                Object[] projectList1 = datas1.keySet().toArray();

                for (int i = 0; i < projectList1.length; i++) {
                    HashMap<String, Object> dataTemp = (HashMap<String, Object>) datas1.get(projectList1[i]);

                    Project project = (Project) dataTemp.get("project");
                    int pomoExportSeconds = (int) ((Float) dataTemp.get("value") * 3600.0f);
                    exports1.add(new FocusRecord(pomoExportSeconds, null, project));

                    ScoredItem score;

                    Float projectPomoCount = (Float) dataTemp.get("value");
                    if (project == null) {
                        score = new ScoredItem((String) AppState.colorsHex.get(0), projectPomoCount);
                    } else {
                        score = new ScoredItem(((Project) dataTemp.get("project")).color, projectPomoCount);
                    }
                    values1.add(score);
                }

                // Week results go out with kind 5.
                Runnable runnable1 = new MultiTaskRunnable(this, datas1, exports1, values1, 5);
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(runnable1);
                return;
            case 2:
                Date nextDayReportTime = (Date) primary;
                Date previousDayReportTime = (Date) secondary;
                Date previousWeekReportTime = (Date) headers;
                Date monthlyReportTime = (Date) source;
                BaseApplication context = (BaseApplication) listener;
                AlarmManager alarmManager = (AlarmManager) appId;
                // Each reminder is set only when its time is still after nextDayReportTime.
                if (nextDayReportTime.before(previousDayReportTime)) {
                    Intent intent = new Intent(context, ReportRemindActionService.class);

                    // reportType 2 tags the daily reminder; "date" carries the alarm time in epoch
                    // milliseconds.
                    intent.putExtra("reportType", 2);
                    intent.putExtra("date", previousDayReportTime.getTime());
                    // Distinct request codes keep the three reminders as separate PendingIntents;
                    // FLAG_UPDATE_CURRENT replaces the extras of one already pending under the
                    // same code.
                    PendingIntent pendingIntent = PendingIntent.getService(context,5782,intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    PomodoroHelper.setAlarmCompat(alarmManager,previousDayReportTime.getTime(),pendingIntent);
                }

                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(nextDayReportTime);
                // Calendar is lenient by default, so day + 1 rolls over the month end: Jan 31
                // becomes Feb 1.
                calendar2.set(Calendar.DAY_OF_MONTH, calendar2.get(Calendar.DAY_OF_MONTH) + 1);

                // When the day after nextDayReportTime is the first of a month, run stops here and
                // neither the weekly nor the monthly reminder is set.
                if (calendar2.get(Calendar.DAY_OF_MONTH) == 1) return;

                if (nextDayReportTime.before(previousWeekReportTime)) {
                    Intent intent = new Intent(context, ReportRemindActionService.class);

                    // reportType 1 tags the weekly reminder.
                    intent.putExtra("reportType", 1);
                    intent.putExtra("date", previousWeekReportTime.getTime());
                    PendingIntent pendingIntent = PendingIntent.getService(context,5781,intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    PomodoroHelper.setAlarmCompat(alarmManager,previousWeekReportTime.getTime(),pendingIntent);
                }

                Calendar calendar3 = Calendar.getInstance();
                calendar3.setTime(nextDayReportTime);

                // DAY_OF_WEEK 1 is Calendar.SUNDAY: when nextDayReportTime falls on a Sunday the
                // monthly reminder is not set.
                if (calendar3.get(Calendar.DAY_OF_WEEK) == 1) return;

                if (nextDayReportTime.before(monthlyReportTime)) {
                    Intent intent = new Intent(context, ReportRemindActionService.class);

                    // reportType 0 tags the monthly reminder.
                    intent.putExtra("reportType", 0);
                    intent.putExtra("date", monthlyReportTime.getTime());

                    PendingIntent pendingIntent = PendingIntent.getService(context,5780,intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                    PomodoroHelper.setAlarmCompat(alarmManager,monthlyReportTime.getTime(),pendingIntent);
                }
                return;
            // Reached by kind 3 and by any value other than 0, 1 and 2.
            default:
                String str = (String) this.appId;
                byte[] bArr = (byte[]) this.secondary;
                UploadClient client = (UploadClient) this.source;
                AppMeasurementCore k = client.core;
                AppMeasurementCore k2 = client.core;
                BackgroundTaskQueue queue = k.taskQueue;
                // Must run on the queue's worker thread, since the network calls below block.
                AppMeasurementCore.checkComponent(queue);
                queue.checkOnWorkerThread();
                HttpURLConnection httpURLConnection = null;
                OutputStream outputStream = null;
                Map<String, List<String>> map = null;

                // Stays 0, and map stays null, when the failure happens before a response arrives;
                // the UploadResult carries those values.
                int responseCode = 0;
                byte[] body;
                try {
                    URLConnection openConnection = ((URL) this.primary).openConnection();
                    if (openConnection instanceof HttpURLConnection) {
                        httpURLConnection = (HttpURLConnection) openConnection;
                        httpURLConnection.setDefaultUseCaches(false);
                        // 60 seconds to connect and 61 seconds for each read.
                        httpURLConnection.setConnectTimeout(60000);
                        httpURLConnection.setReadTimeout(61000);
                        // Redirect responses are returned with their own status code instead of
                        // being followed.
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setDoInput(true);
                        // Header keys and values must be Strings, or the casts in the loop throw.
                        Map map2 = (Map) this.headers;
                        if (map2 != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                                httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                            }
                        }
                        // With a null body nothing is written and the request keeps
                        // HttpURLConnection's default GET; setDoOutput below turns it into a POST.
                        if (bArr != null) {
                            EventConverter uploadClient = client.holder.converter;
                            DiagnosticsHolder.checkComponent(uploadClient);
                            // Only the gzipped bytes are sent; their length, not the raw length,
                            // sizes the request.
                            byte[] compressed = uploadClient.gzip(bArr);
                            Logger uploadLogger = k2.logger;
                            AppMeasurementCore.checkComponent(uploadLogger);
                            uploadLogger.debug.logValue(compressed.length, "Uploading data. size");
                            httpURLConnection.setDoOutput(true);
                            httpURLConnection.addRequestProperty("Content-Encoding", "gzip");
                            // Fixed-length mode must be set before connect and must equal the
                            // bytes actually written.
                            httpURLConnection.setFixedLengthStreamingMode(compressed.length);
                            httpURLConnection.connect();
                            outputStream = httpURLConnection.getOutputStream();
                            outputStream.write(compressed);
                            outputStream.close();
                            // closed successfully, nothing left to close on a later failure
                            outputStream = null;
                        }

                        // getResponseCode blocks until the status line has been read.
                        responseCode = httpURLConnection.getResponseCode();

                        map = httpURLConnection.getHeaderFields();
                        InputStream inputStream = null;
                        try {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            // HttpURLConnection throws IOException here for error statuses, so
                            // those reach the IOException branch with responseCode and headers
                            // already set.
                            inputStream = httpURLConnection.getInputStream();
                            byte[] bArr2 = new byte[1024];
                            while (true) {
                                int read = inputStream.read(bArr2);
                                // read returns -1 at end of stream; 0 is treated as the end too.
                                if (read <= 0) {
                                    break;
                                }
                                byteArrayOutputStream.write(bArr2, 0, read);
                            }
                            // The whole response body is buffered in memory.
                            body = byteArrayOutputStream.toByteArray();
                        } catch (Throwable th) {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            throw th;
                        }
                        inputStream.close();
                    } else {
                        // Non-HTTP URL schemes take the IOException path and report code 0.
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                } catch (IOException e3) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e4) {
                            Logger errorLogger = k2.logger;
                            AppMeasurementCore.checkComponent(errorLogger);
                            errorLogger.error.logValues(Logger.formatAppId(str), "Error closing HTTP compressed POST connection output stream. appId", e4);
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    BackgroundTaskQueue n2 = k2.taskQueue;
                    AppMeasurementCore.checkComponent(n2);
                    n2.submit(new UploadResult(str, (UploadCallback) this.listener, responseCode, e3, null, map));
                    return;
                } catch (Throwable th2) {
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e4) {
                            Logger errorLogger = k2.logger;
                            AppMeasurementCore.checkComponent(errorLogger);
                            errorLogger.error.logValues(Logger.formatAppId(str), "Error closing HTTP compressed POST connection output stream. appId", e4);
                        }
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    BackgroundTaskQueue n2 = k2.taskQueue;
                    AppMeasurementCore.checkComponent(n2);
                    n2.submit(new UploadResult(str, (UploadCallback) this.listener, responseCode, null, null, map));
                    throw th2;
                }
                // Success: disconnect, then deliver the status, response body and headers
                // together.
                httpURLConnection.disconnect();
                BackgroundTaskQueue n = k2.taskQueue;
                AppMeasurementCore.checkComponent(n);
                n.submit(new UploadResult(str, (UploadCallback) this.listener, responseCode, null, body, map));
                return;
        }
    }
}
