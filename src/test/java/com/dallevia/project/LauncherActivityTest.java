package com.dallevia.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dallevia.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.support.TaskStatistics;

/** J1: the launcher from the manifest reaches the main screen; a first start seeds the guide tasks. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void firstStartOpensTheMainScreenWithTheGuideTasks() throws Exception {
        Activity screen = StartApp.launch();

        assertTrue(screen instanceof ProjectActivity);
        assertEquals(5, TaskStatistics.listTasksOfProject("id-task-tasks").size());
        assertTrue(((ProjectActivity) screen).items.size() > 0);
    }
}
