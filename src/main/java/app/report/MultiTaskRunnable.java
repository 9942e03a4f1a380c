/*
 * A single Runnable whose work is picked by the integer `kind`. It covers computing daily, weekly
 * and monthly focus statistics and rendering them into report views, refreshing home-screen
 * widgets, applying a computed task-list diff to the task screen, completing and uploading a task,
 * acting on a menu item, polling sync progress, handing measurement events to a bundling service,
 * and launching a payment session. Each constructor fills four untyped slots (`payload`, `first`,
 * `second`, `third`), and every branch casts them back. The caller must store exactly the types
 * the chosen branch expects, or `run` fails with a ClassCastException. Branches that compute data
 * pass their results on through the main-thread executor or a main-looper Handler, wrapped in
 * other runnables.
 */
package app.report;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService_2;
import com.dallevia.pomodoro.R;
import com.dallevia.share.FocusTimeView;
import com.dallevia.share.PieView;
import com.dallevia.task.CustomGridLayoutManager;
import com.dallevia.task.CustomLinearLayoutManager;
import com.dallevia.task.TaskActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.support.DateScreenUtils;
import app.support.ItemSpacingDecoration;
import app.support.MainThreadExecutor;
import app.support.PomodoroHelper;
import app.support.PrefixedEditor;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.support.WidgetUpdateTask;

import tasks.RequestQueueHelper;
import app.ui2.TaskItem;
import app.ui2.TaskListAdapter;

import app.focus.DailyGoalManager;
import app.focus.StatisticsHelper;

import app.report2.FocusTimeAdapter;

import app.UserSession;

import app.dispatch.SslErrorTask;

import common.ActivityDateHolder;

import sync.TaskSync;

import task.ProjectPickerDialog;

import app.frequency.FrequencySelectListener;

import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;

import p4.PaymentSession;

import app.dispatch2.AppMeasurementCore;
import app.dispatch2.EventDispatcher;
import app.dispatch2.EventParcel;
import app.dispatch2.h2_2;
import app.dispatch2.Logger;
import app.dispatch2.MeasurementService;
import app.dispatch2.RemoteService;
import app.dispatch2.SessionState;
import app.dispatch2.UploadManager;
import app.dispatch2.WorkerComponent;

import app.collections.SessionLauncher;

import x3.DebugLog;

import app.sync.SyncManager2;

