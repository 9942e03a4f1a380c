// Stand-in for the Alipay security SDK's device-info cache (key → value, in memory).
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoCache {
    private static final Map<String, String> values = new HashMap<>();

    private DeviceInfoCache() {}

    public static synchronized String get(String key) {
        return values.get(key);
    }

    public static synchronized void put(String key, String value) {
        values.put(key, value);
    }
}
