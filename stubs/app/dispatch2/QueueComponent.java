// Stand-in for Firebase measurement internal: the upload side's queue component (no upload is scheduled).
package app.dispatch2;

public class QueueComponent extends DiagnosticsOwner {
    public QueueComponent(DiagnosticsHolder holder) {
        super(holder);
    }
}
