// Stand-in for Play Billing's internal (R8-renamed) log message proto: one of an event (n), a result (o) or a plain record (r), with the logger context; t() = new builder.
package com.google.android.gms.internal.play_billing;

public class o3_2 extends r1_2.Message {
    public g3_2 context;
    public x2_2 event;
    public z2_2 result;
    public r3_2 record;

    public static n3_2 t() {
        return new n3_2(new o3_2());
    }

    public static void n(o3_2 message, x2_2 event) {
        message.event = event;
    }

    public static void o(o3_2 message, z2_2 result) {
        message.result = result;
    }

    public static void r(o3_2 message, r3_2 record) {
        message.record = record;
    }
}
