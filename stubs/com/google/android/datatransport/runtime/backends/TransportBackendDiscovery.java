// Stand-in for Firebase datatransport's TransportBackendDiscovery: the service whose manifest metadata lists the "backend:" factories.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
