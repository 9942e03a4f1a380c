// Stand-in for Firebase measurement internal: the measurement logger with its levels (error, warn and their monitored/local variants, info, debug, verbose).
package app.dispatch2;

import android.util.Log;

import logging.LogChannel;

public class Logger extends WorkerComponent {
    public final LogChannel error = new LogChannel(Log.ERROR, getTag());
    public final LogChannel errorMonitored = new LogChannel(Log.ERROR, getTag());
    public final LogChannel errorLocal = new LogChannel(Log.ERROR, getTag());
    public final LogChannel warn = new LogChannel(Log.WARN, getTag());
    public final LogChannel warnMonitored = new LogChannel(Log.WARN, getTag());
    public final LogChannel warnLocal = new LogChannel(Log.WARN, getTag());
    public final LogChannel info = new LogChannel(Log.INFO, getTag());
    public final LogChannel debug = new LogChannel(Log.DEBUG, getTag());
    public final LogChannel verbose = new LogChannel(Log.VERBOSE, getTag());

    // The callers' other names of the same levels (first-commit lines keep them; stand-in only):
    public final LogChannel warning = warn;
    public final LogChannel serviceWarning = warnMonitored;
    public final LogChannel notice = info;
    public final LogChannel debugLog = debug;
    public final LogChannel errorLog = error;

    public Logger(AppMeasurementCore core) {
        super(core);
    }

    /** Wraps an app id for a log argument; the id is logged as it is. */
    public static Object formatAppId(String appId) {
        return appId;
    }

    /** Same as formatAppId (callers' names for it; stand-in only). */
    public static Object safeAppId(String appId) {
        return formatAppId(appId);
    }

    public static Object wrapAppId(String appId) {
        return formatAppId(appId);
    }

    public String getTag() {
        return "FA";
    }
}
