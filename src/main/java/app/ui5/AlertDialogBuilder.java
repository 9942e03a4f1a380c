package app.ui5;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Date;

import app.rank.FocusTimeRankFragment;
import app.rank.ForestRankFragment;
import app.rank.HideProgressRunnable;
import app.rank.HideRankViewAltTask;
import app.ui2.DatePickListener;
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
 *       SearchActivity; app.ui2.TaskMenuCallbacks: target = TaskActivity; value = the row position). Their
 *       bodies belong to the owners of those screens and are not written yet.</li>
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
        switch (kind) {
            case 12:
                ((FocusTimeRankFragment) target).refreshing = false;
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
        String body = response.body().string();
        switch (kind) {
            case 12: {
                FocusTimeRankFragment fragment = (FocusTimeRankFragment) target;
                try {
                    JSONObject json = new JSONObject(body);
                    // Only status 0 carries a page of users; it replaces the list, numbered from value.
                    if (json.getInt("status") == 0) {
                        FocusTimeRankFragment.replaceUsers(fragment, json.getJSONArray("users"), value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.refreshing = false;
                new Handler(Looper.getMainLooper()).post(new HideProgressRunnable(this, 1));
                return;
            }
            case 13: {
                ForestRankFragment fragment = (ForestRankFragment) target;
                try {
                    JSONObject json = new JSONObject(body);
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

    @Override
    public void onDateSelected(Date date) {
        switch (kind) {
            case 5:
            case 6:
                // Deadline of the task row at position `value` of the target activity: the case bodies
                // are the owners' (UI / UI2), see names/REPORT.md.
                return;
            default:
                return;
        }
    }
}
