// Stand-in for the Samsung DeviceIdService AIDL interface under its R8 name (d4.a_2): b() reads the OAID.
package d4;

import android.os.RemoteException;

public interface a_2 {
    String b() throws RemoteException;
}
