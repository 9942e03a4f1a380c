// Stand-in for kotlinx.coroutines' Job as WorkManager's constraint listening returns it (app.newtask.DispatchRunnable 3): cancellable.
package pe;

public class v0_2 {
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
