// Stand-in for the OAID SDK's device-id provider interface (one vendor's way to read the advertising id).
package deviceid;

import android.content.Context;

public interface DeviceIdProvider {
    String getDeviceId(Context context);
}
