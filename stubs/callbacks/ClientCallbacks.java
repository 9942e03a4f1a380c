// Stand-in for the newer gms internal connection callback types (api.internal.ConnectionCallbacks / OnConnectionFailedListener, R8-merged) that the client builder role of app.timer.util.AppHelper hands on; not in the served play-services-base 17.0.0.
package callbacks;

public interface ClientCallbacks {
}
