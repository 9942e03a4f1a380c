/*
 * Abstract Android Binder that implements BinderInterface and exposes a default code of zero.
 */
package app.ipc;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
    public static final int defaultCode = 0;

}
