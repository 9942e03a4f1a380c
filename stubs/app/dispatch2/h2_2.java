// Stand-in for Firebase measurement internal: the call that fetches conditional user properties from the remote service; none is bound, so it answers with none.
package app.dispatch2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.l0_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class h2_2 implements Runnable {
    private final MeasurementService service;
    private final AtomicReference result;
    private final l0_2 receiver;

    /**
     * This stub drops appId, origin and session, so no query can use them.
     */
    public h2_2(MeasurementService service, AtomicReference result, String appId, String origin, SessionState session, int unused) {
        this.service = service;
        this.result = result;
        this.receiver = null;
    }

    public h2_2(MeasurementService service, String appId, String origin, SessionState session, l0_2 receiver) {
        this.service = service;
        this.result = null;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        service.core.logger.error.log("Failed to get conditional properties; not connected to service");
        if (result != null) {
            synchronized (result) {
                result.set(new ArrayList());
                result.notify();
            }
        } else {
            try {
                receiver.A(new Bundle());
            } catch (RemoteException e) {
                service.core.logger.error.log(e, "Failed to get conditional properties");
            }
        }
    }
}
