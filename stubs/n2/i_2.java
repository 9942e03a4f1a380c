// Stand-in for WorkManager's WorkConstraintsTracker.listen(...) (app.newtask.DispatchRunnable 3): starts watching a work spec's constraints and returns the watching job.
package n2;

import app.ui3.o_2;
import pe.r_2;
import pe.v0_2;

public final class i_2 {
    /** WorkManager's tag constant read (and unused) by a copied log step. */
    public static int a;

    private i_2() {
    }

    public static v0_2 a(Object tracker, o_2 spec, r_2 dispatcher, Object listener) {
        // Returns a new job and watches nothing; WorkManager launches a collector.
        return new v0_2();
    }
}
