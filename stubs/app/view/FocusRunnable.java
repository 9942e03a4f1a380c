// Stand-in for core's soft-keyboard show step (kind 0): shows the input method for the focused view, posted by app.pomodoro.support.DispatchHolder.focusView.
package app.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FocusRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FocusRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }
}
