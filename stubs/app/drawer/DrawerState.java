// Stand-in for androidx DrawerLayout's private ViewDragCallback state, used by app.rank.UiTask case 19 (the edge-peek runnable, which nothing in the app builds).
package app.drawer;

import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerState {
    public DrawerLayout drawerLayout;
    public DragHelper dragHelper = new DragHelper();
    public int gravity;
    /** DrawerLayout's private mChildrenCanceledTouch. */
    public boolean childrenCanceledTouch;

    /** DrawerLayout's package-private findDrawerWithGravity, through the public API. */
    public View findDrawerWithGravity(int gravity) {
        int absolute = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(drawerLayout)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) child.getLayoutParams();
            int childGravity = Gravity.getAbsoluteGravity(params.gravity, ViewCompat.getLayoutDirection(child)) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (childGravity == absolute) {
                return child;
            }
        }
        return null;
    }

    public static class DragHelper {
        public int edgeSize;

        /**
         * Always false and moves nothing; ViewDragHelper starts the slide and returns true while
         * it continues.
         */
        public boolean smoothSlideViewTo(View child, int left, int top) {
            return false;
        }
    }
}
