// Stand-in for the client type that the gms-style client builder role of app.timer.util.AppHelper returns (Api.Client); nothing in the app builds one.
package client;

public interface BaseClient {
}
