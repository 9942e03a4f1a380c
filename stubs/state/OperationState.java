// Stand-in for WorkManager's Operation.State as the copied OperationImpl role of app.pomodoro.report.ReportManager uses it (the app uses the served WorkManager directly; this copy is unreached).
package state;

public abstract class OperationState {
}
