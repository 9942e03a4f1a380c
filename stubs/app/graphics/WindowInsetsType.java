// Stand-in for the default (consumed/empty) insets implementation marker of core's WindowInsetsCompat, compared by the copied ScrimInsetsFrameLayout insets listener in app.pomodoro.support.DispatchHolder (unreached).
package app.graphics;

public final class WindowInsetsType {
    public static final String DEFAULT_TYPE = "default";

    private WindowInsetsType() {
    }
}
