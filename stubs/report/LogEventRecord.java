// Stand-in for datatransport's PersistedEvent (an event waiting in the event store).
package report;

public class LogEventRecord {
    public long id;
    public Object backend;
    public Object event;
}
