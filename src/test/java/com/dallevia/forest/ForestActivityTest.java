package com.dallevia.forest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.UserSession;
import app.async.PowerBallTag;
import app.model.PomodoroRecord;
import app.rewards.RewardHelper;
import app.support.TaskStatistics;
import server.AppServer;

/** J21: the forest from the drawer: recent tomatoes, power balls, daily reward tasks and points (signed out, then in). */
@RunWith(RobolectricTestRunner.class)
public class ForestActivityTest {
    @Test
    public void forestCountsTomatoesAndCollectsBallsAndDailyTasks() throws Exception {
        // Sets Android's wall clock to the machine's current time before the app starts.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity main = StartApp.launch();
        long now = System.currentTimeMillis();
        // 3600000 ms is an hour: this record runs from 26 to 25 hours ago, and the next one from 2
        // hours to 1 hour ago.
        TaskStatistics.savePomodoro(new PomodoroRecord("p-old", new Date(now - 26 * 3600000L), new Date(now - 25 * 3600000L), true, 1500, "id-task-tasks", false, null, 1500));
        TaskStatistics.savePomodoro(new PomodoroRecord("p-new", new Date(now - 2 * 3600000L), new Date(now - 3600000L), true, 1500, "id-task-tasks", false, null, 1500));

        ForestActivity forest = open(main, R.id.forestBtn, ForestActivity.class);
        // Gives the forest's loading time to post its results before the main looper runs them.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) forest.findViewById(R.id.forest_tomato_count)).getText().toString());
        // Today's launch ball and the young tomato are pending, the day-old tomato is ready.
        assertEquals(3, forest.powerBallViews.size());
        assertEquals(View.VISIBLE, forest.rewardTipView.getVisibility());
        // The ready ball is the one drawn at full alpha; if more than one were, the last in the
        // list is kept.
        View ready = null;
        for (Object ball : forest.powerBallViews) {
            if (((View) ball).getAlpha() == 1.0f) {
                ready = (View) ball;
            }
        }
        assertEquals(2, ((PowerBallTag) ready.getTag()).kind);
        // Claiming the ball hides it, adds 2 points to the signed-out total and records the old
        // tomato as rewarded.
        StartApp.click(ready);
        assertEquals(View.GONE, ready.getVisibility());
        assertEquals(2, UserSession.getInstance().getTotalPoints());
        assertEquals("p-old", RewardHelper.getPomodoroRewardList().get(0).get("id"));

        // Signed in, a claim's points go to the account on the server stand-in, which answers the total.
        StartApp.signIn("ann@mail.example");
        // The server's total right after sign-in is the baseline, so the check below looks for
        // exactly 10 more, whatever sign-in did with the points already earned.
        int atSignIn = serverPoints();
        ForestTaskActivity tasks = open(forest, R.id.forest_task_btn, ForestTaskActivity.class);
        RecyclerView list = tasks.findViewById(R.id.forest_task_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first tap starts the share screen for a result; handing back RESULT_OK completes the
        // task, and the second tap on the same button claims it.
        StartApp.click(list.getChildAt(0).findViewById(R.id.task_item_btn));
        Intent share = shadowOf(tasks).getNextStartedActivityForResult().intent;
        shadowOf(tasks).receiveResult(share, Activity.RESULT_OK, null);
        StartApp.click(list.getChildAt(0).findViewById(R.id.task_item_btn));
        assertTrue(StartApp.await(() -> serverPoints() == atSignIn + 10 && UserSession.getInstance().getTotalPoints() == atSignIn + 10));
        assertTrue((Boolean) RewardHelper.getDailyTasksRewardList().get(0).get("isGotShareReward"));
        assertFalse((Boolean) RewardHelper.getDailyTasksRewardList().get(0).get("isGotFocusTimeReward"));
        // The claimed task leaves the list, so one of the two is left.
        assertEquals(1, list.getAdapter().getItemCount());

        ForestHelpActivity help = open(forest, R.id.forest_help_btn, ForestHelpActivity.class);
        StartApp.click(help.findViewById(R.id.back_btn));
        assertTrue(help.isFinishing());
    }

    /**
     * An account that has never been given points reads as 0.
     */
    private static int serverPoints() {
        return (Integer) AppServer.current.account("ann@mail.example").data.getOrDefault("totalPoints", 0);
    }

    /**
     * Falls back to the for-result queue when the button used startActivityForResult. The new
     * screen gets the same intent object, not a parcelled copy as StartApp.next makes.
     */
    private static <T extends Activity> T open(Activity from, int button, Class<T> type) throws InterruptedException {
        StartApp.click(from.findViewById(button));
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(from).getNextStartedActivityForResult().intent;
        }
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
