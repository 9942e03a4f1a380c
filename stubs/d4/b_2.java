// Stand-in for the Samsung DeviceIdService AIDL stub under its R8 name (d4.b_2): a(binder) wraps the service binder in a proxy that calls transaction 1 for the OAID.
package d4;

import android.os.IBinder;
import android.os.Parcel;

public class b_2 {
    /**
     * Unlike a generated AIDL asInterface, this wraps even a null binder and never looks up a
     * local interface first.
     */
    public static Object a(final IBinder binder) {
        return new a_2() {
            @Override
            public String b() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }
}
