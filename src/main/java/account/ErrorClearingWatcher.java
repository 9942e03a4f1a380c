package account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Hides two error views as soon as the watched field is edited, e.g. the new-password field,
 * whose change clears both the length error and the mismatch error.
 */
public final class ErrorClearingWatcher implements TextWatcher {
    public final TextView firstView;
    public final TextView secondView;
    public final int mode;

    public ErrorClearingWatcher(TextView firstView, TextView secondView, int mode) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.mode = mode;
    }

    /**
     * This runs after every change to the text, including setText calls from code, not only
     * typing.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        // 0 is View.VISIBLE and 8 is View.GONE. Checking first skips a needless setVisibility call
        // on every keystroke.
        if (this.firstView.getVisibility() == 0) {
            this.firstView.setVisibility(8);
        }
        if (this.secondView.getVisibility() == 0) {
            this.secondView.setVisibility(8);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
