// Stand-in for WorkManager's GreedyScheduler as its constraint-tracking step (app.newtask.DispatchRunnable 3) uses it: the work spec lookup, the lock, the tracked specs and their jobs.
package q2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import app.ui3.o_2;
import pe.r_2;

public class a_2 {
    public final Impl a = new Impl();
    public final TaskExecutor b = new TaskExecutor();
    public final Object c = new Object();
    public final Map s = new HashMap();
    public final Map w = new HashMap();
    public Object x;

    public static class Impl {
        public final SpecDao f = new SpecDao();
    }

    public static class SpecDao {
        public final Map<String, o_2> specs = new HashMap<>();

        public o_2 c(String id) {
            return specs.get(id);
        }
    }

    public static class TaskExecutor {
        public final r_2 b = new r_2(Executors.newSingleThreadExecutor());
    }
}
