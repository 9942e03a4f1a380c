/*
 * A dialog that lists the root projects so one can be picked. onCreateView sets up a titleless
 * window with a transparent background and shows the title text. onResume checks that an activity
 * context and a listener are set, then loads the root projects. It marks the one whose uuid equals
 * originalName and hands the list, the marked index and this fragment to a ProjectDetailAdapter.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomLinearLayoutManager;

import java.util.ArrayList;

import app.dialog.BaseDialogFragment;
import app.model.Project;
import app.support.TaskStatistics;

public class ProjectDialogFragment extends BaseDialogFragment {
    public ProjectSelectListener listener;
    /**
     * Compared against each project's uuid, not its name, to find the row to mark.
     */
    public String originalName;
    public String title;
    public RecyclerView projectList;

    /**
     * The no-argument path (a dialog rebuilt by the system) sets neither originalName nor the
     * activity and listener, so onResume closes it.
     */
    public ProjectDialogFragment() {
        this.title = "";
    }

    public ProjectDialogFragment(int type, Activity activity) {
        super(type, activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is set up before the layout is inflated, so the dialog has no title bar and
        // takes its visible background from the layout.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requireDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        rootView = inflater.inflate(R.layout.project_dialog_layout, container, false);
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        initDialog();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.context == null || this.listener == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Looks up the list view and rebuilds its adapter on each resume, so the rows reflect the
        // root projects as they are at that moment.
        projectList = (RecyclerView) rootView.findViewById(R.id.project_list);
        TaskStatistics.getInstance().getClass();
        ArrayList<Project> rootProjects = TaskStatistics.listRootTasks();
        String[] projectNames = new String[rootProjects.size()];
        // Stays -1 when originalName is null or matches no uuid, so the adapter gets no valid row
        // to mark.
        int selectedIndex = -1;
        for (int i = 0; i < rootProjects.size(); i++) {
            projectNames[i] = rootProjects.get(i).getName();
            if (originalName != null && originalName.equals(rootProjects.get(i).uuid)) {
                selectedIndex = i;
            }
        }
        Activity activity = this.context;
        ProjectDetailAdapter adapter = new ProjectDetailAdapter(0);
        // Only the last assignments take effect: the adapter ends up with the activity, the root
        // project list and the matched index.
        adapter.selectedIndex = 0;
        adapter.dataOrActivity = new ArrayList();
        adapter.contextOrMode = activity;
        adapter.dataOrActivity = rootProjects;
        adapter.selectedIndex = selectedIndex;
        // Gives the adapter a reference back to this dialog.
        adapter.eventRecord = this;
        projectList.setLayoutManager(new CustomLinearLayoutManager());
        projectList.setAdapter(adapter);
        rootView.findViewById(R.id.base_view).setOnClickListener(new ToolbarClickListener(3));
    }
}
