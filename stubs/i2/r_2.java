// Stand-in for WorkManager's Logger.get() as the copied foreground step calls it (app.newtask.DispatchRunnable 14).
package i2;

public final class r_2 {
    private static final r_2 INSTANCE = new r_2();

    public static r_2 a() {
        return INSTANCE;
    }
}
