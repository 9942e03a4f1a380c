/*
 * Side panel that hosts the task and project pages in a ViewPager. onCreateView builds a
 * SideTaskPagerAdapter on the child fragment manager and copies showCompleted and taskData into
 * it. It gives the adapter an EventClickListener of kind 10 on this fragment, and adds a
 * PageListener of kind 2. The adapter is not attached here directly; it travels in a TaskWrapper
 * of kind 19 that runs on the main thread 300 ms later. Set taskData and showCompleted before the
 * view is created.
 */
package app.calendar.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.calendar.PageListener;
import app.event.EventClickListener;
import app.listener.CallbackRouter;
import app.project.ui.TaskWrapper;

import com.dallevia.pomodoro.R;

public class SideTaskSelectorFragment extends Fragment {

    public CallbackRouter taskData;
    public ViewPager viewPager;
    public View rootView;
    /**
     * Read only in onCreateView, so later changes have no effect on an existing view.
     */
    public boolean showCompleted = false;

    public SideTaskSelectorFragment() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.side_task_selector_layout, container, false);
        viewPager = rootView.findViewById(R.id.view_pager);
        // The child fragment manager is used because the pages are nested inside this fragment.
        SideTaskPagerAdapter adapter = new SideTaskPagerAdapter(getChildFragmentManager());
        adapter.showCompleted = showCompleted;
        adapter.taskData = taskData;
        adapter.callback = new EventClickListener(10, this);

        Handler handler = new Handler(Looper.getMainLooper());

        TaskWrapper task = new TaskWrapper(this, 19, adapter);
        // The 300 ms delay means the pager has no adapter during that window after the view is
        // returned.
        handler.postDelayed(task, 300);

        viewPager.addOnPageChangeListener(new PageListener(this, adapter, 2));

        return rootView;
    }
}
