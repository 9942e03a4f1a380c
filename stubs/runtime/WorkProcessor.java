// Stand-in for WorkManager's Processor (newer WorkManager): starts and stops work by its token.
package runtime;

public interface WorkProcessor {
    boolean startWork(RunToken token, Object runtimeExtras);

    boolean stopWork(RunToken token, int reason);
}
