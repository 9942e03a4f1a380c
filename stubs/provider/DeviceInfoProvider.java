// Stand-in for an R8-merged library factory interface (a loader factory: createWrapper(options) builds the loader) that app.timer.util.DeviceInfo implements; nothing in the app calls it.
package provider;

public interface DeviceInfoProvider {
    ViewBuilder createWrapper(Options options);
}
