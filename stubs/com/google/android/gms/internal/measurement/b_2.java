// Stand-in for Firebase measurement internal: an event as the event evaluator sees it (name, timestamp, parameters).
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class b_2 {
    public String a;
    public long b;
    public Map c;

    public b_2(String name, long timestamp, Map params) {
        this.a = name;
        this.b = timestamp;
        this.c = params;
    }

    @Override
    public b_2 clone() {
        return new b_2(a, b, c == null ? null : new HashMap(c));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) {
            return false;
        }
        b_2 event = (b_2) other;
        return b == event.b && Objects.equals(a, event.a) && Objects.equals(c, event.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
