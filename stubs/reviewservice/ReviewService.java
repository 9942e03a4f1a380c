// Stand-in for Play Core's review service connection: a handler thread for requests and the set of pending task sources.
package reviewservice;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashSet;
import java.util.Set;

public class ReviewService {
    public final Object listenerLock = new Object();
    public final Set pendingSources = new HashSet();
    private Handler handler;

    public synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ReviewService", 10);
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
