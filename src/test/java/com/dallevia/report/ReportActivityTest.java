/*
 * Checks, under Robolectric, that the report screen opened from the main screen's report button
 * shows focus time computed from two 1500-second pomodoros recorded on the first task of the
 * id-task-tasks project. The pomodoros are recorded and settled before the report opens. The test
 * then reads the first tab's text fields and curve. It switches the view pager to the second tab
 * and checks the pie chart and the focus-time list there. The fragment helper finds each tab's
 * fragment by class, so the order in which the pager added them does not matter.
 */
package com.dallevia.report;

import static com.dallevia.project.completed.CompletedActivity1Test.open;
import static com.dallevia.project.completed.CompletedActivity1Test.recordPomodoro;
import static com.dallevia.project.completed.CompletedActivity1Test.settle;
import static com.dallevia.project.completed.CompletedActivity1Test.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Task2;
import app.report2.FocusRecord;
import app.report2.ProjectRatio;
import app.report2.ReportFragment;
import app.report2.TaskReportFragment;
import app.support.TaskStatistics;

/** J18: the drawer's "Reports" button opens both report tabs with values from the recorded pomodoros. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    @Test
    public void reportTabsShowTheRecordedFocusTime() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        Task2 task = (Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(0);
        // Two pomodoros of 1500 s each make 3000 s, or 50 minutes, which every value checked below
        // derives from.
        recordPomodoro(task.uuid, 1500);
        recordPomodoro(task.uuid, 1500);
        settle();
        main.findViewById(R.id.reportBtn).performClick();
        ReportActivity screen = (ReportActivity) open(main);

        ReportFragment pomodoros = (ReportFragment) fragment(screen, 0);
        View tab = pomodoros.rootView;
        for (int id : new int[]{R.id.complete_pom_time_today_value, R.id.complete_pom_time_week_value, R.id.complete_pom_time_total_value}) {
            // Each of today, week and total is expected to read 0.8; 50 minutes is 50/60 ≈ 0.83 of
            // an hour.
            assertEquals("0.8", ((TextView) tab.findViewById(id)).getText().toString());
        }
        // texts(tab) is the failure message, so a mismatch prints the whole tab's text.
        assertEquals(texts(tab), "Best: 50m, average: 7m", pomodoros.curveDescriptionText.getText().toString());
        assertFalse(pomodoros.curveAdapter.items.isEmpty());

        screen.viewPager.setCurrentItem(1);
        settle();
        TaskReportFragment tasks = (TaskReportFragment) fragment(screen, 1);
        ProjectRatio slice = (ProjectRatio) tasks.pieChartView.slices.get(0);
        // The only slice's value is 50/60 ≈ 0.833, and as the sole slice it spans the full 360
        // degrees.
        assertEquals(50 / 60f, slice.value, 0.001);
        assertEquals(360f, slice.angle, 0.1);
        // This is a one-element array so the anonymous Canvas can add to it; drawArc only sums the
        // sweep of each arc the chart draws.
        float[] drawn = {0};
        // The chart is laid out at 200 by 200 first so that it has a size to draw into.
        tasks.pieChartView.layout(0, 0, 200, 200);
        tasks.pieChartView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                drawn[0] += sweepAngle;
            }
        });
        // All arcs together must sweep one full circle.
        assertEquals(360f, drawn[0], 0.1);
        FocusRecord focus = (FocusRecord) tasks.focusTimeAdapter.items.get(0);
        assertEquals(task.name, focus.task.name);
        // 3000 s is the sum of the two 1500 s pomodoros.
        assertEquals(3000, focus.focusSeconds);
    }

    /**
     * Tab 0 means ReportFragment and any other tab means TaskReportFragment. The first fragment of
     * that class is returned, and the test fails with an AssertionError if none is attached yet.
     */
    private static Fragment fragment(ReportActivity screen, int tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab == 0 ? fragment instanceof ReportFragment : fragment instanceof TaskReportFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }
}
