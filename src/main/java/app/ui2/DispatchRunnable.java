/*
 * Runs one deferred UI action chosen by the action code, applying the int value to the target
 * object. Depending on the code, run() sets label text, notifies or trims list adapters, scrolls a
 * list, cancels a notification, calls a callback, reloads a pager page, adjusts a day picker or
 * sets a progress bar. The code decides which type run() casts target to, so a caller must pair
 * each code with a target of that type, or run() throws ClassCastException. Two constructors fix
 * the code (6 for a RecyclerView, 16 for a DayPickerView), and the third takes any code.
 */
package app.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import binding.CallbackHolder;
import callback.IntCallback;
import com.android.datetimepicker.date.DayPickerView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskDetailActivity;
import app.calendar.ui.ItemClickListener;
import android.widget.ProgressBar;
import app.ui.MultiTypeAdapter;
import app.ui.ConfirmDialogAction;
import app.ui.DialogClickListener;
import app.calendar.PageListener;
import app.calendar.ui.SideTaskPagerAdapter;
import app.calendar.ui.SideTaskSelectorFragment2;
import app.dispatch4.ToastHelper;
import app.focus.TaskListFragment;
import app.focus.TaskSelectorPagerAdapter;

import java.util.ArrayList;

/**
 * action and target are fixed at construction, but value is public and mutable, so run() uses
 * whatever value holds when it finally executes.
 */
public final class DispatchRunnable implements Runnable {
    public final int action;
    public final Object target;
    public int value;

