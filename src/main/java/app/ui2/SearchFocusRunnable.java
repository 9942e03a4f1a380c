/*
 * Runs one of two deferred actions on a SearchActivity: which 0 refreshes the list from a copy of
 * its task items; any other value focuses the search field and toggles the soft keyboard.
 */
package app.ui2;

import android.view.inputmethod.InputMethodManager;

import com.dallevia.task.SearchActivity;

import java.util.ArrayList;

public final class SearchFocusRunnable implements Runnable
{
    public final int which;
    public final SearchActivity activity;

    public SearchFocusRunnable(SearchActivity searchactivity, int i)
    {
        which = i;
        activity = searchactivity;
    }

    @Override
    public final void run()
    {
        switch (which) {
            case 0:

                ArrayList arraylist = activity.copyItems(activity.taskItems);
                activity.refreshList(arraylist);
                return;

            default:
                activity.searchInput.requestFocus();
                ((InputMethodManager)activity.getSystemService("input_method")).toggleSoftInput(0, 2);
                return;
        }
    }
}
