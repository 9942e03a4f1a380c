/*
 * Runs one of many small deferred UI actions, chosen by the integer kind, against whatever object
 * target holds. run() casts target to the type its kind expects, so a caller must pair each kind
 * with the matching target type or the cast throws ClassCastException. Most kinds reach through
 * the target to an activity, adapter, dialog, drawable or view and make one or a few calls on it,
 * such as reloading the task list, dismissing a menu, restoring focus or refreshing widgets. Any
 * kind without its own case, including the 29 set by the Worker constructor, falls to the default
 * branch, which fails the target future.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import app.async.PendingResult;
import app.ui4.ActionDispatcher;
import common.ActivityDateHolder;
import app.dispatch.SslErrorTask;
import androidx.work.impl.utils.futures.SettableFuture;
import app.graphics.SwitchingDrawable;
import app.model.Task2;
import app.support.AppState;
import app.support.KeyboardLayoutListener;
import app.dispatch4.ToastHelper;
import app.ui.DialogClickListener;
import app.ui.ItemClickListener2;
import app.ui.ViewClickHandler;
import androidx.appcompat.app.AlertDialog;
import app.widget.WidgetRefreshScheduler;

import com.dallevia.common.BaseApplication;
import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomGridLayoutManager;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskDetailActivity;
import com.dallevia.widget.focustimetoday.FocusTimeTodayWidget;
import com.dallevia.widget.month.MonthWidget;
import com.dallevia.widget.todaydetail.TodayDetailWidget;
import com.dallevia.widget.week.WeekWidget;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable
{
    /**
     * Picks the branch of run(); it is fixed at construction, so one instance always performs the
     * same action.
     */
    public final int kind;
    /**
     * The object the action works on; its real type depends on kind, for example a TaskRunnable
     * for 0, a ViewPager for 24 or a SettableFuture for 29.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    // Reports to the future that the worker provides no foreground info
    public ActionRunnable(Worker worker, SettableFuture future)
    {
        // 29 has no case in run(), so it reaches the default branch; only the future is kept as
        // the target, and that is all that branch reads.
        this.kind = 29;
        this.target = future;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                // Kind 0 reloads the task list of the activity held by the TaskRunnable.
                final TaskRunnable obj = (TaskRunnable) this.target;
                obj.activity.reloadTasks();
                return;
            }
            case 1:
            {
                // Kinds 1 to 4 run the same body: they dismiss the helper held by the
                // TaskActionClickListener.
                final TaskActionClickListener obj = (TaskActionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 2:
            {
                final TaskActionClickListener obj = (TaskActionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 3:
            {
                final TaskActionClickListener obj = (TaskActionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 4:
            {
                final TaskActionClickListener obj = (TaskActionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 5:
            {
                // Kinds 5 to 8 likewise dismiss the helper of a PriorityOptionClickListener.
                final PriorityOptionClickListener obj = (PriorityOptionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 6:
            {
                final PriorityOptionClickListener obj = (PriorityOptionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 7:
            {
                final PriorityOptionClickListener obj = (PriorityOptionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 8:
            {
                final PriorityOptionClickListener obj = (PriorityOptionClickListener) this.target;
                obj.helper.dismiss();
                return;
            }
            case 9:
            {
                final SslErrorTask obj = (SslErrorTask) this.target;
                // host is cast to TaskActivity, so kinds 9, 10 and 12 need an SslErrorTask whose
                // host is that activity.
                final TaskActivity act = (TaskActivity) obj.host;
                act.reloadTasks();
                return;
            }
            case 10:
            {
                final SslErrorTask obj = (SslErrorTask) this.target;
                final TaskActivity act = (TaskActivity) obj.host;
                act.reloadTasks();
                return;
            }
            case 11:
            {
                final SearchRunnable obj = (SearchRunnable) this.target;
                // Kind 11 performs the same reload, reached through a SearchRunnable's host.
                final TaskActivity act = (TaskActivity) obj.host;
                act.reloadTasks();
                return;
            }
            case 12:
            {
                final SslErrorTask obj = (SslErrorTask) this.target;
                final TaskActivity act = (TaskActivity) obj.host;
                act.reloadTasks();
                return;
            }
            case 13:
            {
                final ActivityDateHolder obj = (ActivityDateHolder) this.target;
                // Kind 13 performs the same reload, reached through the owner of an
                // ActivityDateHolder.
                final TaskActivity act = (TaskActivity) obj.owner;
                act.reloadTasks();
                return;
            }
            case 14:
            {
                final EditorActionHandler obj = (EditorActionHandler) this.target;
                final TaskListAdapter adapter = (TaskListAdapter) obj.target;
                // Clears the new-task input row of the TaskListAdapter held by the editor handler.
                adapter.newTaskHolder.editText.setText("");
                return;
            }
            case 15:
            {
                final SslErrorTask obj = (SslErrorTask) this.target;
                // The listener's source must be a TaskListAdapter; its activity receives the rows
                // stored in secondary, with true as the second argument.
                final ItemClickListener2 listener = (ItemClickListener2) obj.host;
                ((TaskListAdapter) listener.source).activity.updateItems((ArrayList) obj.secondary, true);

                // The pomodoro screen refreshes its current task only when that fragment exists
                // and nothing is selected, so an existing selection is left alone.
                if (AppState.pomodoroFragment != null && Instances.instance.isNone())
                {
                    AppState.pomodoroFragment.refreshCurrentTask();
                }
                return;
            }
            case 16:
            {
                final TaskDetailClickListener obj = (TaskDetailClickListener) this.target;
                final TaskDetailActivity act = obj.activity;

                Task2 task = act.task;
                // Without a loaded task there is nothing to move, so no picker is shown.
                if (task != null)
                {
                    String projectId = task.projectId;
                    String title = act.getString(R.string.move_task_project_pop_title);
                    ActionDispatcher action = new ActionDispatcher(18, this);

                    // The new project dialog starts from the task's current project and reports
                    // the choice to an ActionDispatcher built with kind 18 and this runnable.
                    ProjectDialogFragment dialog = new ProjectDialogFragment(0, act);
                    dialog.listener = action;
                    dialog.originalName = projectId;
                    dialog.title = title;

                    act.projectDialog = dialog;

                    // The isAdded check keeps the same fragment from being shown twice, which the
                    // FragmentManager would reject.
                    if (!act.projectDialog.isAdded())
                    {
                        act.projectDialog.show(act.getSupportFragmentManager(), null);
                    }
                }

                return;
            }
            case 17:
            {
                final ActionRunnable me = this;
                final TaskDetailClickListener obj = (TaskDetailClickListener) this.target;
                final TaskDetailActivity act = obj.activity;

                // act.task is read with no null check, so this kind needs a loaded task. The two
                // conditions are opposites, so exactly one dialog opens.
                if (act.task.repeatType == 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);

                    builder.setTitle(String.format(act.getString(R.string.project_delete_title), act.task.name));
                    builder.setMessage(act.getString(R.string.task_normal_delete_description));

                    // Each TaskDialogClickListener gets this runnable and a distinct code: 0 here,
                    // 1 or 2 in the repeating-task dialog. This lets one listener class serve all
                    // three delete buttons.
                    builder.setPositiveButton(act.getString(R.string.task_detail_menu_delete),
                            new TaskDialogClickListener(me, 0));
                    builder.setNegativeButton(act.getString(R.string.cancel),
                            new DialogClickListener(9));

                    builder.show();

                    ToastHelper toastHelper = new ToastHelper(15);

                    toastHelper.show(0);
                }

                if (act.task.repeatType != 0)
                {
                    // Repeating tasks get a choice. The negative button carries the delete-repeat
                    // label with code 1, the positive button the delete-current label with code 2,
                    // and cancel sits on the neutral slot.
                    AlertDialog.Builder builder = new AlertDialog.Builder(act);

                    builder.setTitle(String.format(act.getString(R.string.project_delete_title), act.task.name));
                    builder.setMessage(act.getString(R.string.task_repeat_delete_description));

                    builder.setNegativeButton(act.getString(R.string.task_delete_repeat),
                            new TaskDialogClickListener(me, 1));
                    builder.setPositiveButton(act.getString(R.string.task_delete_current),
                            new TaskDialogClickListener(me, 2));
                    builder.setNeutralButton(act.getString(R.string.cancel),
                            new DialogClickListener(10));

                    builder.show();

                    ToastHelper toastHelper = new ToastHelper(15);

                    toastHelper.show(0);
                }

                return;
            }
            case 18:
            {
                final TaskDetailTask obj = (TaskDetailTask) this.target;
                final TaskDetailActivity act = obj.activity;

                // Configures the detail list before the adapter is attached: the swipe menu is on,
                // long-press drag and row swiping are off, and the activity's own move and state
                // listeners are used.
                act.recyclerView.setSwipeMenuCreator(act.swipeMenuCreator);
                act.recyclerView.setSwipeMenuItemClickListener(act.swipeMenuItemClickListener);
                act.recyclerView.setLongPressDragEnabled(false);
                act.recyclerView.setItemViewSwipeEnabled(false);
                act.recyclerView.setOnItemMoveListener(act.itemMoveListener);
                act.recyclerView.setOnItemStateChangedListener(act.itemStateChangedListener);

                CustomGridLayoutManager linearlayoutmanager = new CustomGridLayoutManager(1, 1);
                act.recyclerView.setLayoutManager(linearlayoutmanager);
                act.recyclerView.setNestedScrollingEnabled(false);

                ArrayList itemList = act.detailItems;
                Task2 task = act.task;

                TaskDetailAdapter adapter = new TaskDetailAdapter(0);

                adapter.executor = null;
                adapter.remarkWatcher = null;

                itemList.size();
                // The adapter gets the activity's own detailItems list by reference, so later
                // edits to that list show in the adapter after a notify.
                adapter.items = itemList;
                adapter.activity = act;
                adapter.data = task;

                TaskDragCallback callback = new TaskDragCallback(act);
                // The first child of android.R.id.content is the activity's inflated root layout.
                // The global-layout listener on it passes layout changes to TaskDragCallback
                // through KeyboardLayoutListener, and each run of this kind registers another such
                // listener.
                final View content = ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);

                content.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(content, callback));

                // The adapter is stored on the activity before setAdapter, so both refer to the
                // same instance.
                act.detailAdapter = adapter;
                act.recyclerView.setAdapter(act.detailAdapter);

                return;
            }
            case 19:
            {
                final DialogInterface obj = (DialogInterface) this.target;
                obj.dismiss();
                return;
            }
            case 20:
            {
                final ViewClickHandler obj = (ViewClickHandler) this.target;
                // obj.target must be an EditViewHolder2; focusing its input field puts the cursor
                // there.
                final EditViewHolder2 holder = (EditViewHolder2) obj.target;

                holder.inputView.requestFocus();
                return;
            }
            case 21:
            {
                final EditorActionListener obj = (EditorActionListener) this.target;
                // Kind 21 does the same focus step, with the holder taken from an
                // EditorActionListener.
                final EditViewHolder2 holder = (EditViewHolder2) obj.holder;
                holder.inputView.requestFocus();
                return;
            }
            case 22:
            {
                final PendingResult pending = (PendingResult) this.target;
                // Hands the pending result back to the callback it carries.
                pending.callback.deliver(pending);
                return;
            }
            case 23:
            {
                final SwitchingDrawable obj = (SwitchingDrawable) this.target;
                // animate(true) starts the switch, and invalidateSelf asks the drawable's callback
                // to redraw so the new state shows.
                obj.animate(true);
                obj.invalidateSelf();
                return;
            }
            case 24:
            {
                final ViewPager pager = (ViewPager) this.target;
                // ViewPager's scroll-state setter and populate() are not public; a new layout pass
                // populates the pages again once scrolling has ended.
                pager.requestLayout();
                return;
            }
            case 25:
            {
                final WidgetRefreshScheduler obj = (WidgetRefreshScheduler) this.target;

                // Sends an explicit "PomodoroChange" broadcast to each of the four widget
                // providers by class, so only those receivers get it and each can refresh its own
                // widgets.
                Intent it2 = new Intent(BaseApplication.context, FocusTimeTodayWidget.class);
                it2.setAction("PomodoroChange");
                BaseApplication.context.sendBroadcast(it2);

                Intent it3 = new Intent(BaseApplication.context, WeekWidget.class);
                it3.setAction("PomodoroChange");
                BaseApplication.context.sendBroadcast(it3);

                Intent it4 = new Intent(BaseApplication.context, MonthWidget.class);
                it4.setAction("PomodoroChange");
                BaseApplication.context.sendBroadcast(it4);

                Intent it5 = new Intent(BaseApplication.context, TodayDetailWidget.class);
                it5.setAction("PomodoroChange");
                BaseApplication.context.sendBroadcast(it5);

                // Clearing pendingRefresh on the scheduler records that this refresh has run.
                obj.pendingRefresh = null;
                return;
            }
            case 26:
            {
                final com.alipay.sdk.m.c0.d_2 holder = (com.alipay.sdk.m.c0.d_2) this.target;
                holder.a_4.finish();
                return;
            }
            case 27:
            {
                final View view = (View) this.target;
                // Re-enables a view that was disabled earlier.
                view.setEnabled(true);
                return;
            }
            case 28:
            {
                final Worker obj = (Worker) this.target;

                // The worker's result future is private; startWork() is the public call that runs
                // doWork() on the worker's executor and completes that future with the result, or
                // with any failure as an exception.
                obj.startWork();

                return;
            }
            default:
            {
                // In this branch target is the SettableFuture from the two-argument constructor.
                final SettableFuture pomodoroCallback = (SettableFuture) this.target;

                try
                {
                    // Throwing and catching routes the IllegalStateException into setException.
                    // Anyone waiting on the future then sees it as the failure, in place of
                    // foreground info.
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to "
                            + "provide an implementation for \n `getForegroundInfo()`");
                }
                catch (Throwable throwable)
                {
                    pomodoroCallback.setException(throwable);
                }

                return;
            }
        }
    }

}
