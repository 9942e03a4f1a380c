package app.ui2;

import android.appwidget.AppWidgetManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dallevia.forest.ForestActivity;
import com.dallevia.pomodoro.R;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;
import com.dallevia.task.TaskDetailActivity;
import com.dallevia.widget.WidgetProjectSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import app.UserSession;
import app.async.PowerBallTag;
import app.compat.DialogCallback;
import app.dispatch.SslErrorTask;
import app.model.PomodoroRecord;
import app.model.Project;
import app.model.Task2;
import app.pomodoro.report.ReportManager;
import app.support.PomodoroHelper;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.support.WidgetUpdateTask;
import app.sync.SyncManager2;
import app.ui.ItemClickListener;
import app.ui.callbacks.MultiRoleCallback;

/**
 * R8-merged Runnable of the task screens; {@code kind} picks the job. {@code host} is the object
 * that posted it (first constructor argument) and {@code view} the value it hands over.
 * <ul>
 * <li>0 (RewardHelper.startBackgroundSync): the watch message just handed to the sync thread
 *     (view = path, data = payload), logged on the main thread.</li>
 * <li>1 (background; host SearchActivity, view its ListCallback): runs the three searches of
 *     SearchRunnable2 (tasks, subtasks, projects) side by side and hands the rows, in that order,
 *     to the callback.</li>
 * <li>2 (main; host TaskClickListener, view the rows before the task was completed): the search
 *     list is searched again.</li>
 * <li>3 (main; host TaskMenuCallbacks, view the picked Project): the task list shows that
 *     project.</li>
 * <li>4 (main; host the ReportManager tag listener of a task row, view the tag ids): the task gets
 *     those tags.</li>
 * <li>5 (main; host TaskActivityListener, view the tag ids): the tags are added to the selected
 *     tasks off the main thread (SslErrorTask 7).</li>
 * <li>6 (background; host TaskActivity, view the selected task ids): the selected tasks are
 *     deleted, then the list reloads (ActionRunnable 11).</li>
 * <li>7 (main; host ItemClickListener of the task list, view the rows before a task was
 *     restarted): the list is rebuilt against them.</li>
 * <li>8 (main; host TaskDetailTask, view the task's Project): the project name is shown.</li>
 * <li>9 (main; host TaskDetailCallback, view the tag ids): the detail task gets those tags.</li>
 * <li>11 (background; host TaskDetailAdapter, view the project row's SubtaskViewHolder): looks the
 *     task's project up and shows its name in the row.</li>
 * <li>12, 13 (main; host TaskLoadRunnable, view the subtask's pomodoro records): the pomodoro area
 *     of the subtask row is shown only when there are records, the number part only past five.</li>
 * <li>14 (background; host TaskDetailAdapter, view the pomodoro row's ProjectViewHolder): reads
 *     the task's pomodoro records and draws them in the row (icons, or the done amount and the
 *     estimate as numbers), with the pomodoro length.</li>
 * <li>19 (main; host WidgetProjectSelectorActivity, view the picked project uuid): the widget
 *     shows that project; the selector closes.</li>
 * <li>26 (main; host the DialogCallback 7 of a collected forest ball, view the reply): the new
 *     point total is stored and shown, or the forest is laid out again.</li>
 * <li>27 (main; host MultiRoleCallback 3 of the forest, view the reply): the stored point total
 *     follows the server and the forest is redrawn.</li>
 * </ul>
 */
public final class SearchRunnable implements Runnable {
    public final int kind;
    public final Object host;
    public final Object view;
    /** Kind 0 only: the payload sent with the path in view. */
    public String data;

    public SearchRunnable(Object host, int kind, Object view) {
        this.kind = kind;
        this.host = host;
        this.view = view;
    }

