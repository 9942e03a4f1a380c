// Stand-in for the cancel listener of the Xiaomi wearable SDK's Tasks (gms OnCanceledListener), as app.pomodoro.support.DispatchHolder's await role (kind 28) implements it: release() = onCanceled().
package app.tasks;

public interface Releasable {
    void release();
}
