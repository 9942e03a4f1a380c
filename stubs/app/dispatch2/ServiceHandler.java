// Stand-in for Firebase measurement internal: the service-side handler of measurement calls, which hands them to the upload hub.
package app.dispatch2;

public class ServiceHandler {
    public final DiagnosticsHolder holder;

    public ServiceHandler(DiagnosticsHolder holder) {
        this.holder = holder;
    }

    public void handleEvent(EventParcel event, SessionState session) {
        holder.logEvent(event, session.packageName);
    }
}
