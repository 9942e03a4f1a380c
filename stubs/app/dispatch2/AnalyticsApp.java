// Stand-in for Firebase measurement internal: a caller's name of the measurement core (AppMeasurementCore extends it); only the static component checks, as some first-commit lines call them.
package app.dispatch2;

public abstract class AnalyticsApp extends AppCore {
    /** Same as AppMeasurementCore.checkCreated. */
    public static void requireStarted(Object component) {
        requireCreated(component);
    }

    /** Same as AppMeasurementCore.checkInitialized. */
    public static void requireActive(WorkerComponent component) {
        checkInitialized(component);
    }
}
