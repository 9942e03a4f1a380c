// Stand-in for com.google.android.gms.wearable.WearableListenerService (play-services-wearable is not served): the members app.newtask.DispatchRunnable 22-24 read under their R8 names (e = message received, x = the service's binder state).
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class WearableListenerService extends Service {
    public Object x;

    public void e(u8.j0_2 event) {
    }

    /**
     * Always returns null here; the real service returns its listener binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
