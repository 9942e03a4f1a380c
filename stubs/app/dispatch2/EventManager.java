// Stand-in for Firebase measurement internal: a caller's name of the service-side upload hub (DiagnosticsHolder extends it); only its static component check, as some first-commit lines call it.
package app.dispatch2;

public abstract class EventManager {
    /** Same as DiagnosticsHolder.checkComponent. */
    public static void checkInitialized(WorkerComponent component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: ".concat(String.valueOf(component.getClass())));
        }
    }
}
