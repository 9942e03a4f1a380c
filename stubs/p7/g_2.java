// Stand-in for Firebase datatransport's SQLiteEventStore under its R8 name (p7.g_2): keeps the clocks, configuration, schema manager and package-name provider it is built from.
package p7;

import javax.inject.Provider;

public class g_2 {
    public final Object wallClock;
    public final Object monotonicClock;
    public final a_2 config;
    public final i_2 schemaManager;
    public final Provider packageName;

    public g_2(Object wallClock, Object monotonicClock, a_2 config, i_2 schemaManager, Provider packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }
}
