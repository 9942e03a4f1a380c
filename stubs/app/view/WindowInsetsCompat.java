// Stand-in for core's WindowInsetsCompat as the copied ScrimInsetsFrameLayout insets listener in app.pomodoro.support.DispatchHolder reads it (unreached): the system window insets and the private impl.
package app.view;

public class WindowInsetsCompat {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final WindowInsetsImpl impl;

    public WindowInsetsCompat(int left, int top, int right, int bottom, WindowInsetsImpl impl) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.impl = impl;
    }

    public int getInsetLeft() {
        return left;
    }

    public int getInsetTop() {
        return top;
    }

    public int getInsetRight() {
        return right;
    }

    public int getInsetBottom() {
        return bottom;
    }
}
