// Stand-in for Firebase measurement internal: a method call of the event-editing script language (a = the method name).
package com.google.android.gms.internal.measurement;

public class q_2 {
    public final String a;

    public q_2(String name) {
        this.a = name;
    }
}
