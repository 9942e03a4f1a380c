// Stand-in for Firebase measurement internal: the binder proxy of the Play install referrer service.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

public class z_2 extends w_2 implements b0_2 {
    public z_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
