// Stand-in for Firebase measurement internal: the health monitor record of the measurement storage (its preference keys and sampling interval).
package monitor;

import app.dispatch2.EventStorage;

public class HealthMonitor {
    public EventStorage storage;
    public String startKey;
    public String countKey;
    public String valueKey;
    public long maxInterval;
}
