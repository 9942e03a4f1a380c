// Stand-in for kotlinx.coroutines' atomic array holder of subscription counts (internal) under its R8 name: g reads the current value, d swaps it.
package se;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class h_2 {
    public static final AtomicReferenceFieldUpdater<h_2, Object> g = AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "value");
    public volatile Object value;

    public h_2(Object initial) {
        this.value = initial;
    }

    public boolean d(Object expected, Object update) {
        return g.compareAndSet(this, expected, update);
    }
}
