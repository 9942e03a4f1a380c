// Stand-in for the builder of Play Billing's internal (R8-renamed) log message proto o3_2 (c = set the logger context).
package com.google.android.gms.internal.play_billing;

public class n3_2 extends r1_2 {
    public n3_2(o3_2 message) {
        super(message);
    }

    public void c(g3_2 context) {
        b();
        ((o3_2) b).context = context;
    }
}
