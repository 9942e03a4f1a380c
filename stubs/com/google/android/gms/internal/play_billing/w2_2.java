// Stand-in for the builder of Play Billing's internal (R8-renamed) log event proto x2_2.
package com.google.android.gms.internal.play_billing;

public class w2_2 extends r1_2 {
    public w2_2(x2_2 message) {
        super(message);
    }
}
