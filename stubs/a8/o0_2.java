// Stand-in for the R8-renamed GMS IAccountAccessor binder proxy used by app.rank.TaskRunnable's default case (nothing in the app builds it).
package a8;

import android.os.IBinder;

public class o0_2 implements i_2 {
    private final IBinder remote;

    public o0_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
