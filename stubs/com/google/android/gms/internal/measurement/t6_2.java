// Stand-in for Firebase measurement internal: a phenotype flag holder (b = the holder, a = its supplier, b() = the flag values).
package com.google.android.gms.internal.measurement;

public final class t6_2 {
    public static final t6_2 b = new t6_2();
    public final t6_2 a = this;

    public Object b() {
        return new u6_2();
    }
}
