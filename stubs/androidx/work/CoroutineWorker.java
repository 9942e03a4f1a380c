// Stand-in for work-runtime-ktx's CoroutineWorker state (not in the build) as R8 exposes it: s its result future, g its coroutine job.
package androidx.work;

import app.result.SettableResult;
import app.task.ScheduleHelper;

public class CoroutineWorker {
    public final SettableResult s = new SettableResult();
    public final ScheduleHelper g = new ScheduleHelper();
}
