/*
 * Runs one of many small actions chosen by the integer action, each casting target to its receiver
 * and arg to its data, so the types both fields must hold depend entirely on the action value.
 * Actions 0 to 28 each have their own branch, and every other value parses a points-and-rewards
 * JSON string. Most branches push results into views, adapters or activities; others hand the
 * results of background work to listeners under a shared lock, or release a waiting thread. Action
 * 12 chains to actions 10 and 11 by posting new instances to the main looper with itself as
 * target, so those branches reach the task list fragment and its progress bar through this
 * runnable's own target and arg.
 */
package app.newtask;

import androidx.core.content.ContextCompat;
import a8.b0_2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.WearableListenerService;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.newtask.AddTaskFragment;
import com.dallevia.newtask.NewTaskActivity;
import com.dallevia.pomodoro.PomodoroFregment;
import com.dallevia.pomodoro.PomodoroTaskView;
import com.dallevia.pomodoro.R;
import com.dallevia.project.ProjectActivity;
import com.dallevia.task.CustomLinearLayoutManager;
import com.dallevia.task.TaskDetailActivity;

import app.support.DateScreenUtils;
import app.support.ItemSpacingDecoration;
import app.support.Preferences;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;

import app.ui2.CurrentTaskManager;
import app.ui2.MultiTypeListAdapter;
import app.ui2.TaskItem;
import app.ui2.TaskListBuilder;

import app.UserSession;

import app.ui.callbacks.MultiRoleCallback;

import app.dispatch2.QueuedTask;
import app.dispatch2.TaskRunner;

import app.focus.ItemClickCallback;
import app.focus.TaskSelectorDialog;
import app.focus.TaskSelectorPagerAdapter;

import app.project.ui.FolderInfoAdapter;
import app.project.ui.ProjectActionTask;
import app.project.ui.ProjectTaskClickListener;
import app.project.ui.RankBadgeTask;
import app.project.ui.TitleViewHolder;

import app.focus.ProjectListFragment;
import app.focus.ProjectIconRunnable;
import app.focus.TaskListFragment;

