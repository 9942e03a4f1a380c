// Stand-in for Firebase measurement internal: a caller's name of the measurement core (AppMeasurementCore extends it); only the static component checks, as some first-commit lines call them.
package app.dispatch2;

public abstract class ServiceHost {
    /** Same as AppMeasurementCore.checkInitialized. */
    public static void checkInitialized(WorkerComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }
}
