// Stand-in for WorkManager's OnConstraintsStateChangedListener (newer WorkManager): told when a work item's constraints change.
package app.work;

public interface ConstraintsListener {
    void onStateChanged(Object workSpec, ConstraintsResult state);
}
