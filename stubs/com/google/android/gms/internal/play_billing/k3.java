// Stand-in for the builder of Play Billing's internal (R8-renamed) log event details proto m3_2.
package com.google.android.gms.internal.play_billing;

public class k3 extends r1_2 {
    public k3(m3_2 message) {
        super(message);
    }
}
