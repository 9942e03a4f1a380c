// Stand-in for the listener queue of the Xiaomi wearable SDK's task implementation (a copy of gms's): listeners wait here until the task completes, then each runs once.
package common;

import java.util.ArrayDeque;

import task.PendingTask;
import tasks.CancelListener;
import tasks.CompletionListener;

public class TaskSource {
    private final ArrayDeque<Object> queue = new ArrayDeque<>();

    public void addListener(Object listener) {
        synchronized (queue) {
            queue.add(listener);
        }
    }

    public void flush(PendingTask task) {
        while (true) {
            Object listener;
            synchronized (queue) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            if (listener instanceof CompletionListener) {
                ((CompletionListener) listener).onComplete(task);
            } else if (listener instanceof CancelListener) {
                ((CancelListener) listener).onComplete(task);
            }
        }
    }
}
