// Stand-in for Firebase measurement internal: one parameter of the default event parameters message (name and value).
package com.google.android.gms.internal.measurement;

public class f2_2 {
    public String name;
    public Object value;

    public void g(String name) {
        this.name = name;
    }
}
