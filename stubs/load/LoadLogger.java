// Stand-in for WorkManager's Logger singleton (Logger.get()); also the runtime-extras type a work start passes on.
package load;

public class LoadLogger {
    private static final LoadLogger INSTANCE = new LoadLogger();

    public static LoadLogger get() {
        return INSTANCE;
    }
}
