// Stand-in for Firebase measurement internal: the parameter message type of the default event parameters (u() = a new parameter builder).
package com.google.android.gms.internal.measurement;

public final class g2_2 {
    private g2_2() {
    }

    public static f2_2 u() {
        return new f2_2();
    }
}
