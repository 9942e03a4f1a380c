/*
 * A single Runnable type whose kind, fixed at construction, picks the branch that run executes;
 * target holds the object acted on and data the input, each cast to whatever that branch expects.
 * Most kinds push finished results into rank or report views, store max and average chart values
 * in a ChartPagerAdapter cache that other kinds read, or handle a sign-in result. Kind 13 does its
 * work off the main thread and then posts a UiTask there. Kind 4 is the worker of a
 * SequentialExecutor: drainTasks runs its queued tasks one after another, and data then holds the
 * task in progress, which toString reports.
 */
package app.rank;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.rank.RankActivity;
import com.dallevia.report.BarChart1;
import com.dallevia.report.BarChart2;
import com.dallevia.report.ReportActivity;
import com.dallevia.report.ShowHistoryReportActivity;
import com.dallevia.task.CustomGridLayoutManager;

import app.UserSession;
import app.async.TaskMap;
import app.focus.StatisticsHelper;
import app.model.Project;
import app.model.Task2;
import app.report.BarChartLoader;
import app.report2.ChartPagerAdapter;
import app.report2.ChartRefreshTask;
import app.report2.DailyStats;
import app.report2.FocusRecord;
import app.report2.FocusTimeAdapter;
import app.report2.GanteAdapter;
import app.report2.ProjectRatio;
import app.report2.ReportDataTask;
import app.report2.ReportFragment;
import app.report2.ReportPagerAdapter;
import app.report2.ReportViewInitializer;
import app.report2.TaskReportFragment;
import sorting.WeekdayComparator;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.ItemSpacingDecoration;
import app.support.TaskStatistics;
import app.ui2.ActionClickListener;
import wa.SequentialExecutor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import org.json.JSONObject;

// Runs one of several UI or background tasks, selected by kind.
public final class TaskRunnable implements Runnable {

    public final int kind;
    /**
     * Not final because drainTasks reuses it for the task being run and clears it after each one.
     */
    public Object data;
    public final Object target;

    /**
     * Used for kinds 0 and 1: the view holder goes into data and the bitmap into target, the
     * reverse of the order taken by the last constructor.
     */
    public TaskRunnable(RecyclerView.ViewHolder _rowGroup, Bitmap _avatarImage, int _kind) {
        kind = _kind;
        data = _rowGroup;
        target = _avatarImage;
    }

