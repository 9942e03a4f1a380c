// Stand-in for the R8-merged library poller behind app.rank.UiTask's default case (nothing in the app builds that case): the next wait in nanoseconds, -1 to stop.
package app.net;

public class Poller {
    public long nextDelay(long nowNanos) {
        return -1L;
    }
}
