// Stand-in for WorkManager's AbstractFuture.Failure (app.newtask.DispatchRunnable 14): the state of a failed future.
package t2;

public final class a_2 {
    public final Throwable exception;

    public a_2(Throwable exception) {
        this.exception = exception;
    }
}
