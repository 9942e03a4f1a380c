/*
 * Drives a list's new-task row through the TaskActivityTest helpers. Tapping the row's title field
 * opens the add-task bar in list.addTaskFragment, and submitting closes it again. The first pass
 * fills in a title, a priority and a pomodoro count, then reads the saved Task2 back from project
 * "id-task-tasks". The second pass submits an empty title, and the task count shows that only the
 * first submission added a row.
 */
package com.dallevia.newtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.Task2;
import app.support.TaskStatistics;

/** J12: a task typed in a list's new-task row, with its options, is saved; an empty title is not. */
@RunWith(RobolectricTestRunner.class)
public class AddTaskFragmentTest {
    @Test
    public void quickAddSavesTheTaskWithItsOptionsAndRefusesAnEmptyTitle() throws Exception {
        TaskActivity list = TaskActivityTest.open("Today");
        // The size taken here is the baseline for the last assertion, where before + 1 means only
        // the titled task was saved.
        int before = TaskStatistics.listTasksOfProject("id-task-tasks").size();
        EditText title = (EditText) TaskActivityTest.row(list, TaskActivityTest.kind(list, 5)).findViewById(R.id.new_task_title);
        StartApp.tap(list, title);
        assertNotNull(list.addTaskFragment);

        title.setText("Write the report");
        View bar = list.addTaskFragment.getView();
        bar.findViewById(R.id.new_task_priority_selector_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.new_task_priority_high).performClick();
        ViewGroup numbers = bar.findViewById(R.id.pomodoro_num_list);
        ((View) StartApp.findText(numbers, "3").getParent()).performClick();
        bar.findViewById(R.id.new_task_submit_btn).performClick();
        StartApp.settle();

        Task2 saved = task("Write the report");
        assertEquals(3, (int) saved.priority);
        // The count of 3 picked above is expected in durationSeconds as the plain number 3.
        assertEquals(3, saved.durationSeconds);
        assertEquals("id-task-tasks", saved.projectId);
        assertNull(list.addTaskFragment);

        // An empty title: the bar closes, nothing is saved.
        title = (EditText) TaskActivityTest.row(list, TaskActivityTest.kind(list, 5)).findViewById(R.id.new_task_title);
        StartApp.tap(list, title);
        list.addTaskFragment.getView().findViewById(R.id.new_task_submit_btn).performClick();
        StartApp.settle();
        assertEquals(before + 1, TaskStatistics.listTasksOfProject("id-task-tasks").size());
    }

    /**
     * Scans the project's tasks in order and returns the first one whose name matches, or null
     * when none does, so a missing save fails at the first field read on the result.
     */
    static Task2 task(String name) {
        for (Object task : TaskStatistics.listTasksOfProject("id-task-tasks")) {
            if (name.equals(((Task2) task).name)) {
                return (Task2) task;
            }
        }
        return null;
    }
}
