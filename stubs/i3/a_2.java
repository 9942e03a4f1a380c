// Stand-in for the OAID SDK's blocking service connection under its R8 name (i3.a_2): a() waits (up to 10 s) for the bound service's binder.
package i3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class a_2 implements ServiceConnection {
    public final int kind;
    public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public IBinder a() throws InterruptedException {
        IBinder binder = binders.poll(10, TimeUnit.SECONDS);
        if (binder == null) {
            throw new IllegalStateException("service not connected");
        }
        return binder;
    }
}