    public SearchRunnable(Object host, String path, String payload) {
        this.kind = 0;
        this.host = host;
        this.view = path;
        this.data = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Only the payload's length is logged, never its text. A null payload logs 0.
                Log.d("SyncThread", "sent " + this.view + " (" + (this.data == null ? 0 : this.data.length()) + " chars)");
                return;
            }
            case 1: {
                ArrayList tasks = new ArrayList();
                ArrayList subtasks = new ArrayList();
                ArrayList projects = new ArrayList();
                // await returns only after three countDown calls, one expected from each search
                // thread.
                CountDownLatch latch = new CountDownLatch(3);
                new Thread(new SearchRunnable2(this, tasks, latch, 0)).start();
                new Thread(new SearchRunnable2(this, subtasks, latch, 1)).start();
                new Thread(new SearchRunnable2(this, projects, latch, 2)).start();
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    // On interrupt the flag is restored, the results are dropped, and the callback
                    // is not called.
                    Thread.currentThread().interrupt();
                    return;
                }
                // The order is fixed whichever search finishes first: tasks, then subtasks, then
                // projects.
                ArrayList rows = new ArrayList();
                rows.addAll(tasks);
                rows.addAll(subtasks);
                rows.addAll(projects);
                ((ListCallback) this.view).onItemsReady(rows);
                return;
            }
            case 2: {
                TaskClickListener listener = (TaskClickListener) this.host;
                ((SearchActivity) listener.state.context).refreshList((ArrayList) this.view);
                return;
            }
            case 3: {
                TaskActivity activity = ((TaskMenuCallbacks) this.host).activity;
                activity.currentProject = (Project) this.view;
                activity.refreshMenu();
                activity.updateItems(null, false);
                return;
            }
            case 4: {
                ReportManager listener = (ReportManager) this.host;
                TaskActivity activity = ((TaskMenuCallbacks) listener.delegate).activity;
                // Built before memo changes, so it holds the rows as they were; updateItems gets
                // it afterwards.
                ArrayList previous = activity.buildItemList(activity.taskItems);
                Task2 task = (Task2) listener.holder;
                // Tags are kept in memo, joined from the non-empty ids. Every local save here
                // clears synced and schedules a delayed sync.
                task.memo = PomodoroHelper.joinNonEmpty((ArrayList) this.view);
                task.synced = false;
                TaskStatistics.saveTask(task);
                SyncManager2.instance.scheduleDelayedSync();
                activity.updateItems(previous, true);
                return;
            }
            case 5: {
                TaskActivity activity = ((TaskActivityListener) this.host).activity;
                ((Executor) ReminderNotifier.getExecutor().host).execute(new SslErrorTask(activity, activity.taskListAdapter.selectedIds, this.view, 7));
                return;
            }
            case 6: {
                // The set is copied before the loop, so deletions do not iterate the live
                // selection.
                for (Object id : new ArrayList((HashSet) this.view)) {
                    Task2 task = TaskStatistics.getTaskByUuid((String) id);
                    // Ids with no stored task are skipped.
                    if (task != null) {
                        TaskStatistics.getInstance().deleteTask(task);
                    }
                }
                SyncManager2.instance.scheduleDelayedSync();
                // Deletion runs on this background thread; only the reload is posted to the main
                // thread.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable(11, this));
                return;
            }
            case 7: {
                TaskListAdapter adapter = (TaskListAdapter) ((ItemClickListener) this.host).holder;
                adapter.activity.updateItems((ArrayList) this.view, true);
                return;
            }
            case 8: {
                Project project = (Project) this.view;
                ((TaskDetailTask) this.host).activity.projectText.setText(project == null ? "" : project.getDisplayName());
                return;
            }
            case 9: {
                TaskDetailActivity activity = ((TaskDetailCallback) this.host).activity;
                Task2 task = activity.task;
                task.memo = PomodoroHelper.joinNonEmpty((ArrayList) this.view);
                task.synced = false;
                TaskStatistics.saveTask(task);
                SyncManager2.instance.scheduleDelayedSync();
                activity.reloadTasks();
                return;
            }
            case 11: {
                TaskDetailAdapter adapter = (TaskDetailAdapter) this.host;
                final SubtaskViewHolder holder = (SubtaskViewHolder) this.view;
                // The lookup goes through getProjectByName with projectId on this background
                // thread. Only setText is posted to the main thread.
                final Project project = TaskStatistics.getProjectByName(((Task2) adapter.data).projectId);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        holder.countText.setText(project == null ? "" : project.getDisplayName());
                    }
                });
                return;
            }
            case 12:
            case 13: {
                SubtaskViewHolder2 holder = ((TaskLoadRunnable) this.host).holder;
                int size = ((ArrayList) this.view).size();
                // No records hide the whole area. The sixth view shows only past five records, so
                // 5 records hide it and 6 show it.
                holder.pomodoroBaseView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
                holder.pomodoroView6.setVisibility(size > 5 ? View.VISIBLE : View.GONE);
                return;
            }
            case 14: {
                final TaskDetailAdapter adapter = (TaskDetailAdapter) this.host;
                final ProjectViewHolder holder = (ProjectViewHolder) this.view;
                final Task2 task = (Task2) adapter.data;
                // Records are read off the main thread and captured final for the posted drawing.
                final ArrayList records = TaskStatistics.getInstance().listTasksSortedByTitle(task.uuid);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showPomodoros(adapter, holder, task, records);
                    }
                });
                return;
            }
            case 19: {
                WidgetProjectSelectorActivity activity = (WidgetProjectSelectorActivity) this.host;
                // 0 is returned when the intent carries no widget id.
                int widgetId = activity.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
                UserSession.getInstance().setWidgetProjectName(widgetId, (String) this.view);
                // The project is stored before the notify, so the widget list reloads against the
                // new choice. finish comes last.
                AppWidgetManager.getInstance(activity).notifyAppWidgetViewDataChanged(widgetId, R.id.task_list);
                ((Executor) ReminderNotifier.getExecutor().host).execute(new WidgetUpdateTask(activity.getApplicationContext(), 0));
                activity.finish();
                return;
            }
            case 26: {
                DialogCallback callback = (DialogCallback) this.host;
                ForestActivity activity = (ForestActivity) callback.second;
                View ballView = (View) callback.first;
                try {
                    JSONObject reply = new JSONObject((String) this.view);
                    int totalPoints = reply.getInt("totalPoints");
                    // totalPoints is read before status, so a reply without it goes to the failure
                    // path. Points are credited only when status is 0 and the total changed.
                    // Otherwise the over-max tip shows.
                    if (reply.getInt("status") == 0 && totalPoints != UserSession.getInstance().getTotalPoints()) {
                        UserSession.getInstance().setTotalPoints(totalPoints);
                        // kind % 4 keeps a non-negative kind within 0 to 3: kind 6 uses
                        // BALL_POINTS[2].
                        int points = ForestActivity.BALL_POINTS[((PowerBallTag) ballView.getTag()).kind % 4];
                        Toast.makeText(activity, "+" + points + "g", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.forest_activity_overmax_tip), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply or a missing field treats the ball request as failed.
                    ForestActivity.handleRequestFailure(activity, ballView);
                }
                return;
            }
            case 27: {
                ForestActivity activity = (ForestActivity) ((MultiRoleCallback) this.host).target;
                try {
                    JSONObject reply = new JSONObject((String) this.view);
                    // A reply without totalPoints leaves the stored total alone. The views are
                    // redrawn in every case, even after a parse error.
                    if (reply.getInt("status") == 0 && reply.has("totalPoints")) {
                        UserSession.getInstance().setTotalPoints(reply.getInt("totalPoints"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.refreshViews();
                return;
            }
            // Kinds 10, 15 to 18, 20 to 25 and any other value do nothing.
            default:
                return;
        }
    }

    /**
     * Kind 14 on the main thread: up to five marks (done records from the right, estimated ones
     * still to do in green), else the done amount and the estimate; the pomodoro length as
     * "= N min".
     */
    static void showPomodoros(TaskDetailAdapter adapter, ProjectViewHolder holder, Task2 task, ArrayList records) {
        // The duration is in seconds and shown in whole minutes: 1500 gives 25.
        holder.statusText.setText("= " + String.format(adapter.activity.getString(R.string.report_focus_time_minute), task.getPomodoroDuration() / 60));
        // estimated is compared with the record count below, so it counts pomodoros.
        int estimated = task.durationSeconds;
        int size = records.size();
        float done = 0.0f;
        for (int i = 0; i < size; i++) {
            done += ((PomodoroRecord) records.get(i)).getProgress();
        }
        holder.divider.setVisibility(View.INVISIBLE);
        holder.footer.setVisibility(View.INVISIBLE);
        // The holder is reused, so every icon is hidden first and only the needed ones are shown
        // again.
        for (Object icon : holder.items) {
            ((ImageView) icon).setVisibility(View.INVISIBLE);
        }
        // With nothing estimated and nothing done, the divider and footer collapse completely.
        if (estimated == 0 && size == 0) {
            holder.divider.setVisibility(View.GONE);
            holder.footer.setVisibility(View.GONE);
            return;
        }
        // Cases needing more than five marks switch to numbers, because there are only five icons.
        // For example, an estimate of 6, or an estimate of 3 with 4 records.
        if (estimated > 5 || (estimated == 0 && size > 5) || (estimated != 0 && size > estimated)) {
            holder.footer.setVisibility(View.VISIBLE);
            holder.subtitle.setText(app.support.DateScreenUtils.formatDecimal(done));
            // Without an estimate, only the done amount shows.
            int more = estimated != 0 ? View.VISIBLE : View.GONE;
            holder.countText.setVisibility(more);
            holder.badge.setVisibility(more);
            holder.dateText.setVisibility(more);
            holder.dateText.setText(String.valueOf(estimated));
            return;
        }
        holder.divider.setVisibility(View.VISIBLE);
        // slots is at most five here, because larger cases returned above. Icons fill from index 4
        // leftwards.
        int slots = Math.max(estimated, size);
        for (int i = 0; i < slots; i++) {
            ImageView icon = (ImageView) holder.items.get(4 - i);
            icon.setVisibility(View.VISIBLE);
            // The first slots - size icons, on the right, are green pomodoros still to do. Records
            // fill the rest in reverse. With an estimate of 4 and 2 records, icons 4 and 3 are
            // green, icon 2 shows record 1, and icon 1 shows record 0.
            if (i < slots - size) {
                icon.setImageResource(R.drawable.pomodoro_small_green_task_detail);
            } else {
                icon.setImageResource(TaskDetailAdapter.getProgressDetailIcon(adapter, (PomodoroRecord) records.get(slots - 1 - i)));
            }
        }
    }
}
