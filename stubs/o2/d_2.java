// Stand-in for WorkManager's ConstraintController base under its R8 name: b(spec) = the spec has this constraint, c(state) = the constraint is unmet in that state, a its tracker.
package o2;

import p2.f;

public class d_2 {
    public final f a;

    public d_2(f tracker) {
        this.a = tracker;
    }

    public boolean b(Object spec) {
        // Always false here; WorkManager's controllers check the spec's own constraints.
        return false;
    }

    public boolean c(Object state) {
        return !Boolean.TRUE.equals(state);
    }
}
