// Stand-in for a Firebase component looked up from the container (FirebaseApp-like): getKey() is its persistence key.
package scheduling;

public interface TaskScheduler {
    String getKey();
}
