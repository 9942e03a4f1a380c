// Stand-in for kotlin.coroutines' EmptyCoroutineContext as the copied LimitedDispatcher worker (app.project.ui.TaskWrapper 26) passes it.
package app.runtime.context;

public final class LogTags {
    public static final Object DEFAULT = new Object();

    private LogTags() {
    }
}
