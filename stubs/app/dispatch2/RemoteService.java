// Stand-in for Firebase measurement internal: the remote measurement service interface (no service is ever bound).
package app.dispatch2;

import android.os.Bundle;
import android.os.RemoteException;

public interface RemoteService {
    String getAppInstanceId(SessionState session) throws RemoteException;

    void setDefaultEventParameters(Bundle params, SessionState session) throws RemoteException;

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    byte[] bundleEvent(EventParcel event, String appId) throws RemoteException;
}
