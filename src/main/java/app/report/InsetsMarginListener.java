/*
 * Adjusts margins from window insets, in one of two modes fixed at construction. In mode 0 it
 * raises two bottom views of HistoryReportActivity1 by the navigation bar height. In any other
 * mode it widens a given set of margin layout params by the left and right system-window insets.
 */
package app.report;

import android.view.View;
import android.view.ViewGroup;

import com.dallevia.share.HistoryReportActivity1;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsMarginListener implements OnApplyWindowInsetsListener {

    // mode 0: keeps the bottom views of HistoryReportActivity1 above the navigation bar; other modes: adds the side insets to the given margins
    public final int mode;
    /**
     * In mode 0 this must be a HistoryReportActivity1; in every other mode it must be a
     * ViewGroup.MarginLayoutParams. A mismatch throws ClassCastException in onApplyWindowInsets.
     */
    public final Object target;
    public final int marginStart;
    public final int marginEnd;

    public InsetsMarginListener(Object target, int marginStart, int marginEnd, int mode) {
        this.mode = mode;
        this.target = target;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.mode) {
            case 0:
                HistoryReportActivity1 activity = (HistoryReportActivity1)this.target;
                // Type mask 2 is WindowInsetsCompat.Type.navigationBars(). For example,
                // marginStart 16 with a 48 px bar gives a bottomMargin of 64 px.
                int bottomInset = insets.getInsets(2).bottom;
                ViewGroup.MarginLayoutParams layoutParams;
                (layoutParams = (ViewGroup.MarginLayoutParams)activity.primaryBottomView.getLayoutParams()).bottomMargin = this.marginStart + bottomInset;
                activity.primaryBottomView.setLayoutParams(layoutParams);
                (layoutParams = (ViewGroup.MarginLayoutParams)activity.secondaryBottomView.getLayoutParams()).bottomMargin = this.marginEnd + bottomInset;
                activity.secondaryBottomView.setLayoutParams(layoutParams);
                // The insets are returned unconsumed, so children and other listeners still
                // receive them.
                return insets;
            default:
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.target;
                // Each side is its system-window inset plus the base margin. The params object is
                // changed in place.
                params.leftMargin = insets.getSystemWindowInsetLeft() + this.marginStart;
                params.rightMargin = insets.getSystemWindowInsetRight() + this.marginEnd;
                return insets;
        }
    }
}
