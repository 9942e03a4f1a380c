// Stand-in for two R8-merged static helpers the copied library code calls: WorkManager's generationalId(WorkSpec) (g) and Alipay's empty-result string (c).
package h6;

import app.ui3.o_2;

public final class r0_2 {
    private r0_2() {
    }

    /** The key of a work spec in the tracker's maps: its id. */
    public static Object g(o_2 spec) {
        // Only the id here, unlike WorkManager's generationalId, whose key also holds the
        // generation.
        return spec.id;
    }

    /** The payment session's result string when its activity was not created: empty. */
    public static String c() {
        return "";
    }
}
