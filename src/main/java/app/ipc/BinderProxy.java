/*
 * Holds an Android IBinder in a public field and returns it from asBinder, which gives null until
 * the field is set.
 */
package app.ipc;

import android.os.IBinder;

public final class BinderProxy implements BinderInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
