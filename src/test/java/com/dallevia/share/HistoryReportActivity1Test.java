/*
 * Records one 1500-second pomodoro and opens the report from the main screen. From the report's
 * share button it opens the day report, then checks each period tab's text and the image the share
 * sends. As the expected strings show, texts() gives one view's text per line. So
 * "\n0\nh\n25\nmin\n" matches views reading 0, h, 25 and min in that order. settle() runs before
 * and after each tab click so that the click lands and the new content is drawn before it is read.
 */
package com.dallevia.share;

import static com.dallevia.project.completed.CompletedActivity1Test.open;
import static com.dallevia.project.completed.CompletedActivity1Test.recordPomodoro;
import static com.dallevia.project.completed.CompletedActivity1Test.settle;
import static com.dallevia.project.completed.CompletedActivity1Test.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;

import app.model.Task2;
import app.support.TaskStatistics;

/** J19: the report's history button opens the day report; the period tabs switch it; share writes the image and hands it on. */
@RunWith(RobolectricTestRunner.class)
public class HistoryReportActivity1Test {
    @Test
    public void historyReportsShowThePeriodsAndShareTheirImage() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        Task2 task = (Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(0);
        recordPomodoro(task.uuid, 1500);
        settle();
        main.findViewById(R.id.reportBtn).performClick();
        ReportActivity report = (ReportActivity) open(main);
        report.findViewById(R.id.shareDailyReportBtn).performClick();
        HistoryReportActivity1 screen = (HistoryReportActivity1) open(report);

        String day = texts(screen.dailyReportFragment.rootView);
        // 1500 s is 0 h 25 min, and the task's own row shows 25m right after its name.
        assertTrue(day, day.contains("\n0\nh\n25\nmin\n") && day.contains(task.name + "\n25m"));
        // The day report is period 0; the loop expects 1, 2 and 3 for the weekly, monthly and
        // total tabs.
        assertEquals(0, screen.reportPeriod);

        // These are the expected texts, in the same order as tabs. The week and month show the
        // whole 25m as "more", and the total repeats the 0 h 25 min figure.
        String[] periods = {"25m more than last week", "25m more than last month", "\n0\nh\n25\nmin\n"};
        int[] tabs = {R.id.history_weekly, R.id.history_monthly, R.id.history_total};
        for (int i = 0; i < tabs.length; i++) {
            settle();
            screen.findViewById(tabs[i]).performClick();
            settle();
            assertEquals(i + 1, screen.reportPeriod);
            String shown = texts(screen.findViewById(R.id.report_fragment));
            assertTrue(shown, shown.contains(periods[i]));
            // Every tab except total (i == 2) must also show the Focus time heading.
            assertTrue(shown, i == 2 || shown.contains("\nFocus time\n"));
        }

        screen.primaryBottomView.performClick();
        settle();
        // The started activity carries the send intent inside EXTRA_INTENT, so the send intent is
        // read from there.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = screen.getContentResolver().openInputStream(image)) {
            byte[] jpeg = in.readAllBytes();
            // The shared file must exceed 100 bytes and begin with FF D8, the JPEG start-of-image
            // marker.
            assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        }
    }
}
