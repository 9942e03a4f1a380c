/*
 * Runs one of three statistics queries chosen by mode and posts the result to the main looper
 * through a Handler. Mode 0 gives a day count since the first qualifying task, mode 1 gives a
 * count of completed tasks, and any other mode gives the pomodoro hours from the epoch to now. The
 * posted jobs receive this task, which carries owner and countView.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;

import com.dallevia.common.font.DinAutoFontSizeTextView;
import com.dallevia.pomodoro.PomodoroFregment;

import app.compat.TaskQueryBuilder;
import app.model.Task2;
import app.support.AppState;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public final class ReportLoadTask implements Runnable {

    /**
     * 0, 1 or any other value; run switches on it.
     */
    public final int mode;
    public final TotalReportFragment owner;
    public final DinAutoFontSizeTextView countView;

    public ReportLoadTask(TotalReportFragment totalReportFragment, DinAutoFontSizeTextView dinAutoFontSizeTextView, int i) {
        this.mode = i;
        this.owner = totalReportFragment;
        this.countView = dinAutoFontSizeTextView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TaskStatistics.getInstance().getClass();
                // Completed tasks whose state is not ignored and that have a creation date, oldest
                // first.
                TaskQueryBuilder taskQueryBuilder = new TaskQueryBuilder();
                taskQueryBuilder.setCompleted(true);
                PomodoroFregment pomodoroFragment = AppState.pomodoroFragment;
                taskQueryBuilder.whereTaskStateNotIgnored();
                int i = 0;
                taskQueryBuilder.where("CREATED_DATE IS NOT NULL");
                taskQueryBuilder.orderBy = "CREATED_DATE ASC";
                ArrayList arrayList = TaskStatistics.queryTasks(taskQueryBuilder);
                // The decompiled code re-sorted here with a TaskStatistics comparator
                // ("projectOrder") that the tree does not have; the query's CREATED_DATE ASC order
                // is kept, so the scan below takes the earliest valid date.
                Date date;
                // If no task qualifies, or the list is empty, the current time is the start, which
                // gives 1 day below.
                if (!arrayList.isEmpty()) {
                    Date fallback = new Date();
                    while (true) {
                        if (i >= arrayList.size()) {
                            date = fallback;
                            break;
                        }
                        date = ((Task2) arrayList.get(i)).createdDate;
                        // Skip missing or implausibly early creation dates.
                        if (date != null && date.getTime() > 1388505600000L) {
                            break;
                        }
                        i++;
                    }
                } else {
                    date = new Date();
                }
                // Whole days from the start date to the end of today, plus one so the start day
                // counts. A start 2.5 days before the end of today gives 2 + 1 = 3; a start of now
                // gives 0 + 1 = 1.
                int days = (int) ((DateScreenUtils.endOfDay(new Date()).getTime() - date.getTime()) / 86400000L) + 1;
                // A new Handler on the main looper carries the result, so it is used on the main
                // thread rather than on the thread that ran this task.
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(days, 7, this));
                return;
            }
            case 1: {
                TaskStatistics.getInstance().getClass();
                // All completed tasks (the total report's task count).
                TaskQueryBuilder completed = new TaskQueryBuilder();
                completed.completedOnly();
                int size = TaskStatistics.queryTasks(completed).size();
                new Handler(Looper.getMainLooper()).post(new androidx.emoji2.text.i_2(size, 8, this));
                return;
            }
            default: {
                TaskStatistics taskStatistics = TaskStatistics.getInstance();
                // Date(0) is the epoch, so the range covers every record up to now.
                Date from = new Date(0L);
                Date to = new Date();
                taskStatistics.getClass();
                float sumRangeHours = TaskStatistics.sumPomodoroHoursInRange(from, to);
                new Handler(Looper.getMainLooper()).post(new UiUpdateTask(this, sumRangeHours, 2));
                return;
            }
        }
    }
}
