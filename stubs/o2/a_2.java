// Stand-in for WorkManager's tracker-based constraint controllers under their R8 name (kind = which constraint).
package o2;

import p2.f;

public class a_2 extends d_2 {
    public final int kind;

    public a_2(f tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public a_2(p2.a_2 tracker) {
        this(tracker, 1);
    }
}
