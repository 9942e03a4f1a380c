// Stand-in for Play Billing's internal (R8-renamed) log payload proto (a result record of the billing logger).
package com.google.android.gms.internal.play_billing;

public class z2_2 extends r1_2.Message {
}
