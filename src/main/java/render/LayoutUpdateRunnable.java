/*
 * Places the forest screen's power balls on the main thread from the lists it was given, using the
 * activity and parent of layout. It then sets the two count labels to the sizes of
 * pomodoroLast7Days and taskLast7Days and runs ForestUpdateRunnable kind 1. Spots are used in
 * order: two per recent record, then one per pending task, then one per completed task, so spot k
 * always takes positions.get(k). Each placed ball is tagged with its kind, uid and time, added to
 * the activity's powerBallViews and given a click listener whose kind depends on the ball's age.
 */
package render;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevia.forest.ForestActivity;
import com.dallevia.pomodoro.R;

import app.async.ForestLayoutRunnable;
import app.async.ForestUpdateRunnable;
import app.async.ForestViewClickListener;
import app.async.PowerBallTag;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main-thread half of the forest layout: puts one power ball on each spot ForestLayoutRunnable
 * picked (two per recent launch record, one per unrewarded pomodoro and task), shows the
 * last-7-days counts and starts the 20 s ball updates.
 */
public final class LayoutUpdateRunnable implements Runnable {
    public final ForestLayoutRunnable layout;
    public final ArrayList positions;
    public final ArrayList recentRecords;
    public final ArrayList pendingTasks;
    public final ArrayList completedTasks;
    public final ArrayList pomodoroLast7Days;
    public final ArrayList taskLast7Days;

    public LayoutUpdateRunnable(ForestLayoutRunnable layout, ArrayList positions, ArrayList recentRecords, ArrayList pendingTasks, ArrayList completedTasks, ArrayList pomodoroLast7Days, ArrayList taskLast7Days) {
        this.layout = layout;
        this.positions = positions;
        this.recentRecords = recentRecords;
        this.pendingTasks = pendingTasks;
        this.completedTasks = completedTasks;
        this.pomodoroLast7Days = pomodoroLast7Days;
        this.taskLast7Days = taskLast7Days;
    }

    @Override
    public void run() {
        ForestActivity activity = this.layout.activity;
        ConstraintLayout parent = this.layout.parent;
        // spot indexes positions. It advances even when a ball is skipped because its reward was
        // already taken, so each record keeps both of its spots.
        int spot = 0;
        for (Object item : recentRecords) {
            HashMap record = (HashMap) item;
            long date = ((Number) record.get("date")).longValue();
            // uid is the record's date in ms, with suffix -0 for the daily-login ball and -1 for
            // the continue-login ball; for example, date 1000 gives 1000-0 and 1000-1.
            String uid = String.valueOf(date);
            if (!Boolean.TRUE.equals(record.get("isGotDailyLoginReward"))) {
                addBall(activity, parent, spot, 0, uid + "-0", date);
            }
            spot++;
            // A continue-login ball also needs a count above 1, so a record with count 1 gets no
            // second ball.
            if (!Boolean.TRUE.equals(record.get("isGotContinueLoginReward")) && ((Number) record.get("count")).intValue() > 1) {
                addBall(activity, parent, spot, 1, uid + "-1", date);
            }
            spot++;
        }
        // Pending-task balls are kind 2 and completed-task balls are kind 3. Both take their time
        // from completedDate.
        for (Object item : pendingTasks) {
            HashMap record = (HashMap) item;
            addBall(activity, parent, spot++, 2, String.valueOf(record.get("id")), ((Number) record.get("completedDate")).longValue());
        }
        for (Object item : completedTasks) {
            HashMap record = (HashMap) item;
            addBall(activity, parent, spot++, 3, String.valueOf(record.get("id")), ((Number) record.get("completedDate")).longValue());
        }
        TextView tomatoCount = activity.findViewById(R.id.forest_tomato_count);
        if (tomatoCount != null) {
            tomatoCount.setText(String.valueOf(pomodoroLast7Days.size()));
        }
        TextView taskCount = activity.findViewById(R.id.forest_task_count);
        if (taskCount != null) {
            taskCount.setText(String.valueOf(taskLast7Days.size()));
        }
        new ForestUpdateRunnable(activity, 1).run();
    }

    private void addBall(ForestActivity activity, ConstraintLayout parent, int spot, int kind, String uid, long time) {
        // When positions run out, further balls are dropped, so the number of balls never exceeds
        // positions.size().
        if (spot >= positions.size()) {
            return;
        }
        HashMap position = (HashMap) positions.get(spot);
        View ball = LayoutInflater.from(activity).inflate(R.layout.forest_power_ball, parent, false);
        PowerBallTag tag = new PowerBallTag();
        tag.kind = kind;
        tag.uid = uid;
        tag.time = time;
        ball.setTag(tag);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = ((Integer) position.get("x")).intValue();
        params.topMargin = ((Integer) position.get("y")).intValue();
        parent.addView(ball, params);
        // A ball older than 24 hours (86,400,000 ms) passes its own kind to the listener, and a
        // younger one passes kind + 4; for example, a kind 2 ball from an hour ago passes 6.
        boolean ready = System.currentTimeMillis() - time > 86400000L;
        ball.setOnClickListener(new ForestViewClickListener(activity, ball, ready ? kind : kind + 4));
        activity.powerBallViews.add(ball);
    }
}
