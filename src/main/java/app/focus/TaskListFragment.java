/*
 * Task page of the task selector. onCreateView finds the list, project title and empty tip, and
 * makes the project button switch the pager to the project page. onResume shows the add button and
 * calls loadTasks, which shows a progress bar and hands the loading work to a DispatchRunnable on
 * the shared executor. Its flags, callback and dialogAction are filled in by
 * TaskSelectorPagerAdapter before the fragment is shown.
 */
package app.focus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.newtask.DispatchRunnable;
import app.core.AppDispatcher;
import app.support.ReminderNotifier;
import com.dallevia.pomodoro.R;

import java.util.concurrent.Executor;

public class TaskListFragment extends Fragment {
    public View rootView;

    public ImageButton addButton;
    public RecyclerView recyclerView;
    /**
     * Checked by loadTasks to skip a second load. loadTasks does not set it itself.
     */
    public boolean loading = false;

    public TextView projectTitle;
    public View emptyTipView;

    public boolean addEnabled = false;
    public boolean selectEnabled = false;
    /** The page's filters (task selector): completed tasks left out, subtasks listed under their task. */
    public boolean hideCompleted;
    public boolean showSubtasks;

    /**
     * Called by the add button through TaskSelectorClickListener. When it is null, that click does
     * nothing.
     */
    public ItemClickCallback callback;
    public AppDispatcher dialogAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.task_selector_task_fragment_layout, container, false);

        recyclerView = rootView.findViewById(R.id.task_list);
        projectTitle = rootView.findViewById(R.id.project_name);
        emptyTipView = rootView.findViewById(R.id.task_empty_tip_view);

        View projectSelectorBtn = rootView.findViewById(R.id.project_selector_btn);
        projectSelectorBtn.setOnClickListener(new TaskSelectorClickListener(this, TaskSelectorClickListener.TYPE_SWITCH_TO_PROJECT_PAGE_AFTER_CALLBACK));

        return rootView;
    }

    @Override
    public void onResume(){
        // marks the lifecycle call as handled, as the base implementation does
        super.onResume();

        // Looked up on every resume and shown regardless of addEnabled.
        addButton = rootView.findViewById(R.id.add_btn);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new TaskSelectorClickListener(this, TaskSelectorClickListener.TYPE_NEW_TASK));

        loadTasks();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void loadTasks() {
        boolean loading = this.loading;

        if (loading) {
            return;
        }

        ProgressBar progressBar = rootView.findViewById(R.id.load_progress);
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's space in the layout while the progress bar shows.
        recyclerView.setVisibility(View.INVISIBLE);

        // The empty tip stays hidden during loading. The following DispatchRunnable (code 12)
        // receives the progress bar and runs on ReminderNotifier's executor.
        emptyTipView.setVisibility(View.GONE);

        ((Executor) ReminderNotifier.getExecutor().host).execute(new DispatchRunnable(this, 12, progressBar));
    }
}
