// Stand-in for the Xiaomi wearable SDK's log helper singleton (read and unused).
package core;

public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }
}
