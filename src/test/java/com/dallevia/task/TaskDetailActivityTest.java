package com.dallevia.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.Subtask;
import app.support.TaskStatistics;
import app.ui2.ListItem;

/** J13: a task row opens its detail screen; title, subtask and remark edit the task, delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {
    @Test
    public void detailEditsTheTaskAndDeletesIt() throws Exception {
        String name = "Tap a task to see its details";
        TaskActivity list = TaskActivityTest.open("Today");
        TaskDetailActivity detail = open(list, name);
        // The task is read back from the store by uuid, which stays the same after renaming and
        // across reopening the screen.
        String uuid = detail.task.uuid;
        RecyclerView rows = detail.recyclerView;

        ((EditText) rows.findViewById(R.id.task_detail_task_title)).setText("Read the task detail");
        StartApp.settle();
        assertEquals("Read the task detail", TaskStatistics.getTaskByUuid(uuid).name);
        // Back on the list, the task's row shows the new title.
        detail.onBackPressed();
        StartApp.back(list, detail);
        // The list redraws after the return, so the renamed row is polled for rather than read at
        // once.
        assertTrue(StartApp.await(() -> StartApp.findText(list.recyclerView, "Read the task detail") != null));
        detail = open(list, "Read the task detail");

        // Row type 5 holds the new-subtask field and type 8 the remark field.
        EditText subtask = (EditText) row(detail, 5).findViewById(R.id.task_detail_new_subtask_task_name);
        subtask.setText("First step");
        // The subtask is added on the Done action, while title and remark are saved from the text
        // alone.
        subtask.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartApp.settle();
        assertEquals("First step", ((Subtask) TaskStatistics.listSubtasksByTask(uuid).get(0)).name);
        ((EditText) row(detail, 8).findViewById(R.id.task_detail_remark_value)).setText("Pages 3 to 5");
        StartApp.settle();
        assertEquals("Pages 3 to 5", TaskStatistics.getTaskByUuid(uuid).extra);

        StartApp.tap(detail, detail.findViewById(R.id.task_detail_delete_btn));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        // Delete leaves the task in the store with status -1, so it can still be fetched by uuid.
        assertEquals(-1, TaskStatistics.getTaskByUuid(uuid).status);
        assertTrue(detail.isFinishing());
    }

    /** A tap on the named task's row of the Today list: its detail screen. */
    public static TaskDetailActivity open(String name) throws Exception {
        return open(TaskActivityTest.open("Today"), name);
    }

    /** A tap on the named task's row of the list: its detail screen. */
    public static TaskDetailActivity open(TaskActivity list, String name) throws Exception {
        StartApp.tap(list, TaskActivityTest.row(list, name).findViewById(R.id.task_name));
        TaskDetailActivity detail = (TaskDetailActivity) StartApp.next(list);
        StartApp.settle();
        return detail;
    }

    /** The detail list's first row of the given type, scrolled into view. */
    public static android.view.View row(TaskDetailActivity detail, int type) throws Exception {
        // Scrolling first matters because RecyclerView keeps view holders only for laid-out
        // positions. Returns null when no row has the type.
        for (int i = 0; i < detail.detailItems.size(); i++) {
            if (((ListItem) detail.detailItems.get(i)).type == type) {
                detail.recyclerView.scrollToPosition(i);
                StartApp.settle();
                return detail.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }
}
