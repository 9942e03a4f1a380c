// Stand-in for the type the library factory interface provider.DeviceInfoProvider builds (nothing in the app uses one).
package provider;

public interface ViewBuilder {
}
