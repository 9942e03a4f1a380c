package app.ui5;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import app.rank.FocusTimeRankFragment;
import app.rank.ForestRankFragment;
import app.rank.HideProgressRunnable;
import app.rank.HideRankViewAltTask;
import app.model.Task2;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui2.DatePickListener;
import app.ui2.TaskItem;
import app.ui2.TaskMenuCallbacks;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The non-dialog role of the R8-merged class named AlertDialogBuilder (LEAD ruling: its dialog role is
 * androidx.appcompat.app.AlertDialog.Builder). Built as {@code new AlertDialogBuilder(value, kind, target)}.
 * <ul>
 *   <li>kind 12: okhttp callback of the pomodoro-time rank "jump to my rank" request (RankButtonListener);
 *       target = FocusTimeRankFragment, value = the first rank asked for.</li>
 *   <li>kind 13: the same for the forest rank (ForestRankClickListener); target = ForestRankFragment.</li>
 *   <li>kinds 5 and 6: the deadline chosen in a task row's DeadlineDialog (app.ui4.ActionDispatcher: target =
 *       SearchActivity; app.ui2.TaskMenuCallbacks: target = that TaskMenuCallbacks; value = the row position):
 *       the row's task gets the deadline, is saved unsynced and a sync is scheduled; the list reloads.</li>
 * </ul>
 */
public final class AlertDialogBuilder implements Callback, DatePickListener {
    public final int value;
    public final int kind;
    /** The owner (fragment/activity); read by HideProgressRunnable (12) and HideRankViewAltTask (13). */
    public final Object target;

    public AlertDialogBuilder(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Okhttp runs this callback off the main thread, so the progress view is hidden through a
        // main-looper post.
        switch (kind) {
            case 12:
                ((FocusTimeRankFragment) target).refreshing = false;
                // The runnable gets 0 on failure and 1 on success (see onResponse).
                new Handler(Looper.getMainLooper()).post(new HideProgressRunnable(this, 0));
                return;
            case 13:
                ((ForestRankFragment) target).isAllLoaded = false;
                new Handler(Looper.getMainLooper()).post(new HideRankViewAltTask(this, 0));
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before the kind check, so it is consumed even for unhandled kinds.
        String body = response.body().string();
        switch (kind) {
            case 12: {
                FocusTimeRankFragment fragment = (FocusTimeRankFragment) target;
                // A malformed reply, or a missing status or users field, is only logged; the flag
                // below is still released and the progress hidden.
                try {
                    JSONObject json = new JSONObject(body);
                    // Only status 0 carries a page of users; it replaces the list, numbered from value.
                    if (json.getInt("status") == 0) {
                        FocusTimeRankFragment.replaceUsers(fragment, json.getJSONArray("users"), value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Released only after the reply has been parsed and applied.
                fragment.refreshing = false;
                new Handler(Looper.getMainLooper()).post(new HideProgressRunnable(this, 1));
                return;
            }
            case 13: {
                ForestRankFragment fragment = (ForestRankFragment) target;
                try {
                    JSONObject json = new JSONObject(body);
                    // As in kind 12, only status 0 replaces the list, numbered from value.
                    if (json.getInt("status") == 0) {
                        ForestRankFragment.resetRankUsers(fragment, json.getJSONArray("users"), value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // ForestRankClickListener sets isAllLoaded before the request as its "already
                // jumping" guard; it is released when the reply is in.
                fragment.isAllLoaded = false;
                new Handler(Looper.getMainLooper()).post(new HideRankViewAltTask(this, 1));
                return;
            }
            default:
                return;
        }
    }

    /** A null date (someday) also clears the reminder and the repeat rule, as the batch deadline does. */
    private static void saveDeadline(Task2 task, Date date) {
        task.deadline = date;
        if (date == null) {
            task.reminder = null;
            // The repeat fields are reset only when a repeat was set; summary and colorHex change
            // together with repeatType.
            if (task.repeatType != 0) {
                task.repeatType = 0;
                task.summary = "days";
                task.colorHex = "";
            }
        }
        // Marked unsynced before saving, so the scheduled sync uploads this change.
        task.synced = false;
        TaskStatistics.saveTask(task);
        SyncManager2.instance.scheduleDelayedSync();
    }

    @Override
    public void onDateSelected(Date date) {
        switch (kind) {
            case 5: {
                // Search screen row (target SearchActivity): like its "move to today" action.
                SearchActivity activity = (SearchActivity) target;
                // The snapshot is taken before the task changes, so refreshList gets the items as
                // they were.
                ArrayList old = activity.copyItems(activity.taskItems);
                // value must be a valid index into taskItems, or this throws
                // IndexOutOfBoundsException.
                saveDeadline(((TaskItem) activity.taskItems.get(value)).task, date);
                activity.refreshList(old);
                return;
            }
            case 6: {
                // Task list row (target TaskMenuCallbacks of the TaskActivity).
                TaskActivity activity = ((TaskMenuCallbacks) target).activity;
                // No snapshot is taken here; reloadTasks rebuilds the list afterwards.
                saveDeadline(((TaskItem) activity.taskItems.get(value)).task, date);
                activity.reloadTasks();
                return;
            }
            default:
                return;
        }
    }
}
