// Stand-in for Firebase measurement internal: a caller's name of the measurement core (AppMeasurementCore extends it); only the static component checks, as some first-commit lines call them.
package app.dispatch2;

public abstract class AppCore extends ServiceHost {
    /** Same as AppMeasurementCore.checkInitialized. */
    public static void requireInitialized(WorkerComponent component) {
        checkInitialized(component);
    }

    /** Same as AppMeasurementCore.checkInitialized. */
    public static void requireComponentInitialized(WorkerComponent component) {
        checkInitialized(component);
    }

    /** Same as AppMeasurementCore.checkCreated. */
    public static void requireCreated(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
