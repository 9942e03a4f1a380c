// Stand-in for the builder of Play Billing's internal (R8-renamed) logger context proto g3_2.
package com.google.android.gms.internal.play_billing;

public class f3_2 extends r1_2 {
    public f3_2(g3_2 message) {
        super(message);
    }
}
