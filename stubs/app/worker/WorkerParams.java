// Stand-in for WorkManager's WorkerParameters private state as R8 exposes it (a id, b input data, c background executor, e worker factory).
package app.worker;

import java.util.UUID;
import java.util.concurrent.Executor;

public class WorkerParams {
    public UUID a = UUID.randomUUID();
    public InputData b = new InputData();
    public Executor c = Runnable::run;
    public WorkerFactory e = new WorkerFactory();
}
