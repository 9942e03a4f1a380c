/*
 * Resume point for ResumeOwner.collect, holding slots for an owner, a task result, an input, a
 * state holder and a handler. These slots are not touched here.
 */
package flow.state;

import tasks.TaskState;

import intrinsics.CoroutineIntrinsics;

import continuations.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public final ResumeOwner outer;
    public ResumeOwner owner;
    public TaskState result;
    public Object input;
    public StateHolder holder;
    public Sink handler;
    public Object value;
    public int bits;

    public ResumeContinuation(ResumeOwner outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    /**
     * Unlike the other continuations here, it discards whatever collect returns and always reports
     * COROUTINE_SUSPENDED to its caller.
     */
    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        this.bits |= 0x80000000;
        this.outer.collect(null, this);
        return CoroutineIntrinsics.COROUTINE_SUSPENDED;
    }
}
