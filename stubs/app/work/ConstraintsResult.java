// Stand-in for WorkManager's ConstraintsState (newer WorkManager than the served 2.7.1): whether a work item's constraints are met.
package app.work;

public class ConstraintsResult {
    public final boolean met;

    public ConstraintsResult(boolean met) {
        this.met = met;
    }
}
