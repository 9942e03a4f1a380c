/*
 * Routes TaskActivity events to the activity's state. A tap on a swipe-list row either toggles
 * that row's selection or opens the task detail screen, depending on whether the adapter is in
 * selection mode. showSortMenu builds an anchored popup list whose width fits its longest title. A
 * picked date sends the adapter's selected ids to an SslErrorTask on an executor, and picked tags
 * are posted to the main looper as a SearchRunnable. The listener keeps no state of its own beyond
 * the activity it reads from.
 */
package app.ui2;


import compat.DrawableUtils;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskDetailActivity;

import app.support.DateScreenUtils;
import app.support.ReminderNotifier;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import app.model.Task2;
import app.dispatch.SslErrorTask;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.Executor;

public final class TaskActivityListener implements DatePickListener, TagSelectListener, SwipeItemClickListener {
    public final TaskActivity activity;

    public TaskActivityListener(TaskActivity taskActivity) {
        this.activity = taskActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        TaskActivity taskActivity = this.activity;
        // Rows whose item carries no task are ignored entirely.
        Task2 task = ((TaskItem) taskActivity.taskListAdapter.items.get(position)).task;
        if (task != null) {
            TaskListAdapter adapter = taskActivity.taskListAdapter;
            if (adapter.selectionMode) {
                // In selection mode, rows whose item priority is 10 can never be toggled. Other
                // rows toggle their task uuid in the adapter's selection.
                if (((TaskItem) adapter.items.get(position)).priority != 10) {
                    taskActivity.taskListAdapter.toggleSelection(task.uuid);
                }
            } else {
                Bundle bundle = new Bundle();
                // putSerializable requires Task2 to be Serializable, and the detail screen
                // receives the task under the key "task".
                bundle.putSerializable("task", task);
                Intent intent = new Intent(taskActivity, TaskDetailActivity.class);
                intent.putExtras(bundle);
                taskActivity.startActivityForResult(intent, 99);
                taskActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Any swipe menu left open on the list is closed after navigating away.
                taskActivity.recyclerView.closeMenu();
            }
        }
    }

    /**
     * completedTitleViewHolders supplies one title resource per entry and also feeds the adapter
     * and click listener. The popup is anchored to view and shifted down by yOffset.
     */
    public void showSortMenu(View view, ArrayList completedTitleViewHolders, OnValueSelected onValueSelected, int yOffset) {
        TaskActivity taskActivity = this.activity;
        PopupWindow popupWindow = new PopupWindow(taskActivity);
        popupWindow.setElevation(DateScreenUtils.dpToPx(taskActivity, 30));
        popupWindow.setBackgroundDrawable(DrawableUtils.getDrawable(taskActivity, R.drawable.pop_window_shape));
        // The same listener instance handles the ListView's item clicks and is also given to the
        // adapter, so both routes close the same popup and report to the same callback.
        PopupItemClickListener clickListener = new PopupItemClickListener(this, popupWindow, completedTitleViewHolders, onValueSelected);
        ListView listView = new ListView(taskActivity);
        View view2 = new View(taskActivity);
        // Spacers of 8 dp height are used as header and footer, so header and footer
        // positions shift list positions by one.
        view2.setLayoutParams(new AbsListView.LayoutParams(0, DateScreenUtils.dpToPx(taskActivity, 8)));
        View view3 = new View(taskActivity);
        view3.setLayoutParams(new AbsListView.LayoutParams(0, DateScreenUtils.dpToPx(taskActivity, 8)));
        listView.addFooterView(view2);
        listView.addHeaderView(view3);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(clickListener);
        listView.setAdapter(new PopupMenuAdapter(this, completedTitleViewHolders, clickListener));
        ArrayList arrayList = new ArrayList();
        for (int i3 = 0; i3 < completedTitleViewHolders.size(); i3++) {
            arrayList.add(taskActivity.getString(((CompletedTitleViewHolder) completedTitleViewHolders.get(i3)).titleRes));
        }
        // size the popup to its widest title
        float f2 = 0.0f;
        // A new Paint is set to dpToPx(16) text size for each title before measuring it, and f2
        // keeps the largest width seen. An empty holder list leaves f2 at 0.
        for (int i4 = 0; i4 < arrayList.size(); i4++) {
            Paint paint = new Paint();
            paint.setTextSize((float) DateScreenUtils.dpToPx(taskActivity, 16));
            f2 = Math.max(paint.measureText((String) arrayList.get(i4)), f2);
        }
        // The width is the widest title plus dpToPx(96), but never below dpToPx(160). For example,
        // a 200 px title with those values at 288 and 480 gives max(488, 480) = 488.
        popupWindow.setWidth((int) Math.max(f2 + ((float) DateScreenUtils.dpToPx(taskActivity, 96)), (float) DateScreenUtils.dpToPx(taskActivity, 160)));
        popupWindow.setContentView(listView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, yOffset, 8388613);
    }

    @Override
    public void onDateSelected(Date date) {
        TaskActivity taskActivity = this.activity;
        // The adapter's selectedIds set is passed on directly, together with the picked date, to
        // an SslErrorTask with code 5 that runs on the executor taken from ReminderNotifier.
        HashSet hashSet = taskActivity.taskListAdapter.selectedIds;
        ((Executor) ReminderNotifier.getExecutor().host).execute(new SslErrorTask(taskActivity, hashSet, date, 5));
    }

    @Override
    public void onTagsSelected(ArrayList tags) {
        // Posting to the main looper makes the SearchRunnable (code 5) run on the UI thread,
        // whichever thread reported the tags.
        new Handler(Looper.getMainLooper()).post(new SearchRunnable(this, 5, tags));
    }
}
