// Stand-in for Guava's ListenableFuture as WorkManager's copied code uses it.
package app.result;

import java.util.concurrent.Executor;

public interface ListenableFuture {
    void addListener(Runnable listener, Executor executor);
}
