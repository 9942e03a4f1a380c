// Stand-in for the connection-failed listener given to the gms-style client builder role of app.timer.util.AppHelper (GoogleApiClient.OnConnectionFailedListener); nothing in the app passes one.
package client;

public interface ConnectionFailedListener {
    void onConnectionFailed(Object result);
}
