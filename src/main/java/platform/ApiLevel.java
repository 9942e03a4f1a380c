package platform;

import com.google.android.gms.common.util.PlatformVersion;

/**
 * Platform version checks of the measurement/device helpers (app.timer.util.AppHelper, DeviceInfo),
 * as gms PlatformVersion answers them.
 */
public final class ApiLevel {
    private ApiLevel() {
    }

    /** True from Android 8.0 (API 26) on. */
    public static boolean isAtLeastO() {
        // Answered by gms PlatformVersion; true on API 26 and above.
        return PlatformVersion.isAtLeastO();
    }
}
