// Stand-in for Play Billing's internal (R8-renamed) logger context proto: p = set the count, r = set the timestamp, g() = builder.
package com.google.android.gms.internal.play_billing;

public class g3_2 extends r1_2.Message {
    public int count;
    public long timestamp;

    public f3_2 g() {
        return new f3_2(this);
    }

    public static void p(g3_2 message, int count) {
        message.count = count;
    }

    public static void r(g3_2 message, long timestamp) {
        message.timestamp = timestamp;
    }
}
