// Stand-in for Firebase measurement internal: a phenotype flag check whose result the callers drop (nothing to do).
package com.google.android.gms.internal.measurement;

public final class t7_2 {
    private t7_2() {
    }

    public static void a() {
    }
}
