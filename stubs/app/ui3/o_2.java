// Stand-in for WorkManager's WorkSpec as the copied tracker code (app.newtask.DispatchRunnable 3) and AppDispatcher.filterItems read it: the work id and whether it has constraints.
package app.ui3;

public class o_2 {
    public final String id;
    public boolean hasConstraints;

    public o_2(String id) {
        this.id = id;
    }

    /** Whether the work waits for constraints. */
    public boolean b() {
        return hasConstraints;
    }
}
