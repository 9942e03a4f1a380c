// Stand-in for WorkManager's StopWorkRunnable (newer WorkManager): asks the processor to stop one work item.
package dispatch;

import runtime.RunToken;
import runtime.WorkProcessor;

public class StopTaskRunnable implements Runnable {
    public final WorkProcessor processor;
    public final RunToken token;
    public final boolean stopInForeground;
    public final int reason;

    public StopTaskRunnable(WorkProcessor processor, RunToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        processor.stopWork(token, reason);
    }
}
