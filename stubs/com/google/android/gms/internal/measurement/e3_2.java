// Stand-in for Firebase measurement internal: the evaluator of the event-editing script language (a = evaluate a value; values evaluate to themselves).
package com.google.android.gms.internal.measurement;

public class e3_2 {
    public n_2 a(Object container, n_2 value) {
        return value;
    }
}
