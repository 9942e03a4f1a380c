package com.dallevia.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.StartApp;
import com.dallevia.pomodoro.TimerScreen;
import com.dallevia.pomodoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.UserSession;
import app.rank.ForestRankFragment;
import app.rank.RankFocusTimeFragment;
import app.rank.RankUser;
import app.support.Preferences;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.AppServer;

/**
 * J20: ranks from the drawer, signed in: after pomodoros the app uploads its focus time and forest
 * points, the server stand-in ranks them among the other users' uploads; paging and the jump to the own rank.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    @Test
    public void uploadRanksPagesAndJumpsToOwnRank() throws Exception {
        // Robolectric's clock starts at the wall clock, so the app's timestamps match the `now`
        // sent in the uploads.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TimerScreen timer = TimerScreen.launch();
        Activity main = timer.activity;
        StartApp.signIn("ann@mail.example");
        // 30 users ranked on their phones, each with more focus time this month and more forest
        // points than Ann: she comes 31st.
        long now = System.currentTimeMillis();
        for (int i = 1; i <= 30; i++) {
            AppServer.Account user = AppServer.current.register("user" + i + "@mail.example", "secret1");
            // User i uploads 100 + i hours and points and 36000 + i × 60 s this month; user30 has
            // 37,800 s (10.5 h), so user30 ranks first.
            FormBody form = new FormBody.Builder().add("userId", user.uid).add("userName", name("user" + i)).add("headImage", "")
                    .add("pomodoroHour", String.valueOf(100 + i)).add("sunshine", String.valueOf(100 + i)).add("timeZone", "0")
                    .add("pomodoroInfo", "[{\"endDate\":" + now + ",\"time\":" + (36000 + i * 60) + "}]").build();
            // The response is closed so its connection is released.
            new OkHttpClient().newCall(new Request.Builder().url(AppServer.current.url(0) + "v61/rank/uploadRankInfo").post(form).build()).execute().close();
        }
        // Ann earns 10 forest points: the daily share task of the forest, claimed.
        Activity tasks = open(main, R.id.forestBtn, R.id.forest_task_btn);
        RecyclerView list = tasks.findViewById(R.id.forest_task_recycler_view);
        // The first tap starts the share screen for a result; the faked RESULT_OK lets the second
        // tap claim the points.
        StartApp.click(list.getChildAt(0).findViewById(R.id.task_item_btn));
        shadowOf(tasks).receiveResult(shadowOf(tasks).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        StartApp.click(list.getChildAt(0).findViewById(R.id.task_item_btn));
        assertTrue(StartApp.await(() -> UserSession.getInstance().getTotalPoints() == 10));

        // Ann's three pomodoros on the timer, each break skipped: once her focus time passes an hour
        // (the app uploads no smaller total), a recorded pomodoro uploads her rank info.
        timer.startSession();
        for (int i = 1; i <= 3; i++) {
            // The first session was started by startSession, later ones by Start.
            if (i > 1) {
                timer.click(R.id.start_btn);
            }
            // 25 × 60 s finishes a pomodoro; skip then passes over its break.
            TimerScreen.passes(25 * 60);
            timer.click(R.id.skip_btn);
        }
        // The upload happens in the background, so the synced total is polled.
        assertTrue(StartApp.await(() -> ((Preferences) UserSession.getInstance().preferences).getFloat("LastSyncAllFocusTime", 0) > 1));
        // Back from the full-screen clock each session opened.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        // A person's pace after the timer's last tap (TimerScreen.tap).
        Thread.sleep(1000);
        StartApp.click(main.findViewById(R.id.rankBtn));
        RankActivity ranks = (RankActivity) StartApp.next(main);
        RankFocusTimeFragment month = (RankFocusTimeFragment) page(ranks, RankFocusTimeFragment.class);
        // Thirty users ahead put Ann 31st; the first page holds 21 entries, the last of them null.
        assertTrue(StartApp.await(() -> "31".equals(month.myRankText.getText().toString()) && month.rankItems.size() == 21));
        assertEquals(name("user30"), month.rankItems.get(0).userName);
        assertNull(month.rankItems.get(20));

        // Scrolled to the end, the list loads the next page; then the jump to Ann's own rank (from five above it).
        month.rvRankList.smoothScrollBy(0, 100000);
        // The next page puts Ann at index 30, which is rank 31.
        assertTrue(StartApp.await(() -> month.rankItems.size() == 32));
        assertEquals(name("ann"), month.rankItems.get(30).userName);
        StartApp.click(month.rootView.findViewById(R.id.myself_rank_base_view));
        assertTrue(StartApp.await(() -> month.rankItems.size() == 8 && month.rankItems.get(0) == null));
        // The jump lists ranks from 26 on, five above her rank of 31, after a leading null.
        assertEquals(26, ((RankUser) month.rankItems.get(1)).rank);

        // Forest rank, from the forest screen.
        ForestRankFragment forest = (ForestRankFragment) page(open(main, R.id.forestBtn, R.id.forest_rank_btn), ForestRankFragment.class);
        assertTrue(StartApp.await(() -> "31".equals(forest.myRankNumberView.getText().toString()) && !forest.rankUsers.isEmpty()));
        // Her 10 claimed points show as "10g".
        assertEquals("10g", ((TextView) forest.rootView.findViewById(R.id.my_forest_value)).getText().toString());
        assertEquals(name("user30"), ((RankUser) forest.rankUsers.get(0)).userName);
    }

    /** User names go up Base64-encoded (the rank rows decode them). */
    private static String name(String name) {
        // Same UTF-8 Base64 as the uploads, so names compare with what the rows hold.
        return java.util.Base64.getEncoder().encodeToString(name.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Opens a screen from a button, then a second screen from a button on that one.
     */
    private static Activity open(Activity from, int button, int then) throws Exception {
        StartApp.click(from.findViewById(button));
        Activity opened = StartApp.next(from);
        StartApp.click(opened.findViewById(then));
        return StartApp.next(opened);
    }

    private static Fragment page(Activity ranks, Class<?> type) throws Exception {
        // An array, so the lambda can store what it finds; the last fragment of the type wins.
        Fragment[] found = new Fragment[1];
        assertTrue(StartApp.await(() -> {
            for (Fragment fragment : ((RankActivity) ranks).getSupportFragmentManager().getFragments()) {
                found[0] = type.isInstance(fragment) ? fragment : found[0];
            }
            return found[0] != null;
        }));
        return found[0];
    }
}
