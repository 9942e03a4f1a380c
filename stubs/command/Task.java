// Stand-in for datatransport's SynchronizationGuard.CriticalSection (work run inside the event store's transaction).
package command;

public interface Task {
    Object execute();
}
