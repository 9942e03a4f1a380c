/*
 * A Runnable that acts on the owner's MeasurementService according to taskId. Id 0 starts the
 * service component named by its class string, using the core's Context. Any other id clears the
 * service's task field and then calls stopTask.
 */
package app.dispatch2;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceTask implements Runnable {
    public final int taskId;
    public final ServiceOwner owner;

    public ServiceTask(ServiceOwner owner, int id) {
        this.taskId = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                MeasurementService service = owner.service;
                Context context = ((AppMeasurementCore) service.core).context;
                ((AppMeasurementCore) service.core).getClass();
                MeasurementService.startService(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
            }
            break;
            default: {
                MeasurementService service = owner.service;
                service.task = null;
                service.stopTask();
            }
            break;
        }
    }
}
