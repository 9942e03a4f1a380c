/*
 * Drives the main screen's drawer lists. The first test opens Today and checks completing,
 * reopening, sorting, swipe delete and batch delete. The second saves a late weekly task and a
 * task due tomorrow, then checks the repeat date and the deadline colour. Rows are found through
 * list.taskItems, where each TaskItem's priority field holds the row kind: kind 0 marks an open
 * task row, and the completed task is seen as kind 4. row scrolls the RecyclerView to a position
 * and settles before asking for its view holder.
 */
package com.dallevia.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.view.GravityCompat;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import app.model.Task2;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.ui2.TaskItem;

/** J11: a list from the drawer shows its tasks; complete, reopen, sort, swipe and batch edit act on them. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {
    /**
     * A task already present in the Today list, used throughout the first test.
     */
    private static final String GUIDE_TASK = "Tap a task to see its details";

    @Test
    public void todayListCompletesReopensSortsSwipesAndBatchEdits() throws Exception {
        TaskActivity list = open("Today");
        assertEquals("Today", list.titleView.getText().toString());
        assertNotNull(StartApp.findText(row(list, kind(list, 7)), "Focus time"));
        // Five open task rows are expected before any change.
        assertEquals(5, tasks(list));
        View row = row(list, GUIDE_TASK);
        assertNotNull(StartApp.findText(row, GUIDE_TASK));
        String uuid = task(list, GUIDE_TASK).uuid;

        StartApp.tap(list, row.findViewById(R.id.task_complete_btn));
        assertTrue(TaskStatistics.getTaskByUuid(uuid).completed);

        // "Show completed tasks": the completed section holds that task alone.
        StartApp.tap(list, row(list, kind(list, 1)));
        // With the guide task completed, four open rows remain and that task's row is now kind 4.
        assertEquals(4, tasks(list));
        assertEquals(4, item(list, GUIDE_TASK).priority);
        // The first kind-6 row directly follows the first kind-4 row, so the completed section
        // holds that one task.
        assertEquals(kind(list, 4), kind(list, 6) - 1);
        StartApp.tap(list, row(list, GUIDE_TASK).findViewById(R.id.task_complete_btn));
        assertFalse(TaskStatistics.getTaskByUuid(uuid).completed);
        // Reopening brings the count back to five.
        assertEquals(5, tasks(list));

        // Sort: the menu's sort choice, by priority.
        StartApp.tap(list, list.selectAllButton);
        // The tap on selectAllButton opens the menu popup, and choose taps its sort entry.
        choose(list, R.string.task_sort_title);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The priority choice is found by its text rather than by a fixed index.
        for (int i = 0; i < choices.getCount(); i++) {
            if (list.getString(R.string.task_sort_by_priority).equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(choices, i, i);
            }
        }
        StartApp.settle();
        // The Today list is stored under id-deadline-today, and its viewMode is expected to be 2
        // after the priority choice.
        assertEquals(2, (int) TaskStatistics.getProjectByName("id-deadline-today").viewMode);

        // Swipe a row to the left: its menu, delete, confirmed.
        String swiped = "Swipe a task to see more actions";
        StartApp.swipe(list, row(list, swiped), -200);
        ((View) StartApp.findText(list.recyclerView.menuWindow.getContentView(), list.getString(R.string.task_detail_menu_delete)).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        // The deleted task no longer has a row.
        assertNull(item(list, swiped));

        // Batch edit: two rows selected, deleted together.
        StartApp.tap(list, list.selectAllButton);
        choose(list, R.string.menu_batch_edit);
        StartApp.tap(list, row(list, GUIDE_TASK));
        StartApp.tap(list, row(list, "Tap + to add a task"));
        // In batch edit the title shows the count of selected rows.
        assertEquals("2", list.titleView.getText().toString());
        list.multiSelectFragment.getView().findViewById(R.id.multi_select_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        // Five open rows, minus the swiped one and the two batch-deleted ones, leave two.
        assertEquals(2, tasks(list));
        // A batch delete ends selection mode.
        assertFalse(list.selectionMode);
    }

    /**
     * A weekly task (Mondays and Wednesdays) completed three weeks late comes back on one of its
     * weekdays; a task due tomorrow shows tomorrow's colour.
     */
    @Test
    public void lateWeeklyTaskRepeatsOnItsWeekdaysAndTomorrowsTaskShowsItsColour() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        Calendar due = Calendar.getInstance();
        // Going back 21 days and then to the Wednesday on or before that day makes the task at
        // least three weeks late, due on one of its weekdays.
        due.add(Calendar.DATE, -21);
        while (due.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) {
            due.add(Calendar.DATE, -1);
        }
        // A repeat of interval 1 in weeks with weekdays "1,3", which the check below expects to
        // mean Monday or Wednesday.
        save("Water the plants", DateScreenUtils.endOfDay(due.getTime()), 1, "weeks", "1,3");
        // Due at the end of tomorrow, with interval 0 and no weekdays.
        save("Call the bank", DateScreenUtils.endOfDayOffset(1), 0, "days", "");

        TaskActivity today = open(main, "Today");
        String late = task(today, "Water the plants").uuid;
        StartApp.tap(today, row(today, "Water the plants").findViewById(R.id.task_complete_btn));
        // The test waits for the new occurrence, as it may not exist right after the tap.
        assertTrue(StartApp.await(() -> next("Water the plants", late) != null));
        due.setTime(next("Water the plants", late).deadline);
        // The repeat's deadline must fall on a Monday or a Wednesday.
        assertTrue(due.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || due.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY);

        StartApp.back(main, today);
        // The date lists hide deadlines; the task list (further down the drawer) shows them.
        for (int i = 0; i < main.items.size(); i++) {
            Object project = ((java.util.Map) main.items.get(i)).get("project");
            if (project != null && ((app.model.Project) project).type == 7005) {
                main.recyclerView.scrollToPosition(i);
            }
        }
        TaskActivity tomorrow = open(main, "Tasks");
        TextView deadline = row(tomorrow, "Call the bank").findViewById(R.id.task_item_deadline);
        // The deadline text of a task due tomorrow must use the tomorrow_color resource.
        assertEquals(tomorrow.getColor(R.color.tomorrow_color), deadline.getCurrentTextColor());
    }

    /**
     * Saves a new task in id-task-tasks with minTaskScore as its score, using the given deadline
     * and the repeat fields interval, unit and weekdays.
     */
    private static void save(String name, Date deadline, int interval, String unit, String weekdays) {
        TaskStatistics.saveTask(new Task2(UUID.randomUUID().toString(), new Date(), false, name, TaskStatistics.minTaskScore("id-task-tasks"),
                deadline, 0, false, "id-task-tasks", "", null, interval, new Date(), unit, weekdays, 0, "", 1500, ""));
    }

    /** The open task of that name other than the given one. */
    private static Task2 next(String name, String uuid) {
        // Only id-task-tasks is searched, since that is where save puts the tasks.
        for (Object task : TaskStatistics.listTasksOfProject("id-task-tasks")) {
            // Excluding the given uuid skips the original task, and excluding completed tasks
            // skips any finished copy.
            if (name.equals(((Task2) task).name) && !uuid.equals(((Task2) task).uuid) && !((Task2) task).completed) {
                return (Task2) task;
            }
        }
        return null;
    }

    /** Taps the row of the entry with the given title in the list screen's menu (a popup window). */
    public static void choose(TaskActivity list, int title) throws InterruptedException {
        // Reads the latest popup window, so the menu must already be open when this is called.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The title's parent, the row around it, is what gets clicked.
        StartApp.click((View) StartApp.findText(menu, list.getString(title)).getParent());
    }

    /** The main screen's drawer, a tap on the list's row: the list's screen. */
    public static TaskActivity open(String name) throws Exception {
        return open((ProjectActivity) StartApp.launch(), name);
    }

    public static TaskActivity open(ProjectActivity main, String name) throws Exception {
        // Opens the drawer without animation.
        main.drawer.openDrawer(GravityCompat.START, false);
        // Scrolls to the project with that name so its row has a view before findText searches the
        // RecyclerView.
        for (int i = 0; i < main.items.size(); i++) {
            Object project = ((java.util.Map) main.items.get(i)).get("project");
            if (project != null && name.equals(((app.model.Project) project).name)) {
                main.recyclerView.scrollToPosition(i);
            }
        }
        StartApp.settle();
        StartApp.tap(main, StartApp.findText(main.recyclerView, name));
        TaskActivity list = (TaskActivity) StartApp.next(main);
        StartApp.settle();
        return list;
    }

    /** The list's row of the named task, scrolled into view. */
    public static View row(TaskActivity list, String name) throws Exception {
        // An unknown name gives position -1, which has no view holder, so the lookup below fails.
        return row(list, list.taskItems.indexOf(item(list, name)));
    }

    public static View row(TaskActivity list, int position) throws Exception {
        list.recyclerView.scrollToPosition(position);
        StartApp.settle();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, which the
        // scroll and settle above prevent.
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of open task rows. */
    static int tasks(TaskActivity list) {
        int count = 0;
        for (Object row : list.taskItems) {
            // Only kind-0 rows count; section rows and the completed task's kind-4 row are left
            // out.
            count += ((TaskItem) row).priority == 0 ? 1 : 0;
        }
        return count;
    }

    /** The position of the first row of the given kind (TaskListAdapter's view type). */
    public static int kind(TaskActivity list, int kind) {
        for (int i = 0; i < list.taskItems.size(); i++) {
            // Returns the first row of that kind, or -1 if there is none.
            if (((TaskItem) list.taskItems.get(i)).priority == kind) {
                return i;
            }
        }
        return -1;
    }

    public static TaskItem item(TaskActivity list, String name) {
        for (Object row : list.taskItems) {
            TaskItem item = (TaskItem) row;
            // Rows without a task are skipped, and the first row whose task has that name is
            // returned.
            if (item.task != null && name.equals(item.task.name)) {
                return item;
            }
        }
        return null;
    }

    static Task2 task(TaskActivity list, String name) {
        // Throws a NullPointerException when no row has that name.
        return item(list, name).task;
    }
}
