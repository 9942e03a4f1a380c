// Stand-in for WorkManager's WorkGenerationalId (newer WorkManager than the served 2.7.1): a work spec id and its generation.
package app.ui3;

public class WorkKey {
    public final String id;
    public final int generation;

    public WorkKey(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkKey)) {
            return false;
        }
        WorkKey key = (WorkKey) other;
        return id.equals(key.id) && generation == key.generation;
    }

    @Override
    public int hashCode() {
        return id.hashCode() * 31 + generation;
    }
}
