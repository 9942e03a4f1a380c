// Stand-in for Firebase measurement internal: a value of the event-editing script language (m = true, n = false; d() = as a string).
package com.google.android.gms.internal.measurement;

public class n_2 {
    public static final n_2 m = new n_2("true");
    public static final n_2 n = new n_2("false");

    private final String text;

    public n_2(String text) {
        this.text = text;
    }

    public String d() {
        return text;
    }
}
