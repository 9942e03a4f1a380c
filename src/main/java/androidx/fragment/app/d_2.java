package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.compat.TaskQueryBuilder;
import app.report.CompareTextRunnable;
import app.report.DailyReportFragment;
import app.report.GoalCompletionAdapter;
import app.report.MonthReportFragment;
import app.report.ReportUpdater;
import app.report.TotalReportFragment;
import app.report.UiUpdateTask;
import app.report.WeekReportFragment;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;

/**
 * (App code R8 placed in this package.) Loads one figure of a history report off the main thread
 * and hands it to the view b of fragment c on the main thread. Kinds: 11 all-time focus hours of
 * the daily report's rank card, 13 the day's pomodoro records, 14 the day's completed tasks,
 * 15 the day's focus time, 19/20 the month's completed tasks and focus time (against the month
 * before), 23 the all-time focus time, 25 the week's focus hours per weekday against the goal,
 * 27/28 the week's completed tasks and focus time (against the week before); with an app.TaskRunnable
 * owner, 16 shares and 17 saves the captured history-report bitmap b.
 */
public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Fragment c;

    /** Non-fragment owner (written by UI): app.ui3.ViewHelper for kind 10, app.ui.OrderInfoResponseListener for kind 5; null otherwise. */
    public final Object owner;

    /**
     * Kinds with a non-fragment owner (written by UI): 10, the H5 pay page loads the return URL
     * {@code view} after paying; 5, an Alipay order {@code view} is paid.
     */
    public d_2(Object owner, int kind, Object view) {
        // This form leaves c null, so it only suits kinds that read owner.
        this.owner = owner;
        this.c = null;
        this.a = kind;
        this.b = view;
    }

    /**
     * Kinds 7 and 8 (androidx.core ActivityRecreator's two posted steps, copied into the tree in
     * app.runner.DispatchRunnable 5): 7 gives the recreating token {@code second} to the
     * RecreateCallbacks {@code first}; 8 unregisters the lifecycle callbacks {@code second} from the
     * Application {@code first}.
     */
    public d_2(int kind, Object first, Object second, boolean unused) {
        this.owner = first;
        this.c = null;
        this.a = kind;
        this.b = second;
    }

    /**
     * c must be the report type the kind casts to: daily for 13 to 15, monthly for 19 and 20,
     * weekly for 25, 27 and the default.
     */
    public d_2(Fragment fragment, int kind, Object view) {
        this.c = fragment;
        this.owner = null;
        this.a = kind;
        this.b = view;
    }

    /**
     * Counts completed tasks whose COMPLETED_TIME, in epoch milliseconds, lies between start and
     * end, with both ends included. The matching tasks are loaded and then counted.
     */
    private static int completedTasks(Date start, Date end) {
        TaskQueryBuilder query = new TaskQueryBuilder();
        query.completedOnly();
        query.where("COMPLETED_TIME >= ?", start.getTime());
        query.where("COMPLETED_TIME <= ?", end.getTime());
        return TaskStatistics.queryTasks(query).size();
    }

    /**
     * Calendar.add carries over into larger fields and clamps the day. Shifting 31 March back one
     * MONTH gives 28 or 29 February, and DATE -7 crosses month ends.
     */
    private static Date shift(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private void post(Runnable runnable) {
        // A new Handler is made for each post. The runnable runs on the main thread after the
        // messages already queued there.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void run() {
        TaskStatistics.getInstance();
        // The queries below run on whatever thread calls run(), so callers must keep this off the
        // main thread. Only the posted parts touch views.
        switch (this.a) {
            case 5: {
                // The Alipay order string from the server (OrderInfoResponseListener, which no
                // screen creates); the Alipay stand-in pays nothing.
                com.alipay.sdk.app.PayTask payTask = new com.alipay.sdk.app.PayTask(
                        ((app.ui.OrderInfoResponseListener) this.owner).activity);
                com.alipay.sdk.app.PayTask.a(payTask, null, (String) this.b);
                return;
            }
            case 7: {
                ((app.recreate.RecreateCallbacks) this.owner).currentlyRecreatingToken = this.b;
                return;
            }
            case 8: {
                ((android.app.Application) this.owner).unregisterActivityLifecycleCallbacks((android.app.Application.ActivityLifecycleCallbacks) this.b);
                return;
            }
            case 10: {
                com.dallevia.alipay.H5PayActivity payPage = (com.dallevia.alipay.H5PayActivity)
                        ((app.web.H5WebViewClient) ((app.ui3.ViewHelper) this.owner).secondary).target;
                // WebView methods must be called on the main thread, so kind 10 has to be run
                // there.
                payPage.webView.loadUrl((String) this.b);
                return;
            }
            case 16:
            case 17: {
                // History report share (16) / save (17), posted by app.TaskRunnable 16/17 with the
                // captured report bitmap: it is written to the gallery on this background thread.
                final com.dallevia.share.HistoryReportActivity1 activity =
                        ((app.report.ReportActionClickListener) ((app.TaskRunnable) this.owner).target).activity;
                final android.net.Uri imageUri = app.support.PomodoroHelper.saveBitmapToGallery(activity, (android.graphics.Bitmap) this.b);
                // Save (17) ends once the image is written; only share (16) goes on to the
                // chooser.
                if (this.a == 17) {
                    return;
                }
                post(() -> {
                    android.content.Intent share = new android.content.Intent(android.content.Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(android.content.Intent.EXTRA_STREAM, imageUri);
                    activity.startActivity(android.content.Intent.createChooser(share, activity.getString(com.dallevia.pomodoro.R.string.report_share_share_title)));
                    // The loading view is hidden only after the chooser has been started.
                    activity.loadingView.setVisibility(android.view.View.GONE);
                });
                return;
            }
            case 11: {
                // Date(0L) is the epoch, so the range covers every record up to now.
                float hours = TaskStatistics.sumPomodoroHoursInRange(new Date(0L), new Date());
                post(new UiUpdateTask(this, hours, 0));
                return;
            }
            case 13: {
                // reportDate is read when the job runs, not when it was posted.
                Date day = ((DailyReportFragment) c).reportDate;
                final ArrayList records = TaskStatistics.listPomodorosInRange(DateScreenUtils.startOfDay(day), DateScreenUtils.endOfDay(day));
                post(() -> {
                    // The query ran off the main thread, so the fragment may have been detached
                    // since. A detached fragment gets nothing.
                    if (c.isAdded()) {
                        ((com.dallevia.share.PomodoroRecordsView) b).setData(records);
                    }
                });
                return;
            }
            case 14: {
                Date day = ((DailyReportFragment) c).reportDate;
                final int count = completedTasks(DateScreenUtils.startOfDay(day), DateScreenUtils.endOfDay(day));
                post(() -> {
                    if (c.isAdded()) {
                        ((TextView) b).setText(String.valueOf(count));
                    }
                });
                return;
            }
            case 15: {
                Date day = ((DailyReportFragment) c).reportDate;
                float hours = TaskStatistics.sumPomodoroHoursInRange(DateScreenUtils.startOfDay(day), DateScreenUtils.endOfDay(day));
                // Splits the hours into whole hours and minutes: 2.75 h gives 2 and 45.
                post(new ReportUpdater(this, (int) hours, Math.round((hours - (int) hours) * 60.0f), 0));
                return;
            }
            case 19: {
                Date start = ((MonthReportFragment) c).reportDate;
                int count = completedTasks(start, DateScreenUtils.endOfMonth(start));
                // The month before is reportDate moved back one month, and it ends at endOfMonth
                // of that date.
                Date lastStart = shift(start, Calendar.MONTH, -1);
                int lastCount = completedTasks(lastStart, DateScreenUtils.endOfMonth(lastStart));
                post(new ReportUpdater(this, count, lastCount, 1));
                return;
            }
            case 20: {
                Date start = ((MonthReportFragment) c).reportDate;
                float hours = TaskStatistics.sumPomodoroHoursInRange(start, DateScreenUtils.endOfMonth(start));
                Date lastStart = shift(start, Calendar.MONTH, -1);
                float lastHours = TaskStatistics.sumPomodoroHoursInRange(lastStart, DateScreenUtils.endOfMonth(lastStart));
                // hours and lastHours also go in unsplit, for the comparison with the month
                // before. The split matches kind 15.
                post(new CompareTextRunnable(this, (int) hours, Math.round((hours - (int) hours) * 60.0f), hours, lastHours, 0));
                return;
            }
            case 23: {
                float hours = TaskStatistics.sumPomodoroHoursInRange(new Date(0L), new Date());
                // The same split as kind 15: 10.5 h gives 10 and 30.
                post(new ReportUpdater(this, (int) hours, Math.round((hours - (int) hours) * 60.0f), 2));
                return;
            }
            case 25: {
                final WeekReportFragment fragment = (WeekReportFragment) c;
                final Date weekStart = DateScreenUtils.startOfWeek(fragment.reportDate);
                final ArrayList ratios = new ArrayList();
                // Seven days from the week start, one sum per day. Shifting by DATE keeps each day
                // on its calendar date across daylight-saving changes.
                for (int i = 0; i < 7; i++) {
                    Date dayStart = shift(weekStart, Calendar.DATE, i);
                    // Each entry is that day's summed hours and is passed to the adapter
                    // unchanged.
                    ratios.add(Float.valueOf(TaskStatistics.sumPomodoroHoursInRange(dayStart, DateScreenUtils.endOfDay(dayStart))));
                }
                post(() -> {
                    if (fragment.isAdded()) {
                        GoalCompletionAdapter adapter = new GoalCompletionAdapter(1);
                        adapter.ratios = ratios;
                        adapter.date = weekStart;
                        // The activity is read after the isAdded check, so it is not null here.
                        adapter.activity = fragment.getActivity();
                        ((RecyclerView) b).setAdapter(adapter);
                    }
                });
                return;
            }
            case 27: {
                Date start = DateScreenUtils.startOfWeek(((WeekReportFragment) c).reportDate);
                int count = completedTasks(start, DateScreenUtils.endOfWeek(start));
                // The week before starts seven days earlier, and endOfWeek closes it.
                Date lastStart = shift(start, Calendar.DATE, -7);
                int lastCount = completedTasks(lastStart, DateScreenUtils.endOfWeek(lastStart));
                post(new ReportUpdater(this, count, lastCount, 3));
                return;
            }
            // The default covers kind 28 and any unlisted kind. Both need a WeekReportFragment in
            // c.
            default: {
                Date start = DateScreenUtils.startOfWeek(((WeekReportFragment) c).reportDate);
                float hours = TaskStatistics.sumPomodoroHoursInRange(start, DateScreenUtils.endOfWeek(start));
                Date lastStart = shift(start, Calendar.DATE, -7);
                float lastHours = TaskStatistics.sumPomodoroHoursInRange(lastStart, DateScreenUtils.endOfWeek(lastStart));
                post(new CompareTextRunnable(this, (int) hours, Math.round((hours - (int) hours) * 60.0f), hours, lastHours, 1));
            }
        }
    }
}
