/*
 * Drives project management from the main screen's drawer through the project, folder and tag
 * editors, checking results in `TaskStatistics` storage. A project is created with a name and
 * colour, then gets a task whose count shows in its drawer row. It is renamed and then deleted
 * through its list's menu. Projects are then padded to five and the drawer relaunched; after that
 * the new-project row and the folder and tag saves each lead to `UpgradeActivity2`, and the
 * project count stays at five. `open` and `name` are the helpers that tap a drawer footer row and
 * type into an editor's title row.
 */
package com.dallevia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.settings.UpgradeActivity2;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.UUID;

import app.model.Project;
import app.support.AppState;
import app.support.TaskStatistics;

/**
 * J10: the drawer's "New project" creates a project with its name and colour; its list's menu edits
 * and deletes it; unpaid, a sixth project, a folder and a tag lead to the upgrade screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectInfoActivityTest {
    @Test
    public void projectsAreCreatedEditedAndDeletedFoldersAndTagsStayBehindTheGate() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        main.drawer.openDrawer(GravityCompat.START, false);
        ProjectInfoActivity editor = (ProjectInfoActivity) open(main, R.id.new_project_name);
        name(editor, R.id.project_info_recycler_view, "Work");
        RecyclerView colours = editor.findViewById(R.id.project_colors_recyclerview);
        // The third swatch is picked, so the saved colour must equal entry 2 of
        // `AppState.colorsHex`.
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        editor.doneButton.performClick();
        // The stored project is fetched by the editor's own project uuid, not by the typed name.
        Project saved = TaskStatistics.getProjectByName(editor.project.uuid);
        assertEquals("Work", saved.name);
        assertEquals(AppState.colorsHex.get(2), saved.color);
        assertTrue(editor.isFinishing());
        // Back on the main screen, the drawer lists it.
        StartApp.back(main, editor);
        // `main` is reassigned further down, so the lambdas need this unchanging copy.
        ProjectActivity shown = main;
        assertTrue(StartApp.await(() -> StartApp.findText(shown.recyclerView, "Work") != null));

        // A task added to its list: back on the main screen, the project's row counts it.
        TaskActivity list = TaskActivityTest.open(main, "Work");
        EditText title = TaskActivityTest.row(list, TaskActivityTest.kind(list, 5)).findViewById(R.id.new_task_title);
        StartApp.tap(list, title);
        title.setText("Draft the plan");
        list.addTaskFragment.getView().findViewById(R.id.new_task_submit_btn).performClick();
        StartApp.settle();
        list.onBackPressed();
        StartApp.back(main, list);
        // One task with no pomodoro yet gives "0m · 1 tasks".
        assertTrue(StartApp.await(() -> "0m · 1 tasks".equals(LauncherActivityTest.info(shown, "Work"))));

        // Its list's menu: edit the name, then delete it.
        list = TaskActivityTest.open(main, "Work");
        StartApp.tap(list, list.selectAllButton);
        TaskActivityTest.choose(list, R.string.project_info_edit_project_title);
        editor = (ProjectInfoActivity) StartApp.next(list);
        StartApp.settle();
        name(editor, R.id.project_info_recycler_view, "Work and study");
        editor.doneButton.performClick();
        // The rename is read back through the uuid kept from the first save, so it is the same
        // project that was edited.
        assertEquals("Work and study", TaskStatistics.getProjectByName(saved.uuid).name);
        StartApp.tap(list, list.selectAllButton);
        TaskActivityTest.choose(list, R.string.project_info_edit_project_title);
        editor = (ProjectInfoActivity) StartApp.next(list);
        StartApp.settle();
        RecyclerView rows = editor.findViewById(R.id.project_info_recycler_view);
        // The delete row is the last row of the editor's list; scrolling there lets `findText`
        // find it among the bound rows.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        StartApp.settle();
        StartApp.tap(editor, StartApp.findText(rows, editor.getString(R.string.task_detail_menu_delete)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        // Deleting keeps the project stored and sets its state to -1, so the lookup still returns
        // it.
        assertEquals(-1, (int) TaskStatistics.getProjectByName(saved.uuid).state);

        // Unpaid: at five projects "New project" opens the upgrade screen; so do folder and tag saves.
        while (TaskStatistics.countProjects() < 5) {
            // Filler projects are stored directly until the count reaches five; if there are
            // already five or more, none are added.
            TaskStatistics.markProjectDirty(new Project(UUID.randomUUID().toString(), new Date(), false, false, "P", 1.0, 1000, "ff0000", 0, 0));
        }
        // A fresh launch lets the drawer pick up the five stored projects.
        main = (ProjectActivity) StartApp.launch();
        main.drawer.openDrawer(GravityCompat.START, false);
        assertTrue(open(main, R.id.new_project_name) instanceof UpgradeActivity2);
        FolderInfoActivity folder = (FolderInfoActivity) open(main, R.id.new_folder_btn);
        name(folder, R.id.recycler_view, "Home");
        folder.saveButton.performClick();
        assertTrue(StartApp.next(folder) instanceof UpgradeActivity2);
        TagInfoActivity tag = (TagInfoActivity) open(main, R.id.new_tag_btn);
        ((EditText) tag.findViewById(R.id.tag_title)).setText("urgent");
        tag.saveButton.performClick();
        assertTrue(StartApp.next(tag) instanceof UpgradeActivity2);
        // None of the three gated saves added a project.
        assertEquals(5, TaskStatistics.countProjects());
    }

    /** Taps the view of the drawer's "New project" row; the screen it opens. */
    static Activity open(ProjectActivity main, int id) throws Exception {
        // The new-project, new-folder and new-tag views sit in the drawer's last row, which has to
        // be scrolled into place and laid out before `findViewById` can reach it.
        main.recyclerView.scrollToPosition(main.adapter.getItemCount() - 1);
        StartApp.settle();
        // `findViewById` on the list searches only the rows bound at the moment, and returns the
        // first view with that id.
        StartApp.tap(main, main.recyclerView.findViewById(id));
        Activity screen = StartApp.next(main);
        StartApp.settle();
        return screen;
    }

    /** Types the name into the editor's title row. */
    static void name(Activity editor, int list, String name) {
        // Folders and projects use the same title-row id, so this helper serves both editors; only
        // the list id differs.
        RecyclerView rows = editor.findViewById(list);
        ((EditText) rows.findViewById(R.id.new_project_title)).setText(name);
    }
}
