// Stand-in for datatransport's ClientHealthMetricsStore holder (the event store it clears).
package upload;

import storage.StorageController;

public class ErrorReporter {
    public Object store = new StorageController();
}
