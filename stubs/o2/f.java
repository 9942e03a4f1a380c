// Stand-in for WorkManager's network-not-roaming constraint controller under its R8 name.
package o2;

public class f extends d_2 {
    public f(p2.f tracker) {
        super(tracker);
    }
}
