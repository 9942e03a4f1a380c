/*
 * Resume point for FlowOwner.drain: it stores the resumed value, sets the top bit of bits and
 * calls drain again with null and itself. The collector field is left for drain to fill.
 */
package flow.state;

import app.work.FlowOwner;

import process.ResultHolder;

import continuations.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public final FlowOwner owner;
    public ResultHolder collector;
    public Object value;
    public int bits;

    public FetchContinuation(FlowOwner owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.bits |= 0x80000000;
        return this.owner.drain(null, this);
    }
}
