/*
 * Lists today's unclaimed daily forest tasks in a TaskAdapter and turns a claim into points.
 * buildTasks reads today's record through AppHelper and adds each task whose got flag is unset, so
 * a claimed task drops out on the next rebuild. handleDailyTask sets that flag first. It then
 * either credits the points locally for a signed-out user or posts them to the server. If the post
 * fails, showLoadFailed moves to the UI thread and showRewardFailure clears the flag and rebuilds
 * the list, so the task can be claimed again.
 */
package com.dallevia.forest;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseActivity;
import com.dallevia.pomodoro.R;

import app.UserSession;
import app.async.DailyTask;
import app.async.TaskAdapter;
import app.async.TaskItem;
import app.compat.FormBuilder;
import app.rewards.RewardHelper;
import app.support.DateScreenUtils;
import app.support.HttpClientHolder;
import app.support.ReminderAnalytics;
import app.support.ServerUrlSwitcher;
import app.task.helper.AppHelper;
import app.ui2.ActionClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The forest's daily tasks: share a report (type 0) and focus more than 3 h this week (type 1).
 * Claiming one posts its points to the server; FormBuilder 7 handles the answer.
 */
public class ForestTaskActivity extends BaseActivity {
    /** Points given by each daily task. */
    public static final int SHARE_REWARD = 10;
    public static final int FOCUS_TIME_REWARD = 20;

    /**
     * Shared with the static failure handlers and onActivityResult, which reach it through the
     * activity; it is set in onCreate before any claim can be made.
     */
    public TaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forest_task);
        findViewById(R.id.back_btn).setOnClickListener(new ActionClickListener(6, this));
        adapter = new TaskAdapter();
        adapter.activity = this;
        adapter.tasks = buildTasks();
        RecyclerView recyclerView = findViewById(R.id.forest_task_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Called after the tasks are assigned so the empty tip reflects the built list, for
        // example when both rewards are already claimed.
        adapter.updateEmptyTip();
    }

    /** Today's unclaimed daily tasks. */
    public ArrayList buildTasks() {
        ArrayList tasks = new ArrayList();
        AppHelper.getLegacyInstance().getClass();
        HashMap today = AppHelper.findTodayRecord();
        // Without a record for today, the current time is used as the day. Both tasks take the
        // same day, which later keys the flag updates.
        long day = today == null ? new Date().getTime() : ((Long) today.get("date")).longValue();
        // A stored record must hold a Boolean here; a null would fail on unboxing.
        if (today == null || !((Boolean) today.get("isGotShareReward")).booleanValue()) {
            TaskItem share = new TaskItem();
            share.title = getString(R.string.forest_daily_task_share_title);
            share.subtitle = getString(R.string.forest_daily_task_share_desc);
            share.type = 0;
            // taskIndex holds the task's points: 10 here and 20 for the focus task.
            share.taskIndex = SHARE_REWARD;
            share.day = day;
            tasks.add(share);
        }
        if (today == null || !((Boolean) today.get("isGotFocusTimeReward")).booleanValue()) {
            TaskItem focus = new TaskItem();
            focus.title = getString(R.string.forest_daily_task_focus_title);
            focus.subtitle = getString(R.string.forest_daily_task_focus_desc);
            focus.type = 1;
            focus.taskIndex = FOCUS_TIME_REWARD;
            focus.day = day;
            tasks.add(focus);
        }
        return tasks;
    }

    /**
     * Marks the task's reward as got for its day and posts its points (the server adds them and
     * answers the new total); a signed-out user keeps the points locally.
     */
    public void handleDailyTask(DailyTask task) {
        // The flag is set before any network call, so the task is not offered again while the post
        // is pending.
        if (task.type == 0) {
            RewardHelper.setShareRewardGot(task.day, true);
        } else {
            RewardHelper.setFocusTimeRewardGot(task.day, true);
        }
        // Used only on the signed-out path: a total of 50 plus a reward of 20 stores 70.
        int points = UserSession.getInstance().getTotalPoints() + task.reward;
        if (UserSession.getInstance().getAccount() == null || UserSession.getInstance().getAccount().isEmpty()) {
            UserSession.getInstance().setTotalPoints(points);
            Toast.makeText(this, "+" + task.reward + "g", Toast.LENGTH_LONG).show();
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("points", String.valueOf(task.reward))
                .add("date", String.valueOf(task.day))
                .add("timezone", DateScreenUtils.timezoneOffsetHours())
                .build();
        Request request = new Request.Builder().url(ServerUrlSwitcher.currentServerUrl + "v62/user/point").post(body).build();
        // OkHttp runs the callback on a background thread, so failure handling goes through
        // showLoadFailed to reach the UI thread.
        HttpClientHolder.newBuilder().cookieJar(ReminderAnalytics.receiptLogger).build().newCall(request).enqueue(new FormBuilder(this, 7, task));
    }

    /** The claim request failed: the reward is given back so it can be claimed again. */
    public static void showLoadFailed(final ForestTaskActivity activity, final DailyTask task) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRewardFailure(activity, task);
            }
        });
    }

    public static void showRewardFailure(ForestTaskActivity activity, DailyTask task) {
        // Undoes the flag set in handleDailyTask for the same day.
        if (task.type == 0) {
            RewardHelper.setShareRewardGot(task.day, false);
        } else {
            RewardHelper.setFocusTimeRewardGot(task.day, false);
        }
        Toast.makeText(activity, activity.getString(R.string.forest_daily_task_failed), Toast.LENGTH_LONG).show();
        // Rebuilding reads the cleared flag, so the failed task reappears in the list.
        activity.adapter.tasks = activity.buildTasks();
        activity.adapter.notifyDataSetChanged();
        activity.adapter.updateEmptyTip();
    }

    /** Back from the share report (request 770): the share task can now be claimed. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 770) {
            adapter.rewardReceived = true;
            adapter.notifyDataSetChanged();
        }
    }
}
