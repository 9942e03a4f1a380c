// Stand-in for datatransport's CCTDestination (not served): the destination of the billing logger's events in app.pomodoro.report.ReportManager (kind 10); it accepts the "proto" encoding.
package destination;

public final class UploadDestination {
    public static final UploadDestination INSTANCE = new UploadDestination();
    public final String name = "cct";

    private UploadDestination() {
    }
}
