// Stand-in for WorkManager's Logger.get() as an R8-typed read (its instance; logging is off).
package app.worker;

public final class LoadLogger {
    private static final LoadLogger INSTANCE = new LoadLogger();

    public static LoadLogger get() {
        return INSTANCE;
    }
}
