// Stand-in for Firebase measurement internal: a phenotype flag holder (b = the holder, a = its supplier, b() = the flag values).
package com.google.android.gms.internal.measurement;

public final class p6_2 {
    public static final p6_2 b = new p6_2();
    public final p6_2 a = this;

    public Object b() {
        return new q6_2();
    }
}
