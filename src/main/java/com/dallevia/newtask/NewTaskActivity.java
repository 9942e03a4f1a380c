package com.dallevia.newtask;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevia.common.BaseActivity;
import com.dallevia.common.XCRoundImageView;
import com.dallevia.pomodoro.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;

import app.UserSession;
import app.callbacks.SaveCallback;
import app.core.AppDispatcher;
import app.dispatch2.TaskRunner;
import app.model.Project;
import app.model.Task2;
import app.newtask.NewTaskClickListener;
import app.newtask.NewTaskPickerCallback;
import app.support.ReminderNotifier;
import app.support.TaskStatistics;
import app.sync.SyncManager2;
import app.ui2.DeadlineDialog;
import app.ui2.EditorActionHandler;
import app.ui2.ProjectDialogFragment;
import app.ui2.TagDialogFragment;

/**
 * The new-task screen (opened with the extra "mode": 1 from a calendar's task selector, 3 from the
 * timer's task selector, 0 otherwise; an optional "project" extra is the list it was opened for):
 * the title and, below it, the project, deadline, priority, tags and estimated pomodoros
 * (NewTaskClickListener 0-5). {@link #createTask} saves the task; TaskRunner 2 then closes the
 * screen or clears it for the next task.
 */
public class NewTaskActivity extends BaseActivity {
    public int mode;
    /** The list the screen was opened for (its defaults: tag, priority). */
    public Project project;
    /** Uuid of the list the screen was opened for (null: the user's default project). */
    public String projectKey;
    /** The project the new task goes to. */
    public Project selectedProject;
    /**
     * createTask uses this uuid as is. Nothing in this class replaces it.
     */
    public String taskUuid = UUID.randomUUID().toString();
    public EditText titleInput;
    public View toolbarView;
    public View backgroundView;
    public View inputLayout;
    public View saveButton;
    public TextView projectName;
    public XCRoundImageView projectIcon;
    public ImageView deadlineIcon;
    public ImageView priorityIcon;
    public ImageView tagIcon;
    public Date deadline;
    /** 0 none, 1 low, 2 medium, 3 high. */
    public int priority;
    /** Uuids of the tags (projects of type 3000) the new task gets. */
    public ArrayList selectedTags = new ArrayList();
    public int selectedIndex = -1;
    /** Estimated pomodoros, picked in the number list. */
    public int pomodoroNum;
    public HorizontalScrollView pomodoroNumList;
    public View pomodoroNumIndicator;
    public DeadlineDialog deadlineDialog;
    public TagDialogFragment tagDialog;
    public ProjectDialogFragment projectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);
        // 0 when the extra is missing.
        mode = getIntent().getIntExtra("mode", 0);
        project = (Project) getIntent().getSerializableExtra("project");
        // Null when opened without a list, which means the user's default project.
        projectKey = project == null ? null : project.uuid;

        toolbarView = findViewById(R.id.toolbar);
        backgroundView = findViewById(R.id.new_task_base_view);
        inputLayout = findViewById(R.id.new_task_name_base_view);
        titleInput = findViewById(R.id.new_task_name_edit_text);
        titleInput.setOnEditorActionListener(new EditorActionHandler(4, this));
        projectName = findViewById(R.id.new_task_project_name_text_view);
        projectIcon = findViewById(R.id.new_task_project_image);
        deadlineIcon = findViewById(R.id.new_task_deadline_selector_btn);
        priorityIcon = findViewById(R.id.new_task_priority_selector_btn);
        tagIcon = findViewById(R.id.new_task_tag_selector_btn);
        saveButton = findViewById(R.id.new_task_submit_btn);
        pomodoroNumList = findViewById(R.id.pomodoro_num_scrollview);
        pomodoroNumIndicator = findViewById(R.id.pomodoro_num_picker);

        deadlineIcon.setOnClickListener(new NewTaskClickListener(this, 0));
        priorityIcon.setOnClickListener(new NewTaskClickListener(this, 1));
        findViewById(R.id.new_task_pomodoro_selector).setOnClickListener(new NewTaskClickListener(this, 2));
        saveButton.setOnClickListener(new NewTaskClickListener(this, 3));
        findViewById(R.id.back_btn).setOnClickListener(new NewTaskClickListener(this, 4));
        tagIcon.setOnClickListener(new NewTaskClickListener(this, 5));
        findViewById(R.id.menu_btn).setOnClickListener(new NewTaskClickListener(this, 6));
        // The project icon and the project name both open the picker.
        View.OnClickListener projectPicker = view -> showProjectPicker();
        projectIcon.setOnClickListener(projectPicker);
        projectName.setOnClickListener(projectPicker);
        // Each number item sets the estimated pomodoros to the number it shows.
        NewTaskPickerCallback numberCallback = new NewTaskPickerCallback(this);
        ViewGroup numbers = findViewById(R.id.pomodoro_num_list);
        for (int i = 0; i < numbers.getChildCount(); i++) {
            numbers.getChildAt(i).setOnClickListener(numberCallback::onNumberItemClick);
        }
        ((Executor) ReminderNotifier.getExecutor().host).execute(() -> {
            // getProject may read storage, so it runs on the executor. showTasks touches views and
            // runs on the UI thread.
            Project start = getProject();
            runOnUiThread(() -> showTasks(null, start));
        });
    }

    /**
     * The list the screen was opened for; without one, the user's default project.
     */
    public Project getProject() {
        if (project != null) {
            return project;
        }
        // May be null. showTasks handles a null list.
        return TaskStatistics.getProjectByName(UserSession.getInstance().resolveProjectId(null));
    }

    /**
     * Starts the form for the list: a project (1000) or the default list (7005) is the task's
     * project, other lists give the default "Tasks" list; a tag (3000) is preselected and the
     * priority lists (5001-5003) preset the priority. The tasks are not listed on this screen.
     */
    public void showTasks(Object tasks, Project list) {
        // From here on, project holds the resolved list, so later getProject calls return it.
        project = list;
        Project target = list;
        // A tag list (3000), for example, gives the task the project "id-task-tasks" and
        // preselects the tag below.
        if (list == null || (list.type != 1000 && list.type != 7005)) {
            target = TaskStatistics.getProjectByName("id-task-tasks");
        }
        // If the lookup finds nothing, no project is selected. createTask then falls back to
        // "id-task-tasks".
        if (target != null) {
            // Goes through the same AppDispatcher 0 path as a pick in the project picker.
            new AppDispatcher(0, this).onProjectSelected(target);
        }
        if (list == null) {
            return;
        }
        // The contains check keeps the tag from being added twice if showTasks runs again.
        if (list.type == 3000 && !selectedTags.contains(list.uuid)) {
            selectedTags.add(list.uuid);
            tagIcon.setImageResource(R.drawable.new_task_project_tag_active);
        } else if (list.type == 5001 || list.type == 5002 || list.type == 5003) {
            // 5001 becomes 1 (low), 5002 becomes 2 (medium) and 5003 becomes 3 (high).
            priority = list.type - 5000;
            priorityIcon.setImageResource(priority == 1 ? R.drawable.task_priority_low_small
                    : priority == 2 ? R.drawable.task_priority_medium_small : R.drawable.task_priority_high_small);
        }
    }

    /** Opens the project picker; the chosen project comes back through AppDispatcher. */
    public void showProjectPicker() {
        ProjectDialogFragment dialog = new ProjectDialogFragment(1, this);
        dialog.listener = new AppDispatcher(0, this);
        dialog.originalName = selectedProject == null ? "" : selectedProject.uuid;
        dialog.title = getString(R.string.new_task_project_pop_title);
        projectDialog = dialog;
        // Keeps a repeated tap from showing the same dialog twice.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), null);
        }
    }

    /** Shows or hides the extra options below the title. */
    public static void onMoreClick(NewTaskActivity activity) {
        View options = activity.findViewById(R.id.new_task_opration_base_view);
        // GONE, not INVISIBLE, so the hidden options free their space.
        options.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Saves the typed task with the chosen options (off the UI thread); TaskRunner 2 then closes the
     * screen (finishOnSave) or clears it for the next task.
     */
    public static void createTask(NewTaskActivity activity, boolean finishOnSave) {
        String title = activity.titleInput.getText().toString().trim();
        // A blank title (after trimming) saves nothing and leaves the button enabled.
        if (title.isEmpty()) {
            return;
        }
        // Disabled before the background save so a second tap cannot queue a second save. This
        // method never re-enables it.
        activity.saveButton.setEnabled(false);
        // Form values are copied on the UI thread. Edits made while the save runs do not reach the
        // task.
        String uuid = activity.taskUuid;
        String projectId = activity.selectedProject == null ? "id-task-tasks" : activity.selectedProject.uuid;
        Date deadline = activity.deadline;
        int estimate = activity.pomodoroNum;
        Integer priority = activity.priority;
        // For example, tags ["a", "b"] become "a,b". No tags gives "".
        String tags = TextUtils.join(",", activity.selectedTags);
        ((Executor) ReminderNotifier.getExecutor().host).execute(() -> {
            // The last argument is seconds: 25 pomodoro minutes becomes 1500.
            Task2 task = new Task2(uuid, new Date(), false, title, TaskStatistics.getInstance().minTaskScore(projectId),
                    deadline, estimate, false, projectId, "", null, 0, new Date(), "days", "", priority, "",
                    Integer.valueOf(UserSession.getInstance().getPomodoroMinutes() * 60), tags);
            TaskStatistics.saveTask(task);
            SyncManager2.instance.scheduleDelayedSync();
            // Back on the UI thread because TaskRunner 2 closes or clears the screen.
            activity.runOnUiThread(new TaskRunner(2, new SaveCallback(activity, finishOnSave)));
        });
    }
}
