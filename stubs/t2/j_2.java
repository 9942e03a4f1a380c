// Stand-in for WorkManager's SettableFuture (app.newtask.DispatchRunnable 14): set from another future (l) or failed (k); its state a holds a t2.a_2 once failed.
package t2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class j_2 {
    public Object a;
    private final CompletableFuture<Object> future = new CompletableFuture<>();

    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /** Completes with the other future's outcome once it is done. */
    public void l(Future<?> other) {
        try {
            // Blocks on the other future, while the real setFuture returns at once.
            future.complete(other.get());
        } catch (Exception e) {
            k(e);
        }
    }

    public void l(j_2 other) {
        other.future.whenComplete((value, error) -> {
            if (error != null) {
                k(error);
            } else {
                future.complete(value);
            }
        });
    }

    /** Fails the future. */
    public void k(Throwable error) {
        a = new a_2(error);
        future.completeExceptionally(error);
    }
}
