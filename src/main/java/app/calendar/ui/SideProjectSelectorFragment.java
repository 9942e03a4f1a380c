package app.calendar.ui;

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

/**
 * Project page of the side selector; on D it starts a background load of the projects.
 */
public class SideProjectSelectorFragment extends Fragment {

    public EventClickListener callback;

    public RecyclerView projectList;

    public View rootView;

    public SideProjectSelectorFragment() {

    }

    @Override
    public final void D() {
        // The inherited flag is set before the background load begins.
        T = true;

        TaskDispatcher backgroundItemsAdapter = new TaskDispatcher(24, this);
        ((Executor) ReminderNotifier.getExecutor().executor).execute(backgroundItemsAdapter);
    }


    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(R.layout.side_task_selector_project_fragment_layout, container, false);
        projectList = rootView.findViewById(R.id.project_list);

        ImageButton backButton = rootView.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new ActionClickListener(28, this));

        return rootView;
    }
}
