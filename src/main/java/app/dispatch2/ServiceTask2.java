/*
 * Runnable that answers a callback for the measurement service, with type choosing the work. Type
 * 0 builds a session state on the measurement service and hands it and the callback to an
 * SslErrorTask run through that service. Any other type answers the callback with whether data
 * collection is enabled.
 */
package app.dispatch2;

import app.dispatch.SslErrorTask;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask2 implements Runnable {
    public final int type;

    public final AppMeasurementDynamiteService service;

    public final com.google.android.gms.internal.measurement.l0_2 callback;

    public ServiceTask2(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.l0_2 callback, int type) {
        this.type = type;
        this.service = service;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MeasurementService measurementService = this.service.c.getMeasurementService();
                com.google.android.gms.internal.measurement.l0_2 callback = this.callback;
                // The thread and initialization checks run before the session state is built.
                measurementService.checkOnWorkerThread();
                measurementService.verifyInitialized();
                SessionState sessionState = measurementService.buildSessionState(false);
                SslErrorTask task = new SslErrorTask(measurementService, sessionState, callback, 28);
                measurementService.runOnService(task);
                return;
            }
            default: {
                AppMeasurementDynamiteService service = this.service;
                UploadManager uploadManager = service.c.uploadManager;
                AppMeasurementCore.checkCreated(uploadManager);
                com.google.android.gms.internal.measurement.l0_2 callback = this.callback;
                AppMeasurementCore core = service.c;
                // A null dataCollectionEnabled counts as false, so the callback receives false
                // until a value is set.
                uploadManager.sendBoolean(callback, core.dataCollectionEnabled != null && core.dataCollectionEnabled);
                return;
            }
        }
    }
}