    @Override
    public final void run() {
        // Any kind not matched by a case, including negative values, runs the sign-in branch under
        // default.
        switch (kind) {
            // Kind 0 needs a ForestViewHolder and kind 1 an AvatarViewHolder in data; any other
            // holder type throws ClassCastException.
            case 0:
                ((ForestViewHolder) data).avatarView.setImageBitmap((Bitmap) target);
                break;
            case 1:
                ((AvatarViewHolder) data).avatarView.setImageBitmap((Bitmap) target);
                break;
            case 2:
                // data is the new rank as text, or "--" when there is none; tag.b holds the rank
                // saved last time, and any other non-numeric text makes parseInt throw.
                androidx.recyclerview.widget.b_2 tag = (androidx.recyclerview.widget.b_2) target;
                ((RankFocusTimeFragment) tag.w).myRankText.setText((String) data); // 设置自己排名
                if (!((String) data).equals("--")) {
                    // A saved rank of 0 means there is nothing to compare with, so no rise or fall
                    // is shown.
                    if (tag.b != 0) { // 上次排名不为0
                        // A lower number is a better rank: saved 10 and now 7 gives 10 - 7 = 3 >
                        // 0, so the rise view shows "3".
                        if (tag.b - Integer.parseInt((String) data) > 0) { // 排名上升
                            ((View) tag.c).setVisibility(View.VISIBLE);
                            ((TextView) tag.d).setText(String.valueOf(tag.b - Integer.parseInt((String) data)));
                        }
                        // Saved 7 and now 10 gives -3, so the fall view shows 10 - 7 = 3; equal
                        // ranks show neither, and neither view is hidden here.
                        if (tag.b - Integer.parseInt((String) data) < 0) { // 排名下降
                            ((View) tag.g).setVisibility(View.VISIBLE);
                            ((TextView) tag.s).setText(String.valueOf(Integer.parseInt((String) data) - tag.b));
                        }
                    }
                }
                // "--" is stored as 0, so the next update skips the comparison at the check on
                // tag.b.
                if (!((String) data).equals("--")) {
                    UserSession.getInstance().saveRank(Integer.valueOf((String) data)); // 此处保存最新用户排名数据
                } else {
                    UserSession.getInstance().saveRank(0);
                }
                break;
            // data must be the RankPagerAdapter and target the RankActivity; MODE_FIXED shows all
            // tabs at once without scrolling.
            case 3:
                ((RankActivity) target).viewPager.setAdapter((RankPagerAdapter) data);  // 为viewpager 安装一个adapter
                ((RankActivity) target).tabLayout.setupWithViewPager(((RankActivity) target).viewPager); // 一个重要的函数，将TabLayout与ViewPager关联
                ((RankActivity) target).tabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            // drainTasks logs each RuntimeException from a task, so only an Error gets here; the
            // executor state is set to 1, which toString reports as IDLE, under the same lock
            // drainTasks uses, before the Error is rethrown.
            case 4:
                try {
                    drainTasks();
                } catch (Error e) {
                    synchronized (((SequentialExecutor) target).b) {
                        ((SequentialExecutor) target).c = 1;
                    }
                    throw e;
                }
                break;
            // Fills the chart, adds its view to the pager, then stores [max, average] of the daily
            // ratio values under loader.offset; kind 6 reads that list in the same order.
            case 5:
                BarChartLoader loader = (BarChartLoader) target;
                ((BarChart1) loader.chart).setData((ArrayList<DailyStats>) data); // 对上面的chart设置数据
                ((ViewPager) loader.pager).addView(loader.view);
                List<Float> hoursList = new ArrayList<>();
                for (DailyStats focusRecord : (ArrayList<DailyStats>) data) {
                    hoursList.add(focusRecord.ratio);
                }

                Float max = DateScreenUtils.max(hoursList);

                float sum = 0;
                for (int i = 0; i < hoursList.size(); i++) {
                    sum = hoursList.get(i) + sum;
                }
                // Ratios 1.5, 2.0 and 0.5 sum to 4.0 and average about 1.33; an empty list gives 0
                // / 0, which is NaN.
                float average = (float) sum / hoursList.size();
                ArrayList<Float> floatList = new ArrayList<>(Arrays.asList(max, average));
                ((ChartPagerAdapter) loader.source).cache.put(loader.offset, floatList);
                break;
            // data is the [max, average] list cached by kind 5, in hours; each value is turned
            // into whole seconds rounded up, so 1.5 becomes 5400 and 0.0001 becomes 1.
            case 6:
                ChartPagerAdapter adapter = (ChartPagerAdapter) ((ChartRefreshTask) target).owner;
                ArrayList<Float> list = (ArrayList<Float>) data;
                float maxFocusHours = list.get(0);
                float averageFocusHours = list.get(1);

                ReportFragment reportFragment = (ReportFragment) adapter.currentFragment;
                // Any failure here, such as a null fragment or view, is swallowed and the
                // description keeps its old text.
                try {
                    reportFragment.curveDescriptionText.setText(String.format(reportFragment.getString(R.string.report_pomodoro_curve_decription),
                            DateScreenUtils.formatFocusTime((int) Math.ceil(maxFocusHours * 3600)),
                            DateScreenUtils.formatFocusTime((int) Math.ceil(averageFocusHours * 3600))));
                } catch (Throwable ignored) {
                }
                break;
            // Sets up the fragment's GanteAdapter list with data as its items and a one-column
            // grid layout manager; the adapter is kept in curveAdapter and that same object is
            // what gets installed.
            case 7:
                ReportFragment fragment = ((ReportDataTask) target).fragment;
                fragment.ganteRecyclerView = fragment.rootView.findViewById(R.id.gente_recycler_view);
                CustomGridLayoutManager stagLayoutManager =
                        new CustomGridLayoutManager(1, 1);
                fragment.ganteRecyclerView.setLayoutManager(stagLayoutManager);
                GanteAdapter ganteAdapter = new GanteAdapter();
                ganteAdapter.collapsed = false;
                ganteAdapter.items = (ArrayList) data;
                ganteAdapter.recyclerView = fragment.ganteRecyclerView;
                ganteAdapter.hider = fragment;
                ganteAdapter.activity = fragment.getActivity();
                fragment.curveAdapter = ganteAdapter;
                fragment.ganteRecyclerView.addItemDecoration(new ItemSpacingDecoration(fragment.getContext(), R.drawable.decoration_color));
                fragment.ganteRecyclerView.setAdapter(fragment.curveAdapter); // 安装adapter

                fragment.scheduleRefresh(4000);

                // The scroll and click listeners both get this runnable, whose target still holds
                // the ReportDataTask.
                fragment.ganteRecyclerView.addOnScrollListener(new androidx.recyclerview.widget.u_2(1, this));

                fragment.ganteRecyclerView.setOnClickListener(new ActionClickListener(29, this));
                break;
            // Same steps as kind 3, with the report pager adapter and ReportActivity.
            case 8:
                ((ReportActivity) target).viewPager.setAdapter((ReportPagerAdapter) data);
                ((ReportActivity) target).tabLayout.setupWithViewPager(((ReportActivity) target).viewPager);
                ((ReportActivity) target).tabLayout.setTabMode(TabLayout.MODE_FIXED);
                break;
            // JSONObject.quote turns the JSON text into an escaped JavaScript string literal, so
            // reload receives a string, not an object; the script's result is ignored, and WebView
            // calls like this belong on the thread that owns the view.
            case 9:
                ((ShowHistoryReportActivity) target).webView.evaluateJavascript("window.ftd.reload(" + JSONObject.quote(((JSONObject) data).toString()) + ");",
                        value -> {
                        });
                break;
            // Same as kind 9, except that the activity is reached through the d field of target.
            case 10:
                ((ShowHistoryReportActivity) ((androidx.lifecycle.m0_2) target).d).webView.evaluateJavascript("window.ftd.reload(" + JSONObject.quote(((JSONObject) data).toString()) + ");",
                        value -> {
                        });
                break;
            // Same as kind 5 for BarChart2, except that the sum is kept as an int.
            case 11:
                BarChartLoader loader2 = (BarChartLoader) target;
                ((BarChart2) loader2.chart).setData((ArrayList<DailyStats>) data); // 对上面的chart设置数据
                ((ViewPager) loader2.pager).addView(loader2.view);
                List<Float> hoursList2 = new ArrayList<>();
                for (DailyStats focusRecord : (ArrayList<DailyStats>) data) {
                    hoursList2.add(focusRecord.ratio);
                }

                Float max2 = DateScreenUtils.max(hoursList2);

                // Task counts are whole, so the int sum loses nothing; an empty list yields NaN.
                int sum2 = 0;
                for (int i = 0; i < hoursList2.size(); i++) {
                    // The cast truncates at each step, so 2.0 and 3.0 give 5.
                    sum2 = (int) (hoursList2.get(i) + sum2);
                }
                // sum2 becomes float before the division, so 5 / 2 gives 2.5, not 2.
                float average2 = (float) sum2 / hoursList2.size();
                ArrayList<Float> floatList2 = new ArrayList<>(Arrays.asList(max2, average2));
                ((ChartPagerAdapter) loader2.source).cache.put(loader2.offset, floatList2);
                break;
            // data is the [max, average] list cached by kind 11; the max is passed as an int, so
            // 4.9 becomes 4, while the average stays a float.
            case 12:
                TaskReportFragment mFragment = (TaskReportFragment) ((ChartPagerAdapter) ((ChartRefreshTask) target).owner).currentFragment;
                ArrayList<Float> infoData = (ArrayList<Float>) data;
                float maxFocus = infoData.get(0);
                float averageFocus = infoData.get(1);
                try {
                    mFragment.curveDescriptionView.setText(String.format(BaseApplication.context.getString(R.string.report_task_curve_decription), (int) maxFocus, averageFocus));
                } catch (Throwable ignored) {

                }
                break;
            // Sums hours per project over the period chosen by ratioPeriod, appends one
            // ProjectRatio per project to the list in data, then posts UiTask 12 to the main
            // thread; with a period other than 0 to 3 the map stays empty, nothing is appended,
            // and the post still happens.
            case 13:
                HashMap<Object, HashMap<String, Object>> taskMap = new HashMap();
                TaskReportFragment taskReportFragment = (TaskReportFragment) target;
                // Period 0 queries from the same time one day before ratioStartDate up to
                // ratioStartDate.
                if (taskReportFragment.ratioPeriod == 0) {
                    Calendar mCal = Calendar.getInstance();
                    mCal.setTime(taskReportFragment.ratioStartDate);
                    mCal.add(Calendar.DATE, -1);
                    TaskStatistics taskStatistics = TaskStatistics.getInstance();
                    taskMap = taskStatistics.sumHoursByProject(mCal.getTime(), taskReportFragment.ratioStartDate);
                }
                // Period 1 runs from ratioEndDate to the end of the sixth day after it: a start on
                // day 1 ends on day 7 at 23:59:59.999.
                if (taskReportFragment.ratioPeriod == 1) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(taskReportFragment.ratioEndDate);
                    calendar.add(Calendar.DATE, 6);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);

                    TaskStatistics taskStatistics = TaskStatistics.getInstance();
                    taskMap = taskStatistics.sumHoursByProject(taskReportFragment.ratioEndDate, calendar.getTime());
                }
                // Period 2 ends one month on, less a day, at 23:59:59.999: a start on day 1 of a
                // 30-day month ends on day 30, and a start on day 15 ends on day 14 of the next
                // month.
                if (taskReportFragment.ratioPeriod == 2) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(taskReportFragment.ratioSpareDate);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);

                    calendar.add(Calendar.MONTH, 1);
                    calendar.add(Calendar.DAY_OF_MONTH, -1);

                    TaskStatistics taskStatistics = TaskStatistics.getInstance();
                    taskMap = taskStatistics.sumHoursByProject(taskReportFragment.ratioSpareDate, calendar.getTime());
                }
                // The end moves to the last day of the anchor's year at 23:59:59.999 (the first
                // day, plus a year, less a day), but the query still starts at ratioAnchorDate
                // itself, not on the first of the year.
                if (taskReportFragment.ratioPeriod == 3) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(taskReportFragment.ratioAnchorDate);
                    calendar.set(Calendar.MONTH, Calendar.JANUARY);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);

                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);

                    calendar.add(Calendar.YEAR, 1);
                    calendar.add(Calendar.DAY_OF_MONTH, -1);

                    TaskStatistics taskStatistics = TaskStatistics.getInstance();
                    taskMap = taskStatistics.sumHoursByProject(taskReportFragment.ratioAnchorDate, calendar.getTime());
                }
                // Each key must be a String and each "value" a Float, or the casts throw
                // ClassCastException.
                Object[] keyArray = taskMap.keySet().toArray();
                for (int i = 0; i < keyArray.length; i++) {
                    String key = (String) keyArray[i];
                    float value = (float) taskMap.get(key).get("value");
                    // The first entry of colorsHex is the fallback, kept for a project whose color
                    // is null or empty.
                    String color = (String) AppState.colorsHex.get(0);
                    String title = "";
                    if (taskMap.get(keyArray[i]).get("project") == null) {
                        // 如果任务没有关联项目，那么项目名称为 “无项目”，颜色值为 AppState.projectColors.get(0)
                        title = BaseApplication.context.getString(R.string.report_task_no_project);
                        color = (String) AppState.colorsHex.get(0);
                    } else {
                        // 任务有关联项目，那么颜色值和名称都根据项目
                        Project project = (Project) taskMap.get(keyArray[i]).get("project");
                        if (project.color != null && !project.color.equals("")) {
                            color = project.color;
                        }
                        title = project.getName();
                    }

                    // Entries are appended to whatever the list already holds; nothing is cleared
                    // first.
                    ProjectRatio projectRatio = new ProjectRatio(title, value, color);
                    ((ArrayList<ProjectRatio>) data).add(projectRatio);
                }

                Handler exhibitor = new Handler(Looper.getMainLooper());
                exhibitor.post(new UiTask(12, this));
                break;
            // data holds the FocusRecords; focusListMode picks raw records (0),
            // mergeGroupTaskStats output (1) or per-project totals (2), and any other mode sets no
            // adapter, though the total below is still shown.
            case 14:
                ArrayList<FocusRecord> focusLogs = (ArrayList<FocusRecord>) data;

                TaskReportFragment fragment2 = ((ReportViewInitializer) target).fragment;
                // set recycler view
                fragment2.focusTimeRecyclerView = fragment2.rootView.findViewById(R.id.focus_time_recycler_view);
                // The list is only hidden, so it still gets an adapter below.
                if (!UserSession.getInstance().isShowFocusTime()) {
                    fragment2.focusTimeRecyclerView.setVisibility(View.GONE);
                }
                CustomGridLayoutManager focusLayoutManager =
                        new CustomGridLayoutManager(1, 1);
                fragment2.focusTimeRecyclerView.setLayoutManager(focusLayoutManager);

                if (fragment2.focusListMode == 0) {
                    StatisticsHelper helper = StatisticsHelper.getCachedInstance();
                    ArrayList items = focusLogs;
                    fragment2.focusTimeAdapter = new FocusTimeAdapter(fragment2.focusListMode, fragment2.getActivity(), items, false);
                    fragment2.focusTimeRecyclerView.setAdapter(fragment2.focusTimeAdapter);
                }

                if (fragment2.focusListMode == 1) {
                    StatisticsHelper helper = StatisticsHelper.getCachedInstance();
                    ArrayList items = StatisticsHelper.mergeGroupTaskStats(focusLogs);
                    fragment2.focusTimeAdapter = new FocusTimeAdapter(fragment2.focusListMode, fragment2.getActivity(), items, false);
                    fragment2.focusTimeRecyclerView.setAdapter(fragment2.focusTimeAdapter);
                }

                // 分类统计
                if (fragment2.focusListMode == 2) {
                    StatisticsHelper.getCachedInstance();

                    HashMap<Object, AbstractMap<String, Object>> resultMap = new HashMap<>();

                    // Each record's seconds are credited to every project in its items: a
                    // 300-second record with projects A and B adds 300 to both.
                    for (int i = 0; i < focusLogs.size(); i++) {
                        FocusRecord record = focusLogs.get(i);
                        for (int j = 0; j < record.items.size(); j++) {
                            Project tem1 = (Project) record.items.get(j);

                            if (resultMap.containsKey(tem1.id)) {
                                // The entry is replaced by a new map holding the running total:
                                // 120 stored plus a 90-second record gives 210.
                                int lastTime = (int) resultMap.get(tem1.id).get("value") + (int) record.focusSeconds;
                                AbstractMap<String, Object> mapTem = new TaskMap();
                                mapTem.put("project", tem1); // 项目
                                mapTem.put("task", null); //  任务
                                mapTem.put("value", lastTime); //  耗时
                                resultMap.put(tem1.id, mapTem);
                            } else {
                                AbstractMap<String, Object> mapTem = new TaskMap();
                                mapTem.put("project", tem1); // 项目
                                mapTem.put("task", null); //  任务
                                mapTem.put("value", (int) record.focusSeconds); //  耗时
                                resultMap.put(tem1.id, mapTem);
                            }
                        }
                    }

                    // 去掉不足60的项
                    Object[] projectKeys = resultMap.keySet().toArray();

                    for (int i = 0; i < projectKeys.length; i++) {
                        int value = (int) resultMap.get(projectKeys[i]).get("value");
                        if (value < 60) {
                            resultMap.remove(projectKeys[i]);
                        }
                    }
                    ArrayList<FocusRecord> items = new ArrayList<>();
                    Object[] keyArray2 = resultMap.keySet().toArray();
                    for (int i = 0; i < keyArray2.length; i++) {
                        int value = (int) resultMap.get(keyArray2[i]).get("value");
                        // This is null for every entry, since each map above puts null for "task".
                        Task2 bean = (Task2) resultMap.get(keyArray2[i]).get("task"); // 任务
                        Project project = (Project) resultMap.get(keyArray2[i]).get("project"); // 项目
                        FocusRecord focusRecord = new FocusRecord(value, bean, project);
                        items.add(focusRecord);
                    }
                    // 排序
                    Collections.sort(items, new WeekdayComparator(28));
                    fragment2.focusTimeAdapter = new FocusTimeAdapter(fragment2.focusListMode, fragment2.getActivity(), items, false);
                    fragment2.focusTimeRecyclerView.setAdapter(fragment2.focusTimeAdapter);
                }

                // 自己计算时间
                int T = 0;
                for (int i = 0; i < focusLogs.size(); i++) {
                    T += ((FocusRecord) focusLogs.get(i)).focusSeconds;
                }
                fragment2.focusDescriptionView.setText(String.format(BaseApplication.context.getString(R.string.report_focus_time_description), DateScreenUtils.formatFocusTime(T)));

                // A total of 0, which includes an empty list, shows both no-data views; any other
                // total hides them.
                if (T == 0) {
                    fragment2.focusNoDataFlagView.setVisibility(View.VISIBLE);
                    fragment2.focusNoDataView.setVisibility(View.VISIBLE);
                } else {
                    fragment2.focusNoDataFlagView.setVisibility(View.GONE);
                    fragment2.focusNoDataView.setVisibility(View.GONE);
                }
                break;
            // Looks up an entry in holder.f.j keyed by holder.c and does nothing when it is
            // absent; when result.b is 0 it sets holder.a and calls client.l, either with holder.d
            // and holder.e when client.k() is true, or else with null and client.b(); any other
            // result goes to om.n unchanged.
            case 15:
                w7.b_2 result = (w7.b_2) data;
                a7.j_2 holder = (a7.j_2) target;
                x7.b_2 client = (x7.b_2) holder.b;

                y7.m_2 om = (y7.m_2) ((y7.e_2) holder.f).j.get((y7.a_2) holder.c);
                if (om != null) {
                    if (result.b == 0) {
                        holder.a = true;
                        if (client.k()) {
                            if (holder.a) {
                                a8.i_2 account = (a8.i_2) holder.d;
                                if (account != null) {
                                    client.l(account, (Set) holder.e);
                                }
                            }
                        } else {
                            // A SecurityException here is logged and sent to the entry as a new
                            // w7.b_2 with code 10 rather than thrown.
                            try {
                                client.l(null, client.b());
                            } catch (SecurityException e) {
                                client.d("Failed to get service from broker.");
                                om.n(new w7.b_2(10), null);
                            }
                        }
                    } else {
                        om.n(result, null);
                    }
                }
                break;
            // Handles a sign-in response: a failed outer result or resolve result is passed to
            // holder2.j.j, and success stores the account and scopes on holder2.j for the call
            // made in kind 15.
            default:
                y7.s_2 holder2 = (y7.s_2) target;
                r8.e_2 signInResponse = (r8.e_2) data;
                w7.b_2 resultm = signInResponse.b;
                if (resultm.b == 0) {
                    a8.u_2 resolvedAccountResponse = signInResponse.c;
                    a8.b0_2.i(resolvedAccountResponse);
                    w7.b_2 resolvedAccountResult = resolvedAccountResponse.c;
                    // This path calls holder2.i.n() itself and returns, so the call at the end of
                    // the branch does not run a second time.
                    if (resolvedAccountResult.b != 0) {
                        String value = String.valueOf(resolvedAccountResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(value), exception);
                        holder2.j.j(resolvedAccountResult);
                        holder2.i.n();
                        return;
                    }
                    // 登录成功
                    a7.j_2 holder2b = holder2.j;
                    IBinder b = resolvedAccountResponse.b;
                    a8.i_2 account = null;
                    if (b != null) {
                        // For a binder in the same process this returns the local object; a remote
                        // binder is wrapped in a8.o0_2 with the same descriptor.
                        IInterface localInterface = b.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof a8.i_2) {
                            account = (a8.i_2) localInterface;
                        } else {
                            account = new a8.o0_2(b, "com.google.android.gms.common.internal.IAccountAccessor", 3);
                        }
                    }
                    Set scopes = holder2.g;

                    // Account and scopes are stored even when holder2b.a is false; kind 15 passes
                    // holder.d and holder.e on once holder.a is set.
                    if (account != null && scopes != null) {
                        holder2b.d = account;
                        holder2b.e = scopes;
                        if (holder2b.a) {
                            ((x7.b_2) holder2b.b).l(account, scopes);
                        }
                    } else {
                        // A missing account or scope set is reported to holder2b as a new w7.b_2
                        // with code 4.
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        holder2b.j(new w7.b_2(4));
                    }
                } else {
                    // 登录失败
                    holder2.j.j(resultm);
                }
                holder2.i.n();
                break;
        }
    }

    /**
     * Worker loop for the SequentialExecutor in target, whose b field serves as both the task
     * queue and the lock; state 4 marks a running worker and 1 an idle one.
     */
    public void drainTasks() {
        boolean workerRunning = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) target).b) {
                    // Checked only on the first pass: if state is already 4 this call returns at
                    // once, so one executor never has two loops draining its queue.
                    if (!workerRunning) {
                        if (((SequentialExecutor) target).c == 4) {
                            return;
                        }

                        // We are just now starting a worker
                        ((SequentialExecutor) target).d++;
                        ((SequentialExecutor) target).c = 4; // 当前状态
                        workerRunning = true;
                    }

                    // Polled under the lock, but the task runs after the lock is released, so code
                    // that takes the lock is not held up while a task runs.
                    data = (Runnable) ((SequentialExecutor) target).b.poll(); // 弹出
                    if (data == null) {
                        // We have ran out of work!
                        ((SequentialExecutor) target).c = 1;
                        return;
                    }
                }
                // Thread.interrupted clears the flag, so each task starts without a pending
                // interrupt; the flags seen are kept and restored when the loop ends.
                interrupted |= Thread.interrupted();

                try {
                    ((Runnable) data).run();
                } catch (RuntimeException e) {
                    // Log but don't break the thread
                    SequentialExecutor.s.log(Level.SEVERE,
                            "Exception while executing runnable " + data, e);
                } finally {
                    // Cleared after every task, so toString shows the executor state rather than a
                    // task that has finished.
                    data = null;
                }
            }
        } finally {
            // Restore interrupt status now that we're done.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Always kind 4; data starts null, so toString reports the executor state until a task is
     * taken.
     */
    public TaskRunnable(SequentialExecutor executor) {
        kind = 4;
        target = executor;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 4:
                // For kind 4 this names the task in progress, or else maps executor states 1 to 4
                // to their labels, with "null" for any other value.
                Runnable currentlyRunning = (Runnable) data;
                String state;
                if (currentlyRunning != null) {
                    state = "SequentialExecutorWorker{running=" + currentlyRunning + "}";
                } else {
                    state = "SequentialExecutorWorker{state=";
                    switch (((SequentialExecutor) target).c) {
                        case 1:
                            state += "IDLE";
                            break;
                        case 2:
                            state += "QUEUING";
                            break;
                        case 3:
                            state += "QUEUED";
                            break;
                        case 4:
                            state += "RUNNING";
                            break;
                        default:
                            state += "null";
                    }
                    state += "}";
                }
                return state;
            default:
                return super.toString();
        }
    }

    /**
     * Generic constructor: the order is target, kind, data, unlike the first constructor, which
     * puts the holder into data.
     */
    public TaskRunnable(Object _target, int _kind, Object _data) {
        kind = _kind;
        target = _target;
        data = _data;
    }
}
