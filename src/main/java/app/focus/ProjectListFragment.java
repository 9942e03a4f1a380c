/*
 * Project page of the task selector. It inflates its layout, wires the back button, and starts a
 * TaskRunner on the shared executor each time it resumes.
 */
package app.focus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppDispatcher;
import app.dispatch2.TaskRunner;
import app.support.ReminderNotifier;
import app.ui2.ActionClickListener;
import com.dallevia.pomodoro.R;

import java.util.concurrent.Executor;

public class ProjectListFragment extends Fragment {

    public View rootView;

    public RecyclerView recyclerView;
    /**
     * Set by TaskSelectorPagerAdapter when the page is created.
     */
    public AppDispatcher dialogAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.task_selector_project_fragment_layout, container, false);

        recyclerView = rootView.findViewById(R.id.project_list);

        ImageButton backBtn = rootView.findViewById(R.id.back_btn);
        // The back button hands code 15 and this fragment to ActionClickListener.
        backBtn.setOnClickListener(new ActionClickListener(15, this));

        return rootView;
    }

    @Override
    public void onResume(){
        // marks the lifecycle call as handled, as the base implementation does
        super.onResume();
        ((Executor) ReminderNotifier.getExecutor().host).execute(new TaskRunner(16, this));
    }
}
