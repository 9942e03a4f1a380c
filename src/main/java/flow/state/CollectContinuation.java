/*
 * Resume point for TagDao.handle: it stores the value it was resumed with, sets the top bit of
 * bits, and re-enters handle with a null value and itself as the continuation.
 */
package flow.state;

import app.compat.TagDao;

import continuations.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public final TagDao owner;
    public Object value;
    public int bits;

    public CollectContinuation(TagDao owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.bits |= 0x80000000;
        return this.owner.handle(null, this);
    }
}
