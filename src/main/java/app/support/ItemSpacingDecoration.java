/*
 * A RecyclerView item decoration whose behaviour is picked by the constructor used. Each
 * constructor sets mode, and target holds either one screen's activity or a divider Drawable.
 * Screen modes set left and right offsets to half of a 16dp spacing and the bottom offset to an
 * eighth of it. They adjust the first or last item, reading the last index from that activity's
 * adapter item list, which must match what the RecyclerView shows. In mode 0, spacing works as an
 * orientation flag: 1 puts dividers below items, any other value puts them to the right. Only mode
 * 0 draws anything in onDraw.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.res.ResourcesCompat;

import com.dallevia.common.BaseApplication;
import com.dallevia.project.completed.CalendarActivity;
import com.dallevia.project.completed.CompletedActivity;
import com.dallevia.project.completed.CompletedActivity1;
import com.dallevia.task.SearchActivity;
import com.dallevia.task.TaskActivity;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixel spacing in screen modes. In mode 0 it is 1 for horizontal dividers; it stays 0 when
     * the context was null.
     */
    public int spacing;
    // 0 draws a divider drawable, the other modes add spacing for one screen's list
    public final int mode;
    /**
     * The activity whose adapter size is read in modes 1 to 5, or the divider Drawable in mode 0.
     */
    public Object target;

    public ItemSpacingDecoration(CalendarActivity activity) {
        mode = 3;
        target = activity;
        // 16dp converted with the display density. At density 2.0 this gives 32px, so items get
        // 16px left and right and 4px at the bottom.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, BaseApplication.context.getResources().getDisplayMetrics());
    }

    public ItemSpacingDecoration(CompletedActivity activity) {
        mode = 4;
        target = activity;
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, BaseApplication.context.getResources().getDisplayMetrics());
    }

    public ItemSpacingDecoration(CompletedActivity1 activity) {
        mode = 5;
        target = activity;
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, BaseApplication.context.getResources().getDisplayMetrics());
    }


    public ItemSpacingDecoration(TaskActivity taskActivity) {
        mode = 2;
        target = taskActivity;
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, BaseApplication.context.getResources().getDisplayMetrics());
    }

    /**
     * Divider mode. A null context leaves target null and spacing 0, and with spacing 0 the
     * vertical-divider branches are taken.
     */
    public ItemSpacingDecoration(Context context, int resId) {
        mode = 0;
        if (context != null) {
            Resources res = context.getResources();
            target = ResourcesCompat.getDrawable(res, resId, null);
            spacing = 1;
        }
    }

    public ItemSpacingDecoration(SearchActivity activity) {
        mode = 1;
        target = activity;
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, BaseApplication.context.getResources().getDisplayMetrics());
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            case 0: {
                super.getItemOffsets(outRect, view, parent, state);
                Drawable divider = (Drawable) target;
                if (spacing == 1) {
                    // Reserves the divider's intrinsic height below each item, for horizontal
                    // dividers.
                    outRect.set(0, 0, 0, divider.getIntrinsicHeight());
                } else {

                    // Any other spacing reserves the divider's intrinsic width to the right of
                    // each item.
                    outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
                }
            }
            break;
            case 1: {
                super.getItemOffsets(outRect, view, parent, state);
                int space = spacing;
                outRect.left = space / 2;
                outRect.right = space / 2;
                outRect.bottom = space / 8;
                // The first adapter position gets a full spacing top gap, for example 32px at
                // density 2.0.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = space;
                }
                // The last item, compared against the search adapter's list size, gets 120dp of
                // bottom space in place of the eighth.
                if (parent.getChildAdapterPosition(view) == ((SearchActivity) target).searchAdapter.items.size() - 1) {
                    outRect.bottom = DateScreenUtils.dpToPx(BaseApplication.context, 120);
                }
            }
            break;
            case 2: {
                TaskActivity taskActivity = (TaskActivity) target;
                super.getItemOffsets(outRect, view, parent, state);
                int space = this.spacing;
                outRect.left = space / 2;
                outRect.right = space / 2;
                outRect.bottom = space / 8;
                if (parent.getChildAdapterPosition(view) == 0) {
                    // The first item's top gap is three quarters of spacing, built from integer
                    // halves and quarters: 32px gives 16 + 8 = 24.
                    outRect.top = space / 2 + space / 4;
                }
                int type = taskActivity.currentProject.type;
                // For project types 1000 and 7005, the second item also gets a top gap of half the
                // spacing.
                if ((type == 1000 || type == 7005) && parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = space / 2;
                }
                if (parent.getChildAdapterPosition(view) == taskActivity.taskListAdapter.items.size() - 1) {
                    outRect.bottom = DateScreenUtils.dpToPx(BaseApplication.context, 120);
                }
            }
            break;
            case 3: {
                super.getItemOffsets(outRect, view, parent, state);
                int space = this.spacing;
                outRect.left = space / 2;
                outRect.right = space / 2;
                outRect.bottom = space / 8;
                // The first item in mode 3 is full-bleed: no top, left or right offset, and half
                // the spacing below.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = space / 2;
                }
                if (parent.getChildAdapterPosition(view) == ((CalendarActivity) target).taskAdapter.items.size() - 1) {
                    // Mode 3 leaves 140dp under its last task.
                    outRect.bottom = DateScreenUtils.dpToPx(BaseApplication.context, 140);
                }
            }
            break;
            case 4: {
                super.getItemOffsets(outRect, view, parent, state);
                int space = this.spacing;
                outRect.left = space / 2;
                outRect.right = space / 2;
                outRect.bottom = space / 8;
                // Mode 4 treats its first item the same way as mode 3.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = space / 2;
                }
                if (parent.getChildAdapterPosition(view) == ((CompletedActivity) target).completedAdapter.items.size() - 1) {
                    // Mode 4 leaves 60dp under its last item.
                    outRect.bottom = DateScreenUtils.dpToPx(BaseApplication.context, 60);
                }
            }
            break;
            // Covers mode 5. There is no first-item rule; only the last item in the adapter list
            // gets 60dp of bottom space.
            default: {
                super.getItemOffsets(outRect, view, parent, state);
                int space = this.spacing;
                outRect.left = space / 2;
                outRect.right = space / 2;
                outRect.bottom = space / 8;
                if (parent.getChildAdapterPosition(view) == ((java.util.List) ((CompletedActivity1) target).adapter.items).size() - 1) {
                    outRect.bottom = DateScreenUtils.dpToPx(BaseApplication.context, 60);
                }
            }
            break;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        switch (mode) {
            case 0: {
                Drawable divider = (Drawable) this.target;
                if (spacing == 1) {
                    // Horizontal dividers span the parent's width inside its padding.
                    int left = parent.getPaddingLeft();
                    int right = parent.getWidth() - parent.getPaddingRight();
                    for (int index = 0, childCount = parent.getChildCount(); index < childCount; ++index) {
                        View child = parent.getChildAt(index);
                        new RecyclerView(parent.getContext());
                        // Each divider starts at the child's bottom plus its bottom margin and is
                        // as tall as the drawable's intrinsic height.
                        int top = child.getBottom()
                                + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                        divider.setBounds(left, top, right, divider.getIntrinsicHeight() + top);
                        divider.draw(canvas);
                    }
                } else {
                    // Vertical dividers span the parent's height inside its padding.
                    int top = parent.getPaddingTop();
                    int bottom = parent.getHeight() - parent.getPaddingBottom();
                    for (int index = 0, childCount = parent.getChildCount(); index < childCount; index++) {
                        View child = parent.getChildAt(index);
                        // Each divider starts at the child's right edge plus its right margin.
                        int left = child.getRight()
                                + ((RecyclerView.LayoutParams) child.getLayoutParams()).rightMargin;
                        divider.setBounds(left, top, divider.getIntrinsicHeight() + left, bottom);
                        divider.draw(canvas);
                    }
                }
            }
            break;
            default:
                break;
        }
    }
}
