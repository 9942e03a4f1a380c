// Stand-in for Firebase measurement internal: the measurement configuration (feature flags and the app's manifest meta-data).
package app.dispatch2;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MeasurementConfig extends WorkerComponent {
    public DataSource source;

    public MeasurementConfig(AppMeasurementCore core) {
        super(core);
    }

    /** Same as getBoolean (a caller's name for it; stand-in only). */
    public boolean isFeatureEnabled(String appId, Flag flag) {
        return getBoolean(appId, flag);
    }

    public boolean getBoolean(String appId, Flag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }

    public long getLong(String appId, Flag flag) {
        return ((Long) flag.get(null)).longValue();
    }

    /** The application's manifest meta-data, or null when it cannot be read. */
    public Bundle getMetadata() {
        try {
            PackageManager packageManager = core.context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ApplicationInfo info = packageManager.getApplicationInfo(core.context.getPackageName(), PackageManager.GET_META_DATA);
            return info == null ? null : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A boolean manifest meta-data value, or null when the key is absent. */
    public Boolean getMetadataFlag(String key) {
        Bundle metadata = getMetadata();
        if (metadata == null || !metadata.containsKey(key)) {
            return null;
        }
        return metadata.getBoolean(key);
    }

    public long getSdkVersion() {
        return 76003L;
    }

    /** A system property; they cannot be read through public API, so it is always empty. */
    public String getProperty(String key) {
        return "";
    }

    public boolean isTestMode() {
        return false;
    }

    public boolean isDeferredCollectionSet() {
        return false;
    }

    public boolean isDefaultMode() {
        return false;
    }

    public boolean isEnabled() {
        return !Boolean.FALSE.equals(getMetadataFlag("firebase_analytics_collection_enabled"));
    }

    /** Automatic screen reporting, on unless the manifest turns it off. */
    public boolean isCollectionEnabled() {
        return !Boolean.FALSE.equals(getMetadataFlag("google_analytics_automatic_screen_reporting_enabled"));
    }
}
