// Stand-in for WorkManager's WorkForegroundRunnable (app.newtask.DispatchRunnable 14): its result future, context, work spec, worker and foreground updater.
package s2;

import android.content.Context;

import java.util.UUID;

import t2.j_2;

public class m_2 {
    public final j_2 a = new j_2();
    public Context b;
    public Spec c = new Spec();
    public Worker d = new Worker();
    public n_2 g = new n_2();

    public static class Spec {
        /** The worker class name. */
        public String c = "";
    }

    public static class Worker {
        public final Params b = new Params();
    }

    public static class Params {
        /**
         * A fresh random id for each stub worker; in WorkManager a worker's id is the id of the
         * work request that made it.
         */
        public UUID a = UUID.randomUUID();
    }
}
