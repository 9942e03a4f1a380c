// Stand-in for androidx DrawerLayout.LayoutParams' package-private peeking state, used by app.rank.UiTask case 19 (DrawerLayout's edge-peek runnable, which nothing in the app builds).
package app.drawer;

import android.view.ViewGroup;

public class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean isPeeking;

    public DrawerLayoutParams(int width, int height) {
        super(width, height);
    }
}
