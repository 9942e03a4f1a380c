// Stand-in for the options argument of the library factory interface provider.DeviceInfoProvider (nothing in the app builds one).
package provider;

public class Options {
}
