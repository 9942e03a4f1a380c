// Stand-in for the connection callbacks given to the gms-style client builder role of app.timer.util.AppHelper (GoogleApiClient.ConnectionCallbacks); nothing in the app passes one.
package client;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
