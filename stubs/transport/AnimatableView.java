// Stand-in for datatransport's TransportImpl (not served) as the billing logger in app.pomodoro.report.ReportManager (kind 10) builds it: sends each event through its runtime (which logs and drops it).
package transport;

import app.event.Encoding;
import runtime.DeliveryRuntime;
import runtime.PolicyPresenter;
import transform.marginTop;

public class AnimatableView {
    public final PolicyPresenter context;
    public final Encoding encoding;
    public final marginTop transformer;
    public final DeliveryRuntime runtime;

    public AnimatableView(PolicyPresenter context, Encoding encoding, marginTop transformer, DeliveryRuntime runtime) {
        this.context = context;
        this.encoding = encoding;
        this.transformer = transformer;
        this.runtime = runtime;
    }

    public void send(Object event) {
        // The encoding is never used here, unlike TransportImpl.
        runtime.send(context, transformer.apply(event));
    }
}
