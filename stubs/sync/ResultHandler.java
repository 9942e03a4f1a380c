// Stand-in for androidx.core's OnApplyWindowInsetsListener role of app.dispatch.DispatchCallback as its implements list names it (insets as the view.PriorityHeaderHolder adapter).
package sync;

import android.view.View;

import view.PriorityHeaderHolder;

public interface ResultHandler {
    PriorityHeaderHolder applyWindowInsets(View view, PriorityHeaderHolder insets);
}
