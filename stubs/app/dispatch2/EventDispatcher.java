// Stand-in for Firebase measurement internal: the event dispatcher of the measurement core; events, user properties and consent are kept locally and logged, nothing is uploaded.
package app.dispatch2;

import android.os.Bundle;

import hooks.EventHook;

import java.util.concurrent.atomic.AtomicReference;

public class EventDispatcher extends WorkerComponent {
    public final AtomicReference<String> cachedAppInstanceId = new AtomicReference<>();
    public final ReferrerHelper referrerHelper;
    public EventHook eventHook;
    private ConsentSettings consent = ConsentSettings.DEFAULT;
    private long consentTimestamp;
    private Boolean measurementEnabled;

    public EventDispatcher(AppMeasurementCore core) {
        super(core);
        referrerHelper = new ReferrerHelper(core);
    }

    public void logEvent(String origin, String name, Bundle params) {
        logEvent(origin, name, params, true, true, core.clock.currentTimeMillis());
    }

    public void logEvent(String origin, String name, Bundle params, boolean interceptable, boolean fromApp, long timestamp) {
        // Firebase Analytics stores a logged event for upload; this stub only writes it to the
        // verbose log, ignoring interceptable, fromApp and timestamp.
        core.logger.verbose.log(name, "Logging event (not uploaded)", params);
    }

    public void logEvent(long timestamp, Bundle params, String origin, String name) {
        logEvent(origin, name, params, true, true, timestamp);
    }

    public void setUserProperty(long timestamp, Object value, String origin, String name) {
        // Likewise the user property is only logged; timestamp and origin are ignored.
        core.logger.verbose.log(name, "Setting user property (not uploaded)", value);
    }

    public void setConsent(ConsentSettings settings, int source, long timestamp) {
        storeConsent(settings);
        consentTimestamp = timestamp;
    }

    public void applyConsent(ConsentSettings settings) {
        consent = settings;
    }

    public static void applyConsent(EventDispatcher dispatcher, ConsentSettings settings, int source, long timestamp, boolean timestamped, boolean enabled) {
        dispatcher.applyConsent(settings);
    }

    /** Nothing outside the dispatcher depends on the previous consent, so a change needs no further work. */
    public static void notifyConsentChange(EventDispatcher dispatcher, ConsentSettings settings, ConsentSettings previous) {
    }

    public void storeConsent(ConsentSettings settings) {
        consent = settings.merge(consent);
    }

    public void recordConsentTimestamp(long timestamp, boolean persist) {
        consentTimestamp = timestamp;
    }

    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        measurementEnabled = enabled;
    }

    /** Collection would start uploading; the stand-in only logs. */
    public void startCollection() {
        core.logger.verbose.log("Collection started (not uploaded)");
    }
}
