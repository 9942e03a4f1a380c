// Stand-in for datatransport's SchedulerConfig (clock and per-priority config values).
package scheduling;

import java.util.Map;

public class SchedulerSettings {
    public final Object clock;
    public final Map values;

    public SchedulerSettings(Object clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
