/*
 * Handles a click in the search screen: action 0 empties the query, hides the clear button,
 * refocuses the input and toggles the soft keyboard, while every other action closes the activity.
 */
package app.ui2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dallevia.task.SearchActivity;

final public class SearchClickListener implements View.OnClickListener {
    public final int action;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SearchActivity activity = this.activity;
        switch (action) {
            case 0:
                // Clears the query and brings the keyboard back.
                activity.searchInput.setText("");
                // INVISIBLE rather than GONE, so the row keeps its layout space.
                activity.clearButton.setVisibility(View.INVISIBLE);
                activity.searchInput.requestFocus();
                // "input_method" is the name behind Context.INPUT_METHOD_SERVICE; the result is
                // cast to InputMethodManager.
                Object service = activity.getSystemService("input_method");
                ((InputMethodManager) service).toggleSoftInput(0, 1);
                return;
            case 1:
                activity.finish();
                return;
            default:
                activity.finish();
        }

    }
}
