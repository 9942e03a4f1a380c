/*
 * Side panel page that lists projects. onCreateView inflates the layout, keeps the root and the
 * project RecyclerView, and wires the back button to ActionClickListener kind 28. Every onResume
 * submits a TaskDispatcher of kind 24 to ReminderNotifier's executor, so the load repeats on each
 * return to the page, not just the first. SideTaskPagerAdapter sets callback before the fragment
 * is shown.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.TaskDispatcher;
import app.event.EventClickListener;
import app.support.ReminderNotifier;
import app.ui2.ActionClickListener;

import com.dallevia.pomodoro.R;

import java.util.concurrent.Executor;

public class SideProjectSelectorFragment extends Fragment {

    /**
     * Assigned by SideTaskPagerAdapter right after construction. It stays null until then.
     */
    public EventClickListener callback;

    public RecyclerView projectList;

    public View rootView;

    public SideProjectSelectorFragment() {

    }

    @Override
    public final void onResume() {
        // The super call is made before the background load begins.
        super.onResume();

        // Runs after super.onResume, on the shared executor rather than the main thread.
        TaskDispatcher backgroundItemsAdapter = new TaskDispatcher(24, this);
        ((Executor) ReminderNotifier.getExecutor().host).execute(backgroundItemsAdapter);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.side_task_selector_project_fragment_layout, container, false);
        projectList = rootView.findViewById(R.id.project_list);

        ImageButton backButton = rootView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new ActionClickListener(28, this));

        return rootView;
    }
}
