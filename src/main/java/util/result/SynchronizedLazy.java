package util.result;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

/**
 * Runs the initializer at most once, using double-checked locking on the volatile value.
 */
public final class SynchronizedLazy implements ValueProvider, Serializable {

    public Function0 initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        // The lock is the instance itself, so outside code synchronizing on it contends with
        // initialization.
        this.lock = this;
    }

    private final Object writeReplace() {
        return new SerializedValue(this.getValue());
    }

    @Override
    public final Object getValue() {
        Object result = this.value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (result == uninitialized) {
            synchronized (this.lock) {
                // The value is read again inside the lock, because another thread may have stored
                // it while this one waited.
                result = this.value;
                if (result == uninitialized) {
                    Function0 initialization = this.initializer;
                    initialization.getClass();
                    result = initialization.invoke();
                    this.value = result;
                    // Dropping the initializer releases whatever it references once the value
                    // exists.
                    this.initializer = null;
                }
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        if (this.value != UNINITIALIZED_VALUE.INSTANCE) {
            return String.valueOf(this.getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
