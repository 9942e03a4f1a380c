// Stand-in for Firebase measurement internal: the bundle receiver a measurement call answers to (IBundleReceiver).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface l0_2 {
    void A(Bundle bundle) throws RemoteException;
}
