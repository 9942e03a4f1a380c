// Stand-in for Firebase measurement internal: one level of the measurement logger (writes to logcat under the logger's tag when that level is loggable).
package logging;

import android.util.Log;

public class LogChannel {
    private final int priority;
    private final String tag;

    public LogChannel(int priority, String tag) {
        this.priority = priority;
        this.tag = tag;
    }

    public void log(String message) {
        write(message, null, null, null);
    }

    public void log(Object arg, String message) {
        write(message, arg, null, null);
    }

    public void log(Object arg1, String message, Object arg2) {
        write(message, arg1, arg2, null);
    }

    public void log(String message, Object arg1, Object arg2, Object arg3) {
        write(message, arg1, arg2, arg3);
    }

    // The callers' other names of the same calls (first-commit lines keep them; stand-in only):
    public void logArg(Object arg, String message) { log(arg, message); }
    public void logValue(Object arg, String message) { log(arg, message); }
    public void logArgs(Object arg1, String message, Object arg2) { log(arg1, message, arg2); }
    public void logValues(Object arg1, String message, Object arg2) { log(arg1, message, arg2); }

    private void write(String message, Object arg1, Object arg2, Object arg3) {
        if (!Log.isLoggable(tag, priority)) {
            return;
        }
        StringBuilder text = new StringBuilder(String.valueOf(message));
        String separator = ": ";
        for (Object arg : new Object[]{arg1, arg2, arg3}) {
            if (arg != null) {
                text.append(separator).append(arg);
                separator = ", ";
            }
        }
        Log.println(priority, tag, text.toString());
    }
}
