// Stand-in for WorkManager's Operation.State.SUCCESS (see state.OperationState).
package work;

import state.OperationState;

public final class SuccessState extends OperationState {
    @Override
    public String toString() {
        return "SUCCESS";
    }
}
