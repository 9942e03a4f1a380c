/*
 * Adds spacing around RecyclerView items in one of several patterns chosen by mode. The float
 * constructor uses mode 0 and converts the value from dp to pixels. The int constructor only sets
 * mode and leaves spacing at 0, so every offset stays 0 until spacing is assigned. Each offset is
 * derived from spacing and, for some modes, from the item's adapter position.
 */
package app.report;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevia.common.BaseApplication;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int mode;
    public int spacing;

    public SpacingItemDecoration(MonthReportFragment monthReportFragment, float f) {
        this.mode = 0;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; for example, 8dp at density 3 gives 24px,
        // truncated to an int.
        this.spacing = (int) TypedValue.applyDimension(1, f, BaseApplication.context.getResources().getDisplayMetrics());
    }

    public SpacingItemDecoration(int i) {
        this.mode = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                super.getItemOffsets(rect, view, recyclerView, state);
                // Half the spacing goes on each side, so neighbours add up to the full gap:
                // spacing 20 gives 10 + 10 between items. Position 6, the seventh item, drops its
                // right edge.
                rect.right = this.spacing / 2;
                rect.left = this.spacing / 2;
                rect.bottom = 0;
                rect.top = 0;
                if (recyclerView.getChildAdapterPosition(view) == 6) {
                    rect.right = 0;
                }
                recyclerView.getChildAdapterPosition(view);
                return;
            case 1:
                // Modes 1 and 3 both add only a bottom gap of the full spacing.
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.left = 0;
                rect.right = 0;
                rect.bottom = this.spacing;
                rect.top = 0;
                return;
            case 2:
                // Like mode 0, but the first item also drops its left edge, so a row of seven ends
                // flush on both sides.
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.right = this.spacing / 2;
                rect.left = this.spacing / 2;
                rect.bottom = 0;
                rect.top = 0;
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.left = 0;
                }
                if (recyclerView.getChildAdapterPosition(view) == 6) {
                    rect.right = 0;
                    return;
                }
                return;
            case 3:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.left = 0;
                rect.right = 0;
                rect.bottom = this.spacing;
                rect.top = 0;
                return;
            case 4:
                // With spacing 16, each side gets 8 and the bottom gets 2. Only position 0 gets 8
                // above; other items keep the top of 0 set by super.
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.left = this.spacing / 2;
                rect.right = this.spacing / 2;
                rect.bottom = this.spacing / 8;
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.top = this.spacing / 2;
                    return;
                }
                return;
            case 5:
                // Modes 5 to 7 are identical: the full spacing at the sides and half above and
                // below.
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.left = this.spacing;
                rect.right = this.spacing;
                rect.bottom = this.spacing / 2;
                rect.top = this.spacing / 2;
                return;
            case 6:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.left = this.spacing;
                rect.right = this.spacing;
                rect.bottom = this.spacing / 2;
                rect.top = this.spacing / 2;
                return;
            case 7:
                super.getItemOffsets(rect, view, recyclerView, state);
                rect.left = this.spacing;
                rect.right = this.spacing;
                rect.bottom = this.spacing / 2;
                rect.top = this.spacing / 2;
                return;
            default:
                // Three-column grid: share the spacing evenly between the columns.
                int position = recyclerView.getChildAdapterPosition(view);
                // Each item is taken to fill one column, so position % 3 gives its column. With
                // spacing 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10, and
                // column 2 gets 20 and 0, so each column loses 20px and all stay the same width.
                int spanIndex = position % 3;
                rect.left = (this.spacing * spanIndex) / 3;
                rect.right = this.spacing - (((spanIndex + 1) * this.spacing) / 3);
                // super is not called here, so bottom is never set. From the second row (position
                // 3 onward), top adds the full spacing as the gap between rows.
                if (position >= 3) {
                    rect.top = this.spacing;
                    return;
                }
                return;
        }
    }
}
