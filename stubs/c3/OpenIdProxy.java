// Stand-in for the HeyTap OpenID AIDL proxy (IOpenID.Stub.Proxy, R8 name c3): c is the remote binder.
package c3;

import android.os.IBinder;

public class OpenIdProxy implements InitHelper {
    public IBinder c;

    public OpenIdProxy(IBinder c) {
        this.c = c;
    }
}
