/*
 * Checks the drawer's Completed screen and provides helpers that `CalendarActivityTest` imports
 * statically. The test stores a 25-minute pomodoro, then completes a subtask and its task, and
 * opens the screen from the drawer row of type 7003. It checks the single day's grouping, then
 * reopens the task and deletes the pomodoro through its swipe menu. The helpers create stored
 * pomodoros, open drawer rows and started screens, advance the main looper, and lay out list rows
 * so their views exist.
 */
package com.dallevia.project.completed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import app.calendar.ui.ListItem2;
import app.filter.TaskFilter;
import app.focus.FocusEvent;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Subtask;
import app.model.Task2;
import app.runner.DispatchRunnable;
import app.support.PomodoroHelper;
import app.support.TaskStatistics;

/** J17: the drawer's "Completed" row lists the day's completed task, subtask and pomodoro; reopen and delete act. */
@RunWith(RobolectricTestRunner.class)
public class CompletedActivity1Test {
    @Test
    public void completedItemsAreGroupedByDayAndCanBeReopenedOrDeleted() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        StartApp.playSounds();
        Task2 task = (Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(0);
        // 1500 s is the 25 focus minutes the day header must report.
        String pomodoro = recordPomodoro(task.uuid, 1500);
        Subtask subtask = new Subtask(UUID.randomUUID().toString(), new Date(), false, "Outline", 1, false, false, task.uuid);
        TaskStatistics.saveSubtask(subtask);
        // The subtask is finished and the task completed, so both count toward the header's two
        // completed items.
        PomodoroHelper.finishTask(subtask);
        PomodoroHelper.getInstance().completeTask(task);

        clickDrawerRow(main, 7003);
        CompletedActivity1 screen = (CompletedActivity1) open(main);

        // One day (header, pomodoro, task, subtask); signed out, a "show more" row ends the list.
        assertEquals(5, screen.items.size());
        // Of the five items, the last is of type 4; the other four are the day's header and rows.
        assertEquals(4, ((ListItem2) screen.items.get(4)).itemType);
        ListItem2 header = (ListItem2) screen.items.get(0);
        assertEquals(3, header.itemType);
        assertEquals(2, header.completedCount);
        assertEquals(25, header.focusMinutes);
        // The collected text is also the failure message, so a failed check prints what the list
        // showed.
        String shown = texts(screen.listView);
        assertTrue(shown, shown.contains(task.name) && shown.contains("Outline"));

        // Reopen: the task row's round button.
        int taskRow = position(screen, 1);
        // Position 1 is the first item of type 1, which the test uses as the task row.
        StartApp.click(row(screen.listView, taskRow).findViewById(R.id.task_complete_btn));
        settle();
        assertFalse(TaskStatistics.getTaskByUuid(task.uuid).completed);

        // Delete: the pomodoro row's swipe menu, confirmed.
        screen.listView.openMenu(row(screen.listView, position(screen, 0)), SwipeMenuBridge.RIGHT_DIRECTION);
        ((ViewGroup) screen.listView.menuWindow.getContentView()).getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        PomodoroRecord deleted = TaskStatistics.getPomodoroByUuid(pomodoro);
        // The deleted record can still be read, with a break length of -1.
        assertEquals(-1, (int) deleted.breakLength);
        // After the delete no item of type 0 remains, so `position` returns -1.
        assertEquals(-1, position(screen, 0));
    }

    /** A finished focus session of `seconds`, stored as the timer stores it when it ends now. */
    public static String recordPomodoro(String taskId, int seconds) {
        // The focus event carries the duration twice, an end time of now, the task id and an empty
        // text, and is run on the calling thread.
        new DispatchRunnable(13, new FocusEvent(seconds, taskId, seconds, System.currentTimeMillis(), "")).run();
        ArrayList records = TaskStatistics.queryPomodoros(new TaskFilter());
        // The new record is taken to be the last one the unfiltered query returns.
        return ((PomodoroRecord) records.get(records.size() - 1)).uuid;
    }

    /** Taps the drawer's project-list row of the given type. */
    public static void clickDrawerRow(ProjectActivity main, int type) throws Exception {
        // Settling first lets the drawer's items load before they are scanned.
        settle();
        RecyclerView list = main.findViewById(R.id.project_recyclerview);
        for (int i = 0; i < main.items.size(); i++) {
            // Each drawer item is a map holding its `Project` under "project"; the first item
            // whose type matches is clicked.
            if (((Project) ((HashMap) main.items.get(i)).get("project")).type == type) {
                StartApp.click(row(list, i));
                return;
            }
        }
        // No matching type fails the test at once instead of tapping nothing.
        throw new AssertionError("no drawer row " + type);
    }

    /** The screen the given one started last, shown, its background loads done. */
    public static Activity open(Activity from) throws Exception {
        Activity activity = StartApp.next(from);
        settle();
        return activity;
    }

    /** Background work ends and the screen takes its results; the clock moves on 1.5 s. */
    public static void settle() throws InterruptedException {
        // Ten rounds, each 50 ms of real sleep for background threads and then 150 ms of
        // main-looper idling: 10 × 150 ms = 1.5 s of simulated time for about 0.5 s of wall time.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
    }

    /** The view of a list row, scrolled into place. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // An exact 1080 × 1920 measure and layout makes the list bind the scrolled-to row, which
        // it would not do off screen or unlaid.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // If the row is still not bound, the holder is null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** All texts shown under a view. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            // A `TextView` gives only its own text, one line each, and its children are not
            // searched.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * Returns the index of the first item with the given type, or -1 when there is none.
     */
    private static int position(CompletedActivity1 screen, int itemType) {
        for (int i = 0; i < screen.items.size(); i++) {
            if (((ListItem2) screen.items.get(i)).itemType == itemType) {
                return i;
            }
        }
        return -1;
    }
}
