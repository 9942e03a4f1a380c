package com.dallevia.forest;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.async.ForestLayoutRunnable;
import app.async.ForestNavClickListener;
import app.async.ForestUpdateRunnable;
import app.async.PowerBallTag;
import app.compat.DialogCallback;
import app.rewards.RewardHelper;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONArray;

/**
 * The forest: tomatoes of the last 7 days and power balls for rewards not yet collected
 * (ForestLayoutRunnable lays them out, ForestUpdateRunnable keeps them fresh). A ball is ready
 * one day after it was earned and expires after two.
 */
public class ForestActivity extends BaseActivity {
    /** 0 until the first layout has run, then 1. */
    public static int initState = 0;
    /** Points of a ball by kind: daily login, continued login, pomodoro, task. */
    public static final int[] BALL_POINTS = {5, 10, 2, 1};

    /**
     * The ball views placed in forestLayout. refreshViews removes exactly these before laying out
     * again.
     */
    public ArrayList powerBallViews = new ArrayList();
    public View rewardTipView;
    /**
     * Set in onDestroy and never reset.
     */
    public boolean updatesStopped;
    public ConstraintLayout forestLayout;
    /** The view that pulses (task.ProjectPickerDialog 4 with a holder.ForestHolder): the forest itself. */
    public View animatedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forest);
        findViewById(R.id.back_btn).setOnClickListener(new ForestNavClickListener(this, 0));
        findViewById(R.id.forest_help_btn).setOnClickListener(new ForestNavClickListener(this, 1));
        findViewById(R.id.forest_task_btn).setOnClickListener(new ForestNavClickListener(this, 2));
        findViewById(R.id.forest_rank_btn).setOnClickListener(new ForestNavClickListener(this, 3));
        rewardTipView = findViewById(R.id.forest_reward_tip);
        forestLayout = findViewById(R.id.forest_layout);
        animatedView = forestLayout;
        // Posted so the first pass runs after forestLayout has been measured.
        forestLayout.post(new ForestUpdateRunnable(this, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new ForestUpdateRunnable(this, 2).run();
    }

    @Override
    protected void onDestroy() {
        updatesStopped = true;
        super.onDestroy();
    }

    /** Lays the forest out again on a background thread (ForestLayoutRunnable). */
    public void refreshViews() {
        // The old balls are removed first, otherwise each refresh would add a new set on top of
        // them.
        for (Object ball : powerBallViews) {
            forestLayout.removeView((View) ball);
        }
        powerBallViews.clear();
        // Each call starts a new thread. The size is read now and passed in.
        new Thread(new ForestLayoutRunnable(this, forestLayout.getWidth(), forestLayout.getHeight(), forestLayout)).start();
        // Set when the layout is started, not when it has finished.
        initState = 1;
    }

    /** Time until the ball is ready (under a day old) or until it expires (one to two days old), as H:mm. */
    public static String formatTimeLeft(long time) {
        long age = System.currentTimeMillis() - time;
        // Ready after one day and gone after two. Example: a ball 20h old shows 4:00 until ready,
        // one 30h old shows 18:00 until it expires, and one past two days shows 0:00. A time in
        // the future gives more than 24 hours.
        long left = age < 86400000L ? 86400000L - age : 172800000L - age;
        if (left < 0) {
            left = 0;
        }
        // Seconds are dropped, so 59 seconds left shows 0:00.
        long minutes = left / 60000L;
        return String.format(Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Collects a ready ball: its reward is marked as got, the ball leaves the forest and its points
     * are posted; the server adds them and answers the new total (DialogCallback 7 handles the
     * answer, handleRequestFailure a failure).
     */
    public static void handleReadyBallClick(ForestActivity activity, View ballView) {
        PowerBallTag tag = (PowerBallTag) ballView.getTag();
        // Kinds 0 and 1 keep a got flag per day. Kind 2 and every other kind append an id/date
        // entry to their list, which unmarkReward takes out again.
        switch (tag.kind) {
            case 0:
                RewardHelper.setDailyLoginRewardGot(tag.time, true);
                break;
            case 1:
                RewardHelper.setContinueLoginRewardGot(tag.time, true);
                break;
            case 2: {
                ArrayList<HashMap<String, Object>> list = RewardHelper.getPomodoroRewardList();
                list.add(rewardEntry(tag));
                UserSession.getInstance().savePomodoroRewards(new JSONArray(list).toString());
                break;
            }
            default: {
                ArrayList<HashMap<String, Object>> list = RewardHelper.getTaskRewardList();
                list.add(rewardEntry(tag));
                UserSession.getInstance().saveTaskRewards(new JSONArray(list).toString());
            }
        }
        // The reward is marked and the ball hidden before any request is made, so it cannot be
        // tapped again while the answer is pending.
        ballView.setVisibility(View.GONE);
        activity.powerBallViews.remove(ballView);
        // The sum is used only on the signed-out path. Signed-in users get their new total from
        // the server's answer.
        int points = UserSession.getInstance().getTotalPoints() + BALL_POINTS[tag.kind];
        String account = UserSession.getInstance().getAccount();
        // Without an account the points are kept on the device only, and nothing is sent.
        if (account == null || account.isEmpty()) {
            UserSession.getInstance().setTotalPoints(points);
            Toast.makeText(activity, "+" + BALL_POINTS[tag.kind] + "g", Toast.LENGTH_SHORT).show();
            return;
        }
        // The server gets the ball's points, its earn time as "date" and the zone offset, not the
        // new total.
        FormBody body = new FormBody.Builder()
                .add("points", String.valueOf(BALL_POINTS[tag.kind]))
                .add("date", String.valueOf(tag.time))
                .add("timezone", DateScreenUtils.timezoneOffsetHours())
                .build();
        Request request = new Request.Builder().url(ServerUrlSwitcher.currentServerUrl + "v62/user/point").post(body).build();
        // enqueue calls back on an OkHttp thread, which is why handleRequestFailure posts to the
        // main looper.
        HttpClientHolder.newBuilder().cookieJar(ReminderAnalytics.receiptLogger).build().newCall(request).enqueue(new DialogCallback(activity, 7, ballView));
    }

    /**
     * Uses the same keys that removeRewardEntry matches on.
     */
    private static HashMap<String, Object> rewardEntry(PowerBallTag tag) {
        HashMap<String, Object> entry = new HashMap<>();
        entry.put("id", tag.uid);
        entry.put("completedDate", tag.time);
        return entry;
    }

    /** Marks the reward of a ball as not got again, so the ball comes back on the next layout. */
    private static void unmarkReward(PowerBallTag tag) {
        switch (tag.kind) {
            case 0:
                RewardHelper.setDailyLoginRewardGot(tag.time, false);
                break;
            case 1:
                RewardHelper.setContinueLoginRewardGot(tag.time, false);
                break;
            case 2: {
                ArrayList<HashMap<String, Object>> list = RewardHelper.getPomodoroRewardList();
                removeRewardEntry(list, tag);
                UserSession.getInstance().savePomodoroRewards(new JSONArray(list).toString());
                break;
            }
            default: {
                ArrayList<HashMap<String, Object>> list = RewardHelper.getTaskRewardList();
                removeRewardEntry(list, tag);
                UserSession.getInstance().saveTaskRewards(new JSONArray(list).toString());
            }
        }
    }

    private static void removeRewardEntry(ArrayList<HashMap<String, Object>> list, PowerBallTag tag) {
        // Searches from the end and removes only one match, so a second entry for the same ball
        // stays.
        for (int i = list.size() - 1; i >= 0; i--) {
            HashMap<String, Object> entry = list.get(i);
            // Values are compared as strings, so an id or time read back from JSON as another
            // number type still matches.
            if (String.valueOf(entry.get("id")).equals(String.valueOf(tag.uid))
                    && String.valueOf(entry.get("completedDate")).equals(String.valueOf(tag.time))) {
                list.remove(i);
                return;
            }
        }
    }

    /** A ball that is not ready yet tells how long is left. */
    public static void handlePendingBallClick(ForestActivity activity, View ballView) {
        PowerBallTag tag = (PowerBallTag) ballView.getTag();
        Toast.makeText(activity, activity.getString(R.string.forest_power_ball_pending, formatTimeLeft(tag.time)), Toast.LENGTH_SHORT).show();
    }

    /** The collect request failed: the forest is laid out again from the stored lists. */
    public static void handleRequestFailure(final ForestActivity activity, final View ballView) {
        // The failure arrives on a network thread, and views are changed here, so the work is
        // posted to the main looper.
        new Handler(activity.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.forest_daily_task_failed), Toast.LENGTH_SHORT).show();
                // Undoing the mark brings the ball back. The local total was not changed on the
                // signed-in path, so nothing else needs undoing.
                unmarkReward((PowerBallTag) ballView.getTag());
                // A full refresh lays out all balls again, including the one hidden on the tap.
                activity.refreshViews();
            }
        });
    }
}
