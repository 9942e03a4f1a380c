// Stand-in for Firebase measurement internal: the exposure timer of the measurement core (start and last recorded time).
package app.dispatch2;

public class UploadTask extends WorkerComponent {
    private long startTime;
    private long lastTime;

    public UploadTask(AppMeasurementCore core) {
        super(core);
    }

    public void startTiming(long time) {
        startTime = time;
        lastTime = time;
    }

    public void recordTime(long time) {
        lastTime = time;
    }
}
