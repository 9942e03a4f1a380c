package app.calendar.ui;

import android.view.View;
import android.view.ViewGroup;

import com.dallevia.project.completed.CalendarActivity;

import o0.q_2;
import o0.y1_2;

/**
 * Puts the view's top margin below the inset top plus a fixed offset, so content clears the status
 * bar.
 */
public final class TopInsetListener implements q_2 {
    public final int topOffset;

    public TopInsetListener(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public final y1_2 p(View view, y1_2 insets) {
        int offset = this.topOffset;
        int statusBarOffset = CalendarActivity.statusBarOffset;
        // Mask 129 selects the inset types whose top edge is used.
        f0.c_2 systemInsets = insets.a.f(129);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        marginLayoutParams.topMargin = systemInsets.b + offset;
        view.setLayoutParams(marginLayoutParams);
        return insets;
    }
}