import app.rewards.RewardHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds every branch's inputs in immutable fields, so one instance runs its branch with the values
 * captured at construction time.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Selects the branch in `run`; values 0 to 14 have their own cases, and any other value (15
     * from the four-argument constructor) reaches `default`.
     */
    public final int kind;
    /**
     * Untyped slot whose meaning depends on `kind`, for example a result map in kinds 3 and 5,
     * widget ids in kind 6, or a diff result in kind 7.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object payload;

    @Override
    public void run() {
        // Each case reads only the slots it needs and casts them; the casts are unchecked, so a
        // wrong pairing of `kind` and slot types fails here at run time.
        switch (kind) {
            case 0: {
                // 计算日统计数据
                Calendar cal = Calendar.getInstance();
                // Kind 0 expects a DailyReportFragment in `payload` and reads its `reportDate`.
                DailyReportFragment frag = (DailyReportFragment) payload;
                cal.setTime(frag.reportDate);

                StatisticsHelper statsHelper = StatisticsHelper.getCachedInstance();
                Date startOfDay = DateScreenUtils.startOfDay(frag.reportDate);
                Date endOfDay = DateScreenUtils.endOfDay(frag.reportDate);
                statsHelper.getClass();
                // Gathers per-task statistics between the start and end of the report day; the
                // same list then feeds the project-level aggregation below.
                ArrayList pomodoroDetailData = StatisticsHelper.collectTaskStatsByDate(startOfDay, endOfDay);
                // 聚合每个任务的时长
                StatisticsHelper.getCachedInstance().getClass();
                ArrayList pomodoroPieData = StatisticsHelper.buildProjectStatsFromTask(pomodoroDetailData);
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new SslErrorTask(this, pomodoroDetailData, pomodoroPieData, 3));
                break;
            }
            case 1: {
                TaskStatistics taskStatisticsHelper = TaskStatistics.getInstance();
                // Kind 1 builds one bar value per day of the report month from the pomodoro
                // records in that month.
                MonthReportFragment frag = (MonthReportFragment) payload;
                Date monthBegin = DateScreenUtils.startOfMonth(frag.reportDate);
                Date monthEnd = DateScreenUtils.endOfMonth(frag.reportDate);
                taskStatisticsHelper.getClass();
                // The records are fetched once for the whole month and then filtered per day in
                // memory, instead of querying once per day.
                ArrayList pomodorosInRange = TaskStatistics.listPomodorosInRange(monthBegin, monthEnd);
                ArrayList data = new ArrayList();
                int numberActivitydays = 0;
                int totalFocusedTime = 0;
                int i = 0;
                Date month;
                while (true) {
                    month = frag.reportDate;
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(month);
                    // `getActualMaximum(5)` is the number of days in the month (5 is
                    // `Calendar.DAY_OF_MONTH`), so the loop runs 28 to 31 times.
                    if (i >= cal.getActualMaximum(5)) {
                        break;
                    }
                    Calendar beginDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    HashMap<Date, Integer> finColCount = new HashMap<>();
                    // Pass i takes the window between the `endOfDayAfter` offsets `-1 - i` and
                    // `-i` from the month end, so pass 0 is nearest the end and the list is
                    // appended from the last day backwards.
                    beginDate.setTime(DateScreenUtils.endOfDayAfter(DateScreenUtils.endOfMonth(frag.reportDate), -1 - i));
                    endDate.setTime(DateScreenUtils.endOfDayAfter(DateScreenUtils.endOfMonth(frag.reportDate), 0 - i));
                    Date dbegin = beginDate.getTime();
                    Date dend = endDate.getTime();
                    int sumDuration = 0;
                    for (int j = 0; j < pomodorosInRange.size(); j++) {
                        PomodoroRecord pomodoro = (PomodoroRecord) pomodorosInRange.get(j);
                        // Both bounds are inclusive, and a record is assigned to a day by its end
                        // time alone.
                        if (pomodoro.endDate.getTime() <= dend.getTime() && pomodoro.endDate.getTime() >= dbegin.getTime()) {
                            sumDuration += pomodoro.duration;
                        }
                    }
                    // Days with under 300 seconds of focus are shown as 0 and are not counted as
                    // active. For example, 1800 + 900 = 2700 seconds adds 0.75 hours and one
                    // active day.
                    if (sumDuration < 5 * 60) {
                        data.add(Float.valueOf(0.0f));
                    } else {
                        data.add(Float.valueOf(sumDuration / 3600.0f));
                        totalFocusedTime += sumDuration;
                        numberActivitydays++;
                    }

                    i++;
                }
                // `Math.max(..., 1)` keeps a month with no active days from dividing by zero and
                // gives 0. For example, active days of 2700 and 3600 seconds give 6300 / 2 = 3150.
                int averageFocusedTimeSeconds = totalFocusedTime / Math.max(numberActivitydays, 1);
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new UiRunnable(this, data, numberActivitydays, averageFocusedTimeSeconds, 0));

                break;
            }
            case 2: {
                // Kind 2 reads the month from `second`; the goal is looked up for the month's last
                // day and divided by 60 with integer division, so 5430 becomes 90.
                int dailyFocusTimeGoalMin = DailyGoalManager.getGoalForDate(DateScreenUtils.endOfMonth((Date) second));
                int dailyFocusTimeGoalMinutes = dailyFocusTimeGoalMin / 60;
                TaskStatistics taskStatisticsHelper = TaskStatistics.getInstance();
                Date monthBegin = DateScreenUtils.startOfMonth((Date) second);
                Date monthEnd = DateScreenUtils.endOfMonth((Date) second);
                taskStatisticsHelper.getClass();
                // The per-day sums below follow the kind 1 rules, but no activity totals are kept.
                ArrayList pomodorosInRange = TaskStatistics.listPomodorosInRange(monthBegin, monthEnd);
                Date month;
                ArrayList data = new ArrayList();
                int i = 0;
                while (true) {
                    month = (Date) second;
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(month);
                    if (i >= cal.getActualMaximum(5)) {
                        break;
                    }

                    Calendar beginDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    beginDate.setTime(DateScreenUtils.endOfDayAfter(DateScreenUtils.endOfMonth((Date) second), -1 - i));
                    endDate.setTime(DateScreenUtils.endOfDayAfter(DateScreenUtils.endOfMonth((Date) second), 0 - i));
                    Date dbegin = beginDate.getTime();
                    Date dend = endDate.getTime();
                    int sumDuration = 0;
                    for (int j = 0; j < pomodorosInRange.size(); j++) {
                        PomodoroRecord pomodoro = (PomodoroRecord) pomodorosInRange.get(j);
                        if (pomodoro.endDate.getTime() <= dend.getTime() && pomodoro.endDate.getTime() >= dbegin.getTime()) {
                            sumDuration += pomodoro.duration;
                        }
                    }
                    if (sumDuration < 5 * 60) {
                        // Inserting at index 0 while walking back from the month end leaves the
                        // list in calendar order, first day first.
                        data.add(0, Float.valueOf(0.0f));
                    } else {
                        data.add(0, Float.valueOf(sumDuration / 3600.0f));
                    }
                    i++;
                }

                // pad with -1 so that the weeks start on Monday
                int leadingDays = 0;
                while (true) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateScreenUtils.startOfMonth((Date) second));
                    // `get(7)` is DAY_OF_WEEK (Sunday 1 to Saturday 7), so subtracting 2 makes
                    // Monday 0. Sunday gives -1 and is remapped to 6. A month starting on
                    // Wednesday gets two leading -1 placeholders.
                    int firstWeekday = cal.get(7) - 2;
                    if (firstWeekday == -1) {
                        firstWeekday = 6;
                    }
                    if (leadingDays >= firstWeekday) {
                        break;
                    }
                    // Placeholders are added at the front so that the first real day lands in its
                    // weekday column.
                    data.add(0, -1.0f);
                    leadingDays++;
                }
                int trailingDays = 0;
                while (true) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateScreenUtils.endOfMonth((Date) second));
                    // The weekday of the month's last day uses the same Monday-based mapping; a
                    // Friday end gives 4, so two trailing -1 entries are added.
                    int lastWeekday = cal.get(7) - 2;
                    if (lastWeekday == -1) {
                        lastWeekday = 6;
                    }
                    // With the padding at both ends, the list spans whole Monday-to-Sunday weeks,
                    // so its length is a multiple of 7.
                    if (trailingDays >= 6 - lastWeekday) {
                        break;
                    }
                    data.add(-1.0f);
                    trailingDays++;
                }
                data.size();
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new ActivityDateHolder(this, dailyFocusTimeGoalMinutes, data, 2));
                break;
            }
            case 3: {
                // Kind 3 renders month results on the UI thread; `payload` is a holder whose
                // fields carry the views and the fragment.
                ReportWorker item = (ReportWorker) MultiTaskRunnable.this.payload;
                TextView noDataView = (TextView) item.headers;
                ImageView noDataImageIcon = (ImageView) item.appId;
                FocusTimeView globalTotalView = (FocusTimeView) item.listener;
                PieView pieView = (PieView) item.secondary;
                RecyclerView rv = (RecyclerView) item.primary;
                MonthReportFragment frag = (MonthReportFragment) item.source;

                // If the fragment is no longer attached, the branch stops so that it never touches
                // views or an activity that are gone.
                if (!frag.isAdded()) {
                    return;
                }
                // An empty map in `first` switches the screen to the no-data image and text and
                // hides the chart views.
                if (((HashMap) MultiTaskRunnable.this.first).size() == 0) {
                    // render no data
                    rv.setVisibility(View.GONE);
                    pieView.setVisibility(View.GONE);
                    globalTotalView.setVisibility(View.GONE);
                    noDataImageIcon.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    pieView.setVisibility(View.VISIBLE);
                    globalTotalView.setVisibility(View.VISIBLE);
                    noDataImageIcon.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    rv.setLayoutManager(new CustomGridLayoutManager(1, 1));
                    FragmentActivity activity = frag.getActivity();
                    StatisticsHelper statsHelper = StatisticsHelper.getCachedInstance();
                    statsHelper.getClass();
                    // The list adapter gets project totals built from `second`, while the pie
                    // chart below gets `third` as it is.
                    ArrayList chartData = StatisticsHelper.buildProjectStatsFromTask((ArrayList) MultiTaskRunnable.this.second);
                    frag.presenter = new FocusTimeAdapter(1, activity, chartData, true);
                    rv.setAdapter(frag.presenter);
                    ViewGroup.LayoutParams params = rv.getLayoutParams();
                    // The list is given a fixed height of 54 dp per entry in `second`, with
                    // scrolling turned off, so it shows all rows without scrolling on its own.
                    params.height = DateScreenUtils.dpToPx(frag.getActivity(), 54) * ((ArrayList) MultiTaskRunnable.this.second).size();
                    rv.setLayoutParams(params);
                    rv.setVerticalScrollBarEnabled(false);
                    pieView.setData((ArrayList) MultiTaskRunnable.this.third);
                    float totalHr = 0.0f;
                    // Sums each pie item's score as hours; this total is shown split into hours
                    // and minutes.
                    for (ScoredItem chartItem : (ArrayList<ScoredItem>) MultiTaskRunnable.this.third) {
                        totalHr += chartItem.score;
                    }
                    // The whole part gives the hours and the fraction times 60 gives the rounded
                    // minutes; for example, 2.75 shows as 2 h 45 min.
                    globalTotalView.setTime((int) totalHr, Math.round((totalHr - (int) totalHr) * 60));
                }
                break;
            }
            case 4: {
                TaskStatistics taskStatisticsHelper3 = TaskStatistics.getInstance();
                // Kind 4 is the weekly form of kind 1: seven day windows counted back from the
                // week end, with the same 300-second threshold and the same active-day average.
                WeekReportFragment frag = (WeekReportFragment) MultiTaskRunnable.this.payload;
                Date monthBegin = DateScreenUtils.startOfWeek(frag.reportDate);
                Date monthEnd = DateScreenUtils.endOfWeek(frag.reportDate);
                taskStatisticsHelper3.getClass();
                ArrayList pomodorosInRange = TaskStatistics.listPomodorosInRange(monthBegin, monthEnd);
                ArrayList data = new ArrayList();
                int numberActivitydays = 0;
                int totalFocusedTime = 0;
                for (int i = 0; i < 7; i++) {
                    Calendar beginDate = Calendar.getInstance();
                    Calendar endDate = Calendar.getInstance();
                    HashMap<Date, Integer> finColCount = new HashMap<>();
                    beginDate.setTime(DateScreenUtils.endOfDayAfter(DateScreenUtils.endOfWeek(frag.reportDate), -1 - i));
                    endDate.setTime(DateScreenUtils.endOfDayAfter(DateScreenUtils.endOfWeek(frag.reportDate), 0 - i));
                    Date dbegin = beginDate.getTime();
                    Date dend = endDate.getTime();
                    int sumDuration = 0;
                    for (int j = 0; j < pomodorosInRange.size(); j++) {
                        PomodoroRecord pomodoro = (PomodoroRecord) pomodorosInRange.get(j);
                        if (pomodoro.endDate.getTime() <= dend.getTime() && pomodoro.endDate.getTime() >= dbegin.getTime()) {
                            sumDuration += pomodoro.duration;
                        }
                    }
                    if (sumDuration < 5 * 60) {
                        data.add(Float.valueOf(0.0f));
                    } else {
                        // Days at or above the threshold add their hours to the bar list and their
                        // seconds to the total used for the average.
                        data.add(Float.valueOf(sumDuration / 3600.0f));
                        totalFocusedTime += sumDuration;
                        numberActivitydays++;
                    }
                }
                int averageFocusedTimeSeconds = totalFocusedTime / Math.max(numberActivitydays, 1);
                ((MainThreadExecutor) ReminderNotifier.getExecutor().target).execute(new UiRunnable(this, data, numberActivitydays, averageFocusedTimeSeconds, 1));
                break;
            }
            case 5: {
                // Kind 5 renders week results exactly as kind 3 renders month results, but against
                // a WeekReportFragment.
                ReportWorker item = (ReportWorker) MultiTaskRunnable.this.payload;
                TextView noDataView = (TextView) item.headers;
                ImageView noDataImageIcon = (ImageView) item.appId;
                FocusTimeView globalTotalView = (FocusTimeView) item.listener;
                PieView pieView = (PieView) item.secondary;
                RecyclerView rv = (RecyclerView) item.primary;
                WeekReportFragment frag = (WeekReportFragment) item.source;

                if (!frag.isAdded()) {
                    return;
                }
                if (((HashMap) MultiTaskRunnable.this.first).size() == 0) {
                    // render no data
                    rv.setVisibility(View.GONE);
                    pieView.setVisibility(View.GONE);
                    globalTotalView.setVisibility(View.GONE);
                    noDataImageIcon.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    rv.setVisibility(View.VISIBLE);
                    pieView.setVisibility(View.VISIBLE);
                    globalTotalView.setVisibility(View.VISIBLE);
                    noDataImageIcon.setVisibility(View.GONE);
                    noDataView.setVisibility(View.GONE);
                    rv.setLayoutManager(new CustomGridLayoutManager(1, 1));
                    FragmentActivity activity = frag.getActivity();
                    StatisticsHelper statsHelper = StatisticsHelper.getCachedInstance();
                    statsHelper.getClass();
                    ArrayList chartData = StatisticsHelper.buildProjectStatsFromTask((ArrayList) MultiTaskRunnable.this.second);
                    frag.presenter = new FocusTimeAdapter(1, activity, chartData, true);
                    rv.setAdapter(frag.presenter);
                    ViewGroup.LayoutParams params = rv.getLayoutParams();
                    params.height = DateScreenUtils.dpToPx(frag.getActivity(), 54) * ((ArrayList) MultiTaskRunnable.this.second).size();
                    rv.setLayoutParams(params);
                    rv.setVerticalScrollBarEnabled(false);
                    pieView.setData((ArrayList) MultiTaskRunnable.this.third);
                    float totalHr = 0.0f;
                    for (ScoredItem chartItem : (ArrayList<ScoredItem>) MultiTaskRunnable.this.third) {
                        totalHr += chartItem.score;
                    }
                    globalTotalView.setTime((int) totalHr, Math.round((totalHr - (int) totalHr) * 60));
                }
                break;
            }
            case 6: {
                // Kind 6 expects widget ids in `first`, the AppWidgetManager in `second`, and one
                // project name per widget in `third`, indexed in parallel.
                int[] appWidgetIds = (int[]) MultiTaskRunnable.this.first;
                AppWidgetManager appWidgetManager = (AppWidgetManager) MultiTaskRunnable.this.second;
                for (int i = 0; i < appWidgetIds.length; i++) {
                    int appWidgetId1 = appWidgetIds[i];
                    // Tells each widget that its list data changed, so the list's contents are
                    // requested again.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId1, R.id.task_list);
                    String packageName = ((WidgetUpdateTask) MultiTaskRunnable.this.payload).context.getPackageName();
                    int widget_id = R.layout.task_widget;
                    RemoteViews views = new RemoteViews(packageName, widget_id);
                    // `third` must have at least as many names as there are widget ids, or
                    // indexing it throws ArrayIndexOutOfBoundsException.
                    views.setTextViewText(R.id.project_name, ((String[]) MultiTaskRunnable.this.third)[i]);
                    // A partial update changes only the project name text and keeps the rest of
                    // the widget's current views.
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId1, views);

                }
                break;
            }
            case 7: {
                boolean hasDataSame = true;
                DiffUtil.DiffResult results = (DiffUtil.DiffResult) MultiTaskRunnable.this.first;
                RequestQueueHelper taskCall = (RequestQueueHelper) MultiTaskRunnable.this.payload;
                TaskActivity act = taskCall.activity;
                // Drops a result from an outdated request (the activity's `requestId` has moved
                // on) or one for a finishing or destroyed activity.
                if (taskCall.requestId != act.requestId || act.isFinishing()
                        || act.isDestroyed()) {
                    return;
                }

                // `hasDataSame` decides whether the precomputed diff can be applied. It holds only
                // if a diff exists, the activity still holds the very list the diff was built
                // against, and the sizes and item identities match.
                if (results == null) {
                    hasDataSame = false;
                } else if (act.taskItems != taskCall.previousList
                        || taskCall.dataList.size() != act.taskItems.size()) {
                    hasDataSame = false;
                } else {
                    ArrayList<TaskItem> dataList1 = taskCall.dataList;
                    ArrayList<TaskItem> dataList2 = act.taskItems;
                    int size1 = dataList1.size();
                    int size2 = dataList2.size();

                    // Items are compared pairwise by `priority`; values 0 and 4 also compare task
                    // uuids and 10 compares project uuids. A null on either side counts as a
                    // mismatch.
                    for (int i = 0; i < dataList1.size(); i++) {
                        TaskItem t1 = dataList1.get(i);
                        TaskItem t2 = dataList2.get(i);

                        if (t1.priority != t2.priority) {
                            hasDataSame = false;
                            break;
                        }
                        if (t1.priority == 0 || t1.priority == 4) {
                            Task2 au1 = t1.task;
                            Task2 au2 = t2.task;
                            if (au1 != null && au2 != null) {
                                if (!au1.uuid.equals(au2.uuid)) {
                                    hasDataSame = false;
                                    break;
                                }
                            } else {
                                hasDataSame = false;
                                break;
                            }
                        }
                        if (t1.priority == 10) {
                            Subtask au1 = t1.project;
                            Subtask au2 = t2.project;
                            if (au1 != null && au2 != null) {
                                if (!au1.uuid.equals(au2.uuid)) {
                                    hasDataSame = false;
                                    break;
                                }
                            } else {
                                hasDataSame = false;
                                break;
                            }
                        }
                    }
                }

                // These assignments must follow the comparison, because the comparison reads
                // `act.taskItems` as the old list.
                act.currentProject = (Project) MultiTaskRunnable.this.second;
                act.taskItems = (ArrayList<TaskItem>) MultiTaskRunnable.this.third;
                TaskListAdapter ta = act.taskListAdapter;
                // On the first result no adapter exists yet, so the recycler view, its listeners
                // and a new adapter are set up, and no diff is dispatched.
                if (ta == null) {
                    act.recyclerView.setSwipeMenuCreator(act.swipeMenuCreator);
                    act.recyclerView.setSwipeMenuItemClickListener(act.swipeMenuItemClickListener);
                    act.recyclerView.setSwipeItemClickListener(act.swipeItemClickListener);

                    act.recyclerView.setLongPressDragEnabled(false); // Long press drag, default cause: false.
                    act.recyclerView.setItemViewSwipeEnabled(false);
                    act.recyclerView.setOnItemMoveListener(act.onItemMoveListener);// Long press drag or left slide the Item to give information to change the Item location.
                    act.recyclerView.setOnItemStateChangedListener(act.onItemStateChangedListener);// Listen to the Item state while dragging and swiping.
                    act.recyclerView.setItemViewCacheSize(30);
                    act.recyclerView.setDrawingCacheEnabled(true);
                    act.recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    act.recyclerView.setLayoutManager(new CustomLinearLayoutManager());

                    ItemSpacingDecoration itemDecoration = new ItemSpacingDecoration(act);
                    act.recyclerView.addItemDecoration(itemDecoration);
                    ArrayList<TaskItem> adapterItems = act.taskItems;
                    SwipeMenuRecyclerView view = act.recyclerView;
                    TaskListAdapter adapter = new TaskListAdapter();
                    adapter.selectedIds = new HashSet<>();
                    adapter.selectionMode = false;
                    adapter.recyclerView = view;
                    adapter.activity = act;
                    adapter.items = adapterItems;
                    act.taskListAdapter = adapter;
                    act.recyclerView.setAdapter(adapter);
                    act.refreshViews();
                } else {
                    ta.selectionMode = act.selectionMode;
                    ta.items = (ArrayList<TaskItem>) MultiTaskRunnable.this.third;
                    // Dispatching the diff animates single changes. Otherwise a full
                    // `notifyDataSetChanged` keeps the adapter consistent when the diff no longer
                    // matches its old contents.
                    if (hasDataSame) {
                        results.dispatchUpdatesTo(ta);
                    } else {
                        ta.notifyDataSetChanged();
                    }
                    act.refreshViews();
                }

                break;
            }
            case 8:
                TaskStatistics taskStatisticsHelper2 = TaskStatistics.getInstance();
                taskStatisticsHelper2.getClass();
                // Kind 8 loads the task whose uuid is in `first` and completes it, then sends the
                // collected task data.
                Task2 t = TaskStatistics.getTaskByUuid((String) first);
                PomodoroHelper.getInstance().completeTask(t);
                ArrayList taskJson = TaskSync.collectTaskData((TaskSync) MultiTaskRunnable.this.payload, (String) MultiTaskRunnable.this.second);
                // The collected list is turned into a JSON array string and passed to the
                // background sync under the path "/send_task", with the Context taken from
                // `third`.
                JSONArray dataSource = new JSONArray(taskJson);
                RewardHelper asyncPushChange = new RewardHelper(13);
                asyncPushChange.startBackgroundSync((Context) MultiTaskRunnable.this.third, "/send_task", dataSource.toString());
                break;
            case 9: {
                // Kind 9 first closes the submenu in `first` when one is given. The field `P` is
                // set true only for the duration of that close call.
                FrequencySelectListener item = (FrequencySelectListener) MultiTaskRunnable.this.payload;
                k.e_2 frag = (k.e_2) item.menuPopup;
                androidx.appcompat.view.menu.MenuItemImpl item3 = (androidx.appcompat.view.menu.MenuItemImpl) MultiTaskRunnable.this.second;
                k.d_2 subMenu = (k.d_2) MultiTaskRunnable.this.first;
                if (subMenu != null) {
                    frag.P = true;
                    subMenu.b.close(false);
                    frag.P = false;
                }
                // The item is acted on through the menu builder in `third` only when it is enabled
                // and has a submenu.
                if (item3.isEnabled() && item3.hasSubMenu()) {
                    ((androidx.appcompat.view.menu.MenuBuilder) MultiTaskRunnable.this.third).performItemAction(item3, null, 4);
                }
            }
            break;
            case 10:
                SyncManager2 syncManager2 = (SyncManager2) MultiTaskRunnable.this.first;
                // Kind 10 polls the SyncManager2 in `first`. A starting status of -1 is reset to
                // 0, so the loop runs until something else sets -1 again.
                if (syncManager2.syncStatus == -1) {
                    syncManager2.syncStatus = 0;
                }
                do {
                    try {
                        // The loop sleeps 100 ms per pass, so the thread running it is blocked for
                        // the whole sync; on the main thread this would freeze the UI.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int progress = syncManager2.syncStatus;
                    // A status of 0 is skipped so the percentage never divides by zero. A negative
                    // pending count is clamped to 0, which gives 100%.
                    if (progress != 0) {
                        if (syncManager2.pendingItemCount < 0) {
                            syncManager2.pendingItemCount = 0;
                        }
                        // The fraction completed is (status − pending) / status; for example, 40
                        // and 10 give 0.75. It is posted to the main looper for display.
                        float percentage = ((float) progress - (float) syncManager2.pendingItemCount) / (float) progress;
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper).post(new UiUpdateTask(this, percentage, 24));
                    }
                } while (syncManager2.syncStatus != -1);
                try {
                    // After sync ends, `expiredDate` from the JSON in `third` is stored as
                    // "ValidTimeStamp". A missing or non-numeric value throws JSONException, which
                    // is only printed.
                    JSONObject rdata = (JSONObject) MultiTaskRunnable.this.third;
                    long date = rdata.getLong("expiredDate");
                    UserSession appSession = UserSession.getInstance();
                    ((PrefixedEditor) appSession.editor).putLong("ValidTimeStamp", date);
                    ((PrefixedEditor) appSession.editor).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Looper mainLooper = Looper.getMainLooper();
                // The final post runs whether or not the timestamp was stored.
                new Handler(mainLooper).post(new ProjectPickerDialog(24, this));
                break;
            case 11: {
                // Kind 11 takes the measurement service from the dispatcher in `payload` and posts
                // work carrying the result reference and the two strings.
                MeasurementService measurementService = ((AppMeasurementCore) ((EventDispatcher) MultiTaskRunnable.this.payload).core).getMeasurementService();
                AtomicReference resultRef = (AtomicReference) MultiTaskRunnable.this.first;
                String str1 = (String) MultiTaskRunnable.this.second;
                String str2 = (String) MultiTaskRunnable.this.third;
                // Both checks run before the session state is read, so this branch is expected to
                // run on the measurement worker thread after setup.
                measurementService.checkOnWorkerThread();
                measurementService.checkInitialized();
                SessionState sessionState = measurementService.getSessionState(false);
                measurementService.post(new h2_2(measurementService, resultRef, str1, str2, sessionState, 0));
                break;
            }
            case 12: {
                // Kind 12 checks service availability before asking for an event bundle. The
                // receiver in `first` gets an answer on both paths.
                MeasurementService service = ((AppMeasurementDynamiteService_2) MultiTaskRunnable.this.payload).c.getMeasurementService();
                com.google.android.gms.internal.measurement.l0_2 bundleReceiver = (com.google.android.gms.internal.measurement.l0_2) MultiTaskRunnable.this.first;
                EventParcel eventParcel = (EventParcel) MultiTaskRunnable.this.second;
                service.checkOnWorkerThread();
                service.checkInitialized();
                AppMeasurementCore core = (AppMeasurementCore) service.core;
                WorkerComponent availability = core.uploadManager;
                AppMeasurementCore.checkInitialized(availability);
                // A nonzero availability result means the services are not usable, so the receiver
                // is given an empty byte array at once and nothing is queued.
                if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(((AppMeasurementCore) availability.core).context, 12451000) != 0) {
                    Logger logger = core.logger;
                    AppMeasurementCore.checkInitialized(logger);
                    logger.warn.log("Not bundling data. Service unavailable or out of date");
                    UploadManager uploader = core.uploadManager;
                    AppMeasurementCore.checkInitialized(uploader);
                    uploader.sendBytes(bundleReceiver, new byte[0]);
                    return;
                }
                // Queues a kind 13 instance: the constructor maps the service to `payload`, the
                // event to `first`, the string to `second` and the receiver to `third`.
                service.post(new MultiTaskRunnable(service, eventParcel, (String) MultiTaskRunnable.this.third, bundleReceiver, 13));
                break;
            }
            case 13: {
                // Kind 13 reads the slots that kind 12 set. The `finally` block guarantees that
                // the receiver is called exactly once.
                com.google.android.gms.internal.measurement.l0_2 bundleReceiver = (com.google.android.gms.internal.measurement.l0_2) MultiTaskRunnable.this.third;
                MeasurementService service = (MeasurementService) MultiTaskRunnable.this.payload;
                AppMeasurementCore core = (AppMeasurementCore) service.core;
                byte[] bundle = null;
                try {
                    try {
                        RemoteService remoteService = service.service;
                        // With no bound remote service, the event is logged as discarded and
                        // `bundle` stays null.
                        if (remoteService == null) {
                            Logger logger = core.logger;
                            AppMeasurementCore.checkInitialized(logger);
                            logger.error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            bundle = remoteService.bundleEvent((EventParcel) MultiTaskRunnable.this.first, (String) MultiTaskRunnable.this.second);
                            // The timeout is reset only after a successful bundle call.
                            service.resetTimeout();
                        }
                    } catch (RemoteException e2) {
                        Logger logger2 = core.logger;
                        AppMeasurementCore.checkInitialized(logger2);
                        logger2.error.log(e2, "Failed to send event to the service to bundle");
                    }
                } finally {
                    // Delivers the bytes on success, or null when the service was absent or threw
                    // RemoteException.
                    UploadManager uploader = core.uploadManager;
                    AppMeasurementCore.checkInitialized(uploader);
                    uploader.sendBytes(bundleReceiver, bundle);
                }
            }
            break;
            case 14: {
                // Kind 14 mirrors kind 11, but passes the bundle receiver from `first` to the
                // posted work instead of a result reference.
                MeasurementService service = ((AppMeasurementDynamiteService_2) MultiTaskRunnable.this.payload).c.getMeasurementService();
                com.google.android.gms.internal.measurement.l0_2 bundleReceiver = (com.google.android.gms.internal.measurement.l0_2) MultiTaskRunnable.this.first;
                String str1 = (String) MultiTaskRunnable.this.second;
                String str2 = (String) MultiTaskRunnable.this.third;
                service.checkOnWorkerThread();
                service.checkInitialized();
                SessionState sessionState = service.getSessionState(false);
                service.post(new h2_2(service, str1, str2, sessionState, bundleReceiver));
                break;
            }
            default:
                try {
                    // Reached by kind 15 and any other unhandled kind. It looks up `third` in the
                    // payment session's catalog and launches with the Context and the string in
                    // `payload`; any Throwable is logged and swallowed.
                    SessionLauncher.launch((Context) first, ((PaymentSession) second).catalog.find((String) third), (String) payload);
                } catch (Throwable th) {
                    DebugLog.e(th);
                }
                break;
        }
    }

    /**
     * General constructor. The argument order maps to payload, first, second, third, which differs
     * from the field order, so callers must pass values in this order.
     */
    public MultiTaskRunnable(final Object obj, final Object obj2, final Object obj3, final Object obj32, final int n) {
        this.kind = n;
        this.payload = obj;
        this.first = obj2;
        this.second = obj3;
        this.third = obj32;
    }

    /**
     * Builds a kind 2 runnable. The month branch reads only the date in `second`, and the whole
     * instance is handed on to ActivityDateHolder.
     */
    public MultiTaskRunnable(final MonthReportFragment monthReportFragment, final Date date, final TextView textView, final RecyclerView recyclerView) {
        this.kind = 2;
        this.payload = monthReportFragment;
        this.second = date;
        this.third = textView;
        this.first = recyclerView;
    }

    /**
     * Builds a kind 15 runnable, which runs the `default` branch: Context in `first`, payment
     * session in `second`, catalog key in `third`, extra string in `payload`.
     */
    public MultiTaskRunnable(Context ctx, String str, String str1, PaymentSession paySess) {
        kind = 15;
        first = ctx;
        second = paySess;
        third = str;
        payload = str1;
    }
}
