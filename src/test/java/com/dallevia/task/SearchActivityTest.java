/*
 * Opens search from the main screen's drawer and searches for "pomodoro". It then deletes one
 * found task through the row's swipe menu and confirms in the dialog. The task's uuid is read
 * before the deletion so the store can be queried afterwards. position() finds a task among the
 * results by name and returns -1 once it is gone.
 */
package com.dallevia.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.support.TaskStatistics;
import app.ui2.TaskItem;

/** J14: the drawer's search row opens the search; a word finds the tasks; a swipe deletes one. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void searchFindsTasksAndItsSwipeMenuActs() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        // Passing false opens the drawer without animation, so it is open at once.
        main.drawer.openDrawer(GravityCompat.START, false);
        StartApp.settle();
        assertNotNull(StartApp.findText(main.recyclerView, "Search"));
        StartApp.tap(main, main.recyclerView.findViewById(R.id.search_item_base_view));
        SearchActivity search = (SearchActivity) StartApp.next(main);
        StartApp.settle();

        search.searchInput.setText("pomodoro");
        // Sends the keyboard's search action to run the query.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.settle();
        String found = "Tap the play button to start a pomodoro";
        int position = position(search, found);
        assertNotNull(StartApp.findText(search.recyclerView, found));
        String uuid = ((TaskItem) search.taskItems.get(position)).task.uuid;

        // A swipe of -200 goes to the left and opens the row's menu; the Delete label's parent is
        // the clickable entry.
        StartApp.swipe(search, search.recyclerView.findViewHolderForAdapterPosition(position).itemView, -200);
        ((View) StartApp.findText(search.recyclerView.menuWindow.getContentView(), search.getString(R.string.task_detail_menu_delete)).getParent()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        assertEquals(-1, position(search, found));
        // The deleted task remains stored with status -1, since getTaskByUuid still returns it.
        assertEquals(-1, TaskStatistics.getTaskByUuid(uuid).status);
    }

    static int position(SearchActivity search, String name) {
        for (int i = 0; i < search.taskItems.size(); i++) {
            TaskItem item = (TaskItem) search.taskItems.get(i);
            // Rows without a task are skipped, and the first name match is returned.
            if (item.task != null && name.equals(item.task.name)) {
                return i;
            }
        }
        return -1;
    }
}
