// Stand-in for WorkManager's SettableFuture (value set once; listeners run when it is set).
package app.result;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class SettableResult implements ListenableFuture {
    public volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean set(Object result) {
        // Unlike WorkManager's SettableFuture, which set(null) completes, a null result here
        // leaves it unset.
        if (value != null) {
            return false;
        }
        value = result;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
        return true;
    }

    @Override
    public synchronized void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        if (value != null) {
            task.run();
        } else {
            listeners.add(task);
        }
    }
}
