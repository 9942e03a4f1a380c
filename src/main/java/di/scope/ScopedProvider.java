/*
 * Memoizes a ValueProvider. The first successful get runs the delegate under a lock, stores the
 * result and drops the delegate, and later calls return the stored value without locking. A
 * delegate that throws leaves the value unset, so the next call tries again.
 */
package di.scope;

/* Caches the first value produced by the delegate and returns it on every later call. */
public final class ScopedProvider implements javax.inject.Provider {
    public volatile ValueProvider delegate;
    public volatile Object value;
    /**
     * A sentinel meaning no value yet, so a null from the delegate is still cached.
     */
    public static final Object UNINITIALIZED = new Object();

    public static javax.inject.Provider of(ValueProvider base) {
        // An already scoped provider is returned as is, with no second caching layer.
        if ((Object) base instanceof ScopedProvider) return base;
        ScopedProvider p = new ScopedProvider();
        p.value = UNINITIALIZED;
        p.delegate = base;
        return p;
    }

    @Override
    public final Object get() {
        Object local = value;
        if (local == UNINITIALIZED) {
            // Guaranteed safe publication using synchronized.
            synchronized (this) {
                local = value;
                if (local == UNINITIALIZED) {
                    local = delegate.get();
                    // delegate.get may have re-entered get on this thread and already stored a
                    // value.
                    Object t = value;
                    if (t != UNINITIALIZED && t != local) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + t
                                        + " & "
                                        + local
                                        + ". This is likely due to a circular dependency.");
                    }
                    value = local;
                    delegate = null;
                }
            }
        }
        return local;
    }
}
