// Stand-in for a library result holder under an R8 name (a status code b, a time c, a value d): the datatransport HTTP response and the Flyme id query result use it.
package com.google.android.gms.internal.measurement;

public class w3_2 {
    public final int b;
    public final long c;
    public final Object d;

    public w3_2(int b, Object d, long c) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
