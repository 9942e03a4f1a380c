// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuRecyclerView on androidx RecyclerView (the served 1.1.4 extends the old support RecyclerView): row taps, long-press drag and swipe menus (a swipe shows the row's menu buttons beside it).
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

/**
 * Unlike the library, whose rows sit in a swipe layout that slides to show the menu under the
 * finger, this stub opens a row's menu only on a horizontal fling, as a separate popup drawn over
 * the row's end.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuCreator swipeMenuCreator;
    public SwipeMenuItemClickListener swipeMenuItemClickListener;
    public SwipeItemClickListener swipeItemClickListener;
    public OnItemMoveListener onItemMoveListener;
    public OnItemStateChangedListener onItemStateChangedListener;
    public boolean longPressDragEnabled;
    public boolean itemViewSwipeEnabled;
    public PopupWindow menuWindow;
    public ItemTouchHelper itemTouchHelper;
    private final GestureDetector gestureDetector;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                View child = findChildViewUnder(e1.getX(), e1.getY());
                return child != null && openMenu(child, velocityX < 0 ? SwipeMenuBridge.RIGHT_DIRECTION : SwipeMenuBridge.LEFT_DIRECTION);
            }
        });
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                int drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().canScrollHorizontally()) {
                    drag |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
                int swipe = itemViewSwipeEnabled ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
                return makeMovementFlags(drag, swipe);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                return onItemMoveListener != null && onItemMoveListener.onItemMove(viewHolder, target);
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
                if (onItemMoveListener != null) {
                    onItemMoveListener.onItemDismiss(viewHolder);
                }
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return longPressDragEnabled;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return itemViewSwipeEnabled;
            }

            @Override
            public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                if (onItemStateChangedListener != null && viewHolder != null) {
                    onItemStateChangedListener.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (onItemStateChangedListener != null) {
                    onItemStateChangedListener.onSelectedChanged(viewHolder, OnItemStateChangedListener.ACTION_STATE_IDLE);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }

    /**
     * As the library's adapter wrapper does, a row of a list with an item click listener gets a
     * click listener that reports the tap as onItemClick; a listener the list's own adapter set on
     * the row stays.
     */
    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (swipeItemClickListener != null && !child.hasOnClickListeners()) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getChildAdapterPosition(v) - getHeaderItemCount();
                    if (swipeItemClickListener != null && position >= 0) {
                        swipeItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /** Starts a drag of the given row (the long-press drag, started by the caller). */
    public void startDrag(ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Shows the row's menu for the given side (built by the creator) in a popup over the row's
     * end; returns false when that side has no items.
     */
    public boolean openMenu(View row, int direction) {
        if (swipeMenuCreator == null) {
            return false;
        }
        final int adapterPosition = getChildAdapterPosition(row) - getHeaderItemCount();
        if (adapterPosition < 0) {
            return false;
        }
        int viewType = getAdapter() == null ? 0 : getAdapter().getItemViewType(adapterPosition + getHeaderItemCount());
        SwipeMenu leftMenu = new SwipeMenu(getContext(), viewType);
        SwipeMenu rightMenu = new SwipeMenu(getContext(), viewType);
        swipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
        SwipeMenu menu = direction == SwipeMenuBridge.RIGHT_DIRECTION ? rightMenu : leftMenu;
        if (menu.getMenuItems().isEmpty()) {
            return false;
        }
        closeMenu();
        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        final PopupWindow window = new PopupWindow(bar, LinearLayout.LayoutParams.WRAP_CONTENT, row.getHeight(), true);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            if (item.getImage() != null) {
                ImageView image = new ImageView(getContext());
                image.setImageDrawable(item.getImage());
                button.addView(image);
            }
            if (item.getText() != null) {
                TextView text = new TextView(getContext());
                text.setText(item.getText());
                if (item.getTitleColor() != null) {
                    text.setTextColor(item.getTitleColor());
                }
                if (item.getTextSize() > 0) {
                    text.setTextSize(item.getTextSize());
                }
                button.addView(text);
            }
            final int menuPosition = i;
            final int side = direction;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (swipeMenuItemClickListener != null) {
                        swipeMenuItemClickListener.onItemClick(new SwipeMenuBridge(side, menuPosition, adapterPosition, window));
                    }
                }
            });
            // Only a positive width is applied, and the item's height and weight are ignored, so
            // each button fills the popup's height; the library lays out each button with the
            // item's width, height and weight.
            int width = item.getWidth() > 0 ? item.getWidth() : LinearLayout.LayoutParams.WRAP_CONTENT;
            bar.addView(button, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        menuWindow = window;
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int x = direction == SwipeMenuBridge.RIGHT_DIRECTION ? row.getWidth() - bar.getMeasuredWidth() : 0;
        window.showAsDropDown(row, x, -row.getHeight());
        return true;
    }

    public void closeMenu() {
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        this.swipeItemClickListener = listener;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.onItemMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        this.onItemStateChangedListener = listener;
    }

    public void setLongPressDragEnabled(boolean enabled) {
        this.longPressDragEnabled = enabled;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        this.itemViewSwipeEnabled = enabled;
    }

    /** No header views are added in this app, so adapter positions start at 0. */
    public int getHeaderItemCount() {
        // This stub always returns 0, while the library's version counts the header views added to
        // the list; this stub has no way to add them.
        return 0;
    }
}
