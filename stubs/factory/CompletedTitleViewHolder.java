// Stand-in for datatransport's TransportFactoryImpl (not served) as the billing logger in app.pomodoro.report.ReportManager (kind 10) reads it: the encodings its destination supports, its transport context and runtime.
package factory;

import java.util.Collections;
import java.util.Set;

import app.event.Encoding;
import runtime.DeliveryRuntime;
import runtime.PolicyPresenter;

public class CompletedTitleViewHolder {
    public final Set supportedEncodings;
    public final PolicyPresenter context;
    public final DeliveryRuntime runtime;

    public CompletedTitleViewHolder(String backendName, DeliveryRuntime runtime) {
        this.supportedEncodings = Collections.singleton(new Encoding("proto"));
        this.context = new PolicyPresenter(backendName);
        this.runtime = runtime;
    }
}
