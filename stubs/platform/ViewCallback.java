// Stand-in for the listener given to androidx.core's API-33+ view helper (platform.Api33Impl/Api34Impl); marks the type only.
package platform;

public interface ViewCallback {
}
