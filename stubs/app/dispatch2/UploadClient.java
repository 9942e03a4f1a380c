// Stand-in for Firebase measurement internal: the network component of the upload side (connectivity check).
package app.dispatch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UploadClient extends DiagnosticsOwner {
    public UploadClient(DiagnosticsHolder holder) {
        super(holder);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) core.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
