package listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Focus listener of an input row; kind 1 is the task list's new-task editor (target: its
 * TaskListAdapter). When the editor gets focus the task screen shows its new-task option bar;
 * when it loses focus the soft keyboard is hidden.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus matters only for kind 1; other kinds ignore it.
        if (hasFocus && this.kind == 1) {
            ((app.ui2.TaskListAdapter) this.target).activity.showAddTaskFragment();
            return;
        }
        // Losing focus hides the keyboard for every kind, using the view's window token.
        if (!hasFocus) {
            ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
