// Stand-in for WorkManager's Operation as the copied OperationImpl role of app.pomodoro.report.ReportManager implements it (unreached): the shared states.
package work;

import state.OperationState;

public interface WorkOperation {
    SuccessState SUCCESS = new SuccessState();
    OperationState IN_PROGRESS = new OperationState() {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    };
}