import app.core.AppDispatcher;
import app.async.TaskMap;
import app.dispatch3.TaskDispatcher;
import app.rewards.RewardHelper;
import common.ActivityDateHolder;
import app.tasklist.TaskListHolder;
import app.model.Project;
import app.model.Task2;
import h6.r0_2;
import n1.d0_2;
import pe.r_2;
import pe.v0_2;
import app.ui3.o_2;
import s2.m_2;
import s2.n_2;
import u8.j0_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable that performs one of several actions, selected by {@code action}, on {@code target} and {@code arg}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 28 takes the JSON rewards branch, so an
     * unknown code still requires arg to be a JSON string.
     */
    public final int action;
    /**
     * Data for the action, with a type that changes per branch: a Project for 0, 2 and 10, a
     * Bitmap for 8, 9 and 27, and a String for 3, 26 and the default branch.
     */
    public final Object arg;
    /**
     * Receiver for the action; for 10 and 11 it is another DispatchRunnable whose own target is
     * the TaskListFragment.
     */
    public final Object target;

    public DispatchRunnable(Object target, int action, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Sets the same three fields, with action first and arg before target; the boolean is not
     * stored and only selects this overload.
     */
    public DispatchRunnable(int action, Object arg, Object target, boolean marker) {
        this.action = action;
        this.arg = arg;
        this.target = target;
    }

    // Runs the queued runnable, then lets the serial executor schedule the next one.
    private final void runSerialTask() {
        // The finally block makes the locked call on serialExecutor even when the task throws, so
        // a failing task still leads to the next scheduling step.
        try {
            ((Runnable) target).run();
        } finally {
            d0_2 serialExecutor = (d0_2) arg;
            // The call is made while holding serialExecutor.g, so it is serialized with other code
            // that locks the same object.
            synchronized (serialExecutor.g) {
                serialExecutor.d();
            }
        }
    }

    /**
     * Action 18; reads the listener from target.d and calls it inside the block synchronized on
     * target.c, so the read and the call form one step relative to other code locking c.
     */
    private final void dispatchComplete() {
        synchronized (((s8.g_2) target).c) {
            ((s8.a_2) ((s8.g_2) target).d).e((b7.j_2) arg);
        }
    }

    /**
     * Action 19; like dispatchComplete, but the listener is taken as s8.b_2, arg.c() is passed to
     * b0_2.i first, and then the listener's j() runs, all under the same lock.
     */
    private final void dispatchFailure() {
        synchronized (((s8.g_2) target).c) {
            s8.b_2 listener = (s8.b_2) ((s8.g_2) target).d;
            b0_2.i(((b7.j_2) arg).c());
            listener.j();
        }
    }

    /**
     * Action 20; passes arg.d() to the listener's onSuccess under the same lock on target.c.
     */
    private final void dispatchSuccess() {
        synchronized (((s8.g_2) target).c) {
            ((s8.c_2) ((s8.g_2) target).d).onSuccess(((b7.j_2) arg).d());
        }
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Action 0: shows the chosen project in AddTaskFragment and records it as
                // selectedProject; target must be a DueDateCallback that holds the fragment.
                AddTaskFragment addTaskFragment = ((DueDateCallback) target).fragment;

                TextView textView = addTaskFragment.projectName;
                Project project = (Project) arg;
                textView.setText(project.getName());
                // Type 7005 gets the fixed project_tasks drawable without round cut; every other
                // type gets a 13 dp square bitmap in the project's color, with '#' put in front of
                // the stored value, e.g. "FF0000" becomes "#FF0000".
                if (project.type == 7005) {
                    addTaskFragment.projectIcon.setEnableRoundCut(false);
                    addTaskFragment.projectIcon.setImageBitmap(BitmapFactory.decodeResource(addTaskFragment.getResources(), R.drawable.project_tasks));
                } else {
                    addTaskFragment.projectIcon.setEnableRoundCut(true);
                    addTaskFragment.projectIcon.setImageBitmap(DateScreenUtils.createColorBitmap(DateScreenUtils.dpToPx(AddTaskFragment.appContext, 13), DateScreenUtils.dpToPx(AddTaskFragment.appContext, 13), "#" + project.color));
                }
                addTaskFragment.selectedProject = project;
                return;
            case 1:
                // Action 1: target is a MultiRoleCallback wrapping NewTaskActivity; arg replaces
                // selectedTags outright, and a null list would throw a NullPointerException at
                // size().
                NewTaskActivity newTaskActivity = (NewTaskActivity) ((MultiRoleCallback) target).target;
                newTaskActivity.selectedTags = (ArrayList) arg;
                // An empty list shows the plain tag icon, and any non-empty list shows the active
                // icon.
                if (newTaskActivity.selectedTags.size() != 0) {
                    newTaskActivity.tagIcon.setImageDrawable(ContextCompat.getDrawable(newTaskActivity, R.drawable.new_task_project_tag_active));
                    return;
                } else {
                    newTaskActivity.tagIcon.setImageDrawable(ContextCompat.getDrawable(newTaskActivity, R.drawable.new_task_project_tag));
                    return;
                }
            case 2:
                // Action 2 mirrors action 0 for NewTaskActivity, but it stores selectedProject
                // before touching the views and sizes the bitmap with the activity as context.
                NewTaskActivity newTaskActivity2 = (NewTaskActivity) ((AppDispatcher) target).target;
                Project project2 = (Project) arg;
                newTaskActivity2.selectedProject = project2;
                newTaskActivity2.projectName.setText(project2.getName());
                if (project2.type == 7005) {
                    newTaskActivity2.projectIcon.setEnableRoundCut(false);
                    newTaskActivity2.projectIcon.setImageBitmap(BitmapFactory.decodeResource(newTaskActivity2.getResources(), R.drawable.project_tasks));
                    return;
                } else {
                    newTaskActivity2.projectIcon.setEnableRoundCut(true);
                    newTaskActivity2.projectIcon.setImageBitmap(DateScreenUtils.createColorBitmap(DateScreenUtils.dpToPx(newTaskActivity2, 13), DateScreenUtils.dpToPx(newTaskActivity2, 13), "#" + project2.color));
                    return;
                }
            case 3:
                // Action 3: looks up an entry by the string arg through target.a.f; nothing
                // happens when the result is null or its b() returns false.
                o_2 workSpec = ((q2.a_2) target).a.f.c((String) arg);
                if (workSpec == null || !workSpec.b()) {
                    return;
                }
                q2.a_2 tracker = (q2.a_2) target;
                // Both map updates use the same r0_2.g key and happen inside one block on
                // tracker.c, so code that locks tracker.c never sees s updated without w.
                synchronized (tracker.c) {
                    ((q2.a_2) target).s.put(r0_2.g(workSpec), workSpec);
                    v0_2 job = n2.i_2.a(((q2.a_2) target).x, workSpec, (r_2) ((q2.a_2) target).b.b, (q2.a_2) target);
                    ((q2.a_2) target).w.put(r0_2.g(workSpec), job);
                }
                return;
            case 4:
                // Action 4: the view in arg is shown only once the fragment's contentView exists;
                // otherwise the call is dropped, not queued.
                PomodoroFregment pomodoroFregment = (PomodoroFregment) target;
                if (pomodoroFregment.contentView != null) {
                    PomodoroFregment.showTaskView(pomodoroFregment, (View) arg);
                    return;
                }
                return;
            case 5:
                // Action 5: a current item takes precedence and lists its tasks sorted by name;
                // failing that, the current task lists its tasks by title; with neither, the list
                // is empty.
                ArrayList subtaskList = ((CurrentTaskManager) arg).currentItem != null ? TaskStatistics.getInstance().listTasksSortedByName(((CurrentTaskManager) arg).currentItem.uuid) : ((CurrentTaskManager) arg).currentTask != null ? TaskStatistics.getInstance().listTasksSortedByTitle(((CurrentTaskManager) arg).currentTask.uuid) : new ArrayList<>();
                // The count comes from currentTask only when there is no currentItem: currentItem
                // null and currentTask.pomodoroCount 3 gives 3, while having a currentItem or no
                // task gives 0.
                int pomodoroCount = (((CurrentTaskManager) arg).currentItem != null || ((CurrentTaskManager) arg).currentTask == null) ? 0 : ((CurrentTaskManager) arg).currentTask.pomodoroCount;
                ((PomodoroTaskView) target).post(new ActivityDateHolder(this, subtaskList, pomodoroCount, 14));
                return;
            case 6:
                ((TaskSelectorDialog) target).viewPager.setAdapter((TaskSelectorPagerAdapter) arg);
                return;
            case 7:
                // Action 7: the layout manager is installed before the adapter, because
                // RecyclerView cannot lay out items without one.
                ProjectListFragment projectListFragment = (ProjectListFragment) ((TaskRunner) target).target;
                projectListFragment.recyclerView.setLayoutManager(new CustomLinearLayoutManager());
                projectListFragment.recyclerView.setAdapter((MultiTypeListAdapter) arg);
                return;
            // Actions 8 and 9 do the same thing: they set the bitmap in arg on the holder's icon
            // view.
            case 8:
                ((ProjectIconRunnable) target).holder.iconView.setImageBitmap((Bitmap) arg);
                return;
            case 9:
                ((ProjectIconRunnable) target).holder.iconView.setImageBitmap((Bitmap) arg);
                return;
            case 10:
                // Action 10 is posted by action 12 with that runnable as target, so the fragment
                // sits one level deeper; a fragment that is no longer added is skipped because
                // getString would throw on a detached fragment.
                TaskListFragment taskListFragment = (TaskListFragment) ((DispatchRunnable) target).target;
                if (!taskListFragment.isAdded()) {
                    return;
                }
                Project project3 = (Project) arg;
                // Type 7000 uses project_all, 4006 and 4007 use the overdue and this-week titles,
                // 4000 to 4004 use the fixed date titles, 5001 to 5003 use the priority names, and
                // any other type (4005 included) uses the project's own name; e.g. type 4003 shows
                // project_someday.
                int projectType = project3.type;
                if (projectType == 4006) {
                    taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_overdue));
                } else if (projectType == 4007) {
                    taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_thisweek));
                } else if (projectType != 7000) {
                    switch (projectType) {
                        case 4000:
                            taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_today));
                            break;
                        case 4001:
                            taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_tomorrow));
                            break;
                        case 4002:
                            taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_upcoming));
                            break;
                        case 4003:
                            taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_someday));
                            break;
                        case 4004:
                            taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_last7days));
                            break;
                        default:
                            switch (projectType) {
                                case 5001:
                                    taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.new_task_priority_low));
                                    break;
                                case 5002:
                                    taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.new_task_priority_medium));
                                    break;
                                case 5003:
                                    taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.new_task_priority_high));
                                    break;
                                default:
                                    taskListFragment.projectTitle.setText(project3.getName());
                                    break;
                            }
                    }
                } else {
                    taskListFragment.projectTitle.setText(taskListFragment.getString(R.string.project_all));
                }
                return;
            case 11:
                // Action 11: target is the action 12 runnable, whose target is the fragment and
                // whose arg must be the ProgressBar hidden at the end.
                DispatchRunnable dispatchRunnable = (DispatchRunnable) target;
                ArrayList taskItems = (ArrayList) arg;
                TaskListFragment taskListFragment2 = (TaskListFragment) dispatchRunnable.target;
                if (taskListFragment2.isAdded()) {
                    // An empty list shows the empty tip and makes the list INVISIBLE, which keeps
                    // its layout space; a non-empty list gets a new adapter, layout manager and
                    // spacing decoration.
                    if (taskItems.size() == 0) {
                        taskListFragment2.emptyTipView.setVisibility(View.VISIBLE);
                        taskListFragment2.recyclerView.setVisibility(View.INVISIBLE);
                    } else {
                        taskListFragment2.emptyTipView.setVisibility(View.GONE);
                        taskListFragment2.recyclerView.setVisibility(View.VISIBLE);
                        FragmentActivity activity = taskListFragment2.getActivity();
                        boolean hideCompleted = taskListFragment2.hideCompleted;
                        ItemClickCallback itemClickCallback = taskListFragment2.callback;
                        // The adapter is built with argument 1, and its activity, items, callback
                        // and hideCompleted are filled in before it is attached.
                        TaskListHolder taskListAdapter = new TaskListHolder(1);
                        taskListAdapter.activity = activity;
                        taskListAdapter.items = taskItems;
                        taskListAdapter.callback = itemClickCallback;
                        taskListAdapter.hideCompleted = hideCompleted;
                        taskListFragment2.recyclerView.setLayoutManager(new CustomLinearLayoutManager());
                        taskListFragment2.recyclerView.addItemDecoration(new ItemSpacingDecoration(taskListFragment2.getActivity(), R.drawable.decoration_color));
                        taskListFragment2.recyclerView.setAdapter(taskListAdapter);
                    }
                    ((ProgressBar) dispatchRunnable.arg).setVisibility(View.GONE);
                    taskListFragment2.loading = false;
                    return;
                }
                return;
            case 12:
                // Action 12: target is the fragment and arg must be the ProgressBar that action 11
                // later hides; loading stays true until action 11 runs.
                TaskListFragment taskListFragment3 = (TaskListFragment) target;
                if (taskListFragment3.isAdded()) {
                    taskListFragment3.loading = true;
                    TaskStatistics taskStatistics = TaskStatistics.getInstance();
                    String projectUuid = ((Preferences) UserSession.getInstance().preferences).getString("TaskSelectorProjectUUID", "");
                    Objects.requireNonNull(taskStatistics);
                    Project projectByName = TaskStatistics.getProjectByName(projectUuid);
                    // Fall back to the Today project when the saved one is missing or not usable
                    if (projectByName == null || projectByName.projectState == null || projectByName.projectState != 0) {
                        TaskStatistics.getInstance().getClass();
                        projectByName = TaskStatistics.getProjectByType(4000);
                        // If even the type 4000 project is missing, the branch returns with
                        // loading still true and nothing posted.
                        if (projectByName == null) {
                            return;
                        }
                        UserSession.getInstance().setSelectedProjectUuid(projectByName.uuid);
                    }
                    // The title update is posted with this runnable as target, which is why action
                    // 10 unwraps target once more.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 10, projectByName));
                    boolean hideCompleted2 = taskListFragment3.hideCompleted;
                    boolean showSubtasks = taskListFragment3.showSubtasks;
                    // expandSubtasks is a shared flag on the singleton builder; it is switched on
                    // only around the builder call below and reset right after it.
                    TaskListBuilder.INSTANCE.expandSubtasks = true;
                    ArrayList taskList;
                    // Each type picks its own builder; only some builders take showSubtasks, and
                    // 2000, 3000 and the default case also take the project itself.
                    switch (projectByName.type) {
                        case 2000:
                            taskList = TaskListBuilder.INSTANCE.buildProjectGroupListByProject(projectByName, showSubtasks);
                            break;
                        case 3000:
                            taskList = TaskListBuilder.INSTANCE.buildProjectListUnsorted(projectByName, showSubtasks);
                            break;
                        case 4000:
                            taskList = TaskListBuilder.INSTANCE.buildOverdueListUnsorted(showSubtasks);
                            break;
                        case 4001:
                            taskList = TaskListBuilder.INSTANCE.buildTomorrowListUnsorted();
                            break;
                        case 4002:
                            taskList = TaskListBuilder.INSTANCE.buildAllPastTasksUnsortedByProject();
                            break;
                        case 4003:
                            taskList = TaskListBuilder.INSTANCE.buildNoDeadlineListCompact();
                            break;
                        case 4004:
                            taskList = TaskListBuilder.INSTANCE.buildNextWeekListByDueDate();
                            break;
                        case 4006:
                            taskList = TaskListBuilder.INSTANCE.buildExpiredListByDueDate();
                            break;
                        case 4007:
                            taskList = TaskListBuilder.INSTANCE.buildTodayList(showSubtasks);
                            break;
                        case 5001:
                            taskList = TaskListBuilder.INSTANCE.buildFolderList(1, showSubtasks);
                            break;
                        case 5002:
                            taskList = TaskListBuilder.INSTANCE.buildFolderList(2, showSubtasks);
                            break;
                        case 5003:
                            taskList = TaskListBuilder.INSTANCE.buildFolderList(3, showSubtasks);
                            break;
                        case 7000:
                            taskList = TaskListBuilder.INSTANCE.buildAllListByProject(showSubtasks);
                            break;
                        case 7004:
                            taskList = TaskListBuilder.INSTANCE.buildPeriodListByProject(showSubtasks);
                            break;
                        default:
                            taskList = TaskListBuilder.INSTANCE.buildProjectListSorted(projectByName, showSubtasks);
                            break;
                    }
                    TaskListBuilder.INSTANCE.expandSubtasks = false;
                    ArrayList filteredList = new ArrayList();
                    // Items are kept by their priority field: 0 always, 4 only with showSubtasks,
                    // 10 only when completed items are not hidden, and any other value never. The
                    // three values are distinct, so no item is added twice. E.g. priorities [0, 4,
                    // 10, 7] with showSubtasks false and hideCompleted true leave only the 0 item.
                    for (int i = 0; i < taskList.size(); i++) {
                        TaskItem taskDraft = (TaskItem) taskList.get(i);
                        if (taskDraft.priority == 0) {
                            filteredList.add(taskDraft);
                        }
                        if (showSubtasks && taskDraft.priority == 4) {
                            filteredList.add(taskDraft);
                        }
                        if (!hideCompleted2 && taskDraft.priority == 10) {
                            filteredList.add(taskDraft);
                        }
                    }
                    // The filtered list goes to action 11 on the main looper, again with this
                    // runnable as target, so action 11 can reach the fragment and the ProgressBar
                    // held in arg.
                    new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 11, filteredList));
                    return;
                }
                return;
            case 13:
                runSerialTask();
                return;
            case 14:
                // Action 14: returns at once when target.a.a is a t2.a_2 instance; otherwise it
                // waits on the future in arg with get().
                if (((m_2) target).a.a instanceof t2.a_2) {
                    return;
                }
                // Any Throwable raised in the try, including one from get(), is passed to
                // target.a.k instead of propagating.
                try {
                    i2.h_2 foregroundInfo = (i2.h_2) ((t2.j_2) arg).get();
                    // A null result is turned into an IllegalStateException, so it takes the same
                    // catch path as a failed get().
                    if (foregroundInfo == null) {
                        String message = "Worker was marked important (" + ((m_2) target).c.c + ") but did not provide ForegroundInfo";
                        throw new IllegalStateException(message);
                    }
                    i2.r_2.a();
                    m_2 foregroundRunnable = (m_2) target;
                    t2.j_2 future = foregroundRunnable.a;
                    n_2 foregroundUpdater = foregroundRunnable.g;
                    Context context = foregroundRunnable.b;
                    UUID workId = foregroundRunnable.d.b.a;
                    Objects.requireNonNull(foregroundUpdater);
                    // The QueuedTask (code 2) receives updateFuture together with the info, the
                    // work id and the context, and the same updateFuture is then handed to
                    // future.l.
                    t2.j_2 updateFuture = new t2.j_2();
                    foregroundUpdater.a.n(new QueuedTask(foregroundUpdater, updateFuture, workId, foregroundInfo, context, 2));
                    future.l(updateFuture);
                    return;
                } catch (Throwable th) {
                    ((m_2) target).a.k(th);
                    return;
                }
            case 15:
                // Action 15: the static s3.a_2.g is assigned in both outcomes, either to the
                // service's reply or, on any throwable, to a DataReportResult with success false
                // and a resultCode holding the fixed prefix plus the full stack trace.
                try {
                    s3.a_2.g = ((DataReportService) ((s3.a_2) target).c).reportData((DataReportRequest) arg);
                } catch (Throwable th2) {
                    DataReportResult result = new DataReportResult();
                    s3.a_2.g = result;
                    result.success = false;
                    StringWriter stringWriter = new StringWriter();
                    th2.printStackTrace(new PrintWriter(stringWriter));
                    result.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    th2.printStackTrace(new PrintWriter(stringWriter2));
                    stringWriter2.toString();
                    return;
                }
                return;
            case 16:
                // Action 16: nothing happens when paymentSession.j is set; otherwise x3.e_2.l is
                // called with "ErrActNotCreated", and only when a4.d_2.i().r is true is
                // paymentSession.i set and r0_2.c() passed to arg's a().
                p4.b_2 paymentSession = ((s4.f) target).e;
                if (!paymentSession.j) {
                    x3.e_2.l(paymentSession, "biz", "ErrActNotCreated", "");
                    if (a4.d_2.i().r) {
                        paymentSession.i = true;
                        String value = r0_2.c();
                        ((s4.b_2) arg).a(value);
                    }
                }
                return;
            case 17:
                // Action 17: open() sits in finally, so a thread blocked on this ConditionVariable
                // is released even when the runnable in arg throws.
                ConditionVariable conditionVariable = (ConditionVariable) target;
                try {
                    ((a4.b_2) arg).run();
                    return;
                } finally {
                    conditionVariable.open();
                }
            case 18:
                dispatchComplete();
                return;
            case 19:
                dispatchFailure();
                return;
            case 20:
                dispatchSuccess();
                return;
            case 21:
                // Action 21: the Callable's value goes to task.g. An Exception goes to task.f as
                // it is, while any other Throwable, such as an Error, is first wrapped in a
                // RuntimeException, so task.f receives an exception for every failure.
                b7.j_2 task = (b7.j_2) arg;
                try {
                    task.g(((Callable) target).call());
                    return;
                } catch (Exception e) {
                    task.f(e);
                    return;
                } catch (Throwable th3) {
                    task.f(new RuntimeException(th3));
                    return;
                }
            case 22:
                // Action 22: the DataHolder is closed in finally, so its data is released whether
                // or not the body completes.
                DataHolder dataHolder = (DataHolder) arg;
                int statusCode = dataHolder.getStatusCode();
                try {
                    WearableListenerService wearableListenerService = ((t8.d_2) target).e;
                    return;
                } finally {
                    dataHolder.close();
                }
            case 23:
                ((t8.d_2) target).e.e((j0_2) arg);
                return;
            case 24:
                u8.e_2 writer = (u8.e_2) arg;
                t8.d_2 serviceStub = (t8.d_2) target;
                writer.q(serviceStub.e);
                writer.q(serviceStub.e.x);
                return;
            // Action 25: focus moves to the title input before the keyboard is toggled, so the
            // input method attaches to that field; the 2 passed as the hide flag is
            // HIDE_NOT_ALWAYS.
            case 25:
                ((TitleViewHolder) arg).titleInput.requestFocus();
                ((InputMethodManager) ((FolderInfoAdapter) target).activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
            case 26:
                FolderInfoAdapter folderInfoAdapter = (FolderInfoAdapter) target;
                folderInfoAdapter.folder.color = (String) arg;
                // Only adapter position 1 is rebound after the color changes, so only the row at
                // that position redraws with the new color.
                folderInfoAdapter.notifyItemChanged(1);
                return;
            case 27:
                ((XCRoundImageView) ((TaskDispatcher) target).payload).setImageBitmap((Bitmap) arg);
                return;
            case 28:
                Bundle bundle = new Bundle();
                // Action 28: the task travels as a Serializable extra under "task", and
                // overridePendingTransition runs right after startActivity so the slide animations
                // apply to this launch.
                bundle.putSerializable("task", (Task2) arg);
                RankBadgeTask rankBadgeTask = (RankBadgeTask) target;
                ProjectActivity projectActivity = rankBadgeTask.activity;
                Intent intent = new Intent(rankBadgeTask.activity, TaskDetailActivity.class);
                intent.putExtras(bundle);
                projectActivity.startActivity(intent);
                projectActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            default:
                try {
                    // Default: arg must be a JSON string; a missing totalPoints,
                    // pointHistoryRecord or status throws JSONException, which is caught and
                    // printed before any state changes.
                    JSONObject jSONObject = new JSONObject((String) arg);
                    int intValue = ((Integer) jSONObject.get("totalPoints")).intValue();
                    JSONObject jSONObject2 = jSONObject.getJSONObject("pointHistoryRecord");
                    // Only status 0 applies anything; for any other status the parsed totalPoints
                    // is dropped.
                    if (((Integer) jSONObject.get("status")).intValue() == 0) {
                        // Points are saved before the reward arrays are read, so a JSONException
                        // in a later entry leaves the new total in place while the remaining
                        // updates are skipped.
                        UserSession.getInstance().setTotalPoints(intValue);
                        if (jSONObject2.has("launchRewards")) {
                            JSONArray jSONArray = jSONObject2.getJSONArray("launchRewards");
                            ArrayList launchRewards = new ArrayList();
                            // Each launchRewards entry is copied key by key into a TaskMap,
                            // keeping date, isGotDailyLoginReward, isGotContinueLoginReward and
                            // count; a missing key in any entry aborts the whole branch.
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                                TaskMap taskMap = new TaskMap();
                                taskMap.put("date", jSONObject3.get("date"));
                                taskMap.put("isGotDailyLoginReward", jSONObject3.get("isGotDailyLoginReward"));
                                taskMap.put("isGotContinueLoginReward", jSONObject3.get("isGotContinueLoginReward"));
                                taskMap.put("count", jSONObject3.get("count"));
                                launchRewards.add(taskMap);
                            }
                            RewardHelper.getTypeTwentyFiveInstance().getClass();
                            RewardHelper.mergeLaunchRewards(launchRewards);
                        }
                        if (jSONObject2.has("dailyTasksRewards")) {
                            JSONArray jSONArray2 = jSONObject2.getJSONArray("dailyTasksRewards");
                            ArrayList dailyTasksRewards = new ArrayList();
                            // Daily entries keep date, isGotShareReward and isGotFocusTimeReward
                            // the same way.
                            for (int i = 0; i < jSONArray2.length(); i++) {
                                JSONObject jSONObject4 = jSONArray2.getJSONObject(i);
                                TaskMap taskMap2 = new TaskMap();
                                taskMap2.put("date", jSONObject4.get("date"));
                                taskMap2.put("isGotShareReward", jSONObject4.get("isGotShareReward"));
                                taskMap2.put("isGotFocusTimeReward", jSONObject4.get("isGotFocusTimeReward"));
                                dailyTasksRewards.add(taskMap2);
                            }
                            RewardHelper.getTypeTwentyFiveInstance().getClass();
                            RewardHelper.mergeDailyTasksRewards(dailyTasksRewards);
                        }
                        if (jSONObject2.has("pomodoroRewards")) {
                            // Pomodoro and task rewards are stored as their raw JSON array text
                            // rather than parsed.
                            UserSession.getInstance().savePomodoroRewards(jSONObject2.getJSONArray("pomodoroRewards").toString());
                        }
                        if (jSONObject2.has("taskRewards")) {
                            UserSession.getInstance().saveTaskRewards(jSONObject2.getJSONArray("taskRewards").toString());
                        }
                        ProjectActivity projectActivity2 = ((ProjectTaskClickListener) target).activity;
                        ((Executor) ReminderNotifier.getExecutor().host).execute(new ProjectActionTask(projectActivity2, 2));
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
