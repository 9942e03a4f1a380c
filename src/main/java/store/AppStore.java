package store;

/**
 * App-wide screen state read by the timer: whether the full-screen clock is showing (set by
 * FullscreenClockActivity while it is in the foreground). Merged classes implement it as a marker.
 */
public interface AppStore {
    /**
     * One shared instance: interface fields are implicitly public, static and final.
     */
    State state = new State();

    final class State {
        /**
         * Volatile so a read on another thread sees the latest write.
         */
        public volatile boolean isFullScreen;
    }
}
