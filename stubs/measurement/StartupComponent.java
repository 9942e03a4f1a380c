// Stand-in for Firebase measurement internal: the first component the measurement core sets up at start.
package measurement;

import app.dispatch2.AppMeasurementCore;
import app.dispatch2.WorkerComponent;

public class StartupComponent extends WorkerComponent {
    public StartupComponent(AppMeasurementCore core) {
        super(core);
    }
}
