// Stand-in for androidx.fragment's DialogFragment with its private dismissInternal(allowStateLoss, fromOnDismiss) made callable (as a library role of app.dispatch4.ToastHelper calls it).
package dialogs;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    /**
     * fromOnDismiss is ignored here, unlike in DialogFragment.
     */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
