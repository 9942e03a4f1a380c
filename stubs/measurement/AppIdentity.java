// Stand-in for Firebase measurement internal: the app identity component (package, installer, version, Google/AdMob app ids, user id).
package measurement;

import app.dispatch2.AppMeasurementCore;
import app.dispatch2.WorkerComponent;

import java.util.List;

public class AppIdentity extends WorkerComponent {
    public final long sdkVersion;
    public String packageName;
    public String installerPackage;
    public String versionName;
    public int versionCode;
    public long timestamp;
    public String googleAppId;
    public String admobAppId;
    public List safelistedEvents;
    public int instantApp;
    public String userId;

    public AppIdentity(AppMeasurementCore core, long sdkVersion) {
        super(core);
        this.sdkVersion = sdkVersion;
    }

    public String getPackageName() {
        checkInitialized();
        return packageName;
    }

    public String getGoogleAppId() {
        checkInitialized();
        return googleAppId;
    }

    /** A new identity starts without the time recorded for the old one. */
    public void resetIdentity() {
        timestamp = 0L;
    }
}
