/*
 * Single shared stateless runnable whose only work is one incrementAndGet call on a static field.
 */
package app.dispatch2;

public final class CounterIncrementTask implements Runnable {
    public static final CounterIncrementTask instance = new CounterIncrementTask();

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.j3.i.incrementAndGet();
    }
}
