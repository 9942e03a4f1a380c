/*
 * Holds one volatile slot, _state, which is private and can be reached from outside only through
 * STATE_UPDATER.
 */
package flow.state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder {

    /**
     * The updater finds "_state" by name, so renaming the field makes class initialization throw.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state");
    private volatile Object _state;
}
