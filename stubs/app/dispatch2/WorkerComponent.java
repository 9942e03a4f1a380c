// Stand-in for Firebase measurement internal: the base of the measurement core's components (core reference, initialized flag, thread check).
package app.dispatch2;

public class WorkerComponent {
    public final AppMeasurementCore core;
    public boolean initialized;

    public WorkerComponent(AppMeasurementCore core) {
        this.core = core;
    }

    /** Extra set-up of a component; the base has none. */
    public boolean performInitialize() {
        return false;
    }

    public void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        performInitialize();
        if (core != null) {
            core.onComponentInitialized();
        }
        initialized = true;
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /** Same as checkInitialized() (a caller's name for it; stand-in only). */
    public void ensureInitialized() {
        checkInitialized();
    }

    /** Same as checkOnWorkerThread() (a caller's name for it; stand-in only). */
    public void checkThread() {
        checkOnWorkerThread();
    }

    public void checkOnWorkerThread() {
        core.taskQueue.checkOnWorkerThread();
    }
}
