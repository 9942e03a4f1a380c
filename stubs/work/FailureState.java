// Stand-in for WorkManager's Operation.State.FAILURE (see state.OperationState): the failure's cause.
package work;

import state.OperationState;

public final class FailureState extends OperationState {
    public final Throwable throwable;

    public FailureState(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "FAILURE (" + throwable.getMessage() + ")";
    }
}
