// Stand-in for Firebase datatransport's EventStore provided by Dagger; marks the type only.
package storage;

public interface EventStore {
}
