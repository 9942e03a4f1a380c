// Stand-in for the library task (kind 1) that reads the active network: call() gives ConnectivityManager's active NetworkInfo (null without a context).
package net;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.concurrent.Callable;

public class NetworkInfoTask implements Callable<Object> {
    public final Context context;
    public final int kind;

    public NetworkInfoTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (this.context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
