package com.dallevia.newtask;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;
import com.dallevia.task.TaskActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.UserSession;
import app.model.Project;
import app.model.Task2;
import app.newtask.AddTaskClickListener;
import app.newtask.AddTaskRunnable;
import app.newtask.DueDateCallback;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui.callbacks.MultiRoleCallback;
import app.ui2.DeadlineDialog;
import app.ui2.EditTaskViewHolder;
import app.ui2.ProjectDialogFragment;
import app.ui2.TagDialogFragment;

/**
 * The option bar under the task list's new-task row (TaskActivity.showAddTaskFragment): the
 * project, deadline, priority, tags and the number of pomodoros of the task being typed in
 * {@link #taskInput}; the submit button saves it (AddTaskClickListener 0). The statics are set by
 * the task list before the fragment is added.
 */
public class AddTaskFragment extends Fragment {
    /** The screen the bar is shown on. */
    public static AppCompatActivity activity;
    public static Context appContext;
    /** The project the task list shows; the new task's project starts from it (AddTaskRunnable 0). */
    public static Project currentProject;
    /** The new-task row whose text is the new task's title. */
    public static EditTaskViewHolder taskInput;

    public boolean isShowing;
    public View rootView;
    public Project selectedProject;
    public TextView projectName;
    public XCRoundImageView projectIcon;
    public ImageView dateIcon;
    public ImageView priorityIcon;
    public ImageView tagIcon;
    public Date dueDate;
    /** 0 none, 1 low, 2 medium, 3 high. */
    public int priority;
    /** Uuids of the tags (projects of type 3000) the new task gets. */
    public ArrayList selectedTags = new ArrayList();
    /** Estimated pomodoros, picked in the number list. */
    public int pomodoroNum;
    public int selectedIndex = -1;
    public HorizontalScrollView optionsScrollView;
    public View optionsIndicator;
    public TagDialogFragment tagDialog;
    public DeadlineDialog dateDialog;
    public ProjectDialogFragment projectDialog;

    public AddTaskFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The static activity must be set before the fragment is added, or this line throws.
        appContext = activity.getApplicationContext();
        rootView = inflater.inflate(R.layout.fragment_add_task, container, false);
        projectName = rootView.findViewById(R.id.new_task_project_name_text_view);
        projectIcon = rootView.findViewById(R.id.new_task_project_image);
        dateIcon = rootView.findViewById(R.id.new_task_deadline_selector_btn);
        priorityIcon = rootView.findViewById(R.id.new_task_priority_selector_btn);
        tagIcon = rootView.findViewById(R.id.new_task_tag_selector_btn);
        optionsScrollView = rootView.findViewById(R.id.pomodoro_num_scrollview);
        optionsIndicator = rootView.findViewById(R.id.pomodoro_num_picker);

        rootView.findViewById(R.id.new_task_submit_btn).setOnClickListener(new AddTaskClickListener(this, 0));
        projectIcon.setOnClickListener(new AddTaskClickListener(this, 1));
        projectName.setOnClickListener(new AddTaskClickListener(this, 2));
        tagIcon.setOnClickListener(new AddTaskClickListener(this, 3));
        dateIcon.setOnClickListener(new AddTaskClickListener(this, 4));
        priorityIcon.setOnClickListener(new AddTaskClickListener(this, 5));
        rootView.findViewById(R.id.new_task_pomodoro_selector).setOnClickListener(new AddTaskClickListener(this, 6));
        // Each number item sets the estimated pomodoros to the number it shows.
        MultiRoleCallback numberCallback = new MultiRoleCallback(0, this);
        ViewGroup numbers = rootView.findViewById(R.id.pomodoro_num_list);
        // Only direct children of the list get the callback. They all share one instance.
        for (int i = 0; i < numbers.getChildCount(); i++) {
            numbers.getChildAt(i).setOnClickListener(numberCallback::onNumberItemClick);
        }
        ((Executor) ReminderNotifier.getExecutor().host).execute(new AddTaskRunnable(this, 0));
        // close() sets this back to false.
        isShowing = true;
        return rootView;
    }

    /** The keyboard's done action on the new-task row: the same as the submit button. */
    public void submit() {
        // The row's edit text stands in as the clicked view.
        new AddTaskClickListener(this, 0).onClick(taskInput.editText);
    }

    /**
     * Saves the typed task with the chosen options (off the UI thread), then refreshes the list
     * (AddTaskRunnable 2).
     */
    public void saveTask() {
        // The form is read here on the UI thread. The task saved later uses these copies, not the
        // fields as they are when the executor runs.
        String title = taskInput.editText.getText().toString().trim();
        Project project = selectedProject;
        Date deadline = dueDate;
        int estimate = pomodoroNum;
        // Comma-joined uuids, for example ["a", "b"] becomes "a,b". An empty selection gives "".
        String tags = TextUtils.join(",", selectedTags);
        Integer taskPriority = priority;
        ((Executor) ReminderNotifier.getExecutor().host).execute(() -> {
            // With no project chosen, the task goes to "id-task-tasks".
            String projectId = project == null ? "id-task-tasks" : project.uuid;
            // Each save makes a fresh uuid, so every submit adds a new task. The last argument is
            // seconds, so 25 pomodoro minutes becomes 1500.
            Task2 task = new Task2(UUID.randomUUID().toString(), new Date(), false, title,
                    TaskStatistics.getInstance().minTaskScore(projectId), deadline, estimate, false,
                    projectId, "", null, 0, new Date(), "days", "", taskPriority, "",
                    Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), tags);
            TaskStatistics.saveTask(task);
            SyncManager2.instance.scheduleDelayedSync();
            // AddTaskRunnable 2 touches views, so it is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new AddTaskRunnable(this, 2));
        });
    }

    /** Ends the new task: the bar goes away and the row is cleared. */
    public void close() {
        isShowing = false;
        // Only the fragment the activity currently holds cancels the new task. An older instance
        // just marks itself closed.
        if (activity instanceof TaskActivity && ((TaskActivity) activity).addTaskFragment == this) {
            ((TaskActivity) activity).cancelNewTask();
        }
    }

    /** Opens the project picker; the chosen project comes back through DueDateCallback. */
    public static void showProjectPicker(AddTaskFragment fragment) {
        ProjectDialogFragment dialog = new ProjectDialogFragment(1, activity);
        dialog.listener = new DueDateCallback(fragment);
        dialog.originalName = fragment.selectedProject == null ? "" : fragment.selectedProject.uuid;
        dialog.title = activity.getString(R.string.new_task_project_pop_title);
        fragment.projectDialog = dialog;
        // Showing a dialog after the state is saved would throw IllegalStateException. isAdded
        // keeps a double tap from showing it twice.
        if (!activity.getSupportFragmentManager().isStateSaved() && !dialog.isAdded()) {
            dialog.show(activity.getSupportFragmentManager(), null);
        }
    }
}
