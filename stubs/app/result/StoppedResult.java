// Stand-in for the cancelled state of WorkManager's AbstractFuture (a future stopped before completion).
package app.result;

public class StoppedResult {
}
