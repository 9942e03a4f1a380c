// Stand-in for WorkManager's network-metered constraint controller under its R8 name.
package o2;

public class e_2 extends d_2 {
    public e_2(p2.f tracker) {
        super(tracker);
    }
}
