package app.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.dallevia.pomodoro.R;
import com.dallevia.project.completed.EventInfoActivity;
import com.dallevia.project.completed.PomodoroInfoActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.calendar.ui.CalendarAddClickListener;
import app.calendar.ui.EventEditMode;
import app.calendar.ui.InfoActivityMode;
import app.calendar.ui.WeekViewHolder;
import app.model.EventRecord;
import app.model.PomodoroRecord;
import app.rank.FocusTimeRankFragment;
import app.rank.ForestRankFragment;
import app.rank.HideLoadingRunnable;
import app.support.DateScreenUtils;
import app.support.TaskStatistics;
import calendar.view.WeekViewEvent;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import panel.DismissCallback;

import com.dallevia.project.completed.CompletedActivity1;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import app.calendar.ui.DeleteDialogRunnable;
import app.calendar.ui.ListItem2;

/**
 * One listener object for several screens; kind says what target is and which role is used:
 * 6 closes the calendar's side panel after its slide-out (target CalendarAddClickListener),
 * 9 opens a tapped week-view event (target WeekViewHolder), 10 only carries the side task
 * selector (target SideTaskSelectorFragment), 11 and 12 receive rank pages (target
 * FocusTimeRankFragment appended, ForestRankFragment prepended), 13 the swipe menu of the completed
 * list (target CompletedActivity1: its "delete" button asks to delete the row's subtask, task or
 * pomodoro through DeleteDialogRunnable, whose confirm button is ConfirmDialogAction 23-25).
 */
public final class EventClickListener implements Callback, calendar.view.EventClickListener, DismissCallback, SwipeMenuItemClickListener {
    public final int kind;
    public final Object target;

    public EventClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 13: the swiped row's delete button. Rows of type 2 (subtask), 1 (task) and 0 (pomodoro)
     * get the confirm dialog of DeleteDialogRunnable mode 0, 1 and 2; headers and "show more" rows
     * have no menu.
     */
    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        menuBridge.closeMenu();
        CompletedActivity1 activity = (CompletedActivity1) this.target;
        int position = menuBridge.getAdapterPosition();
        if (position < 0 || position >= activity.items.size()) {
            return;
        }
        int mode;
        switch (((ListItem2) activity.items.get(position)).itemType) {
            case 2:
                mode = 0;
                break;
            case 1:
                mode = 1;
                break;
            case 0:
                mode = 2;
                break;
            default:
                return;
        }
        new DeleteDialogRunnable(this, position, mode).run();
    }

    /** The slide-out ended: the picker fragment is removed and the panel views are hidden. */
    @Override
    public void fetchNew() {
        CalendarAddClickListener panel = (CalendarAddClickListener) this.target;
        if (panel.activity.taskPickerFragment != null) {
            FragmentTransaction transaction = panel.activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(panel.activity.taskPickerFragment);
            transaction.commitAllowingStateLoss();
        }
        panel.activity.taskPickerFragment = null;
        panel.container.setVisibility(View.GONE);
        panel.targetView.setVisibility(View.GONE);
    }

    /** A tapped event of the week row opens its editor: a planned event, else a pomodoro record. */
    @Override
    public void onEventClick(WeekViewEvent event) {
        if (DateScreenUtils.isRapidClick()) {
            return;
        }
        Activity activity = ((WeekViewHolder) this.target).host.activity;
        TaskStatistics.getInstance();
        EventRecord record = TaskStatistics.getReminderByUuid(event.id);
        Intent intent;
        Bundle bundle = new Bundle();
        if (record != null) {
            intent = new Intent(activity, EventInfoActivity.class);
            bundle.putSerializable("event", record);
            bundle.putSerializable("type", EventEditMode.Edit);
        } else {
            PomodoroRecord pomodoro = TaskStatistics.getPomodoroByUuid(event.id);
            if (pomodoro == null) {
                return;
            }
            intent = new Intent(activity, PomodoroInfoActivity.class);
            bundle.putSerializable("pomodoro", pomodoro);
            bundle.putSerializable("type", InfoActivityMode.Edit);
        }
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 98);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        switch (this.kind) {
            case 11: {
                FocusTimeRankFragment fragment = (FocusTimeRankFragment) this.target;
                try {
                    JSONObject json = new JSONObject(body);
                    // Only status 0 carries a page of users.
                    if (json.getInt("status") == 0) {
                        JSONArray users = json.getJSONArray("users");
                        new Handler(Looper.getMainLooper()).post(() -> FocusTimeRankFragment.appendUsers(fragment, users));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.loading = false;
                fragment.refreshing = false;
                new Handler(Looper.getMainLooper()).post(new HideLoadingRunnable(this, 1));
                return;
            }
            default: {
                final ForestRankFragment fragment = (ForestRankFragment) this.target;
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.getInt("status") == 0) {
                        JSONArray users = json.getJSONArray("users");
                        new Handler(Looper.getMainLooper()).post(() -> ForestRankFragment.prependRankUsers(fragment, users));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fragment.isLoading = false;
                new Handler(Looper.getMainLooper()).post(() -> fragment.loadingProgressBar.setVisibility(View.GONE));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case 11: {
                FocusTimeRankFragment fragment = (FocusTimeRankFragment) this.target;
                fragment.loading = false;
                fragment.refreshing = false;
                new Handler(Looper.getMainLooper()).post(new HideLoadingRunnable(this, 0));
                return;
            }
            default: {
                final ForestRankFragment fragment = (ForestRankFragment) this.target;
                fragment.isLoading = false;
                new Handler(Looper.getMainLooper()).post(() -> fragment.loadingProgressBar.setVisibility(View.GONE));
            }
        }
    }
}
