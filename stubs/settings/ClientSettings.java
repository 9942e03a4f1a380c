// Stand-in for the client settings given to the gms-style client builder role of app.timer.util.AppHelper (common.internal.ClientSettings); nothing in the app builds one.
package settings;

/**
 * Empty here, unlike gms ClientSettings, which holds the account and the requested scopes.
 */
public class ClientSettings {
}
