package com.dallevia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.TaskStatistics;

/**
 * J1: the launcher from the manifest reaches the main screen; a first start seeds the guide tasks,
 * which the drawer's Today row counts with their focus time.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void firstStartOpensTheMainScreenWithTheGuideTasks() throws Exception {
        Activity screen = StartApp.launch();

        assertTrue(screen instanceof ProjectActivity);
        // A first start seeds five guide tasks into this project.
        assertEquals(5, TaskStatistics.listTasksOfProject("id-task-tasks").size());
        ProjectActivity main = (ProjectActivity) screen;
        main.drawer.openDrawer(GravityCompat.START, false);
        // The drawer's counts fill in after it opens, so the row is polled until it matches.
        assertTrue(StartApp.await(() -> "1h 15m · 5 tasks".equals(info(main, "Today"))));
    }

    /** What the drawer's row of the named list shows beside its name (null while it is not listed). */
    public static String info(ProjectActivity main, String name) {
        TextView row = StartApp.findText(main.recyclerView, name);
        // A null result makes await keep polling; the info text is a sibling of the name under the
        // same parent.
        return row == null ? null : ((TextView) ((View) row.getParent()).findViewById(R.id.project_info)).getText().toString();
    }
}
