/*
 * A dialog for picking tags. newInstance stores the listener, the activity and the caller's
 * selected-tag list, by reference. onResume sets up the list, runs DispatchRunnable kind 9 on the
 * notifier's executor to load the tags, and wires the base view and the confirm button. The loaded
 * tags come back to showTags, which builds the list adapter.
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
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.pomodoro.R;
import com.dallevia.task.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import app.runner.DispatchRunnable;
import app.dialog.BaseDialogFragment;
import app.report2.ReportClickListener;
import app.support.ReminderNotifier;

public class TagDialogFragment extends BaseDialogFragment {
    public Activity activity;
    public TagSelectListener listener;
    /**
     * An empty list after the no-argument constructor. newInstance replaces it with the caller's
     * list, so a selection made in the dialog changes that same list.
     */
    public ArrayList selectedTags;

    public RecyclerView tagList;

    public TagDialogFragment() {
        selectedTags = new ArrayList<>();
    }

    public static TagDialogFragment newInstance(int type, Activity activity, ArrayList selectedTags, TagSelectListener listener) {
        TagDialogFragment dlg = new TagDialogFragment(type, activity);
        new ArrayList<>();
        dlg.listener = listener;
        dlg.activity = activity;
        dlg.selectedTags = selectedTags;
        return dlg;
    }

    /**
     * Unlike the no-argument constructor, this one leaves selectedTags null until newInstance
     * assigns it.
     */
    public TagDialogFragment(int type, Activity activity) {
        super(type, activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requireDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        rootView = inflater.inflate(R.layout.tag_dialog_layout, container, false);
        initDialog();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        tagList = (RecyclerView) rootView.findViewById(R.id.tag_list);
        tagList.setLayoutManager(new CustomLinearLayoutManager());
        ((Executor) ReminderNotifier.getExecutor().host).execute(new DispatchRunnable(9, this));
        rootView.findViewById(R.id.base_view).setOnClickListener(new ToolbarClickListener(5));
        ((Button) rootView.findViewById(R.id.btn_confirm)).setOnClickListener(new ReportClickListener(
                1, this));
    }

    /**
     * Shows the loaded tags (Projects of the tag type; posted by app.runner.DispatchRunnable 9
     * through androidx.activity.o_2 kind 3) in the tag list: MultiTypeListAdapter list type 0 marks
     * the tags whose uuid is in selectedTags, and its rows (ClickDispatcher 7) toggle them and write
     * the selection back to this dialog.
     */
    public void showTags(ArrayList tags) {
        // Tags can arrive after the dialog is detached or before onResume has set tagList; in
        // either case they are dropped.
        if (!isAdded() || tagList == null) {
            return;
        }
        MultiTypeListAdapter adapter = new MultiTypeListAdapter(0);
        adapter.activity = getActivity();
        adapter.auxData = tags;
        adapter.items = selectedTags;
        adapter.calendar = this;
        tagList.setAdapter(adapter);
    }
}
