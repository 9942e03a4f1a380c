/*
 * Keeps a view below the system bars. Each time insets are dispatched, it sets the view's top
 * margin to the top inset of the requested types plus a fixed offset.
 */
package app.calendar.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dallevia.project.completed.CalendarActivity;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetListener implements OnApplyWindowInsetsListener {
    public final int topOffset;

    public TopInsetListener(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int offset = this.topOffset;
        int statusBarOffset = CalendarActivity.statusBarOffset;
        Insets systemInsets = insets.getInsets(129);
        // Requires MarginLayoutParams. The margin is overwritten, so repeated passes never stack:
        // an inset of 48 px plus an offset of 16 gives 64.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = systemInsets.top + offset;
        view.setLayoutParams(marginLayoutParams);
        return insets;
    }
}
