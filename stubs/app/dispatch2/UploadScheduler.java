// Stand-in for Firebase measurement internal: the upload side's upload alarm scheduler (no upload is scheduled).
package app.dispatch2;

public class UploadScheduler extends DiagnosticsOwner {
    public UploadScheduler(DiagnosticsHolder holder) {
        super(holder);
    }
}
