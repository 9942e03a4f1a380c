// Stand-in for Firebase measurement internal: the upload side's upload monitor (no upload is scheduled).
package app.dispatch2;

public class UploadMonitor extends DiagnosticsOwner {
    public UploadMonitor(DiagnosticsHolder holder) {
        super(holder);
    }
}
