// Stand-in for Firebase measurement internal: a phenotype flag holder (b = the holder, a = its supplier, b() = the flag values).
package com.google.android.gms.internal.measurement;

public final class r7_2 {
    public static final r7_2 b = new r7_2();
    public final r7_2 a = this;

    public Object b() {
        return new Object();
    }
}
