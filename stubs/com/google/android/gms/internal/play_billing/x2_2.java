// Stand-in for Play Billing's internal (R8-renamed) log event proto: o() = its details, r = set the details, g() = builder.
package com.google.android.gms.internal.play_billing;

public class x2_2 extends r1_2.Message {
    public m3_2 details = new m3_2();

    public w2_2 g() {
        return new w2_2(this);
    }

    public m3_2 o() {
        return details;
    }

    public static void r(x2_2 message, m3_2 details) {
        message.details = details;
    }
}
