package store;

/**
 * App-wide screen state read by the timer: whether the full-screen clock is showing (set by
 * FullscreenClockActivity while it is in the foreground).
 */
public final class AppStore {
    public static final AppStore state = new AppStore();

    public volatile boolean isFullScreen;

    private AppStore() {
    }
}
