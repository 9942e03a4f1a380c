/*
 * Gathers focus-statistics helpers around one small class that implements many callback
 * interfaces. The static methods take a date range or an existing FocusRecord list and sum focus
 * seconds per project, task or group key. The sums live in HashMaps of ReportMap entries keyed by
 * uuid; totals under 60 are dropped and the rest are returned as sorted FocusRecord lists. Other
 * static helpers classify a date as month end or Sunday, and classify the network connection. The
 * instance callbacks mostly do nothing or return fixed values; mode matters only in
 * onItemSelected.
 */
package app.focus;

import android.content.Context;
import android.net.NetworkInfo;
import android.view.MenuItem;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.navigation.NavigationBarView;
import com.dallevia.pomodoro.PomodoroFregment;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.report2.ByValueDescComparator;
import app.report2.FocusRecord;
import app.support.AppState;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;
import app.dallelia.ActionDispatcher;
import buffers.BufferFiles;
import calendar.view.EventLongPressListener;
import calendar.view.WeekViewEvent;
import sorting.WeekdayComparator;
import encoding.EncodeOptions;
import encoding.ResourceWriter;
import lifecycle.MenuLifecycle;
import loading.LoadListener;
import app.report2.ReportMap;
import media.ResourceHolder;
import media.ResourceWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import net.NetworkCalls;
import net.NetworkInfoTask;
import androidx.viewpager.widget.ViewPager;
import resource.DrawableHolder;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import util.IntEnums;

public final class StatisticsHelper implements MenuBuilder.Callback, LoadListener, ResultCallback, EventLongPressListener, ViewPager.PageTransformer, ResourceWriter, MenuLifecycle, WheelPicker.OnItemSelectedListener
{
    /**
     * Of these three static slots, only cached is assigned in this class, lazily by
     * getCachedInstance.
     */
    public static StatisticsHelper shared;
    public static StatisticsHelper cached;
    public static StatisticsHelper spare;
    public final int mode;

    public StatisticsHelper(final int mode) {
        this.mode = mode;
    }

