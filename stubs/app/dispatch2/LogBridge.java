// Stand-in for Firebase measurement internal: the bridge through which the event evaluator logs into the measurement core's logger.
package app.dispatch2;

public class LogBridge {
    public final AppMeasurementCore core;

    public LogBridge(AppMeasurementCore core) {
        this.core = core;
    }
}
