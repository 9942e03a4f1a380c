// Stand-in for kotlinx.coroutines' handleCoroutineException as the copied LimitedDispatcher worker (app.project.ui.TaskWrapper 26) calls it: an uncaught task failure goes to the thread's handler.
package app.runtime;

public final class Logger {
    private Logger() {
    }

    /**
     * The context is ignored here.
     */
    public static void handleException(Object context, Throwable throwable) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, throwable);
    }
}
