package app.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.dallevia.pomodoro.R;

/**
 * Base of the app's full-window dialogs. A subclass inflates its layout into rootView in
 * onCreateView and then calls initDialog(); the layout's root fills the window, its inner
 * base_view holds the dialog's content.
 */
public class BaseDialogFragment extends DialogFragment {
    /** Style given to the last dialog constructed (0 normal, 1 from a batch or calendar screen). */
    public static int dialogStyle;
    public Activity context;
    public View rootView;

    /**
     * The framework re-creates fragments through this constructor; context then stays null and
     * dialogStyle is left as it was.
     */
    public BaseDialogFragment() {
    }

    public BaseDialogFragment(int style, Activity activity) {
        // Static and shared: reading it gives the style of the most recently constructed dialog,
        // which need not be this one.
        dialogStyle = style;
        this.context = activity;
    }

    /** Taps on the root outside the base view close the dialog. */
    public void initDialog() {
        // rootView must already be inflated, or this throws.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window takes the whole screen; the layout draws the dialog's own frame.
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Layouts without btn_cancel simply skip this.
        View cancelButton = this.rootView.findViewById(R.id.btn_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /** True while this dialog is added to its activity and its window is showing. */
    public boolean isShowing() {
        // getDialog() is null before the dialog is created and after it is destroyed, hence the
        // check.
        return isAdded() && getDialog() != null && getDialog().isShowing();
    }
}
