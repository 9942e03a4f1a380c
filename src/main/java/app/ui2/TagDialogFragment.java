package app.ui2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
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

import app.concurrent.DispatchRunnable;
import app.dialog.BaseDialogFragment;
import app.report2.ReportClickListener;
import app.support.AppExecutors;

/**
 * Dialog for choosing tags, returned through the listener.
 */
public class TagDialogFragment extends BaseDialogFragment {
    public Activity activity;
    public TagSelectListener listener;
    public ArrayList selectedTags;

    public RecyclerView tagList;

    public TagDialogFragment() {
        selectedTags = new ArrayList<>();
    }

    /**
     * The dialog keeps the caller's list rather than copying it, so changes made in the dialog
     * show up in that list.
     */
    public static TagDialogFragment newInstance(int type, Activity activity, ArrayList selectedTags, TagSelectListener listener) {
        TagDialogFragment dlg = new TagDialogFragment(type, activity);
        // Creates a list that is then discarded.
        new ArrayList<>();
        dlg.listener = listener;
        dlg.activity = activity;
        dlg.selectedTags = selectedTags;
        return dlg;
    }

    public TagDialogFragment(int type, Activity activity) {
        super(type, activity);
    }

    @Override
    public final View x(LayoutInflater inflater, ViewGroup container) {
        v0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        v0.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        v0.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        contentView = inflater.inflate(R.layout.tag_dialog_layout, container, false);
        V();
        return contentView;
    }

    @Override
    public final void D() {
        super.D();
        tagList = (RecyclerView) contentView.findViewById(R.id.tag_list);
        tagList.setLayoutManager(new CustomLinearLayoutManager());
        ((Executor) AppExecutors.getInstance().executor).execute(new DispatchRunnable(9, this));
        contentView.findViewById(R.id.base_view).setOnClickListener(new ToolbarClickListener(5));
        ((Button) contentView.findViewById(R.id.btn_confirm)).setOnClickListener(new ReportClickListener(
                1, this));
    }
}
