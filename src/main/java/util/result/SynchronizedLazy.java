/*
 * Lazy value computed once under a lock on itself, with double-checked reads of a volatile field.
 * Serialization writes a SerializedValue of the computed value.
 */
package util.result;

import java.io.Serializable;

import functions.Initializer;

public final class SynchronizedLazy implements ValueProvider, Serializable {

    public Initializer initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(Initializer initializer) {
        this.initializer = initializer;
        this.value = Uninitialized.INSTANCE;
        // The lock is the instance itself, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    private final Object writeReplace() {
        return new SerializedValue(this.getValue());
    }

    /**
     * The first read avoids locking once the value exists; the second read inside the lock stops a
     * waiting thread from computing again. Example: A and B both see it uninitialized, A locks and
     * computes, then B locks, sees A's value and returns it.
     */
    @Override
    public final Object getValue() {
        Object result = this.value;
        Uninitialized uninitialized = Uninitialized.INSTANCE;
        if (result == uninitialized) {
            synchronized (this.lock) {
                result = this.value;
                if (result == uninitialized) {
                    Initializer initialization = this.initializer;
                    // Throws NullPointerException if the initializer is null.
                    initialization.getClass();
                    // If create throws, value stays uninitialized and the initializer is kept, so
                    // the next call retries.
                    result = initialization.create();
                    this.value = result;
                    // Clearing the initializer after storing the value releases the reference to
                    // it.
                    this.initializer = null;
                }
            }
        }
        return result;
    }

    /**
     * Does not trigger initialization.
     */
    @Override
    public final String toString() {
        if (this.value != Uninitialized.INSTANCE) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
