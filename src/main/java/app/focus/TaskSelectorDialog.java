/*
 * Dialog that hosts the task selector as a ViewPager holding the task page and the project page.
 * onCreateView styles the dialog window, inflates the layout, and builds a
 * TaskSelectorPagerAdapter from this dialog's flags and callback. It then hands that adapter to a
 * DispatchRunnable posted to the main looper 300 ms later.
 */
package app.focus;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.calendar.PageListener;
import app.core.AppDispatcher;
import app.dialog.BaseDialogFragment;
import app.newtask.DispatchRunnable;
import com.dallevia.pomodoro.R;

public class TaskSelectorDialog extends BaseDialogFragment {
    public ViewPager viewPager;

    /**
     * Copied into the pager adapter in onCreateView, so set these and callback before the dialog
     * is shown. Later changes do not reach the pages.
     */
    public boolean addEnabled = false;
    public boolean selectEnabled = false;
    public ItemClickCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The window feature is requested before the layout is inflated. requireDialog throws if
        // this fragment has no dialog.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        rootView = inflater.inflate(R.layout.task_selector_dialog_layout, container, false);
        initDialog();

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        TaskSelectorPagerAdapter adapter = new TaskSelectorPagerAdapter(getChildFragmentManager());
        adapter.addEnabled = addEnabled;
        adapter.selectEnabled = selectEnabled;
        adapter.dialogCallback = callback;
        // Pages reach back to this dialog through this dispatcher, and TaskSelectorClickListener
        // reads its target as the dialog.
        adapter.dialogAction = new AppDispatcher(23, this);

        (new Handler(Looper.getMainLooper())).postDelayed(new DispatchRunnable(this, 6, adapter), 300);

        viewPager.addOnPageChangeListener(new PageListener(this, adapter, 1));
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so the cancel button always shows the close text.
        Button cancelBtn = rootView.findViewById(R.id.btn_cancel);
        cancelBtn.setText(getString(R.string.close));
    }
}
