// Stand-in for Firebase measurement internal: the builder of the default event parameters message (b = the message being built).
package com.google.android.gms.internal.measurement;

public class c2 {
    public d2_2 b = new d2_2();

    /** Makes the message under construction safe to change; the stand-in's message is never shared. */
    public void e() {
    }

    public void h(f2_2 param) {
        b.params.add(param);
    }

    public Object c() {
        return b;
    }
}
