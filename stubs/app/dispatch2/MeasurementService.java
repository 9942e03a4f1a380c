// Stand-in for Firebase measurement internal: the client of the remote measurement service; no service is bound, so calls run at once and find no service.
package app.dispatch2;

import android.content.ComponentName;

import app.dispatch.SslErrorTask;

import java.util.concurrent.atomic.AtomicReference;

public class MeasurementService extends WorkerComponent {
    public RemoteService service;

    public MeasurementService(AppMeasurementCore core) {
        super(core);
    }

    public SessionState getSessionState(boolean includeScreen) {
        return new SessionState(core.context.getPackageName());
    }

    public void post(Runnable call) {
        call.run();
    }

    public void resetTimeout() {
    }

    public void disconnect() {
        service = null;
    }

    /** Binding a remote service is not done, so there is nothing to reconnect. */
    public void reconnect() {
    }

    public void requestAppInstanceId(AtomicReference result) {
        post(new SslErrorTask(this, result, getSessionState(false), 27));
    }

    public static void onServiceDisconnected(MeasurementService service, ComponentName name) {
        service.service = null;
    }
}
