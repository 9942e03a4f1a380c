/*
 * Checks that the daily goal picked on the report screen's wheel is stored in minutes, is returned
 * by DailyGoalManager, and is used to measure a recorded hour of focus. The test opens the report
 * from the main screen and records one 3600-second pomodoro. It then drags the goal dialog's wheel
 * with drag, confirms, and checks the stored JSON, the goal lookup, the button label and the
 * progress percentage. A second confirm without moving the wheel must keep the goal. drag is
 * public and static so that other tests can turn wheels the same way.
 */
package app.focus;

import static com.dallevia.project.completed.CompletedActivity1Test.open;
import static com.dallevia.project.completed.CompletedActivity1Test.recordPomodoro;
import static com.dallevia.project.completed.CompletedActivity1Test.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;
import com.dallevia.pomodoro.TimerScreen;
import com.dallevia.project.ProjectActivity;
import com.dallevia.report.ReportActivity;

import java.util.Date;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.UserSession;
import app.model.Task2;
import app.report2.ReportFragment;
import app.support.TaskStatistics;

/** J9: the daily focus goal is set on the report screen and the day's focus is shown against it. */
@RunWith(RobolectricTestRunner.class)
public class DailyGoalManagerTest {
    @Test
    public void theGoalChosenOnTheReportScreenIsStoredAndTheDayIsMeasuredAgainstIt() throws Exception {
        ProjectActivity main = (ProjectActivity) StartApp.launch();
        main.findViewById(R.id.reportBtn).performClick();
        // open(main) gives the report activity started by the tap, and its first fragment is the
        // report whose goal button and progress text are checked below.
        ReportFragment report = (ReportFragment) ((ReportActivity) open(main)).getSupportFragmentManager().getFragments().get(0);
        // An hour of focus today.
        recordPomodoro(((Task2) TaskStatistics.listTasksOfProject("id-task-tasks").get(0)).uuid, 3600);

        Thread.sleep(500);
        report.setGoalButton.performClick();
        settle();
        WheelPicker hours = ShadowDialog.getLatestDialog().findViewById(R.id.goal_picker);
        drag(hours, 200);
        int chosen = hours.getCurrentItemPosition();
        // A 200-pixel drag has to carry the wheel past its second item, so with chosen at least 2
        // the expected percentage below stays under 100.
        assertTrue(chosen > 1);
        TimerScreen.confirm();
        settle();

        // Goals are kept as JSON in minutes: for chosen = 3, the first entry of the session's
        // daily goals must hold value 180.
        assertEquals(chosen * 60, new JSONArray(UserSession.getInstance().getDailyGoals()).getJSONObject(0).getInt("value"));
        assertEquals(chosen * 60, DailyGoalManager.getGoalForDate(new Date()));
        assertEquals(report.getString(R.string.report_set_goal, chosen), report.setGoalButton.getText().toString());
        String progress = ((TextView) report.goalDescriptionText).getText().toString();
        // One recorded hour against chosen hours, in whole percent by integer division: chosen = 3
        // gives 100 / 3 = 33, so the text must end with ": 33%".
        assertTrue(progress, progress.endsWith(": " + (100 / chosen) + "%"));

        // Confirmed again without moving the wheel: the goal it shows is kept.
        Thread.sleep(500);
        // The dialog is reopened and confirmed untouched, so whatever the wheel shows is written
        // back and must still equal chosen hours.
        report.setGoalButton.performClick();
        settle();
        TimerScreen.confirm();
        settle();
        assertEquals(chosen * 60, DailyGoalManager.getGoalForDate(new Date()));
    }

    /** A finger drags the wheel up by some pixels and lets go; the wheel scrolls on, frame by frame, and settles on an hour. */
    public static void drag(WheelPicker wheel, int pixels) throws InterruptedException {
        // All three events share this down time, with the move 500 ms and the release 1000 ms
        // after it. The finger goes from y = 200 to y = 200 - pixels at x = 10, so a positive
        // value drags upward.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, 10, 200 - pixels, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 10, 200 - pixels, 0));
        // Each of the ten frames calls settle and then draws the whole window into this off-screen
        // bitmap, so the wheel gets repeated passes to carry its scroll on before the caller reads
        // its position.
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 10; frame++) {
            settle();
            wheel.getRootView().draw(new Canvas(screen));
        }
    }
}
