package common;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.UserSession;
import app.model.PomodoroRecord;
import app.report.GoalCompletionAdapter;
import app.report.MonthReportFragment;
import app.report.MultiTaskRunnable;
import app.report.PomodoroRecordAdapter;
import app.report.WeekReportFragment;
import app.support.DateScreenUtils;
import app.support.PrefixedEditor;
import app.support.TaskStatistics;
import app.ui.DialogClickHandler;

/**
 * One Runnable for several steps, picked by kind:
 * 1 and 9 (main thread; owner a DialogClickHandler, first the chosen row, second the dialog) apply
 * the dark mode / task list sort chosen in a single-choice dialog, then close it;
 * 2 (main thread; owner the MultiTaskRunnable of kind 2, first the daily goal in hours, second the
 * hours per calendar cell) shows the goal text and the month goal grid;
 * 3 and 4 (background; owner the month / week report, first its RecyclerView, second the width of
 * the row labels) load the pomodoro records of every day of the month / week and show them as
 * one timeline row per day;
 * 7 and 8 (main thread; owner an app.ui2.TaskStatsRunnable, first the completed subtask count,
 * second the subtask list) show the subtask progress on the task row.
 */
public final class ActivityDateHolder implements Runnable {
    /**
     * The meaning and type of owner, first and second depend on kind. A mismatch fails with a
     * ClassCastException in run.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ActivityDateHolder(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * One list per day, from firstDay through the given number of days. The range is queried once,
     * then each record goes to the day its endDate falls in, so a pomodoro crossing midnight
     * counts on the day it ended. Records without an endDate are left out. A day with no records
     * gets an empty list, so a 30-day month always yields 30 lists.
     */
    private static ArrayList recordsPerDay(Date firstDay, int days) {
        TaskStatistics.getInstance();
        Calendar end = Calendar.getInstance();
        end.setTime(firstDay);
        // Last day = firstDay + days - 1; for example, 7 days from a Monday ends on Sunday.
        end.add(Calendar.DATE, days - 1);
        ArrayList records = TaskStatistics.listPomodorosInRange(DateScreenUtils.startOfDay(firstDay), DateScreenUtils.endOfDay(end.getTime()));
        ArrayList items = new ArrayList();
        Calendar day = Calendar.getInstance();
        day.setTime(DateScreenUtils.startOfDay(firstDay));
        for (int i = 0; i < days; i++) {
            Date dayStart = day.getTime();
            Date dayEnd = DateScreenUtils.endOfDay(dayStart);
            ArrayList dayRecords = new ArrayList();
            for (Object item : records) {
                PomodoroRecord record = (PomodoroRecord) item;
                // Both day bounds are inclusive.
                if (record.endDate != null && !record.endDate.before(dayStart) && !record.endDate.after(dayEnd)) {
                    dayRecords.add(record);
                }
            }
            items.add(dayRecords);
            day.add(Calendar.DATE, 1);
        }
        return items;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                MultiTaskRunnable task = (MultiTaskRunnable) owner;
                MonthReportFragment fragment = (MonthReportFragment) task.payload;
                // The fragment may have left by now, and getString would throw once it is
                // detached.
                if (!fragment.isAdded()) {
                    return;
                }
                ((TextView) task.third).setText(String.format(fragment.getString(R.string.report_share_goal_info), first));
                GoalCompletionAdapter adapter = new GoalCompletionAdapter(0);
                adapter.ratios = (ArrayList) second;
                adapter.date = (Date) task.second;
                adapter.activity = fragment.getActivity();
                ((RecyclerView) task.first).setAdapter(adapter);
                return;
            }
            case 3: {
                final MonthReportFragment fragment = (MonthReportFragment) owner;
                Date monthStart = DateScreenUtils.startOfMonth(fragment.reportDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(monthStart);
                // getActualMaximum gives the month's real length, from 28 to 31 days.
                final ArrayList items = recordsPerDay(monthStart, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                // Records are loaded on this background thread; only setting the adapter is
                // posted, because views must be touched on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Checked again, since the fragment may be detached while the records load.
                    if (fragment.isAdded()) {
                        ((RecyclerView) first).setAdapter(new PomodoroRecordAdapter((Integer) second, fragment.getActivity(), items, true));
                    }
                });
                return;
            }
            case 4: {
                final WeekReportFragment fragment = (WeekReportFragment) owner;
                // A fixed 7 days from the week's first day.
                final ArrayList items = recordsPerDay(DateScreenUtils.startOfWeek(fragment.reportDate), 7);
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (fragment.isAdded()) {
                        ((RecyclerView) first).setAdapter(new PomodoroRecordAdapter((Integer) second, fragment.getActivity(), items, false));
                    }
                });
                return;
            }
            case 7:
            case 8: {
                // Main thread; owner the TaskStatsRunnable of a search / task row, first the number of
                // completed subtasks, second the task's subtasks: shows "done/all", e.g. "2/5".
                ((app.ui2.TaskStatsRunnable) owner).holder.subtaskCount.setText(first + "/" + ((java.util.List) second).size());
                return;
            }
            case 14:
                // Main thread; owner an app.newtask.DispatchRunnable (kind 5) whose target is the
                // PomodoroTaskView, first the pomodoro records, second the pomodoro count.
                ((com.dallevia.pomodoro.PomodoroTaskView) ((app.newtask.DispatchRunnable) owner).target).showPomodoros((ArrayList) first, (Integer) second);
                return;
            case 1: {
                // Dark mode chooser (DialogClickHandler 0, ThemeClickListener): owner the handler,
                // whose data holds the night modes by row; first the chosen row, second the dialog.
                int mode = ((int[]) ((DialogClickHandler) owner).data)[(Integer) first];
                ((PrefixedEditor) UserSession.getInstance().editor).putInt("NightMode", mode).apply();
                // The mode is saved before it is applied, so it is already stored if applying it
                // recreates the activities.
                AppCompatDelegate.setDefaultNightMode(mode);
                ((DialogInterface) second).dismiss();
                return;
            }
            case 9: {
                // Task list sort chooser (DialogClickHandler 1): the handler's data holds the sort
                // codes by row, its owner is the task list screen.
                TaskActivity activity = (TaskActivity) ((DialogClickHandler) owner).owner;
                // The chosen sort code is stored on the current project, which is flagged through
                // markProjectDirty before the list is rebuilt in the new order.
                activity.currentProject.viewMode = ((int[]) ((DialogClickHandler) owner).data)[(Integer) first];
                TaskStatistics.markProjectDirty(activity.currentProject);
                activity.updateItems(activity.buildItemList(activity.taskItems), true);
                ((DialogInterface) second).dismiss();
                return;
            }
            // Any other kind does nothing.
            default:
        }
    }
}
