// Stand-in for Firebase measurement internal: the local event store of the measurement core (nothing is stored, so a reset has nothing to clear).
package measurement;

import app.dispatch2.AppMeasurementCore;
import app.dispatch2.WorkerComponent;

public class StorageHelper extends WorkerComponent {
    public StorageHelper(AppMeasurementCore core) {
        super(core);
    }

    public void resetStore() {
    }
}