    /**
     * Fixes action 6, so run() smooth-scrolls this RecyclerView to the adapter position held in
     * value.
     */
    public DispatchRunnable(int value, RecyclerView target) {
        this.action = 6;
        this.value = value;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                StatsRunnable statsRunnable = (StatsRunnable) target;
                // The %d conversion formats with the default locale, so digit shapes follow the
                // device setting.
                String str = String.format("%d", Integer.valueOf(this.value));
                statsRunnable.owner.focusLabel.setText(str);
                break;
            }
            case 1: {
                StatsRunnable statsRunnable = (StatsRunnable) target;
                String str = String.format("%d", Integer.valueOf(this.value));
                statsRunnable.owner.breakLabel.setText(str);
                break;
            }
            // Here value is an adapter position, and only that row is rebound.
            case 2: {
                TaskListAdapter adapter = (TaskListAdapter) target;
                adapter.notifyItemChanged(this.value);
                break;
            }
            case 3: {
                StatsLoader loader = (StatsLoader) target;
                String str = String.format("%d", Integer.valueOf(this.value));
                loader.owner.focusLabel.setText(str);
                break;
            }
            // The title fills the project_delete_title pattern with the selected item's name. The
            // positive button hands this runnable to ConfirmDialogAction with code 6.
            // builder.show() does not block, so the ToastHelper call below runs as soon as the
            // dialog appears, not after a button press.
            case 4: {
                TaskDetailCallback callback = (TaskDetailCallback) target;
                TaskDetailActivity activity = callback.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = String.format(activity.getString(R.string.project_delete_title), activity.selectedItem.name);
                builder.setTitle(title);
                builder.setMessage(activity.getString(R.string.subtask_delete_description));
                builder.setPositiveButton(activity.getString(R.string.task_detail_menu_delete), new ConfirmDialogAction(6, this));
                builder.setNegativeButton(activity.getString(R.string.cancel), new DialogClickListener(11));
                builder.show();
                new ToastHelper(15).show(0);
                break;
            }
            // Uses return instead of break, which has the same effect because nothing follows the
            // switch.
            case 5:
                ((TaskDetailAdapter) target).notifyItemChanged(this.value);
                return;
            case 6:
                ((RecyclerView) target).smoothScrollToPosition(this.value);
                return;
            // The holder's callback may be unset, and in that case this action does nothing.
            // Otherwise the callback receives value.
            case 7: {
                CallbackHolder holder = (CallbackHolder) target;
                int value = this.value;
                IntCallback callback = (IntCallback) holder.callback;
                if (callback != null) {
                    callback.accept(value);
                }
                break;
            }
            case 8: {
                // Here value is the notification id passed to cancelNotification.
                SystemForegroundService service = (SystemForegroundService) target;
                service.cancelNotification(this.value);
                break;
            }
            case 9: {
                // Only value 0 reloads the page. The fragment is reached through the
                // PageListener's adapter, and the reload is skipped when the adapter holds none.
                if (this.value == 0) {
                    TaskListFragment page = ((TaskSelectorPagerAdapter) ((PageListener) target).adapter).taskFragment;
                    if (page != null) {
                        page.loadTasks();
                    }
                }
                break;
            }
            case 10: {
                // value is passed unchanged to the view's i method.
                NavigationBarItemView itemView = (NavigationBarItemView) target;
                int value = this.value;
                int[] states = NavigationBarItemView.W;
                itemView.i(value);
                break;
            }
            case 11: {
                // Because position is an int, ArrayList.remove(int) removes by index, not by
                // object. An index outside the list throws IndexOutOfBoundsException before any
                // notify call.
                app.calendar.ui.TaskListAdapter adapter = (app.calendar.ui.TaskListAdapter) ((ItemClickListener) target).owner;
                ArrayList items = adapter.items;
                int position = this.value;
                items.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                break;
            }
            case 12: {
                // Same removal as code 11, but the adapter reached through the listener's owner is
                // a MultiTypeListAdapter.
                MultiTypeListAdapter fragment = (MultiTypeListAdapter) ((ItemClickListener) target).owner;
                ArrayList items = fragment.items;
                int position = this.value;
                items.remove(position);
                fragment.notifyItemRemoved(position);
                fragment.notifyDataSetChanged();
                break;
            }
            case 13: {
                // Codes 13 and 14 both call MultiTypeAdapter.selectItem with value. They differ
                // only in reaching the adapter through ItemClickListener.owner or
                // ClickHandler2.listener.
                MultiTypeAdapter.selectItem((MultiTypeAdapter) ((ItemClickListener) target).owner, this.value);
                break;
            }
            case 14: {
                MultiTypeAdapter.selectItem((MultiTypeAdapter) ((ClickHandler2) target).listener, this.value);
                break;
            }
            case 15: {
                if (this.value == 0) {
                    SideTaskSelectorFragment2 page = ((SideTaskPagerAdapter) ((PageListener) target).adapter).currentFragment;
                    if (page != null) {
                        page.loadTasks();
                    }
                }
                break;
            }
            case 16: {
                DayPickerView dayPickerView = (DayPickerView) target;
                // value always goes into c. It also goes into b on both branches, but only after
                // the old b has been read for the comparison below.
                dayPickerView.c = this.value;
                int previousState = dayPickerView.b;
                int newState = this.value;
                // The scroll path runs only when the new value is 0 and the old b was neither 0
                // nor 1. For example, b=2 then value 0 takes this path, while b=1 then value 0
                // just stores 0.
                if (newState == 0 && previousState != 0 && previousState != 1) {
                    dayPickerView.b = newState;
                    // find the first row that is still at least partly on screen
                    View child0 = dayPickerView.getChildAt(0);
                    int childIndex = 0;
                    // Rows whose bottom is at or above 0 are skipped. If every child is skipped,
                    // child0 ends as null and nothing scrolls.
                    while (child0 != null && child0.getBottom() <= 0) {
                        childIndex++;
                        child0 = dayPickerView.getChildAt(childIndex);
                    }
                    if (child0 != null) {
                        int firstPosition = dayPickerView.getFirstVisiblePosition();
                        int lastPosition = dayPickerView.getLastVisiblePosition();
                        boolean scroll = false;
                        // Snapping happens only when the list is at neither end: the first visible
                        // position is not 0, and the last visible position is not the final item.
                        if (firstPosition != 0 && lastPosition != dayPickerView.getCount() - 1) {
                            scroll = true;
                        }
                        int childTop = child0.getTop();
                        int childBottom = child0.getBottom();
                        int listHeight = dayPickerView.getHeight() / 2;
                        if (scroll) {
                            int offset = DayPickerView.g;
                            // A row whose top is below -1 is cut off at the top edge. With a view
                            // height of 400 (half is 200), a row from -40 to 60 scrolls by 60 over
                            // 250 ms, while a row from -40 to 300 scrolls by -40, which brings its
                            // top to the edge.
                            if (childTop < -1) {
                                int distance;
                                if (childBottom > listHeight) {
                                    distance = childTop;
                                } else {
                                    distance = childBottom;
                                }
                                dayPickerView.smoothScrollBy(distance, 250);
                            }
                        }
                    }
                } else {
                    dayPickerView.b = newState;
                }
                break;
            }
            // Codes 17 to 19 act the same: they write value into the view of app.ui.StatsRunnable,
            // a different class from the StatsRunnable used by codes 0 and 1.
            case 17:
                ((app.ui.StatsRunnable) target).view.setText(String.format("%d", Integer.valueOf(this.value)));
                return;
            case 18:
                ((app.ui.StatsRunnable) target).view.setText(String.format("%d", Integer.valueOf(this.value)));
                return;
            case 19:
                ((app.ui.StatsRunnable) target).view.setText(String.format("%d", Integer.valueOf(this.value)));
                return;
            // Every code not listed above, including negative ones, treats target as a
            // ProgressBar.
            default:
                ProgressBar controller = (ProgressBar) target;
                controller.setProgress(this.value);
                break;
        }
    }


    /**
     * General constructor. target must match the type that run() casts to for this action code.
     */
    public DispatchRunnable(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    /**
     * Fixes action 16. value keeps its default of 0 until a caller assigns the public field before
     * run().
     */
    public DispatchRunnable(DayPickerView dayPickerView) {
        this.action = 16;
        this.target = dayPickerView;
    }
}
