// Stand-in for the R8-renamed SequentialExecutor (Guava-style serial executor) whose worker R8 merged into app.rank.TaskRunnable kind 4; nothing in the app builds that worker.
package wa;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class SequentialExecutor {
    public static final Logger s = Logger.getLogger(SequentialExecutor.class.getName());
    /** The queue of tasks (also the lock). */
    public final ArrayDeque<Runnable> b = new ArrayDeque<>();
    /** Worker state 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. */
    public int c = 1;
    /** Count of workers started. */
    public long d;
}
