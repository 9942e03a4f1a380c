// Stand-in for Play Billing's internal immutable list type under its R8 name (g = the empty instance).
package com.google.android.gms.internal.play_billing;

public class w_2 extends q_2 {
    public static final w_2 g = new w_2();
}
