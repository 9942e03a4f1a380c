// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener as app.dallelia.ActionDispatcher implements it (insets with the view's initial relative padding).
package insets;

import android.view.View;

import view.PriorityHeaderHolder;

public interface InsetsListener {
    PriorityHeaderHolder applyWindowInsets(View view, PriorityHeaderHolder insets, AvatarHolder initialPadding);
}
