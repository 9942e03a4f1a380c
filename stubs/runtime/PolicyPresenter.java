// Stand-in for datatransport's TransportContext (not served) as the billing logger copied into app.pomodoro.report.ReportManager (kind 10) gets it from its transport factory: the backend name the events go to.
package runtime;

public class PolicyPresenter {
    public final String backendName;

    public PolicyPresenter(String backendName) {
        this.backendName = backendName;
    }
}
