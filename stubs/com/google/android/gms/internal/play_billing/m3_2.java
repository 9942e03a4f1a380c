// Stand-in for Play Billing's internal (R8-renamed) log event details proto: n = set the flag, g() = builder.
package com.google.android.gms.internal.play_billing;

public class m3_2 extends r1_2.Message {
    public boolean flag;

    public k3 g() {
        return new k3(this);
    }

    public static void n(m3_2 message, boolean flag) {
        message.flag = flag;
    }
}
