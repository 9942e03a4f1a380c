// Stand-in for Firebase measurement internal: a phenotype flag holder (b = the holder, a = its supplier, b() = the flag values).
package com.google.android.gms.internal.measurement;

public final class l6_2 {
    public static final l6_2 b = new l6_2();
    public final l6_2 a = this;

    public Object b() {
        return new m6_2();
    }
}