    // 2 on the last day of a month, 1 on a Sunday, otherwise 0.
    public static int periodEndType(final StatisticsHelper helper, final Date date) {
        // The helper argument is otherwise unused, but this call makes a null helper throw a
        // NullPointerException.
        helper.getClass();
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Field 5 is DAY_OF_MONTH. Adding one lets the lenient Calendar roll over, so the day
        // becomes 1 only when date was the month's last day; for example, 31 January becomes 1
        // February and the method returns 2.
        instance.set(5, instance.get(5) + 1);
        if (instance.get(5) == 1) {
            return 2;
        }
        // A fresh Calendar is needed because the first one was moved a day ahead. Field 7 is
        // DAY_OF_WEEK, where 1 is Sunday. A Sunday that is also a month's last day returns 2,
        // because the month-end check runs first.
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date);
        if (instance2.get(7) == 1) {
            return 1;
        }
        return 0;
    }

    // Classifies the active connection; 16 when it cannot be determined.
    public static int networkType(final Context context) {
        try {
            ConcurrentHashMap cache = NetworkCalls.callCache;
            // A null context is passed on as null to NetworkInfoTask rather than failing here.
            Context appContext = context == null ? null : context.getApplicationContext();
            TimeUnit unit = TimeUnit.SECONDS;
            // The fetch result is cast to NetworkInfo. Any exception from the fetch or the cast is
            // caught below, and the method returns the default.
            NetworkInfo info = (NetworkInfo) NetworkCalls.fetchNetworkInfo(2, 10L, unit, new ActionDispatcher(7), new NetworkInfoTask(appContext, 1), false, 10L,
                    unit, null, false);
            // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI; any other type,
            // or a null info, falls through to the default.
            if (info != null && info.getType() == 0) {
                int subtype = info.getSubtype();
                // Walks the values from IntEnums.values(16) and maps each one to a subtype number
                // through the switch. It returns the first value whose number equals the
                // connection's subtype; for example, subtype 12 matches value 7. A value outside 1
                // to 16 reaches throw null, a NullPointerException that the catch turns into the
                // default. No match also ends in the default.
                for (int i : IntEnums.values(16)) {
                    int i1;
                    switch (i) {
                        case 1:
                            i1 = 0;
                            break;
                        case 2:
                            i1 = 1;
                            break;
                        case 3:
                            i1 = 2;
                            break;
                        case 4:
                            i1 = 4;
                            break;
                        case 5:
                            i1 = 5;
                            break;
                        case 6:
                            i1 = 6;
                            break;
                        case 7:
                            i1 = 12;
                            break;
                        case 8:
                            i1 = 8;
                            break;
                        case 9:
                            i1 = 3;
                            break;
                        case 10:
                            i1 = 13;
                            break;
                        case 11:
                            i1 = 11;
                            break;
                        case 12:
                            i1 = 9;
                            break;
                        case 13:
                            i1 = 10;
                            break;
                        case 14:
                            i1 = 15;
                            break;
                        case 15:
                            i1 = 20;
                            break;
                        case 16:
                            i1 = -1;
                            break;
                        default:
                            throw null;
                    }
                    if (i1 == subtype) {
                        return i;
                    }
                }
            } else if (info != null && info.getType() == 1) {
                // A Wi-Fi connection returns 1 whatever its subtype.
                return 1;
            }
        } catch (Exception e) {}
        return 16;
    }

    /**
     * Sums focusSeconds per project across the given FocusRecords, and pools records without a
     * project under the key "00-00-00-00". It returns one FocusRecord per remaining key, with a
     * null task, sorted by WeekdayComparator(27). An empty list gives an empty result.
     */
    public static ArrayList buildProjectStatsFromTask(final ArrayList list) {
        HashMap map = new HashMap<>();
        Objects.toString(list);
        int i = 0;
        for (int i1 = 0; i1 < list.size(); i1++) {
            FocusRecord record = (FocusRecord) list.get(i1);
            Project project = record.project;
            if (project == null) {
                if (map.containsKey("00-00-00-00")) {
                    // Each hit replaces the stored entry with a fresh ReportMap holding the
                    // running sum; for example, 40 s and then 30 s stores 70.
                    int total = ((Integer) ((HashMap) map.get("00-00-00-00")).get("value")).intValue() + record.focusSeconds;
                    AbstractMap entry = new ReportMap();
                    entry.put("project", null);
                    entry.put("task", null);
                    entry.put("value", total);
                    map.put("00-00-00-00", entry);
                } else {
                    AbstractMap entry = new ReportMap();
                    entry.put("project", null);
                    entry.put("task", null);
                    entry.put("value", record.focusSeconds);
                    map.put("00-00-00-00", entry);
                }
            } else {
                // Entries are keyed by project uuid, so Project objects with the same uuid merge.
                // The stored Project is replaced by the latest record's object.
                boolean containsKey = map.containsKey(project.uuid);
                Project recordProject = record.project;
                if (containsKey) {
                    int total = ((Integer) ((HashMap) map.get(recordProject.uuid)).get("value")).intValue() + record.focusSeconds;
                    AbstractMap entry = new ReportMap();
                    entry.put("project", record.project);
                    entry.put("task", null);
                    entry.put("value", total);
                    map.put(record.project.uuid, entry);
                } else {
                    String uuid = recordProject.uuid;
                    recordProject.getColor();
                    AbstractMap entry = new ReportMap();
                    entry.put("project", record.project);
                    entry.put("task", null);
                    entry.put("value", record.focusSeconds);
                    map.put(record.project.uuid, entry);
                }
            }
        }
        // Drops entries whose total is below 60.
        Object[] keys = map.keySet().toArray();
        // Keys are copied to an array first so that removing from the map does not disturb
        // iteration; a total of 59 is dropped and 60 is kept.
        for (int i1 = 0; i1 < keys.length; i1++) {
            if (((Integer) ((HashMap) map.get(keys[i1])).get("value")).intValue() < 60) {
                map.remove(keys[i1]);
            }
        }
        ArrayList result = new ArrayList<>();
        Object[] remaining = map.keySet().toArray();
        // The index i is declared at the top but first used here, starting at 0.
        for (; i < remaining.length; i++) {
            int intValue = (Integer) ((HashMap) map.get(remaining[i])).get("value");
            Task2 task = (Task2) ((HashMap) map.get(remaining[i])).get("task");
            Project project = (Project) ((HashMap) map.get(remaining[i])).get("project");
            result.add(new FocusRecord(intValue, task, project));
        }
        Collections.sort(result, new WeekdayComparator(27));
        return result;
    }

    /**
     * Loads the pomodoros between date and date2 and sums their duration per task, counting only
     * tasks that belong to at least one project. It returns FocusRecords carrying the task and its
     * project list in items, sorted by ByValueDescComparator(1).
     */
    public static ArrayList collectProjectStatsByDate(final Date date, final Date date2) {
        HashMap map = new HashMap<>();
        TaskStatistics statistics = TaskStatistics.getInstance();
        long time = date.getTime();
        PomodoroFregment fragment = AppState.pomodoroFragment;
        // The query is widened by one day (86,400,000 ms) on each side, and filterEventsInRange
        // then trims it to date through date2; a range from the 10th to the 12th loads the 9th to
        // the 13th.
        Date from = new Date(time - 86400000L);
        long l = date2.getTime() + 86400000L;
        Date to = new Date(l);
        statistics.getClass();
        ArrayList pomodoros = TaskStatistics.listPomodorosInRange(from, to);
        PomodoroHelper.getInstance().getClass();
        ArrayList records = PomodoroHelper.filterEventsInRange(pomodoros, date, date2);
        records.size();
        int size = records.size();
        int i = 0;
        int i1 = 0;
        while (i1 < size) {
            Object o = records.get(i1);
            i1++;
            PomodoroRecord record = (PomodoroRecord) o;
            TaskStatistics taskStatistics = TaskStatistics.getInstance();
            String taskUuid = record.taskUuid;
            taskStatistics.getClass();
            Task2 task = TaskStatistics.getTaskByUuid(taskUuid);
            // Records whose task uuid finds no task are skipped entirely.
            if (task == null) {
                continue;
            }
            TaskStatistics projectStatistics = TaskStatistics.getInstance();
            String projectUuid = task.projectId;
            projectStatistics.getClass();
            // projectId is split into a list, so one task can name several projects; tasks with an
            // empty list are skipped.
            ArrayList projects = TaskStatistics.splitProjects(projectUuid);
            if (projects.size() == 0) {
                continue;
            }
            // Entries are keyed by task uuid, so a task's time is counted once however many
            // projects it lists.
            if (map.containsKey(task.uuid)) {
                int total = ((Integer) ((HashMap) map.get(task.uuid)).get("value")).intValue() + record.duration;
                AbstractMap entry = new ReportMap();
                entry.put("value", total);
                entry.put("task", task);
                entry.put("project", projects);
                map.put(task.uuid, entry);
                continue;
            }
            int seconds = record.duration;
            AbstractMap entry = new ReportMap();
            entry.put("value", seconds);
            entry.put("task", task);
            entry.put("project", projects);
            map.put(task.uuid, entry);
        }
        map.toString();
        // Drops entries whose total is below 60.
        Object[] keys = map.keySet().toArray();
        for (int i2 = 0; i2 < keys.length; i2++) {
            if (((Integer) ((HashMap) map.get(keys[i2])).get("value")).intValue() < 60) {
                map.remove(keys[i2]);
            }
        }
        ArrayList result = new ArrayList<>();
        Object[] remaining = map.keySet().toArray();
        for (; i < remaining.length; i++) {
            int intValue = (Integer) ((HashMap) map.get(remaining[i])).get("value");
            Task2 task = (Task2) ((HashMap) map.get(remaining[i])).get("task");
            ArrayList projects = (ArrayList) ((HashMap) map.get(remaining[i])).get("project");
            FocusRecord focusRecord = new FocusRecord();
            new ArrayList<>();
            focusRecord.focusSeconds = intValue;
            focusRecord.task = task;
            // The project list goes into items; the single project field stays unset.
            focusRecord.items = projects;
            result.add(focusRecord);
        }
        Collections.sort(result, new ByValueDescComparator(1));
        return result;
    }

    /**
     * Like the per-project range method, but it keeps one entry per task with its single looked-up
     * project. Records with an empty task uuid are pooled under "00-00-00-00" with null task and
     * project. Totals under 60 are dropped and the rest are sorted by ByValueDescComparator(0).
     */
    public static ArrayList collectTaskStatsByDate(final Date date, final Date date2) {
        HashMap map = new HashMap<>();
        TaskStatistics statistics = TaskStatistics.getInstance();
        long time = date.getTime();
        PomodoroFregment fragment = AppState.pomodoroFragment;
        Date from = new Date(time - 86400000L);
        long l = date2.getTime() + 86400000L;
        Date to = new Date(l);
        statistics.getClass();
        ArrayList pomodoros = TaskStatistics.listPomodorosInRange(from, to);
        PomodoroHelper.getInstance().getClass();
        ArrayList records = PomodoroHelper.filterEventsInRange(pomodoros, date, date2);
        records.size();
        int size = records.size();
        int i = 0;
        while (i < size) {
            Object o = records.get(i);
            i++;
            PomodoroRecord record = (PomodoroRecord) o;
            // equals is called on taskUuid, so every record must have a non-null taskUuid or a
            // NullPointerException is thrown.
            if (record.taskUuid.equals("")) {
                if (map.containsKey("00-00-00-00")) {
                    int total = ((Integer) ((HashMap) map.get("00-00-00-00")).get("value")).intValue() + record.duration;
                    AbstractMap entry = new ReportMap();
                    entry.put("value", total);
                    entry.put("task", null);
                    entry.put("project", null);
                    map.put("00-00-00-00", entry);
                    continue;
                }
                int seconds = record.duration;
                AbstractMap entry = new ReportMap();
                entry.put("value", seconds);
                entry.put("task", null);
                entry.put("project", null);
                map.put("00-00-00-00", entry);
                continue;
            }
            TaskStatistics taskStatistics = TaskStatistics.getInstance();
            String taskUuid = record.taskUuid;
            taskStatistics.getClass();
            Task2 task = TaskStatistics.getTaskByUuid(taskUuid);
            if (task == null) {
                continue;
            }
            TaskStatistics projectStatistics = TaskStatistics.getInstance();
            String projectUuid = task.projectId;
            projectStatistics.getClass();
            // A failed project lookup leaves project null, but the task's entry is still kept.
            Project project = TaskStatistics.getProjectByUuid(projectUuid);
            if (map.containsKey(task.uuid)) {
                int total = ((Integer) ((HashMap) map.get(task.uuid)).get("value")).intValue() + record.duration;
                AbstractMap entry = new ReportMap();
                entry.put("value", total);
                entry.put("task", task);
                entry.put("project", project);
                map.put(task.uuid, entry);
                continue;
            }
            int seconds = record.duration;
            AbstractMap entry = new ReportMap();
            entry.put("value", seconds);
            entry.put("task", task);
            entry.put("project", project);
            map.put(task.uuid, entry);
        }
        map.toString();
        // Drops entries whose total is below 60.
        Object[] keys = map.keySet().toArray();
        for (int i1 = 0; i1 < keys.length; i1++) {
            if (((Integer) ((HashMap) map.get(keys[i1])).get("value")).intValue() < 60) {
                map.remove(keys[i1]);
            }
        }
        ArrayList result = new ArrayList<>();
        Object[] remaining = map.keySet().toArray();
        for (int i1 = 0; i1 < remaining.length; i1++) {
            int intValue = (Integer) ((HashMap) map.get(remaining[i1])).get("value");
            Task2 task = (Task2) ((HashMap) map.get(remaining[i1])).get("task");
            Project project = (Project) ((HashMap) map.get(remaining[i1])).get("project");
            result.add(new FocusRecord(intValue, task, project));
        }
        Collections.sort(result, new ByValueDescComparator(0));
        return result;
    }

    /**
     * Collapses FocusRecords whose task has a non-empty group key into one record per key and
     * keeps the rest unchanged. It returns the combined list sorted by WeekdayComparator(29). When
     * no record has a group key, the input list itself is returned, unsorted.
     */
    public static ArrayList mergeGroupTaskStats(final ArrayList list) {
        ArrayList ungrouped = new ArrayList<>();
        ArrayList grouped = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FocusRecord record = (FocusRecord) list.get(i);
            Task2 task = record.task;
            if (task == null) {
                ungrouped.add(record);
            } else if (task.getGroupKey() != null && !record.task.getGroupKey().equals("")) {
                grouped.add(record);
            } else {
                ungrouped.add(record);
            }
        }
        if (grouped.size() == 0) {
            return list;
        }
        HashSet groupKeys = new HashSet<>();
        for (int i = 0; i < grouped.size(); i++) {
            groupKeys.add(((FocusRecord) grouped.get(i)).task.getGroupKey());
        }
        // One merged record per group key, summing the focus time.
        Iterator iterator = groupKeys.iterator();
        while (iterator.hasNext()) {
            // Each merged record takes the task and project of the last matching item and sums the
            // seconds; three records of 100, 200 and 300 s under one key become one record of 600
            // s.
            FocusRecord merged = new FocusRecord(0, null, null);
            String groupKey = (String) iterator.next();
            for (int i = 0; i < grouped.size(); i++) {
                FocusRecord item = (FocusRecord) grouped.get(i);
                if (item.task.getGroupKey().equals(groupKey)) {
                    merged.task = item.task;
                    merged.project = item.project;
                    merged.focusSeconds += item.focusSeconds;
                }
            }
            // Merged records are appended to the ungrouped list, which becomes the result.
            ungrouped.add(merged);
        }
        Collections.sort(ungrouped, new WeekdayComparator(29));
        return ungrouped;
    }

    /**
     * Creates the cached instance with mode 13 on the first call, then returns that same instance
     * afterwards.
     */
    public static StatisticsHelper getCachedInstance() {
        if (cached == null) {
            cached = new StatisticsHelper(13);
        }
        return cached;
    }

    @Override
    public void onResult(final Result result) {
        Objects.toString(result);
    }

    @Override
    public int strategy(final EncodeOptions options) {
        // Returns 1 whatever the options are.
        return 1;
    }

    @Override
    public void onEventLongPress(final WeekViewEvent holder) {
    }

    @Override
    public boolean write(final Object o, final File file, final EncodeOptions options) {
        // The casts require o to be a DrawableHolder wrapping a ResourceHolder whose loader is a
        // ResourceWrapper; otherwise a ClassCastException propagates rather than returning false.
        ResourceHolder holder = (ResourceHolder) ((DrawableHolder) o).get();
        try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing does not move
            // the source buffer's position. An IOException yields false.
            BufferFiles.writeToFile(((ResourceWrapper) holder.state.loader).source.buffer.asReadOnlyBuffer(), file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void transformPage(final View view, final float position) {
        // The alpha is sqrt(1 - |position|): 1 for the centred page and about 0.707 at position
        // 0.5. It reaches 0 at ±1, and positions beyond ±1 give NaN.
        view.setAlpha((float) Math.sqrt(1.0f - Math.abs(position)));
    }

    @Override
    public void onItemSelected(final WheelPicker picker, final Object o, final int position) {
        // Only mode 10 handles a selection, passing the position and false to picker.f. Any other
        // mode throws a NullPointerException through throw null.
        switch (mode) {
            case 10:
                picker.f(position, false);
                return;
            default:
                throw null;
        }
    }

    @Override
    public boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem item) {
        // The flag is read but not used. Returning false reports the menu item as not handled.
        int flag = NavigationBarView.g;
        return false;
    }

    @Override
    public void onMenuModeChange(final MenuBuilder menu) {
    }

    /**
     * The second argument is ignored; only mode is stored.
     */
    public StatisticsHelper(final int mode, final Object o) {
        this.mode = mode;
    }
}
