/*
 * Lazy value whose initializer may run on several threads at once, with only the first result
 * stored. The value is published by a compare-and-set on field b through a field updater, and
 * serialization swaps in a SerializedValue holding the computed value.
 */
package util.result;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import functions.Initializer;

public final class SafeLazy implements ValueProvider, Serializable {

    /**
     * Binds by name to field b, so that field must stay volatile, non-static and of type Object.
     */
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
    public volatile Initializer initializer;
    // Looked up by name through the updater above.
    public volatile Object b = Uninitialized.INSTANCE;

    /**
     * Direct deserialization always fails; a stream written by writeReplace holds a
     * SerializedValue instead.
     */
    private final void readObject(ObjectInputStream in) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Forces initialization before writing, so the stream holds the value rather than the
     * initializer.
     */
    private final Object writeReplace() {
        return new SerializedValue(this.getValue());
    }

    @Override
    public final Object getValue() {
        Object result = this.b;
        Uninitialized uninitialized = Uninitialized.INSTANCE;
        if (result != uninitialized) {
            return result;
        }
        Initializer initializer = this.initializer;
        if (initializer != null) {
            Object value = initializer.create();
            AtomicReferenceFieldUpdater updater = SafeLazy.updater;
            // The loop ends either by winning the CAS or as soon as another thread has stored a
            // value. Example: threads A and B both call create; A's CAS succeeds and A returns its
            // value, while B's CAS fails, B sees b set, drops its own result and returns A's value
            // from b.
            do {
                if (updater.compareAndSet(this, uninitialized, value)) {
                    // The initializer is cleared only after b is published, so a thread that then
                    // reads a null initializer finds b already set.
                    this.initializer = null;
                    return value;
                }
            } while (updater.get(this) == uninitialized);
        }
        return this.b;
    }

    /**
     * Reports the state without forcing initialization.
     */
    @Override
    public final String toString() {
        if (this.b != Uninitialized.INSTANCE) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
