// Stand-in for the library's blocking call helper that app.focus.StatisticsHelper.networkType uses: runs the task on a worker thread, waits up to the timeout, tries again up to the given number of attempts, and gives null when every attempt fails.
package net;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class NetworkCalls {
    /** Results of finished calls by task, kept for callers that read them again. */
    public static final ConcurrentHashMap callCache = new ConcurrentHashMap();

    private NetworkCalls() {
    }

    public static Object fetchNetworkInfo(int attempts, long timeout, TimeUnit unit, Object policy, Callable task,
            boolean retryOnNull, long retryDelay, TimeUnit retryUnit, Object fallback, boolean cache) {
        for (int attempt = 0; attempt < Math.max(1, attempts); attempt++) {
            FutureTask<Object> future = new FutureTask<>(task);
            Thread thread = new Thread(future, "network-info");
            thread.setDaemon(true);
            thread.start();
            try {
                Object result = future.get(timeout, unit);
                if (result != null || !retryOnNull) {
                    if (cache && result != null) {
                        callCache.put(task, result);
                    }
                    return result;
                }
            } catch (Exception e) {
                future.cancel(true);
            }
            if (attempt + 1 < attempts && retryDelay > 0) {
                try {
                    retryUnit.sleep(retryDelay);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return fallback;
    }
}
