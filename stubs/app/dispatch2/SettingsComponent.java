// Stand-in for Firebase measurement internal: the upload side's stored times (first run, last upload, last failure, last backoff).
package app.dispatch2;

public class SettingsComponent extends DiagnosticsOwner {
    public final LongStorage firstRunTime = new LongStorage();
    public final LongStorage lastUploadTime = new LongStorage();
    public final LongStorage lastFailedUploadTime = new LongStorage();
    public final LongStorage lastBackoffTime = new LongStorage();

    public SettingsComponent(DiagnosticsHolder holder) {
        super(holder);
    }
}
