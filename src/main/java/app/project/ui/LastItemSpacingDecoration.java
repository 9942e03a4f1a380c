/*
 * RecyclerView item decoration that zeroes the left, right and bottom offsets of every row and
 * gives only the row at the last index of the activity's items a bottom gap. The gap is derived
 * from the screen height in dp, reduced by an estimate of the list's own height and floored at
 * 120dp.
 */
package app.project.ui;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.support.DateScreenUtils;

import com.dallevia.project.ProjectActivity;

public final class LastItemSpacingDecoration extends RecyclerView.ItemDecoration {

        public final ProjectActivity activity;

        public LastItemSpacingDecoration(ProjectActivity context) {
            activity = context;
            // The result is not used
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        }

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The top offset keeps whatever the superclass call set; only the other three sides
            // are reset before the last-row check.
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;

            int position = parent.getChildAdapterPosition(view);

            // The index is compared with the activity's items list rather than the adapter's
            // count. getChildAdapterPosition returns -1 for a view without a position, which
            // matches here only when items is empty.
            if (position == (activity.items.size() - 1)) {
                // Space below the last item: screen height minus the list height, at least 120dp
                int s = (activity.items.size() - 1) * 48 + 64;

                int screenHeight = DateScreenUtils.screenHeightDp();
                int newScreenHeight = screenHeight - s;
                // Example: 5 items give 4 * 48 + 64 = 256dp, so a 700dp screen yields 444dp. A
                // 300dp screen yields 44dp, which is raised to 120dp.
                if (newScreenHeight <= 120) {
                    newScreenHeight = 120;
                }
                outRect.bottom = DateScreenUtils.dpToPx(activity,newScreenHeight);
            }
        }
    }
