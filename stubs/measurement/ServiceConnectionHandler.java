// Stand-in for Firebase measurement internal: the connection to the remote measurement service (it never connects).
package measurement;

import app.dispatch2.MeasurementService;

public class ServiceConnectionHandler {
    public final MeasurementService service;

    public ServiceConnectionHandler(MeasurementService service) {
        this.service = service;
    }
}
