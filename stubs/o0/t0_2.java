// Stand-in for androidx.core ViewCompat's private static view map under its R8 name, read (and never used) by R8-inlined Material code in an unreached case (androidx.lifecycle.m0_2 default).
package o0;

import java.util.WeakHashMap;

public final class t0_2 {
    public static WeakHashMap a = new WeakHashMap();

    private t0_2() {}
}
