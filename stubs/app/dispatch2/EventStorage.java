// Stand-in for Firebase measurement internal: the measurement storage (its shared preferences and stored values).
package app.dispatch2;

import android.content.SharedPreferences;

import monitor.HealthMonitor;
import prefs.BooleanPreference;
import prefs.BundlePreference;
import prefs.StringPreference;

public class EventStorage extends WorkerComponent {
    /** A session ends after 30 minutes without activity. */
    private static final long SESSION_TIMEOUT = 1800000L;

    public SharedPreferences preferences;
    public boolean hasBeenOpened;
    public HealthMonitor healthMonitor;

    public final LongStorage firstOpenTime = new LongStorage();
    public final LongStorage deferredReferrerTime = new LongStorage();
    public final LongStorage lastEngagementTime = new LongStorage();
    public final LongStorage sessionTimer = new LongStorage();
    public final LongStorage sessionId = new LongStorage();
    /** The same value under a caller's other name (stand-in only). */
    public final LongStorage sessionIdStore = sessionId;
    public final BooleanPreference backgroundFlag = new BooleanPreference();
    public final BooleanPreference sessionFlag = new BooleanPreference();
    public final BooleanPreference startupComplete = new BooleanPreference();
    public final StringPreference deferredReferrer = new StringPreference();
    public final StringPreference featureRollouts = new StringPreference();
    public final StringPreference appInstanceId = new StringPreference();
    public final StringPreference referrer = new StringPreference();
    public final BundlePreference defaultEventParameters = new BundlePreference();

    public EventStorage(AppMeasurementCore core) {
        super(core);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** The stored consent; the default consent until preferences are open. */
    public ConsentSettings getConsent() {
        if (preferences == null) {
            return ConsentSettings.DEFAULT;
        }
        return ConsentSettings.fromPolicyString(preferences.getString("consent_settings", "G1"));
    }

    /** A source may set consent when it ranks at or above the stored source (lower number = higher rank). */
    public boolean isConsentSourceAllowed(int source) {
        int stored = preferences == null ? 100 : preferences.getInt("consent_source", 100);
        return source <= stored;
    }

    public boolean isSessionExpired(long now) {
        return now - sessionTimer.get() > SESSION_TIMEOUT;
    }

    public void setDeferredCollection(boolean deferred) {
        if (preferences != null) {
            preferences.edit().putBoolean("deferred_analytics_collection", deferred).apply();
        }
    }
}
