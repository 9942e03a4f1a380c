// Stand-in for Firebase datatransport's TransportRuntime: keeps the two clocks, scheduler, uploader and initializer it is built from.
package runtime;

public class ServiceRuntime {
    public final Object eventClock;
    public final Object uptimeClock;
    public final Object scheduler;
    public final Object uploader;
    public final Object initializer;

    public ServiceRuntime(Object eventClock, Object uptimeClock, Object scheduler, Object uploader, Object initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
