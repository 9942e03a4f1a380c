/*
 * Resume point for PolicyPresenter.emitAll. invokeSuspend stores the resumed value, sets the top
 * bit of bits and re-enters emitAll with null, null, false and itself. The source, state, handler
 * and started fields are not touched here.
 */
package flow.state;

import process.ProcessOwner;

import process.ProcessState;

import coroutines.CoroutineContext;

import continuations.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public ProcessOwner source;
    public ProcessState state;
    public Sink handler;
    public boolean started;
    public Object value;
    public int bits;

    public EmitContinuation(CoroutineContext context) {
        super(context);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.bits |= 0x80000000;
        return PolicyPresenter.emitAll(null, null, false, this);
    }
}
