/*
 * Fragment that lists a project's tasks and shows a progress bar while they load on a background
 * executor. onCreateView inflates the layout and binds the list, the project name, the empty tip
 * and the project selector button. onResume then wires the close button and calls loadTasks, so it
 * relies on rootView and the bound views already existing. Both buttons use ClickHandler, with
 * mode 0 for the selector and mode 1 for close.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;

import java.util.concurrent.Executor;

import app.event.EventClickListener;
import app.listener.CallbackRouter;
import app.project.ui.TaskWrapper;
import app.support.ReminderNotifier;

public class SideTaskSelectorFragment2 extends Fragment {
    public CallbackRouter presenter;
    public EventClickListener listener;
    public RecyclerView taskList;
    public TextView projectName;
    public View emptyTipView;
    public View rootView;
    public ImageButton closeButton;
    public boolean hasLoaded = false;
    /**
     * loadTasks returns at once while this is true, so a load already in progress is not started
     * again.
     */
    public boolean isLoading = false;

    @Override
    public final void onResume() {
        super.onResume();
        // The close button is looked up again and shown on every resume, and its click listener is
        // replaced each time.
        ImageButton imageButton = (ImageButton) this.rootView.findViewById(R.id.close_btn);
        this.closeButton = imageButton;
        imageButton.setVisibility(View.VISIBLE);
        this.closeButton.setOnClickListener(new ClickHandler(this, 1));
        loadTasks();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    public final void loadTasks() {
        if (this.isLoading) {
            return;
        }
        // Before loading, the progress bar is shown, the list becomes INVISIBLE so it keeps its
        // space, and the empty tip is hidden. The work then runs as TaskWrapper code 25 on
        // ReminderNotifier's executor, which is handed the progress bar.
        ProgressBar progressBar = (ProgressBar) this.rootView.findViewById(R.id.load_progress);
        progressBar.setVisibility(View.VISIBLE);
        this.taskList.setVisibility(View.INVISIBLE);
        this.emptyTipView.setVisibility(View.GONE);
        ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskWrapper(this, 25, progressBar));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.side_task_selector_task_fragment_layout, viewGroup, false);
        this.rootView = inflate;
        this.taskList = (RecyclerView) inflate.findViewById(R.id.task_list);
        this.projectName = (TextView) this.rootView.findViewById(R.id.project_name);
        this.emptyTipView = this.rootView.findViewById(R.id.task_empty_tip_view);
        // Mode 0 makes the selector button page the listener target's view pager.
        this.rootView.findViewById(R.id.project_selector_btn).setOnClickListener(new ClickHandler(this, 0));
        return this.rootView;
    }
}
