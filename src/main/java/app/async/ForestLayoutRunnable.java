/*
 * Gathers the forest screen's data, picks a random, mostly non-overlapping spot for each item,
 * then hands everything to the main thread. run() first saves the three reward lists from
 * RewardHelper as JSON strings in UserSession. It then loads recent records, pending tasks and
 * completed tasks, and builds id/date maps of recent pomodoros and recent tasks. Finally it places
 * one position per item inside a vertical band of the given height and passes the positions and
 * lists to LayoutUpdateRunnable.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallevia.common.BaseApplication;
import com.dallevia.forest.ForestActivity;

import app.UserSession;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import app.rewards.RewardHelper;
import app.task.helper.AppHelper;
import app.ui.ValueMap;
import app.model.PomodoroRecord;
import app.model.Task2;
import render.LayoutUpdateRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;

public final class ForestLayoutRunnable implements Runnable {
    public final ForestActivity activity;
    /**
     * Width in pixels of the area; it must exceed 48dp in pixels, because Random.nextInt needs a
     * positive bound.
     */
    public final int width;
    /**
     * Height in pixels; spots fall between 20% and 80% of it, less a 78dp margin.
     */
    public final float height;
    public final ConstraintLayout parent;

    public ForestLayoutRunnable(ForestActivity activity, int width, float height, ConstraintLayout parent) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.parent = parent;
    }

    @Override
    public final void run() {
        ArrayList tomatoes;
        JSONArray jsonArray;
        Random random;
        RewardHelper.getTypeTwentyFiveInstance().getClass();
        RewardHelper.getTypeTwentyFiveInstance().getClass();
        // Each reward list is turned into a JSON array string before it is stored.
        tomatoes = RewardHelper.getPomodoroRewardList();
        jsonArray = new JSONArray(tomatoes);
        UserSession.getInstance().savePomodoroRewards(jsonArray.toString());
        RewardHelper.getTypeTwentyFiveInstance().getClass();
        RewardHelper.getTypeTwentyFiveInstance().getClass();
        tomatoes = RewardHelper.getTaskRewardList();
        jsonArray = new JSONArray(tomatoes);
        UserSession.getInstance().saveTaskRewards(jsonArray.toString());
        RewardHelper.getTypeTwentyFiveInstance().getClass();
        RewardHelper.getTypeTwentyFiveInstance().getClass();
        tomatoes = RewardHelper.getLaunchRewardList();
        jsonArray = new JSONArray(tomatoes);
        UserSession.getInstance().saveLaunchRewardList(jsonArray.toString());
        AppHelper.getLegacyInstance().getClass();
        ArrayList recentRecords = AppHelper.getRecentRecords();
        AppHelper.getLegacyInstance().getClass();
        ArrayList pendingTasks = AppHelper.getPendingTasks();
        AppHelper.getLegacyInstance().getClass();
        ArrayList completedTasks = AppHelper.getCompletedTasks();
        AppHelper.getLegacyInstance().getClass();
        ArrayList pomodoroLast7Days = new ArrayList();
        TaskStatistics.getInstance().getClass();
        ArrayList recentRecords2 = TaskStatistics.listRecentPomodoros();
        for (int i = 0; i < recentRecords2.size(); ++i) {
            PomodoroRecord record = (PomodoroRecord) recentRecords2.get(i);
            // Paused pomodoros are skipped; each remaining one becomes a map of id, end time in
            // epoch milliseconds and duration.
            if (record.paused) continue;
            ValueMap pomodoroMap = new ValueMap();
            pomodoroMap.put("id", record.uuid);
            pomodoroMap.put("completedDate", record.endDate.getTime());
            pomodoroMap.put("interval", record.duration);
            pomodoroLast7Days.add(pomodoroMap);
        }
        AppHelper.getLegacyInstance().getClass();
        ArrayList taskLast7Days = new ArrayList();
        TaskStatistics.getInstance().getClass();
        ArrayList recentRecords3 = TaskStatistics.listRecentTasks();
        int i = 0;
        int i2 = 0;
        // Each recent task becomes an id plus completedDate map, with the date taken from its
        // modification time.
        while (i < recentRecords3.size() && i2 <= recentRecords3.size()) {
            Task2 item = (Task2) recentRecords3.get(i);
            ValueMap taskMap = new ValueMap();
            taskMap.put("id", item.uuid);
            taskMap.put("completedDate", item.modifiedDate.getTime());
            taskLast7Days.add(taskMap);
            ++i;
            ++i2;
        }
        pendingTasks.toString();
        completedTasks.toString();
        // One spot per item: each recent record counts twice, and each pending or completed task
        // once; e.g. 3 records, 2 pending and 4 completed give 12 spots.
        int totalCount = recentRecords.size() * 2 + pendingTasks.size() + completedTasks.size();
        int initState = ForestActivity.initState;
        // The item footprint is 48dp by 68dp in pixels; x stays one footprint width clear of the
        // right edge.
        int fixedRegionWidth = DateScreenUtils.dpToPx(BaseApplication.context, 48);
        int fixedRegionHeight = DateScreenUtils.dpToPx(BaseApplication.context, 68);
        int availableWidth = this.width - DateScreenUtils.dpToPx(BaseApplication.context, 48);
        // Vertical band is 60% of the height minus 78dp; with height 1000px at density 1,
        // availableHeight is 600-68-10 = 522, so y runs from 200 to 721.
        int availableHeight = (int) (this.height * 0.6f) - DateScreenUtils.dpToPx(BaseApplication.context, 68) - DateScreenUtils.dpToPx(BaseApplication.context, 10);
        ArrayList tomatoPositions = new ArrayList();
        int index = 0;
        while (index < totalCount) {
            int placementAttempt = 0;
            // Up to 15 tries per item, and each item ends with exactly one stored position: either
            // the first clear try, or the fifteenth try even if it overlaps.
            placement: while (placementAttempt < 15) {
                random = new Random();
                int x = random.nextInt(availableWidth);
                int y = random.nextInt(availableHeight) + (int) (this.height * 0.2f);
                for (int storedIndex = 0; storedIndex < tomatoPositions.size(); ++storedIndex) {
                    int storedX = ((Integer) ((HashMap) tomatoPositions.get(storedIndex)).get("x")).intValue();
                    int storedY = ((Integer) ((HashMap) tomatoPositions.get(storedIndex)).get("y")).intValue();
                    // Clear of the stored spot to the right or below
                    boolean pastStored = (double) x > (double) storedX + (double) fixedRegionWidth * 0.8 || (double) y > (double) storedY + (double) fixedRegionHeight * 0.8;
                    // Clear of the stored spot to the left or above
                    boolean beforeStored = (double) (x + fixedRegionWidth) < (double) storedX + (double) fixedRegionWidth * 0.2 || (double) (y + fixedRegionHeight) < (double) storedY + (double) fixedRegionHeight * 0.2;
                    // Overlap means within 80% of the footprint on both axes in either direction;
                    // e.g. with a 48x68 footprint and a stored spot at (100,200), a candidate at
                    // (130,230) overlaps, while (140,230) clears because 140 > 138.4.
                    if (!pastStored && !beforeStored) {
                        // Overlapping: try again, but keep the last attempt anyway
                        if (placementAttempt == 14) {
                            ValueMap positionMap = new ValueMap();
                            positionMap.put("x", x);
                            positionMap.put("y", y);
                            tomatoPositions.add(positionMap);
                        }
                        ++placementAttempt;
                        continue placement;
                    }
                    tomatoPositions.size();
                }
                ValueMap positionMap = new ValueMap();
                positionMap.put("x", x);
                positionMap.put("y", y);
                tomatoPositions.add(positionMap);
                break;
            }
            ++index;
        }
        // Results go to the main looper so LayoutUpdateRunnable changes views on the main thread;
        // this runnable is passed along to give it the activity and parent.
        new Handler(Looper.getMainLooper()).post(new LayoutUpdateRunnable(this, tomatoPositions, recentRecords, pendingTasks, completedTasks, pomodoroLast7Days, taskLast7Days));
    }
}
