// Stand-in for Firebase measurement internal: the network fetch component of the measurement core.
package app.dispatch2;

public class NetworkFetcher extends WorkerComponent {
    public NetworkFetcher(AppMeasurementCore core) {
        super(core);
    }
}
